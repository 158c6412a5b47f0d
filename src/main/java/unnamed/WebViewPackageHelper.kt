package unnamed

import android.annotation.SuppressLint
import android.content.pm.PackageInfo

/**
 * Before Android O, WebView has no public call for its package: it is read from the hidden
 * WebViewFactory by reflection. The reflection exceptions reach the caller.
 */
object WebViewPackageHelper {
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun reflectCurrentWebViewPackage(): PackageInfo? {
        val factory = Class.forName("android.webkit.WebViewFactory")
        return factory.getMethod("getLoadedPackageInfo").invoke(null) as PackageInfo?
    }
}
