/*
 * Measures the device screen once per provider and keeps the result as a ScreenInfo with pixel
 * sizes, dp sizes and density. Reading screenInfo runs computeScreenInfo, which takes the
 * window-metrics path when buildInfo reports Android R or later, and the display-metrics path
 * otherwise. Both paths convert pixels to dp with the same density value they report.
 */
package io.cloudx.sdk.internal.screen

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.getSystemService
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.util.ContextSingleton
import io.cloudx.sdk.internal.util.pxToDp

/** Provides screen info, supporting legacy and modern Android APIs. */
internal class ScreenInfoProvider(
  private val context: Context,
  private val buildInfo: BuildInfoProvider
) {

  /**
   * Computed on first read only, so later changes such as rotation do not update the cached value.
   */
  val screenInfo: ScreenInfo by lazy { computeScreenInfo() }

  companion object {
    private val singleton = ContextSingleton<ScreenInfoProvider> { ctx ->
      ScreenInfoProvider(ctx, BuildInfoProvider())
    }

    fun instance(context: Context): ScreenInfoProvider = singleton.get(context)

    /** The [screenInfo] lazy's body, under the R8 name ProxyFunction0 6 calls. */
    @JvmStatic
    fun b(provider: ScreenInfoProvider): ScreenInfo = provider.computeScreenInfo()
  }

  private fun computeScreenInfo(): ScreenInfo {
    // The !! throws if the context returns no WindowManager service.
    val windowManager = context.getSystemService<WindowManager>()!!
    return if (buildInfo.isAtLeastR()) {
      getScreenInfoModernApi(windowManager, context)
    } else {
      getScreenInfoLegacyApi(windowManager)
    }
  }

  private fun getScreenInfoLegacyApi(windowManager: WindowManager): ScreenInfo {
    DisplayMetrics().run {
      // getRealMetrics fills this DisplayMetrics in place; when defaultDisplay is null, the
      // context resources' metrics are copied instead.
      if (windowManager.defaultDisplay != null) {
        windowManager.defaultDisplay.getRealMetrics(this)
      } else {
        setTo(context.resources.displayMetrics)
      }
      return ScreenInfo(
        widthPixels, heightPixels, widthPixels.pxToDp(density), heightPixels.pxToDp(density), densityDpi, density
      )
    }
  }

  @RequiresApi(Build.VERSION_CODES.R)
  private fun getScreenInfoModernApi(windowManager: WindowManager, context: Context): ScreenInfo {
    val metrics = windowManager.maximumWindowMetrics
    val bounds = metrics.bounds
    // Density is read from the context resources, while the sizes come from the maximum window
    // bounds.
    val densityDpi = context.resources.displayMetrics.densityDpi
    val density = context.resources.displayMetrics.density

    val width = bounds.width()
    val height = bounds.height()
    return ScreenInfo(width, height, width.pxToDp(density), height.pxToDp(density), densityDpi, density)
  }
}
