/*
 * Holds static app identity values that the static initializer fills once from an AppInfo built
 * with fixed strings and the app name resource. Each instance also holds references to purchase,
 * product filtering and status services, which subclasses pass in.
 */
package unnamed;

import zenvetec.mobile.magnifier.R;

public abstract class AppConfig {
    public static final String appName;
    public static final String appFolder;
    public static final String basePath;
    public static final String appVersion;
    public static final String authority;
    public static final int appNameResId;
    /** The promoted products: the discount banner hides once one of them is bought. */
    public static final Promotion promotion = new Promotion(ProductCatalog.INSTANCE.getPremiumProducts());
    public final InAppPurchaseService productsConfig;
    public final ProductFilter subscriptionsConfig;
    public final StatusSource billingOptions;

    protected AppConfig(InAppPurchaseService productsConfig, ProductFilter subscriptionsConfig, StatusSource billingOptions) {
        this.productsConfig = productsConfig;
        this.subscriptionsConfig = subscriptionsConfig;
        this.billingOptions = billingOptions;
    }

    static {
        BaseApplication application = BaseApplication.getInstance();
        // The application must be an AppHost, or class initialization fails with a
        // ClassCastException.
        AppHost host = (AppHost) application;
        AppInfo info = new AppInfo("MagnifierPlus", "/ExampleApps/Magnifier/", "4.1.", "example.mobile.magnifier.files",
                R.string.app_name);
        appName = info.name;
        // The folder is the app name wrapped in slashes, so a name N yields "/N/".
        appFolder = StringUtils.concat("/", appName, "/");
        basePath = info.basePath;
        appVersion = info.version;
        authority = info.authority;
        appNameResId = info.titleResId;
    }
}
