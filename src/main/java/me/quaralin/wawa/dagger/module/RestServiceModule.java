/*
 * Builds four Retrofit RestAdapters from named base addresses and a shared Jackson converter, then
 * creates one service interface from each. The plain adapter serves ArticleService, and the login
 * adapter routes calls through a CookieClient around TokenHandler. The user adapter does the same
 * and also adds the stored token as a Cookie header on every request. The version adapter points
 * at a separate base address. Every provider is @Singleton, so each adapter and service is built
 * once per component and then shared.
 */
package me.quaralin.wawa.dagger.module;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import me.quaralin.wawa.service.ArticleService;
import me.quaralin.wawa.service.CookieClient;
import me.quaralin.wawa.service.LoginService;
import me.quaralin.wawa.service.TokenHandler;
import me.quaralin.wawa.service.UserService;
import me.quaralin.wawa.service.VersionService;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Dagger module building the Retrofit services: the login adapter keeps the session cookie, the
 * user adapter sends it back and keeps a renewed one.
 */
@dagger.Module(includes = JacksonModule.class)
public class RestServiceModule {

    /**
     * Has no cookie client and no interceptor, so ArticleService requests get no Cookie header
     * from this adapter.
     */
    @Provides
    @Singleton
    @Named("rest adapter")
    RestAdapter provideRestAdapterWithCookie(@Named("endpoint") String endpoint,
                                             @Named("jackson converter") Converter converter,
                                             RestAdapter.LogLevel logLevel, RestAdapter.Log log) {
        return new RestAdapter.Builder().setEndpoint(endpoint).setConverter(converter)
                .setLogLevel(logLevel).setLog(log).build();
    }

    @Provides
    @Singleton
    ArticleService provideArticleService(@Named("rest adapter") RestAdapter restAdapter) {
        // One proxy is shared across the app, because both it and its adapter are singletons.
        return restAdapter.create(ArticleService.class);
    }

    /**
     * Sets no log level or log, so Retrofit's default of no logging applies to login calls.
     */
    @Provides
    @Singleton
    @Named("login adapter")
    RestAdapter provideTokenRestAdapterHandleSetCookie(@Named("endpoint") String endpoint,
                                                       @Named("jackson converter") Converter converter,
                                                       TokenHandler tokenHandler) {
        return new RestAdapter.Builder().setEndpoint(endpoint).setConverter(converter)
                .setClient(new CookieClient(tokenHandler)).build();
    }

    @Provides
    @Singleton
    LoginService provideLoginService(@Named("login adapter") RestAdapter restAdapter) {
        return restAdapter.create(LoginService.class);
    }

    /**
     * The client and the interceptor share one TokenHandler, which is why it is final and captured
     * below.
     */
    @Provides
    @Singleton
    @Named("user adapter")
    RestAdapter provideRestAdapterWithCookieAndHandler(@Named("endpoint") String endpoint,
                                                       final TokenHandler tokenHandler,
                                                       @Named("jackson converter") Converter converter,
                                                       RestAdapter.LogLevel logLevel, RestAdapter.Log log) {
        return new RestAdapter.Builder().setEndpoint(endpoint).setConverter(converter)
                .setClient(new CookieClient(tokenHandler))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Read on every request, not once at build time, so a token that becomes
                        // available later is sent from the next call on. With no token, the
                        // request goes out without a Cookie header.
                        String token = tokenHandler.getToken();
                        if (token != null) {
                            request.addHeader("Cookie", token);
                        }
                    }
                })
                .setLogLevel(logLevel).setLog(log).build();
    }

    @Provides
    @Singleton
    UserService provideUserService(@Named("user adapter") RestAdapter restAdapter) {
        return restAdapter.create(UserService.class);
    }

    @Provides
    @Singleton
    @Named("version adapter")
    RestAdapter provideVersionApiWithCookie(@Named("versionApi") String versionApi,
                                            @Named("jackson converter") Converter converter,
                                            RestAdapter.LogLevel logLevel, RestAdapter.Log log) {
        return new RestAdapter.Builder().setEndpoint(versionApi).setConverter(converter)
                .setLogLevel(logLevel).setLog(log).build();
    }

    @Provides
    @Singleton
    VersionService provideVersion(@Named("version adapter") RestAdapter restAdapter) {
        // create returns a proxy whose calls all go through the version adapter above.
        return restAdapter.create(VersionService.class);
    }
}
