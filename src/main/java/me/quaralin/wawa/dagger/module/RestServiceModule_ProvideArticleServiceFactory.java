/*
 * Dagger factory that builds an ArticleService on each get() by taking a RestAdapter from its
 * provider and handing it to RestServiceModule.provideArticleService. The module and the provider
 * are fixed at construction, and create() is a static shortcut for the constructor.
 */
package me.quaralin.wawa.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.ArticleService;

import retrofit.RestAdapter;

/**
 * Factory for ArticleService, created from the plain adapter.
 */
public final class RestServiceModule_ProvideArticleServiceFactory implements Factory<ArticleService> {
	private final RestServiceModule module;
	private final Provider<RestAdapter> restAdapterProvider;

	public RestServiceModule_ProvideArticleServiceFactory(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		// These asserts only fire when assertions are enabled. Otherwise a null argument only
		// shows up later, as a NullPointerException in get().
		assert module != null;
		this.module = module;
		assert restAdapterProvider != null;
		this.restAdapterProvider = restAdapterProvider;
	}

	@Override
	public ArticleService get() {
		ArticleService provided = module.provideArticleService(restAdapterProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ArticleService> create(RestServiceModule module, Provider<RestAdapter> restAdapterProvider) {
		return new RestServiceModule_ProvideArticleServiceFactory(module, restAdapterProvider);
	}
}
