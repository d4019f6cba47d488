/*
 * Turns AndroidModule.provideUserCache into a Factory<UserCache>. Each get passes the Context from
 * contextProvider to the module, which runs UserDao.query again. Unlike the other factories here,
 * get has no null check, so a null from the query reaches the injection site unchanged.
 */
package me.quaralin.wawa.dagger.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.dao.cache.UserCache;

public final class AndroidModule_ProvideUserCacheFactory implements Factory<UserCache> {
	private final AndroidModule module;
	private final Provider<Context> contextProvider;

	public AndroidModule_ProvideUserCacheFactory(AndroidModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public UserCache get() {
		return module.provideUserCache(contextProvider.get());
	}

	public static Factory<UserCache> create(AndroidModule module, Provider<Context> contextProvider) {
		return new AndroidModule_ProvideUserCacheFactory(module, contextProvider);
	}
}
