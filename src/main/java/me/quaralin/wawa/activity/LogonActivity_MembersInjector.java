/*
 * Injects dependencies into a LogonActivity. It first delegates to the BaseActivity injector for
 * inherited fields, then assigns the activity's geoPointObservable from a provider of a
 * ConnectableObservable of MapLocation values. The static create method only wraps the
 * constructor.
 */
package me.quaralin.wawa.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.quaralin.wawa.location.mapsdk.MapLocation;

import rx.observables.ConnectableObservable;

public final class LogonActivity_MembersInjector implements MembersInjector<LogonActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider;

  /**
   * Both arguments are checked with assert, which only fails when JVM assertions are enabled.
   * Otherwise a null is stored and shows up later, when injectMembers dereferences it.
   */
  public LogonActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert geoPointObservableProvider != null;
    this.geoPointObservableProvider = geoPointObservableProvider;
  }

  @Override
  public void injectMembers(LogonActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseActivity fields are filled before this class's own field. The provider is
    // asked for a value on every call.
    supertypeInjector.injectMembers(instance);
    instance.geoPointObservable = geoPointObservableProvider.get();
  }

  public static MembersInjector<LogonActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ConnectableObservable<MapLocation>> geoPointObservableProvider) {  
    return new LogonActivity_MembersInjector(supertypeInjector, geoPointObservableProvider);
  }
}
