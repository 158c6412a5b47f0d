/*
 * Defers one of fifteen argument-bound calls as a Runnable. The constructors capture up to three
 * Object arguments and an int selector, and run() casts each slot to the type its branch expects
 * before forwarding. The selector alone decides which call is made, so the slot types must match
 * that branch or run() throws ClassCastException. Most branches hand off to a static method of
 * another class, while the fragment and the two callback branches do their work inline.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.appsflyer.internal.AFd1cSDK;
import com.appsflyer.internal.AFe1wSDK;
import com.appsflyer.internal.AFe1ySDK;
import com.appsflyer.internal.AFg1tSDK;
import com.appsflyer.internal.AFh1pSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFi1gSDK;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.network.o;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s;

import io.cloudx.sdk.internal.renderer.mraid.MraidBridge;
import io.cloudx.sdk.internal.renderer.vast.VastBridge;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class ActionRunnable2 implements Runnable {

    /**
     * Selects the branch in run(); any value other than 0 to 13, including a negative one, falls
     * to the default branch.
     */
    public final int kind;
    /**
     * The three argument slots read by run(); the type each slot must hold depends entirely on
     * kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 11 and stores the string in second and the content in first, the reverse of
     * parameter order, because branch 11 reads them back that way when calling
     * POBDsaHtmlContent.c.
     */
    public ActionRunnable2(String s, POBDsaHtmlContent content, POBDsaHtmlContent.OnContentListener listener) {
        this.kind = 11;
        this.second = s;
        this.first = content;
        this.third = listener;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                AnalyticsClient.b((Sdk.SDKError.Reason) first, (String) second, (s) third);
                return;
            case 1:
                CrashlyticsCore.f((CrashlyticsCore) first, (Throwable) second, (Map) third);
                return;
            case 2:
                // Ends the container's transition for the view before completing the operation, so
                // the operation is only reported finished once the view has left its transition.
                androidx.fragment.app.SpecialEffectsController controller = (androidx.fragment.app.DefaultSpecialEffectsController) first;
                View view = (View) second;
                androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo animationInfo = (androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo) third;
                controller.getContainer().endViewTransition(view);
                animationInfo.getOperation().complete$fragment_release();
                return;
            case 3:
                MraidBridge.a((MraidBridge) first, (String) second, (JSONObject) third);
                return;
            case 4:
                CallbackHost host = (CallbackHost) first;
                HostCallback hostCallback = (HostCallback) second;
                HostCallbackObserver hostObserver = (HostCallbackObserver) third;
                // Tears down a registered callback in three ordered steps: drop it from the
                // dispatcher's registry, detach its lifecycle observer from the owner, then
                // dispatch a change event so listeners see the registry without it.
                CallbackHost.getState(host).dispatcher.registry.callbacks.remove(hostCallback);
                hostObserver.owner.getLifecycle().removeObserver(hostObserver);
                CallbackHost.getState(host).dispatcher.dispatch(new HostChangeEvent());
                return;
            case 5:
                CallbackOwner callbackOwner = (CallbackOwner) first;
                OwnerCallback ownerCallback = (OwnerCallback) second;
                OwnerCallbackObserver ownerObserver = (OwnerCallbackObserver) third;
                // Same three-step teardown as branch 4, applied to the owner-side registry,
                // observer and event types.
                CallbackOwner.getState(callbackOwner).dispatcher.registry.callbacks.remove(ownerCallback);
                ownerObserver.owner.getLifecycle().removeObserver(ownerObserver);
                CallbackOwner.getState(callbackOwner).dispatcher.dispatch(new OwnerChangeEvent());
                return;
            case 6:
                VastBridge.a((VastBridge) first, (String) second, (JSONObject) third);
                return;
            case 7:
                AFe1wSDK.b((AFe1ySDK) first, (AFd1cSDK) second, (AFe1wSDK) third);
                return;
            case 8:
                AFg1tSDK.a((AFg1tSDK) first, (AFh1pSDK) second, (Context) third);
                return;
            case 9:
                AFi1aSDK.a((AFi1aSDK) first, (ExecutorService) second, (Runnable) third);
                return;
            case 10:
                AFi1aSDK.b((AFi1aSDK) first, (AFi1gSDK) second, (Runnable) third);
                return;
            case 11:
                POBDsaHtmlContent.c((String) second, (POBDsaHtmlContent) first, (POBDsaHtmlContent.OnContentListener) third);
                return;
            case 12:
                POBDsaHtmlContent.b((Context) first, (POBDsaHtmlContent) second, (POBDsaHtmlContent.OnContentListener) third);
                return;
            case 13:
                com.vungle.ads.internal.downloader.i.a((com.vungle.ads.internal.downloader.i) first,
                        (com.vungle.ads.internal.downloader.l) second, (com.vungle.ads.internal.downloader.e) third);
                return;
            // Reached for kind 14 and for any other value outside 0 to 13, so an unexpected kind
            // still casts the slots to these load types.
            default:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) first,
                        (com.vungle.ads.internal.model.j3) second, (o) third);
        }
    }
}
