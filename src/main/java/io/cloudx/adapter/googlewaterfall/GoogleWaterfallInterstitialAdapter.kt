/*
 * Adapts a Google interstitial to the CloudX interstitial-adapter contract by routing loading,
 * readiness and ad lookup through a shared FullscreenServeHelper. Before showing, show attaches
 * Google's full-screen and paid-event callbacks to the polled ad. Those callbacks come back here
 * as FullscreenEmit events and are passed to the listener. Releasing an ad clears its callbacks
 * first. destroy then tears down the helper and drops the listener, so any later event is ignored.
 */
package io.cloudx.adapter.googlewaterfall

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Google interstitial wrapped with CloudX interstitial-adapter contract.
 */
internal class GoogleWaterfallInterstitialAdapter(
    private val adm: String,
    private val serverExtras: Bundle,
    private var listener: CloudXInterstitialAdapterListener?,
    private val logger: CloudXLogger,
    fallbackGraceMs: Long = 250L,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : CloudXInterstitialAdapter(), FullscreenEmit {

  /**
   * The lookup lambda gives null when no preloader is held or the polled object is not an
   * InterstitialAd. The helper sends its events back through this adapter.
   */
  private val helper = FullscreenServeHelper<InterstitialAd>(
      adm,
      serverExtras,
      logger,
      // Looks up an interstitial preloaded under the given key.
      { key: String -> PreloaderHolder.get()?.pollForShow(key) as? InterstitialAd },
      this,
      fallbackGraceMs,
      dispatcher,
  )

  override fun isAdReady(): Boolean = helper.isAdReady

  /**
   * The load params are not used, because the helper works only from the adm and server extras it
   * got at construction.
   */
  override fun load(adLoadParams: CloudXAdapterLoadParams) {
    helper.load()
  }

  override fun show(adShowParams: CloudXAdapterShowParams) {
    val ad = helper.pollForShow()
    // A missing ad is reported through the listener as not ready, and nothing is shown.
    if (ad == null) {
      listener?.onAdError(CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError("Interstitial not ready"))
      return
    }

    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
      override fun onAdClicked() { onClicked() }

      override fun onAdDismissedFullScreenContent() {
        onHidden()
        // Dismissal passes false, unlike destroy, which uses the default of true.
        releaseSpentAd(false)
      }

      override fun onAdFailedToShowFullScreenContent(error: AdError) {
        val cxError = CloudXErrorCode.ADAPTER_INTERNAL_ERROR
          .toCloudXError("show failed: ${error.message}")
        onError(cxError)
        releaseSpentAd(false)
      }

      override fun onAdImpression() {
        // Google's impression is not forwarded to the listener here. The helper is asked to
        // schedule its fallback impression.
        helper.scheduleFallbackImpression()
      }

      override fun onAdShowedFullScreenContent() {
        onDisplayed()
      }
    }
    ad.onPaidEventListener = OnPaidEventListener { value -> helper.onImpressionPaid(value) }
    // All callbacks are attached before show, so no early event is missed.
    ad.show(adShowParams.activity)
  }

  override fun destroy() {
    // Callbacks are cleared before the helper is destroyed, and the listener is nulled last, so
    // any late emit does nothing.
    releaseSpentAd()
    helper.destroy()
    listener = null
  }

  // -------- Internal glue --------------------------------------------------

  private fun releaseSpentAd(cancelFallback: Boolean = true) {
    // Detaching both listeners stops a released ad from calling back into this adapter.
    helper.ad?.fullScreenContentCallback = null
    helper.ad?.onPaidEventListener = null
    helper.releaseSpentAd(cancelFallback)
  }

  // -------- Synchronous emit ----------------------------------------------

  override fun onLoaded() {
    // Every emit uses a safe call, so events that arrive after destroy are dropped silently.
    listener?.onAdLoaded(Bundle.EMPTY)
  }

  override fun onError(error: CloudXError) {
    listener?.onAdError(error)
  }

  override fun onDisplayed() {
    listener?.onAdDisplayed()
  }

  override fun onImpression(extras: Bundle?) {
    listener?.onAdImpression(extras)
  }

  override fun onClicked() {
    listener?.onAdClicked()
  }

  override fun onHidden() {
    listener?.onAdHidden()
  }

  // -------- Testing hook --------------------------------------------------

  internal fun setAdForTest(ad: InterstitialAd) {
    helper.setAdForTest(ad)
  }
}
