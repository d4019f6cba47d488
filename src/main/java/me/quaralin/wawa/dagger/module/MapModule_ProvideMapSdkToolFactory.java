/*
 * Calls MapModule.provideMapSdkTool on every get() and returns its result unchanged. A null tool
 * throws NullPointerException instead of being handed to consumers. create() wraps a module in a
 * new factory.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import me.quaralin.wawa.location.mapsdk.MapSdkTool;

/**
 * Factory for the MapSdkTool; the component wraps it in a ScopedProvider.
 */
public final class MapModule_ProvideMapSdkToolFactory implements Factory<MapSdkTool> {
	private final MapModule module;

	public MapModule_ProvideMapSdkToolFactory(MapModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public MapSdkTool get() {
		MapSdkTool provided = module.provideMapSdkTool();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<MapSdkTool> create(MapModule module) {
		return new MapModule_ProvideMapSdkToolFactory(module);
	}
}
