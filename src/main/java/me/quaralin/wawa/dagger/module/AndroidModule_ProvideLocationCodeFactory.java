/*
 * Turns AndroidModule.provideLocationCode into a Factory<String>. Each get reads Location_Code
 * through the SharedPreferences from spProvider, and the module substitutes other for a missing or
 * empty value without storing it. The result is therefore never null and the NullPointerException
 * check does not fire.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocationCodeFactory implements Factory<String> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_ProvideLocationCodeFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		assert module != null;
		this.module = module;
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public String get() {
		String provided = module.provideLocationCode(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_ProvideLocationCodeFactory(module, spProvider);
	}
}
