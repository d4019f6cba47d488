/*
 * Dagger factory for a RestAdapter from RestServiceModule.provideTokenRestAdapterHandleSetCookie.
 * That method takes an endpoint, a Converter and a TokenHandler, and, unlike the other adapter
 * factories in this package, no log level or log. get() resolves the three providers, delegates to
 * the module and rejects a null result.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.TokenHandler;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Factory for the login adapter, which keeps the session cookie through the token handler.
 */
public final class RestServiceModule_ProvideTokenRestAdapterHandleSetCookieFactory implements Factory<RestAdapter> {
	private final RestServiceModule module;
	private final Provider<String> endpointProvider;
	private final Provider<Converter> converterProvider;
	private final Provider<TokenHandler> tokenHandlerProvider;

	public RestServiceModule_ProvideTokenRestAdapterHandleSetCookieFactory(RestServiceModule module, Provider<String> endpointProvider, Provider<Converter> converterProvider, Provider<TokenHandler> tokenHandlerProvider) {
		// These null checks run only when assertions are enabled.
		assert module != null;
		this.module = module;
		assert endpointProvider != null;
		this.endpointProvider = endpointProvider;
		assert converterProvider != null;
		this.converterProvider = converterProvider;
		assert tokenHandlerProvider != null;
		this.tokenHandlerProvider = tokenHandlerProvider;
	}

	@Override
	public RestAdapter get() {
		// The argument order here is endpoint, converter, token handler. This differs from the
		// cookie-and-handler factory (endpoint, token handler, converter), so keep it matched to
		// this module method's signature when editing.
		RestAdapter provided = module.provideTokenRestAdapterHandleSetCookie(endpointProvider.get(), converterProvider.get(), tokenHandlerProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<RestAdapter> create(RestServiceModule module, Provider<String> endpointProvider, Provider<Converter> converterProvider, Provider<TokenHandler> tokenHandlerProvider) {
		return new RestServiceModule_ProvideTokenRestAdapterHandleSetCookieFactory(module, endpointProvider, converterProvider, tokenHandlerProvider);
	}
}
