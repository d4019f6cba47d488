/*
 * Hands back whatever AndroidModule.provideLog returns, calling it again on every get(). This
 * factory keeps no instance of its own, and a null result raises NullPointerException.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import retrofit.RestAdapter;

/**
 * Factory for the Retrofit log; a new one per get().
 */
public final class AndroidModule_ProvideLogFactory implements Factory<RestAdapter.Log> {
	private final AndroidModule module;

	public AndroidModule_ProvideLogFactory(AndroidModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public RestAdapter.Log get() {
		RestAdapter.Log provided = module.provideLog();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<RestAdapter.Log> create(AndroidModule module) {
		return new AndroidModule_ProvideLogFactory(module);
	}
}
