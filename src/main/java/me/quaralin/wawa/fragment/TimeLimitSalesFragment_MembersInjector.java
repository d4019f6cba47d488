/*
 * Fills the injected fields of a TimeLimitSalesFragment. It first runs the injector for its
 * PaginatedListFragment supertype, then sets geoPointObservable from the provider. A null fragment
 * throws, and the constructor asserts that both collaborators are present. create is the static
 * entry point that builds an injector from the two dependencies.
 */
package me.quaralin.wawa.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.paginated.ListItemViewModel;

import rx.observables.ConnectableObservable;

public final class TimeLimitSalesFragment_MembersInjector implements MembersInjector<TimeLimitSalesFragment> {
  private final MembersInjector<PaginatedListFragment<ListItemViewModel>> supertypeInjector;
  private final Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider;

  public TimeLimitSalesFragment_MembersInjector(MembersInjector<PaginatedListFragment<ListItemViewModel>> supertypeInjector, Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert geoPointObservableProvider != null;
    this.geoPointObservableProvider = geoPointObservableProvider;
  }

  @Override
  public void injectMembers(TimeLimitSalesFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so the fragment's own field is set after everything its
    // parent class needs.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, so each fragment receives whatever observable
    // the provider returns at that moment.
    instance.geoPointObservable = geoPointObservableProvider.get();
  }

  public static MembersInjector<TimeLimitSalesFragment> create(MembersInjector<PaginatedListFragment<ListItemViewModel>> supertypeInjector, Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider) {  
    return new TimeLimitSalesFragment_MembersInjector(supertypeInjector, geoPointObservableProvider);
  }
}
