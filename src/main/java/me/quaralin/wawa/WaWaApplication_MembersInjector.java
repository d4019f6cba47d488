/*
 * Fills the injectable fields of a WaWaApplication. It first lets the MultiDexApplication injector
 * handle inherited members, then assigns the map SDK initializer, the map SDK tool and the
 * RestClient from their providers. The providers are fixed at construction and queried again on
 * every injectMembers call.
 */
package me.quaralin.wawa;

import android.support.multidex.MultiDexApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.quaralin.wawa.location.mapsdk.MapSdkInitializer;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;

public final class WaWaApplication_MembersInjector implements MembersInjector<WaWaApplication> {
  private final MembersInjector<MultiDexApplication> supertypeInjector;
  private final Provider<MapSdkInitializer> initializerProvider;
  private final Provider<MapSdkTool> mapSdkToolProvider;
  private final Provider<RestClient> restClientProvider;

  public WaWaApplication_MembersInjector(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<MapSdkInitializer> initializerProvider,
      Provider<MapSdkTool> mapSdkToolProvider,
      Provider<RestClient> restClientProvider) {
    // Like any assert, these null checks are skipped unless assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert initializerProvider != null;
    this.initializerProvider = initializerProvider;
    assert mapSdkToolProvider != null;
    this.mapSdkToolProvider = mapSdkToolProvider;
    assert restClientProvider != null;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public void injectMembers(WaWaApplication instance) {
    // Checks explicitly so that a null instance fails with a clear message, not somewhere inside
    // the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own fields, so inherited state is already
    // set when these three are assigned.
    supertypeInjector.injectMembers(instance);
    instance.initializer = initializerProvider.get();
    instance.mapSdkTool = mapSdkToolProvider.get();
    instance.restClient = restClientProvider.get();
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static MembersInjector<WaWaApplication> create(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<MapSdkInitializer> initializerProvider,
      Provider<MapSdkTool> mapSdkToolProvider,
      Provider<RestClient> restClientProvider) {
    return new WaWaApplication_MembersInjector(
        supertypeInjector,
        initializerProvider,
        mapSdkToolProvider,
        restClientProvider);
  }
}
