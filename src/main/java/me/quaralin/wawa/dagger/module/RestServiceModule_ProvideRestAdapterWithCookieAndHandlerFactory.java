/*
 * Dagger factory for a RestAdapter built by
 * RestServiceModule.provideRestAdapterWithCookieAndHandler from five injected values: the endpoint
 * string, a TokenHandler, a Converter, a log level and a log. get() resolves all five providers
 * and delegates to the module. The providers and the module are held for the factory's lifetime,
 * and create() only forwards to the constructor.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.TokenHandler;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Factory for the user adapter, which sends the stored session cookie.
 */
public final class RestServiceModule_ProvideRestAdapterWithCookieAndHandlerFactory implements Factory<RestAdapter> {
	private final RestServiceModule module;
	/**
	 * The endpoint string goes first to the module method. The argument order in get() must stay
	 * in step with the module's parameter list, because every value is a plain positional
	 * argument.
	 */
	private final Provider<String> endpointProvider;
	private final Provider<TokenHandler> tokenHandlerProvider;
	private final Provider<Converter> converterProvider;
	private final Provider<RestAdapter.LogLevel> logLevelProvider;
	private final Provider<RestAdapter.Log> logProvider;

	public RestServiceModule_ProvideRestAdapterWithCookieAndHandlerFactory(RestServiceModule module, Provider<String> endpointProvider, Provider<TokenHandler> tokenHandlerProvider, Provider<Converter> converterProvider, Provider<RestAdapter.LogLevel> logLevelProvider, Provider<RestAdapter.Log> logProvider) {
		assert module != null;
		this.module = module;
		assert endpointProvider != null;
		this.endpointProvider = endpointProvider;
		assert tokenHandlerProvider != null;
		this.tokenHandlerProvider = tokenHandlerProvider;
		assert converterProvider != null;
		this.converterProvider = converterProvider;
		assert logLevelProvider != null;
		this.logLevelProvider = logLevelProvider;
		assert logProvider != null;
		this.logProvider = logProvider;
	}

	@Override
	public RestAdapter get() {
		RestAdapter provided = module.provideRestAdapterWithCookieAndHandler(endpointProvider.get(), tokenHandlerProvider.get(), converterProvider.get(), logLevelProvider.get(), logProvider.get());
		// A null adapter from the module is rejected at once with a NullPointerException, instead
		// of being handed to the services that depend on it.
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<RestAdapter> create(RestServiceModule module, Provider<String> endpointProvider, Provider<TokenHandler> tokenHandlerProvider, Provider<Converter> converterProvider, Provider<RestAdapter.LogLevel> logLevelProvider, Provider<RestAdapter.Log> logProvider) {
		return new RestServiceModule_ProvideRestAdapterWithCookieAndHandlerFactory(module, endpointProvider, tokenHandlerProvider, converterProvider, logLevelProvider, logProvider);
	}
}
