/*
 * Implements AndroidComponent by creating a provider for every binding once, in initialize, and
 * answering each getter and inject call from those providers. Bindings wrapped in ScopedProvider
 * are built at most once per component, while the rest call their module method on every get. The
 * Builder collects the modules, requires AndroidModule and MapModule, and defaults the others
 * before the constructor runs initialize. Data flows from the application context through
 * SharedPreferences into the end point and token handler, then into the REST adapters, the
 * services built on them and finally RestClient.
 */
package me.quaralin.wawa.dagger.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.RestClient_Factory;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.WaWaApplication_MembersInjector;
import me.quaralin.wawa.activity.BaseActivity;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.dagger.module.AndroidModule;
import me.quaralin.wawa.dagger.module.AndroidModule_GetGeoPointFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideAdapterLogLevelFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideApplicationContextFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideCityCodeFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideCityNameFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideDeviceIdFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideEndPointFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideLocationCodeFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideLocationNameFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideLogFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideLoginStatusFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideSharedPreferencesFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideTokenHandlerFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideUserCacheFactory;
import me.quaralin.wawa.dagger.module.AndroidModule_ProvideVersionApiFactory;
import me.quaralin.wawa.dagger.module.JacksonModule;
import me.quaralin.wawa.dagger.module.JacksonModule_ProvideConverterFactory;
import me.quaralin.wawa.dagger.module.JacksonModule_ProvideObjectMapperFactory;
import me.quaralin.wawa.dagger.module.MapModule;
import me.quaralin.wawa.dagger.module.MapModule_ProvideMapSdkInitializerFactory;
import me.quaralin.wawa.dagger.module.MapModule_ProvideMapSdkToolFactory;
import me.quaralin.wawa.dagger.module.MapModule_ProvideMapViewModelFactory;
import me.quaralin.wawa.dagger.module.PoiModule;
import me.quaralin.wawa.dagger.module.RestServiceModule;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideArticleServiceFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideLoginServiceFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideRestAdapterWithCookieAndHandlerFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideRestAdapterWithCookieFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideTokenRestAdapterHandleSetCookieFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideUserServiceFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideVersionApiWithCookieFactory;
import me.quaralin.wawa.dagger.module.RestServiceModule_ProvideVersionFactory;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.fragment.SubscribeFragment;
import me.quaralin.wawa.fragment.TimeLimitSalesFragment;
import me.quaralin.wawa.location.mapsdk.MapSdkInitializer;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.MapViewModel;
import me.quaralin.wawa.service.ArticleService;
import me.quaralin.wawa.service.LoginService;
import me.quaralin.wawa.service.TokenHandler;
import me.quaralin.wawa.service.UserService;
import me.quaralin.wawa.service.VersionService;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public final class DaggerAndroidComponent implements AndroidComponent {
  private Provider<MapSdkInitializer> provideMapSdkInitializerProvider;

  private Provider<MapSdkTool> provideMapSdkToolProvider;

  private Provider<Context> provideApplicationContextProvider;

  /**
   * Unscoped, so each get asks the module again, though always with the single application context
   * held by the scoped provider above.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * The end point is consumed only when a scoped REST adapter is first built, so a stored end
   * point changed afterwards does not reach adapters this component already holds.
   */
  private Provider<String> provideEndPointProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Converter> provideConverterProvider;

  private Provider<RestAdapter.LogLevel> provideAdapterLogLevelProvider;

  private Provider<RestAdapter.Log> provideLogProvider;

  /**
   * One of four RestAdapter providers. They differ in base URL (stored end point or version API),
   * in whether a TokenHandler is attached, and in whether the log level and log are passed.
   */
  private Provider<RestAdapter> provideRestAdapterWithCookieProvider;

  private Provider<ArticleService> provideArticleServiceProvider;

  /**
   * Unscoped, but each scoped adapter that takes it fetches it only once, when that adapter is
   * built.
   */
  private Provider<TokenHandler> provideTokenHandlerProvider;

  private Provider<RestAdapter> provideTokenRestAdapterHandleSetCookieProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<RestAdapter> provideRestAdapterWithCookieAndHandlerProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<String> provideVersionApiProvider;

  private Provider<RestAdapter> provideVersionApiWithCookieProvider;

  private Provider<VersionService> provideVersionProvider;

  /**
   * Unscoped, so every getRestClient call yields a new RestClient, while the four services it
   * receives are scoped and shared.
   */
  private Provider<RestClient> restClientProvider;

  private MembersInjector<WaWaApplication> waWaApplicationMembersInjector;

  private Provider<String> provideDeviceIdProvider;

  private Provider<Boolean> provideLoginStatusProvider;

  private Provider<MapViewModel> provideMapViewModelProvider;

  private Provider<String> provideCityCodeProvider;

  private Provider<String> provideCityNameProvider;

  private Provider<String> provideLocationCodeProvider;

  private Provider<String> provideLocationNameProvider;

  private Provider<UserCache> provideUserCacheProvider;

  private Provider<GeoPoint> getGeoPointProvider;

  private DaggerAndroidComponent(Builder builder) {
    // Checked only when assertions are enabled; build always passes its own builder, so it holds
    // there.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set modules on the returned Builder, then call build to get the component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider fields as they stand at the moment it
   * is created, so a provider must be assigned before any line that passes it on. Moving a
   * dependent assignment upward would hand it null, and that would fail on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first value its factory returns, so one MapSdkInitializer serves
    // the whole component.
    this.provideMapSdkInitializerProvider =
        ScopedProvider.create(MapModule_ProvideMapSdkInitializerFactory.create(builder.mapModule));
    this.provideMapSdkToolProvider =
        ScopedProvider.create(MapModule_ProvideMapSdkToolFactory.create(builder.mapModule));
    // The application context is scoped, so SharedPreferences, the device id and the user cache
    // all derive from the same instance.
    this.provideApplicationContextProvider =
        ScopedProvider.create(
            AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
    this.provideSharedPreferencesProvider =
        AndroidModule_ProvideSharedPreferencesFactory.create(
            builder.androidModule, provideApplicationContextProvider);
    this.provideEndPointProvider =
        AndroidModule_ProvideEndPointFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    // One ObjectMapper and one Converter are shared by all four REST adapters.
    this.provideObjectMapperProvider =
        ScopedProvider.create(JacksonModule_ProvideObjectMapperFactory.create(builder.jacksonModule));
    this.provideConverterProvider =
        ScopedProvider.create(
            JacksonModule_ProvideConverterFactory.create(
                builder.jacksonModule, provideObjectMapperProvider));
    this.provideAdapterLogLevelProvider =
        AndroidModule_ProvideAdapterLogLevelFactory.create(builder.androidModule);
    this.provideLogProvider = AndroidModule_ProvideLogFactory.create(builder.androidModule);
    // Plain cookie adapter with end point, Jackson converter and logging but no token handler;
    // ArticleService is built on it.
    this.provideRestAdapterWithCookieProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideRestAdapterWithCookieFactory.create(
                builder.restServiceModule,
                provideEndPointProvider,
                provideConverterProvider,
                provideAdapterLogLevelProvider,
                provideLogProvider));
    this.provideArticleServiceProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideArticleServiceFactory.create(
                builder.restServiceModule, provideRestAdapterWithCookieProvider));
    this.provideTokenHandlerProvider =
        AndroidModule_ProvideTokenHandlerFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    // Unlike the other adapters, this one receives the token handler but not the log level or log
    // providers; LoginService is built on it.
    this.provideTokenRestAdapterHandleSetCookieProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideTokenRestAdapterHandleSetCookieFactory.create(
                builder.restServiceModule,
                provideEndPointProvider,
                provideConverterProvider,
                provideTokenHandlerProvider));
    this.provideLoginServiceProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideLoginServiceFactory.create(
                builder.restServiceModule, provideTokenRestAdapterHandleSetCookieProvider));
    // Takes the cookie adapter's inputs plus the token handler; UserService is built on it.
    this.provideRestAdapterWithCookieAndHandlerProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideRestAdapterWithCookieAndHandlerFactory.create(
                builder.restServiceModule,
                provideEndPointProvider,
                provideTokenHandlerProvider,
                provideConverterProvider,
                provideAdapterLogLevelProvider,
                provideLogProvider));
    this.provideUserServiceProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideUserServiceFactory.create(
                builder.restServiceModule, provideRestAdapterWithCookieAndHandlerProvider));
    // The version API base URL comes from the module alone, not from SharedPreferences.
    this.provideVersionApiProvider =
        AndroidModule_ProvideVersionApiFactory.create(builder.androidModule);
    // Points at the version API instead of the stored end point; VersionService uses it.
    this.provideVersionApiWithCookieProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideVersionApiWithCookieFactory.create(
                builder.restServiceModule,
                provideVersionApiProvider,
                provideConverterProvider,
                provideAdapterLogLevelProvider,
                provideLogProvider));
    this.provideVersionProvider =
        ScopedProvider.create(
            RestServiceModule_ProvideVersionFactory.create(
                builder.restServiceModule, provideVersionApiWithCookieProvider));
    // Not wrapped in ScopedProvider, so each get constructs a new RestClient around the same four
    // shared services.
    this.restClientProvider =
        RestClient_Factory.create(
            provideArticleServiceProvider,
            provideLoginServiceProvider,
            provideUserServiceProvider,
            provideVersionProvider);
    // The first argument is a no-op supertype injector, so only the three providers listed supply
    // WaWaApplication's fields.
    this.waWaApplicationMembersInjector =
        WaWaApplication_MembersInjector.create(
            MembersInjectors.noOp(),
            provideMapSdkInitializerProvider,
            provideMapSdkToolProvider,
            restClientProvider);
    this.provideDeviceIdProvider =
        AndroidModule_ProvideDeviceIdFactory.create(
            builder.androidModule, provideApplicationContextProvider);
    this.provideLoginStatusProvider =
        AndroidModule_ProvideLoginStatusFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    // Scoped, and it wraps the same MapSdkTool instance that WaWaApplication receives.
    this.provideMapViewModelProvider =
        ScopedProvider.create(
            MapModule_ProvideMapViewModelFactory.create(builder.mapModule, provideMapSdkToolProvider));
    // The city code and name and the location code and name are unscoped, so each get re-runs the
    // module method with the current SharedPreferences.
    this.provideCityCodeProvider =
        AndroidModule_ProvideCityCodeFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    this.provideCityNameProvider =
        AndroidModule_ProvideCityNameFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    this.provideLocationCodeProvider =
        AndroidModule_ProvideLocationCodeFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    this.provideLocationNameProvider =
        AndroidModule_ProvideLocationNameFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
    // Unscoped: the module method runs again on every getUserCache call.
    this.provideUserCacheProvider =
        AndroidModule_ProvideUserCacheFactory.create(
            builder.androidModule, provideApplicationContextProvider);
    this.getGeoPointProvider =
        AndroidModule_GetGeoPointFactory.create(
            builder.androidModule, provideSharedPreferencesProvider);
  }

  @Override
  public void inject(WaWaApplication wawaApplication) {
    // WaWaApplication is the only injected class here that receives any fields.
    waWaApplicationMembersInjector.injectMembers(wawaApplication);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // No-op injector: BaseActivity gets nothing from this component, and the same holds for the
    // four inject methods that follow.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(LogonActivity logonActivity) {
    MembersInjectors.<LogonActivity>noOp().injectMembers(logonActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    MembersInjectors.<MainActivity>noOp().injectMembers(mainActivity);
  }

  @Override
  public void inject(SubscribeFragment subscribeFragment) {
    MembersInjectors.<SubscribeFragment>noOp().injectMembers(subscribeFragment);
  }

  @Override
  public void inject(TimeLimitSalesFragment timeLimitSalesFragment) {
    MembersInjectors.<TimeLimitSalesFragment>noOp().injectMembers(timeLimitSalesFragment);
  }

  @Override
  public String getDeviceId() {
    return provideDeviceIdProvider.get();
  }

  @Override
  public boolean getLoginStatus() {
    // Auto-unboxes the provider's Boolean into the primitive return type.
    return provideLoginStatusProvider.get();
  }

  @Override
  public RestClient getRestClient() {
    return restClientProvider.get();
  }

  @Override
  public MapSdkTool getMapSdkTool() {
    return provideMapSdkToolProvider.get();
  }

  @Override
  public MapViewModel getMapViewModel() {
    return provideMapViewModelProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public String getCityCode() {
    return provideCityCodeProvider.get();
  }

  @Override
  public String getCityName() {
    return provideCityNameProvider.get();
  }

  @Override
  public String provideLocationCode() {
    return provideLocationCodeProvider.get();
  }

  @Override
  public String provideLocationName() {
    return provideLocationNameProvider.get();
  }

  @Override
  public UserCache getUserCache() {
    return provideUserCacheProvider.get();
  }

  @Override
  public GeoPoint getGeoPoint() {
    return getGeoPointProvider.get();
  }

  /**
   * Holds module instances until build. AndroidModule and MapModule must be supplied, while the
   * other three fall back to new default instances.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private RestServiceModule restServiceModule;

    private MapModule mapModule;

    private PoiModule poiModule;

    private JacksonModule jacksonModule;

    private Builder() {}

    /**
     * Checks run in a fixed order. A missing androidModule fails before anything is defaulted, and
     * a missing mapModule fails only after restServiceModule has been filled in.
     */
    public AndroidComponent build() {
      if (androidModule == null) {
        throw new IllegalStateException("androidModule must be set");
      }
      if (restServiceModule == null) {
        this.restServiceModule = new RestServiceModule();
      }
      if (mapModule == null) {
        throw new IllegalStateException("mapModule must be set");
      }
      // There is no setter for poiModule or jacksonModule, so build always creates fresh defaults
      // for both.
      if (poiModule == null) {
        this.poiModule = new PoiModule();
      }
      if (jacksonModule == null) {
        this.jacksonModule = new JacksonModule();
      }
      return new DaggerAndroidComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so a null never reaches build's check. If
     * this is called twice, the later module wins.
     */
    public Builder androidModule(AndroidModule androidModule) {
      if (androidModule == null) {
        throw new NullPointerException("androidModule");
      }
      this.androidModule = androidModule;
      return this;
    }

    /**
     * Optional: when this is never called, build supplies a new RestServiceModule.
     */
    public Builder restServiceModule(RestServiceModule restServiceModule) {
      if (restServiceModule == null) {
        throw new NullPointerException("restServiceModule");
      }
      this.restServiceModule = restServiceModule;
      return this;
    }

    /**
     * Required: if this is never called, build throws IllegalStateException.
     */
    public Builder mapModule(MapModule mapModule) {
      if (mapModule == null) {
        throw new NullPointerException("mapModule");
      }
      this.mapModule = mapModule;
      return this;
    }
  }
}
