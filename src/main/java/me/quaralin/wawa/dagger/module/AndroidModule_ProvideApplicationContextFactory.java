/*
 * Returns the Context from AndroidModule.provideApplicationContext on every get(), holding nothing
 * between calls. A null Context is refused with NullPointerException, so consumers never receive
 * null from here.
 */
package me.quaralin.wawa.dagger.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Factory for the application Context; the component wraps it in a ScopedProvider.
 */
public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
	private final AndroidModule module;

	public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
		// Effective only when assertions are enabled; otherwise a null module shows up as an
		// exception in get().
		assert module != null;
		this.module = module;
	}

	@Override
	public Context get() {
		Context provided = module.provideApplicationContext();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Context> create(AndroidModule module) {
		return new AndroidModule_ProvideApplicationContextFactory(module);
	}
}
