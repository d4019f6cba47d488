/*
 * Gets a Context from contextProvider and passes it to the module, which returns the
 * SharedPreferences. Both steps run again on every get(), and this factory keeps nothing between
 * calls. A null result is refused with NullPointerException.
 */
package me.quaralin.wawa.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the "SP" preferences of the context from the provider.
 */
public final class AndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
	private final AndroidModule module;
	private final Provider<Context> contextProvider;

	public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public SharedPreferences get() {
		// The Context is fetched first, so a failure in the context provider surfaces here before
		// the module is called.
		SharedPreferences provided = module.provideSharedPreferences(contextProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {
		return new AndroidModule_ProvideSharedPreferencesFactory(module, contextProvider);
	}
}
