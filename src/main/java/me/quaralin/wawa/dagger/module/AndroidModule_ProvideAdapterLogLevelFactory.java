/*
 * Produces the Retrofit log level by calling the module every time get() runs, and keeps no result
 * of its own. A null from the module throws NullPointerException instead of being passed on.
 * create() is the static entry point that builds the factory.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import retrofit.RestAdapter;

/**
 * Factory for the Retrofit log level.
 */
public final class AndroidModule_ProvideAdapterLogLevelFactory implements Factory<RestAdapter.LogLevel> {
	private final AndroidModule module;

	public AndroidModule_ProvideAdapterLogLevelFactory(AndroidModule module) {
		// Checked only when assertions are enabled; otherwise a null module fails later, inside
		// get().
		assert module != null;
		this.module = module;
	}

	@Override
	public RestAdapter.LogLevel get() {
		RestAdapter.LogLevel provided = module.provideAdapterLogLevel();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<RestAdapter.LogLevel> create(AndroidModule module) {
		return new AndroidModule_ProvideAdapterLogLevelFactory(module);
	}
}
