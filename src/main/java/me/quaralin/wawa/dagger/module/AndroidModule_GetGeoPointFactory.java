/*
 * Adapts AndroidModule.getGeoPoint to Dagger's Factory, so the component can request a GeoPoint on
 * demand. Each get takes a SharedPreferences from spProvider and rebuilds the point, so the stored
 * coordinates are read again every time. A null result is rejected with a NullPointerException
 * instead of being injected.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.domain.GeoPoint;

public final class AndroidModule_GetGeoPointFactory implements Factory<GeoPoint> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_GetGeoPointFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		// These asserts check only when assertions are enabled; otherwise a null argument surfaces
		// later, in get.
		assert module != null;
		this.module = module;
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public GeoPoint get() {
		GeoPoint provided = module.getGeoPoint(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<GeoPoint> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_GetGeoPointFactory(module, spProvider);
	}
}
