/*
 * Supplies a ConnectableObservable<MapLocation> to the Dagger graph. Each get() call fetches a
 * MapSdkTool from its provider and passes it to PoiModule, and a null result is turned into a
 * NullPointerException. Whether the tool or the observable is shared between calls depends on that
 * provider and the module.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;

import rx.observables.ConnectableObservable;

public final class PoiModule_ProvideNewestLocationGeoPointObservableFactory implements Factory<ConnectableObservable<MapLocation>> {
  private final PoiModule module;
  private final Provider<MapSdkTool> toolProvider;

  public PoiModule_ProvideNewestLocationGeoPointObservableFactory(PoiModule module, Provider<MapSdkTool> toolProvider) {  
    // Java asserts run only when assertions are enabled; with them off, a null is stored without a
    // check.
    assert module != null;
    this.module = module;
    assert toolProvider != null;
    this.toolProvider = toolProvider;
  }

  @Override
  public ConnectableObservable<MapLocation> get() {  
    ConnectableObservable<MapLocation> provided = module.provideNewestLocationGeoPointObservable(toolProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectableObservable<MapLocation>> create(PoiModule module, Provider<MapSdkTool> toolProvider) {  
    return new PoiModule_ProvideNewestLocationGeoPointObservableFactory(module, toolProvider);
  }
}
