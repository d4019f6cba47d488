package me.quaralin.wawa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.quaralin.wawa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productBaidu";
  public static final String FLAVOR_channel = "baidu";
  public static final String FLAVOR_server = "product";
  public static final int VERSION_CODE = 208031429;
  public static final String VERSION_NAME = "2.10.3";
  public static final String AVATARPOINT = "demo-images.oss.example";
  public static final String CACHEPOINT = "img.demo.example";
  public static final String DOMAIN = "api.demo.example";
  public static final String ENDPOINT = "https://api.demo.example/wawa2_v2_10_0/";
  public static final String ENDPOINT_BAK = "https://203.0.113.10/wawa2_v2_10_0/";
  public static final String SCOREPOINT = "http://share.demo.example/personalScore/";
  public static final String SHAREPOINT = "http://share.demo.example/showSegment/";
  public static final String VERSIONAPI = "https://m.demo.example/wawa2";
  public static final String VERSION_DOMAIN = "m.demo.example";
}
