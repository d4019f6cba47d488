/*
 * Builds the device id string by asking the context provider for a Context and handing it to the
 * module, once per get(). Whatever Context that provider returns at call time is used. A null id
 * throws NullPointerException instead of reaching the consumer.
 */
package me.quaralin.wawa.dagger.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the "device id" string, read from the system settings on each get().
 */
public final class AndroidModule_ProvideDeviceIdFactory implements Factory<String> {
	private final AndroidModule module;
	private final Provider<Context> contextProvider;

	public AndroidModule_ProvideDeviceIdFactory(AndroidModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public String get() {
		// Both the provider and the module are asked again on every call, since nothing is cached
		// in this factory.
		String provided = module.provideDeviceId(contextProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AndroidModule module, Provider<Context> contextProvider) {
		return new AndroidModule_ProvideDeviceIdFactory(module, contextProvider);
	}
}
