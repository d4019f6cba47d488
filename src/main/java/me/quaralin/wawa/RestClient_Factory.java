/*
 * Builds a RestClient for Dagger from four service providers that are fixed at construction. Each
 * get() call asks every provider for its current service and passes them to a new RestClient, so
 * whether services are shared depends on the providers' own scoping, not on this factory.
 */
package me.quaralin.wawa;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.quaralin.wawa.service.ArticleService;
import me.quaralin.wawa.service.LoginService;
import me.quaralin.wawa.service.UserService;
import me.quaralin.wawa.service.VersionService;

public final class RestClient_Factory implements Factory<RestClient> {
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<VersionService> versionServiceProvider;

  public RestClient_Factory(
      Provider<ArticleService> articleServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<VersionService> versionServiceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert versionServiceProvider != null;
    this.versionServiceProvider = versionServiceProvider;
  }

  @Override
  public RestClient get() {
    // Argument order must match the RestClient constructor: article, login, user, version.
    return new RestClient(
        articleServiceProvider.get(),
        loginServiceProvider.get(),
        userServiceProvider.get(),
        versionServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<RestClient> create(
      Provider<ArticleService> articleServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<VersionService> versionServiceProvider) {
    return new RestClient_Factory(
        articleServiceProvider,
        loginServiceProvider,
        userServiceProvider,
        versionServiceProvider);
  }
}
