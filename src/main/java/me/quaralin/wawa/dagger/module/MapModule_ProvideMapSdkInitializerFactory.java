/*
 * Calls MapModule.provideMapSdkInitializer on every get() and returns its result, holding nothing
 * between calls. A null initializer throws NullPointerException. create() is the static way to
 * build this factory.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import me.quaralin.wawa.location.mapsdk.MapSdkInitializer;

/**
 * Factory for the MapSdkInitializer; the component wraps it in a ScopedProvider.
 */
public final class MapModule_ProvideMapSdkInitializerFactory implements Factory<MapSdkInitializer> {
	private final MapModule module;

	/**
	 * Takes effect only when assertions are enabled.
	 */
	public MapModule_ProvideMapSdkInitializerFactory(MapModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public MapSdkInitializer get() {
		MapSdkInitializer provided = module.provideMapSdkInitializer();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<MapSdkInitializer> create(MapModule module) {
		return new MapModule_ProvideMapSdkInitializerFactory(module);
	}
}
