/*
 * Produces the endpoint string by fetching the preferences from spProvider and passing them to the
 * module. Nothing is cached here, so every get() works from the preferences as they are at that
 * moment. A null endpoint is rejected with NullPointerException.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the "endpoint" string; the module method is run on each get().
 */
public final class AndroidModule_ProvideEndPointFactory implements Factory<String> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_ProvideEndPointFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		assert module != null;
		this.module = module;
		// Checked only when assertions are enabled.
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public String get() {
		String provided = module.provideEndPoint(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_ProvideEndPointFactory(module, spProvider);
	}
}
