/*
 * Turns AndroidModule.provideLoginStatus into a Factory<Boolean> by boxing its primitive boolean
 * result. Each get recomputes login state from the Token and Status_Login values current at that
 * moment. A boxed primitive cannot be null, so the NullPointerException check here never triggers.
 */
package me.quaralin.wawa.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideLoginStatusFactory implements Factory<Boolean> {
	private final AndroidModule module;
	private final Provider<SharedPreferences> spProvider;

	public AndroidModule_ProvideLoginStatusFactory(AndroidModule module, Provider<SharedPreferences> spProvider) {
		assert module != null;
		this.module = module;
		assert spProvider != null;
		this.spProvider = spProvider;
	}

	@Override
	public Boolean get() {
		Boolean provided = module.provideLoginStatus(spProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Boolean> create(AndroidModule module, Provider<SharedPreferences> spProvider) {
		return new AndroidModule_ProvideLoginStatusFactory(module, spProvider);
	}
}
