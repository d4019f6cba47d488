/*
 * Dagger factory that produces a VersionService by passing the adapter from its RestAdapter
 * provider to RestServiceModule.provideVersion on each get(). create() just calls the constructor
 * with the same module and provider.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.VersionService;

import retrofit.RestAdapter;

/**
 * Factory for VersionService, created from the version adapter.
 */
public final class RestServiceModule_ProvideVersionFactory implements Factory<VersionService> {
	private final RestServiceModule module;
	private final Provider<RestAdapter> restAdapterProvider;

	public RestServiceModule_ProvideVersionFactory(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		assert module != null;
		this.module = module;
		assert restAdapterProvider != null;
		this.restAdapterProvider = restAdapterProvider;
	}

	@Override
	public VersionService get() {
		// The module is called anew on every get(). Any reuse of the service or adapter must come
		// from the provider or the component, not from this factory.
		VersionService provided = module.provideVersion(restAdapterProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<VersionService> create(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		return new RestServiceModule_ProvideVersionFactory(module, restAdapterProvider);
	}
}
