/*
 * Turns AndroidModule.provideCityCode into a Factory<String>. Each get reads preferences through
 * spProvider and calls the module, which may write the chengdu default back as a side effect. The
 * null check throws NullPointerException, but the module's fallback means it never returns null.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideCityCodeFactory implements Factory<String> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_ProvideCityCodeFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		assert module != null;
		this.module = module;
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public String get() {
		String provided = module.provideCityCode(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_ProvideCityCodeFactory(module, spProvider);
	}
}
