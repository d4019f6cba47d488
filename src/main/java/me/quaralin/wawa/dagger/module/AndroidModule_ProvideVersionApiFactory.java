/*
 * Returns the string from the module's provideVersionApi, calling it on every get(). A null result
 * is refused with NullPointerException, so consumers always get a value.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

/**
 * Factory for the "versionApi" base address.
 */
public final class AndroidModule_ProvideVersionApiFactory implements Factory<String> {
	private final AndroidModule module;

	public AndroidModule_ProvideVersionApiFactory(AndroidModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public String get() {
		String provided = module.provideVersionApi();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AndroidModule module) {
		return new AndroidModule_ProvideVersionApiFactory(module);
	}
}
