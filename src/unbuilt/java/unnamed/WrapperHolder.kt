/*
 * Adapts one held object to many callback and accessor interfaces. Most overrides cast value to
 * the type that method needs and delegate to it or read from it, so a holder only works through
 * the interfaces that match what it wraps. kind decides the outcome only in create, toString and
 * the three ad callbacks that test for 4. The constructors set kind 6 for content builders, 7 for
 * content info and 23 for JSON item lists, and build turns a kind 6 holder into a kind 7 one. The
 * banner callbacks share static timing fields on BannerController and a lazily created fallback
 * event logger.
 */
package unnamed

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.appsflyer.share.attribution.AppsFlyerRequestListener
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.tasks.OnSuccessListener
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdViewListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.CXLogger
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import kotlin.jvm.functions.Function1
import org.json.JSONArray
import org.json.JSONObject

/**
 * value is a var only so setProductList can replace it; every other member just reads and casts
 * it.
 */
class WrapperHolder(val kind: Int, var value: Any?)
    : MenuCallback, BannerEventListener, AppsFlyerRequestListener, OnAdShowListener, CloudXAdViewListener,
    ContentInfoSource, ContentInfoBuilderSource, WindowInsetsHandler, StreamReader, ComponentFactory, ValueSupplier,
    LifecycleCallback, OnSuccessListener<Any?>, ProductCallback, ResultCallback, ActionCallback {

    constructor(kind: Int)
            : this(kind, value = null)

    /**
     * Kind 6 holder around the builder that ContentInfoApi.builderFromClip makes from the clip and
     * the int.
     */
    constructor(data: ClipData, i1: Int)
            : this(6, ContentInfoApi.builderFromClip(data, i1))

    constructor(info: ContentInfo)
            : this(7, info)

    /**
     * checkSupported runs first and its result is unused; requireNonNull throws
     * NullPointerException if the wrapped ContentInfo is null.
     */
    constructor(ja: ContentInfoWrapper)
            : this(6, ContentInfoApi.checkSupported().let {
        val info = ja.impl.getWrapped()
        ContentInfoApi.builderFromInfo(Objects.requireNonNull(info))
    })

    /**
     * Arguments come object first, then kind, the reverse of the primary constructor.
     */
    constructor(o: Any?, i1: Int)
            : this(i1, o)

    /**
     * Kind 23: a null array gives an empty list, and entries that are not JSON objects are
     * skipped, so [{..}, 5, {..}] gives two items.
     */
    constructor(array: JSONArray?)
            : this(23, value = array?.let { items ->
        val list = ArrayList<JsonItem>()
        for (i1 in 0 until items.length()) {
            val obj: JSONObject? = items.optJSONObject(i1)
            if (obj != null) {
                list.add(JsonItem(obj))
            }
        }
        list
    } ?: ArrayList<JsonItem>())

    /**
     * A closed submenu first closes its root menu with false; the call then goes on to the held
     * object's e field when that is set.
     */
    override fun onCloseMenu(lf: AppMenu, z: Boolean) {
        if (lf is AppSubMenu) {
            lf.rootMenu.close(false)
        }
        val androidxAppcompatWidgetA = value as androidx.appcompat.widget.a
        val e = androidxAppcompatWidgetA.e
        e?.onCloseMenu(lf, z)
    }
    /**
     * Big-endian: the first byte read is the high one, so bytes 0x01 then 0x02 give 258; EOF on
     * either read throws.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }
    override fun setLinkUri(uri: Uri) {
        ContentInfoApi.setLinkUri(value as ContentInfo.Builder, uri)
    }
    /**
     * Reads until i1 bytes are in bs or the stream ends and returns the count, which can be short:
     * asking for 10 with 4 left returns 4, and the next call throws because nothing was read
     * before EOF.
     */
    @Throws(IOException::class)
    override fun read(i1: Int, bs: ByteArray): Int {
        var i2 = 0
        var i3 = 0
        while (i2 < i1) {
            i3 = (value as InputStream).read(bs, i2, i1 - i2)
            if (i3 == -1) {
                break
            }
            i2 += i3
        }
        if (i2 == 0 && i3 == -1) {
            throw EndOfFileException()
        }
        return i2
    }
    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }
    override fun getSource(): Int {
        return (value as ContentInfo).source
    }
    override fun onOpenSubMenu(lf: AppMenu): Boolean {
        val androidxAppcompatWidgetA = value as androidx.appcompat.widget.a
        // Reference comparison: the call goes on to e only for a menu other than the held object's
        // c; otherwise, or without e, the result is false.
        if (lf !== androidxAppcompatWidgetA.c) {
            (lf as AppSubMenu).item.itemId
            val e = androidxAppcompatWidgetA.e
            if (e != null) {
                return e.onOpenSubMenu(lf)
            }
        }
        return false
    }
    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }
    /**
     * Logs a BannerAdsRequest event with the refresh interval, id and time since the previous
     * request, 0 on the first one. It then reports the REQUESTING state and tells the listener.
     */
    override fun onBannerRequested() {
        val banner = value as BannerController
        val b1 = banner.config
        // lastRequestTime is shared by all banners, so the interval is measured from the last
        // request of any banner; a request 1500 ms after the previous one gives 1500.
        val c = if (BannerController.lastRequestTime != 0L) System.currentTimeMillis() - BannerController.lastRequestTime else 0L
        BannerController.lastRequestTime = System.currentTimeMillis()
        val id = b1.id
        val adRefreshIntervalSeconds = b1.adRefreshIntervalSeconds
        val v = Analytics.event("BannerAdsRequest", RequestEventLambda(adRefreshIntervalSeconds, c, id))

        // Logger choice: current if set, else fallback, else a new DefaultEventLogger stored as
        // fallback so later calls reuse it; the same chain appears in the other logging callbacks.
        var c1: EventLogger? = EventLoggers.current
        if (c1 == null) {
            c1 = EventLoggers.fallback
            if (c1 == null) {
                val d = DefaultEventLogger()
                c1 = d
                EventLoggers.fallback = d
            }
        }
        c1.logEvent(v)

        // The first-request time and info are overwritten on every request until initialized is
        // true, which is not changed here.
        if (!BannerController.initialized) {
            BannerController.firstRequestTime = System.currentTimeMillis()
            BannerController.firstRequestInfo = AdInfoFormatter.format(banner.mode)
        }

        banner.stateListener?.onStateChanged(BannerState.REQUESTING, null)
        banner.listener?.onBannerRequested()
    }
    override fun onBannerProviderRequested(s: String) {
        val banner = value as BannerController
        // Tracks the provider request statically before the listener hears of it.
        BannerController.trackProviderRequest(banner, s)
        banner.listener?.onBannerProviderRequested(s)
    }

    override fun setFlags(i1: Int) {
        ContentInfoApi.setFlags(value as ContentInfo.Builder, i1)
    }
    /**
     * Returns 0..255; the -1 EOF value becomes EndOfFileException.
     */
    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val perform = (value as InputStream).read()
        if (perform == -1) {
            throw EndOfFileException()
        }
        return perform.toShort()
    }

    /**
     * Logs a BannerAdsFail event built by a kind 0 FailEventLambda; the listener still gets the
     * original code and message.
     */
    override fun onBannerFailed(integer: Int?, s: String?) {
        val banner = value as BannerController
        val id = banner.config.id
        val v1 = Analytics.event("BannerAdsFail", FailEventLambda(id, integer, s))

        var c1: EventLogger? = EventLoggers.current
        if (c1 == null) {
            c1 = EventLoggers.fallback
            if (c1 == null) {
                val d = DefaultEventLogger()
                c1 = d
                EventLoggers.fallback = d
            }
        }
        c1.logEvent(v1)

        banner.stateListener?.onStateChanged(BannerState.FAILED, null)
        banner.listener?.onBannerFailed(integer, s)
    }
    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * Kind 12 builds a PairComponent from two arguments; any other kind expects GroupFactoryArgs
     * with seven.
     */
    override fun create(): Any {
        when (kind) {
            12 -> {
                val b = value as PairFactoryArgs
                return PairComponent(b.first as PairDependency, b.second as SharedDependency)
            }
            else -> {
                val b = value as GroupFactoryArgs
                return GroupComponent(
                    b.first as GroupDependency, b.second as GroupDependency, b.third as GroupDependency,
                    b.fourth as GroupDependency, b.fifth as GroupOption, b.sixth as GroupOption,
                    b.seventh as SharedDependency
                )
            }
        }
    }
    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(value as ContentInfo.Builder, bundle)
    }

    override fun getExtras(): Bundle? {
        return (value as ContentInfo).extras
    }
    /**
     * A negative count skips nothing. When InputStream.skip returns 0, one byte is read to tell a
     * pause from EOF. With 3 bytes left, asking for 10 skips 3, then read gives -1 and 3 is
     * returned.
     */
    @Throws(IOException::class)
    override fun skip(l: Long): Long {
        val inputStream = value as InputStream
        if (l < 0) {
            return 0L
        }
        var j3 = l
        while (j3 > 0) {
            val skip = inputStream.skip(j3)
            if (skip > 0) {
                j3 -= skip
                continue
            }
            if (inputStream.read() == -1) {
                break
            }
            j3--
        }
        return l - j3
    }
    /**
     * Only kind 7, which holds a ContentInfo, gets the ContentInfoCompat form.
     */
    override fun toString(): String {
        return if (kind != 7) {
            super.toString()
        } else {
            "ContentInfoCompat{" + value as ContentInfo + "}"
        }
    }
    override fun onAdClicked(ad: CloudXAd) {
        CXLogger.i("CXBannerAd", "clicked: " + "adUnitId=" + ad.adUnitId + ", network=" + ad.networkName)
        (value as CloudXBannerAd).notifyAdClicked(ad.networkName)
    }
    override fun onAdCollapsed(ad: CloudXAd) {
        CXLogger.i("CXBannerAd", "hidden: " + "adUnitId=" + ad.adUnitId + ", network=" + ad.networkName)
    }
    override fun onAdExpanded(ad: CloudXAd) {
        CXLogger.i("CXBannerAd", "displayed: " + "adUnitId=" + ad.adUnitId + ", network=" + ad.networkName)
    }
    /**
     * A paused banner reports the failure with its code and the truncated message. Otherwise the
     * existing AdView is reused, or one is created and added centred at full width. Either way it
     * then loads a default AdRequest.
     */
    override fun onAdLoadFailed(adUnitId: String, err: CloudXError) {
        CXLogger.e("CXBannerAd", StringUtils.concat("load failed: adUnitId=" + adUnitId, ", error=", err.formattedMessage), err.cause)
        val b = value as CloudXBannerAd
        if (b.isPaused) {
            b.notifyAdFailedToLoad(err.code.code, TextLimits.truncate(100, err.formattedMessage))
        } else {
            val h = b.adView ?: AdView(b.context).also { h ->
                h.setAdUnitId(b.bidderKey)
                h.setAdSize(b.adSize)
                h.setAdListener(FallbackAdListener(h, b))
                h.setOnPaidEventListener(SwitchingCallback(5, b, h))
                b.adView = h
                b.container.addView(
                    h, FrameLayout.LayoutParams(/* width = */
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        /* height = */
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        /* gravity = */
                        Gravity.CENTER
                    )
                )
            }
            h.loadAd(AdRequest.Builder().build())
        }
    }
    /**
     * Any AdView left from a failed load is removed and destroyed before the CloudX view is shown.
     */
    override fun onAdLoaded(ad: CloudXAd) {
        CXLogger.i("CXBannerAd", "loaded: " + "adUnitId=" + ad.adUnitId + ", network=" + ad.networkName)
        val b = value as CloudXBannerAd
        val h: BaseAdView? = b.adView
        if (h != null) {
            b.adView = null
            b.container.removeView(h)
            h.destroy()
        }
        b.cloudXAd.visibility = View.VISIBLE
        b.notifyAdLoaded(ad.networkName)
    }
    override fun getLinkUri() = (value as ContentInfo).linkUri
    /**
     * Kind 4 routes to BillingFlowParamsBuilder and every other kind to InterstitialAdListener2;
     * onDisplay and onDismiss follow the same rule.
     */
    override fun onError(adUnit: String, info: AdInfo) {
        if (kind == 4) {
            (value as BillingFlowParamsBuilder).onError(adUnit, info)
        } else {
            (value as InterstitialAdListener2).onError(adUnit, info)
        }
    }
    override fun apply() = value as AppliedValue
    override fun onDisplay(info: AdInfo) {
        if (kind == 4) {
            (value as BillingFlowParamsBuilder).onDisplay(info)
        } else {
            (value as InterstitialAdListener2).onDisplay(info)
        }
    }
    override fun onDismiss(info: AdInfo) {
        if (kind == 4) {
            (value as BillingFlowParamsBuilder).onDismiss(info)
        } else {
            (value as InterstitialAdListener2).onDismiss(info)
        }
    }
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        return (value as CoordinatorLayout).setWindowInsets(insets)
    }
    /**
     * The built ContentInfo goes into a new kind 7 holder through the ContentInfo constructor.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(WrapperHolder((value as ContentInfo.Builder).build()))
    }

    /**
     * The click event is built directly with provider and type entries; unlike request and
     * failure, no state change is reported.
     */
    override fun onBannerClicked(s: String) {
        val banner = value as BannerController
        val id = banner.config.id
        val ns = AppUtils.newKeyValueParam(ResultEntry.Companion, "provider", s, null)
        val s1 = Analytics.bannerType(id)
        val nss = arrayOf(ns, ResultEntry("type", s1, null))
        val v1 = AnalyticsEvent("BannerAdsClick", nss)

        var c2: EventLogger? = EventLoggers.current
        if (c2 == null) {
            c2 = EventLoggers.fallback
            if (c2 == null) {
                val d = DefaultEventLogger()
                c2 = d
                EventLoggers.fallback = d
            }
        }
        c2.logEvent(v1)

        banner.listener?.onBannerClicked(s)
    }

    /**
     * An AppsFlyer start failure is logged and recorded as a RuntimeException with the same text.
     * The optional callback then gets StartFailure; a null value skips it.
     */
    override fun onError(i1: Int, s: String) {
        val s1 = "AppsFlyer start failed: code=" + i1 + ", error=" + s
        Log.e("AppsFlyer", s1)

        val runtimeException = RuntimeException(s1)

        var c1: EventLogger? = EventLoggers.current
        if (c1 == null) {
            c1 = EventLoggers.fallback
            if (c1 == null) {
                val d = DefaultEventLogger()
                c1 = d
                EventLoggers.fallback = d
            }
        }
        c1.logError("AppsFlyerStartError", runtimeException)

        (value as Function1<Any?, Any?>?)?.invoke(StartFailure(i1, s))
    }
    /**
     * The success log appears only in debug builds; the optional callback gets
     * StartSuccess.instance.
     */
    override fun onSuccess() {
        if (DebugUtils.isDebug()) {
            Log.d("AppsFlyer", "AppsFlyer SDK started successfully")
        }
        (value as Function1<Any?, Any?>?)?.invoke(StartSuccess.instance)
    }
    override fun onSuccess(p0: Any?) {
        when (kind) {
            18 -> (value as SuccessCallback).invoke(p0)
            else -> (value as SuccessCallback).invoke(p0)
        }
    }
    /**
     * Needs value set by setProductList; otherwise throwIllegalArgumentMessage is called and, if
     * it returns, null comes back.
     */
    fun buildQueryParams(): ProductQueryParams? {
        if ((value as zzbw?) != null) {
            return ProductQueryParams(this)
        }
        AppDialogHandler.throwIllegalArgumentMessage("Product list must be set to a non empty list.")
        return null
    }
    /**
     * Only with a non-null owner and mShowsDialog set does the fragment view become the dialog
     * content. A view that already has a parent goes to throwIllegalStateMessage instead, and the
     * debug log needs FragmentManager logging at level 3.
     */
    fun onLifecycleOwnerChanged(o: Any?) {
        val n: LifecycleOwnerRef? = o as LifecycleOwnerRef?
        val b = value as androidx.fragment.app.g
        if (n != null && b.mShowsDialog) {
            val requireView = b.requireView()
            if (requireView.parent == null) {
                if (b.mDialog != null) {
                    if (FragmentManager.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + b.mDialog)
                    }
                    b.mDialog.setContentView(requireView)
                }
            } else {
                AppDialogHandler.throwIllegalStateMessage("DialogFragment can not be attached to a container view")
            }
        }
    }
    /**
     * Rejects an empty list and lists mixing product types; play_pass_subs entries are ignored in
     * the check, so [subs, play_pass_subs] passes and [inapp, subs] fails.
     */
    fun setProductList(list: ArrayList<ProductEntry>) {
        if (list.isEmpty()) {
            AppDialogHandler.throwIllegalArgumentMessage("Product list cannot be empty.")
            return
        }
        val linkedHashSet = HashSet<String>()
        for (productDetail in list) {
            if ("play_pass_subs" != productDetail.productType) {
                linkedHashSet.add(productDetail.productType)
            }
        }
        if (linkedHashSet.size > 1) {
            AppDialogHandler.throwIllegalArgumentMessage("All products should be of the same product type.")
            return
        }
        // The list is only stored after both checks pass, which is what buildQueryParams later
        // tests.
        value = zzbw.zzj(list)
    }
    companion object {
        /**
         * A shared holder with kind 0 and a null value.
         */
        @JvmField
        val EMPTY = WrapperHolder(0)
    }

}
