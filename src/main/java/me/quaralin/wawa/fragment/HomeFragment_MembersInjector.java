/*
 * Fills a HomeFragment's injected fields: first everything the PaginatedListFragment supertype
 * needs, then its own geoPointObservable from a provider. create is the factory for this injector.
 */
package me.quaralin.wawa.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.paginated.ListItemViewModel;

import rx.observables.ConnectableObservable;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<PaginatedListFragment<ListItemViewModel>> supertypeInjector;
  private final Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider;

  public HomeFragment_MembersInjector(
      MembersInjector<PaginatedListFragment<ListItemViewModel>> supertypeInjector,
      Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider) {
    // These checks run only when assertions are enabled; otherwise a null is stored and fails
    // later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert geoPointObservableProvider != null;
    this.geoPointObservableProvider = geoPointObservableProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, then the subclass field. A fresh provider get() is made on
    // every injection.
    supertypeInjector.injectMembers(instance);
    instance.geoPointObservable = geoPointObservableProvider.get();
  }

  public static MembersInjector<HomeFragment> create(
      MembersInjector<PaginatedListFragment<ListItemViewModel>> supertypeInjector,
      Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider) {
    return new HomeFragment_MembersInjector(supertypeInjector, geoPointObservableProvider);
  }
}
