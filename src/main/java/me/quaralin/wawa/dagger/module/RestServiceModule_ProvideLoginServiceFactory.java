/*
 * Dagger factory for LoginService. Every get() resolves a RestAdapter from the injected provider,
 * passes it to RestServiceModule.provideLoginService and returns the result unchanged.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.LoginService;

import retrofit.RestAdapter;

/**
 * Factory for LoginService, created from the login adapter.
 */
public final class RestServiceModule_ProvideLoginServiceFactory implements Factory<LoginService> {
	private final RestServiceModule module;
	private final Provider<RestAdapter> restAdapterProvider;

	public RestServiceModule_ProvideLoginServiceFactory(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		assert module != null;
		this.module = module;
		assert restAdapterProvider != null;
		this.restAdapterProvider = restAdapterProvider;
	}

	@Override
	public LoginService get() {
		// Nothing is cached here: each call asks the provider again and calls the module again.
		// Whether the same service is reused therefore depends on the provider and module passed
		// in.
		LoginService provided = module.provideLoginService(restAdapterProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<LoginService> create(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		return new RestServiceModule_ProvideLoginServiceFactory(module, restAdapterProvider);
	}
}
