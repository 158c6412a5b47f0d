/*
 * Routes results from several sources through one class that acts as an ActivityResultCallback, a
 * ValueConsumer and a ServiceFactory. Each method switches on kind c and casts the stored target
 * d_3 to the type that kind expects. The same kind number stands for different targets in each
 * method, so an instance only works with the methods whose case matches its target's type. The
 * consumer bodies show in-app messages, complete a task, clear impressions for fetched campaigns,
 * or reset a response cache on error. The activity-result bodies update the feedback, gallery,
 * result-screen and camera screens.
 */
package androidx.activity.result;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import collections.CollectionSizes;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import components.ServiceFactory;
import components.ServiceLocator;

import content.Campaign;

import display.MessageDisplayManager;

import enums.EnumOrdinals;

import fetch.CampaignsResponse;

import functions.ResultCallback;

import galleryadapter.GalleryAdapter;

import galleryselection.SelectionModel;

import inapp.BillingResponseCode;
import inapp.CachedResponse;
import inapp.CallbackDependencies;
import inapp.DisplayCallbacks;
import inapp.ImpressionStore;
import inapp.Logging;
import inapp.ResponseCache;

import intrinsics.NullChecks;

import java.util.ArrayList;
import java.util.HashSet;

import lambdas.SwitchingFunction;

import messages.InAppContent;
import messages.MessageEvent;

import zenvetec.mirror.view.activity.MainActivity;
import zenvetec.mirror.view.gallery.GalleryActivity;
import zenvetec.mirror.view.gallery.main.GalleryScreenFragment;
import zenvetec.mirror.view.main.CameraControllersFragment;

import operators.ChainedOperation;
import operators.EmptySource;

import reactive.ValueConsumer;

import reflection.PropertyReference;

import resultscreen.ResultScreen;

import streams.OptionalSource;

public final class a_2 implements ActivityResultCallback, ValueConsumer, ServiceFactory {
    // Selects which of the merged callback bodies runs.
    public final int c;
    /**
     * Target object for the selected body. Each case casts it to its own type, so pairing a kind
     * with a target of another type throws ClassCastException when the method is called.
     */
    public final Object d_3;

    public a_2(Object target, int kind) {
        c = kind;
        d_3 = target;
    }

    @Override
    public void accept(Object o) {
        switch (this.c) {
            case 0:
                {
                    MessageDisplayManager manager = (MessageDisplayManager) this.d_3;
                    MessageEvent event = (MessageEvent) o;
                    FirebaseInAppMessagingDisplay display = manager.messageDisplay;
                    // With no display attached, the event is dropped silently. Otherwise the
                    // callbacks are built from the manager's stored dependencies plus this message
                    // and its event name.
                    if (display != null) {
                        InAppContent message = event.content;
                        CallbackDependencies dependencies = manager.callbackDependencies;
                        String eventName = event.eventName;
                        display.displayMessage(message, new DisplayCallbacks(dependencies.impressionStore, dependencies.clock, dependencies.scheduler, dependencies.rateLimiter, dependencies.rateLimit, dependencies.metricsLogger, dependencies.dataCollection, message, eventName));
                    }
                    return;
                }
            case 1:
                ((TaskCompletionSource) this.d_3).setResult(o);
                return;
            case 2:
                {
                    BillingResponseCode source = (BillingResponseCode) this.d_3;
                    CampaignsResponse response = (CampaignsResponse) o;
                    ImpressionStore store = source.impressionStore;
                    // getClass() is called only so that a null store throws NullPointerException
                    // here.
                    store.getClass();
                    // Campaign ids go into a set, so campaigns that share an id are counted once.
                    HashSet set = new HashSet<>();
                    for (Campaign campaign : (com.google.protobuf.p_2.c_2<Campaign>) response.getCampaigns()) {
                        // When the payload case equals 1, the id comes from the alternate payload.
                        // Any other case reads the default payload.
                        set.add(EnumOrdinals.same(campaign.getPayloadCase(), 1) ? campaign.getAlternatePayload().getCampaignId() : campaign.getDefaultPayload().getCampaignId());
                    }
                    Logging.debug(android.support.v4.media.b_2.l("Potential impressions to clear: ").append(set.toString())
                            .toString());
                    // Stored impressions default to ImpressionStore.EMPTY_IMPRESSIONS.
                    // SwitchingFunction kind 9 pairs them with the store and the id set, and
                    // subscribe() is called on the chain without result or error handlers.
                    OptionalSource impressions = store.getAllImpressions().orDefault(ImpressionStore.EMPTY_IMPRESSIONS);
                    SwitchingFunction clearFunction = new SwitchingFunction(9, store, set);
                    new ChainedOperation<>(impressions, clearFunction).subscribe();
                    return;
                }
            default:
                {
                    ResponseCache cache = (ResponseCache) this.d_3;
                    // The error itself is never inspected. Any failure replaces the cached
                    // response with the empty source.
                    Throwable error = (Throwable) o;
                    CachedResponse empty = ResponseCache.EMPTY;
                    cache.getClass();
                    cache.cachedResponse = (OptionalSource<CachedResponse>) (OptionalSource) EmptySource.INSTANCE;
                    return;
                }
        }
    }

    @Override
    public Object create(ServiceLocator locator) {
        // Kind 0 hands back the stored object itself as the service. Any other kind builds the
        // service through FirebaseInAppMessagingDisplayRegistrar.a, using the locator.
        switch (c) {
            case 0:
                return d_3;
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) d_3, locator);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        switch (this.c) {
            case 0:
                // Passes the raw result, together with the stored ResultCallback, to
                // ActivityResultCallerKt.a.
                ActivityResultCallerKt.a(o, (ResultCallback) this.d_3);
                return;
            case 1:
                {
                    FeedbackActivity activity = (FeedbackActivity) this.d_3;
                    Boolean redirectedToStore = (Boolean) o;
                    FeedbackActivity.Companion companion = FeedbackActivity.Companion;
                    NullChecks.checkParameterNotNull(activity, "this$0");
                    NullChecks.checkExpressionNotNull(redirectedToStore, "redirectedToStore");
                    // The activity finishes only when the result is true. False leaves it open.
                    if (redirectedToStore) {
                        activity.finish();
                    }
                    return;
                }
            case 2:
                {
                    GalleryActivity activity = (GalleryActivity) this.d_3;
                    ActivityResult result = (ActivityResult) o;
                    int requestCode = GalleryActivity.REQUEST_CODE;
                    NullChecks.checkParameterNotNull(activity, "this$0");
                    Intent data = result.getData();
                    // When there is no result data, nothing changes. A single deleted Uri is
                    // removed from the adapter and the views are refreshed. Each rotated Uri has
                    // its adapter position redrawn, so two rotated Uris cause two
                    // notifyItemChanged calls.
                    if (data != null) {
                        Uri parcelableExtra = (Uri) data.getParcelableExtra("ITEMS_DELETED_IN_PREVIEW");
                        if (parcelableExtra != null) {
                            activity.galleryAdapter.removeItem(parcelableExtra);
                            activity.updateViews();
                        }
                        Iterable parcelableArrayListExtra = data.getParcelableArrayListExtra("ITEMS_ROTATED_IN_PREVIEW");
                        if (parcelableArrayListExtra != null) {
                            GalleryAdapter adapter = activity.galleryAdapter;
                            adapter.getClass();
                            for (Uri uri : (Iterable<Uri>) parcelableArrayListExtra) {
                                adapter.notifyItemChanged(adapter.positionOf(uri));
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    ResultScreen screen = (ResultScreen) this.d_3;
                    ActivityResult result = (ActivityResult) o;
                    ResultScreen.Companion companion = ResultScreen.Companion;
                    NullChecks.checkParameterNotNull(screen, "this$0");
                    // -1 is Android's RESULT_OK. Any other code, such as a cancel, leaves the
                    // screen untouched.
                    if (result.getResultCode() == -1) {
                        screen.onResultConfirmed();
                    }
                    return;
                }
            case 4:
                {
                    GalleryScreenFragment fragment = (GalleryScreenFragment) this.d_3;
                    ActivityResult result = (ActivityResult) o;
                    int requestCode = GalleryScreenFragment.REQUEST_CODE;
                    NullChecks.checkParameterNotNull(fragment, "this$0");
                    if (result.getResultCode() == -1) {
                        // The Uris are gathered into a separate list before removal, so removeItem
                        // never runs while the selected-items list is being iterated. The new list
                        // is presized from items.
                        ArrayList items = fragment.selectionModel.getSelectedItems();
                        ArrayList uris = new ArrayList<>(CollectionSizes.sizeOrDefault(items, 10));
                        for (SelectionModel.SelectedItem item : (ArrayList<SelectionModel.SelectedItem>) items) {
                            uris.add(item.media.getUri());
                        }
                        SelectionModel model = fragment.selectionModel;
                        model.getClass();
                        for (Uri uri : (ArrayList<Uri>) uris) {
                            model.removeItem(uri);
                        }
                        fragment.setViewState(4);
                    }
                    return;
                }
            default:
                {
                    // The target is held as a Fragment but is cast to CameraControllersFragment
                    // first, so a different fragment type fails at this cast.
                    Fragment fragment = (CameraControllersFragment) this.d_3;
                    ActivityResult result = (ActivityResult) o;
                    PropertyReference<Object>[] properties = CameraControllersFragment.delegatedProperties;
                    NullChecks.checkParameterNotNull(fragment, "this$0");
                    if (result.getResultCode() == -1) {
                        // requireActivity() throws IllegalStateException when the fragment is not
                        // attached. After a RESULT_OK, the fragment starts MainActivity with the
                        // given flags.
                        FragmentActivity activity = fragment.requireActivity();
                        NullChecks.checkExpressionNotNull(activity, "requireActivity()");
                        Intent intent = new Intent(null, null, activity, MainActivity.class);
                        intent.setFlags(268468224);
                        fragment.startActivity(intent);
                    }
                    return;
                }
        }
    }
}
