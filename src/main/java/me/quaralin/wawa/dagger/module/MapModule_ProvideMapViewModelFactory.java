/*
 * Turns MapModule.provideMapViewModel into a Factory<MapViewModel>. Each get pulls a MapSdkTool
 * from mapSdkToolProvider and calls the module, which constructs a new MapViewModelImpl. This
 * class itself holds no instance. The NullPointerException check cannot fire, because the module
 * always returns a new object.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.MapViewModel;

public final class MapModule_ProvideMapViewModelFactory implements Factory<MapViewModel> {
	private final MapModule module;
	private final Provider<MapSdkTool> mapSdkToolProvider;

	public MapModule_ProvideMapViewModelFactory(MapModule module, Provider<MapSdkTool> mapSdkToolProvider) {
		assert module != null;
		this.module = module;
		assert mapSdkToolProvider != null;
		this.mapSdkToolProvider = mapSdkToolProvider;
	}

	@Override
	public MapViewModel get() {
		MapViewModel provided = module.provideMapViewModel(mapSdkToolProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<MapViewModel> create(MapModule module, Provider<MapSdkTool> mapSdkToolProvider) {
		return new MapModule_ProvideMapViewModelFactory(module, mapSdkToolProvider);
	}
}
