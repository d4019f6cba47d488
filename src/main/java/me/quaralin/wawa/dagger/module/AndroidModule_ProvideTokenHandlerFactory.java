/*
 * Turns AndroidModule.provideTokenHandler into a Factory<TokenHandler>. Each get builds a new
 * handler around the SharedPreferences from spProvider, because the module returns a new anonymous
 * object every time. When those preferences come from provideSharedPreferences, all handlers share
 * the same Token key. For the same reason the null check cannot fire.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.TokenHandler;

public final class AndroidModule_ProvideTokenHandlerFactory implements Factory<TokenHandler> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_ProvideTokenHandlerFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		assert module != null;
		this.module = module;
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public TokenHandler get() {
		TokenHandler provided = module.provideTokenHandler(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<TokenHandler> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_ProvideTokenHandlerFactory(module, spProvider);
	}
}
