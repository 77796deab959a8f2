package drarorel.palmeralabs.com.temaplatestickers;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "drarorel.palmeralabs.com.temaplatestickers";
  public static final String BUILD_TYPE = "app_animals_release";
  public static final String FLAVOR = "app_animals";
  public static final String CONTENT_PROVIDER_URI = "content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_animals/";
  public static final Integer DATABASE_VERSION = 2;
}
