/*
 * Creates a full-screen VAST ad once a listener is available. invoke casts its argument to
 * FullscreenAd.Listener. It then passes that listener, along with the context, markup, web view,
 * player config, OMID creative info and telemetry captured at construction, to
 * VastBidInterstitial.a in mode 0 or to VastBidRewarded.a in any other mode. The factory's result
 * is whatever that call returns.
 */
package unnamed;

import android.content.Context;

import io.cloudx.sdk.internal.bid.PlayerConfig;
import io.cloudx.sdk.internal.renderer.FullscreenAd;
import io.cloudx.sdk.internal.renderer.RendererTelemetry;
import io.cloudx.sdk.internal.renderer.omid.OmidCreativeInfo;
import io.cloudx.sdk.internal.renderer.vast.VastBidInterstitial;
import io.cloudx.sdk.internal.renderer.vast.VastBidRewarded;
import io.cloudx.sdk.internal.renderer.vast.VastWebView;

import kotlin.jvm.functions.Function1;

public final class VastAdFactory implements Function1 {
    /**
     * Picks the ad kind in invoke: 0 gives interstitial and any other value gives rewarded.
     */
    public final int switching_field;
    public final Context context;
    public final String markup;
    public final VastWebView webView;
    public final PlayerConfig playerConfig;
    public final OmidCreativeInfo creativeInfo;
    public final RendererTelemetry telemetry;

    public VastAdFactory(Context context, String str, VastWebView vastWebView, PlayerConfig playerConfig, OmidCreativeInfo omidCreativeInfo, RendererTelemetry rendererTelemetry, int i) {
        this.switching_field = i;
        this.context = context;
        this.markup = str;
        this.webView = vastWebView;
        this.playerConfig = playerConfig;
        this.creativeInfo = omidCreativeInfo;
        this.telemetry = rendererTelemetry;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0: {
                RendererTelemetry rendererTelemetry = this.telemetry;
                // The argument must be a FullscreenAd.Listener, or the cast throws
                // ClassCastException; the same holds in the rewarded branch.
                FullscreenAd.Listener listener = (FullscreenAd.Listener) obj;
                return VastBidInterstitial.a(this.context, this.markup, this.webView, this.playerConfig, this.creativeInfo, rendererTelemetry, listener);
            }
            default: {
                RendererTelemetry rendererTelemetry2 = this.telemetry;
                FullscreenAd.Listener adEventsListener = (FullscreenAd.Listener) obj;
                return VastBidRewarded.a(this.context, this.markup, this.webView, this.playerConfig, this.creativeInfo, rendererTelemetry2, adEventsListener);
            }
        }
    }
}
