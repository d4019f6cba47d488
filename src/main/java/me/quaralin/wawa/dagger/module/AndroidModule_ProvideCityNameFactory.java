/*
 * Turns AndroidModule.provideCityName into a Factory<String>. Each get passes the current
 * SharedPreferences to the module, which stores its default name when none is saved. Because of
 * that fallback the module never returns null, so the NullPointerException branch is not reached.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideCityNameFactory implements Factory<String> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_ProvideCityNameFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		assert module != null;
		this.module = module;
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public String get() {
		String provided = module.provideCityName(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_ProvideCityNameFactory(module, spProvider);
	}
}
