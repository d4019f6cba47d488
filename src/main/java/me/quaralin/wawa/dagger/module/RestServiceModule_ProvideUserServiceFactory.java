/*
 * Dagger factory for UserService. On every get() it takes a RestAdapter from its provider, passes
 * it to RestServiceModule.provideUserService and returns the result, throwing NullPointerException
 * if the module returns null.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.UserService;

import retrofit.RestAdapter;

/**
 * Factory for UserService, created from the user adapter.
 */
public final class RestServiceModule_ProvideUserServiceFactory implements Factory<UserService> {
	private final RestServiceModule module;
	private final Provider<RestAdapter> restAdapterProvider;

	public RestServiceModule_ProvideUserServiceFactory(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		assert module != null;
		this.module = module;
		assert restAdapterProvider != null;
		this.restAdapterProvider = restAdapterProvider;
	}

	@Override
	public UserService get() {
		// Which adapter arrives here is decided by whoever builds this factory. The factory itself
		// only forwards the provider's value.
		UserService provided = module.provideUserService(restAdapterProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<UserService> create(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		return new RestServiceModule_ProvideUserServiceFactory(module, restAdapterProvider);
	}
}
