/*
 * Runs one of four small UI updates driven by a boolean value, chosen by `kind`: kind 0 sets an
 * import button's premium label, kind 1 sets the gallery filter panel's subscription flag to the
 * negated value, kind 2 works out whether any catalog product is available and refreshes the
 * settings subscription items, and kind 3 sets the status bar appearance. `invoke` hands the value
 * and continuation to `create`, which builds a fresh instance with the same kind and context and
 * stores the value in `enabled`. `invokeSuspend` on that new instance then runs the branch and
 * returns `Unit`, without suspending.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.zenrolio.foundation.android.userinteraction.subscription.fragment.SubscriptionFragment;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import zenvetec.mirror.view.activity.SettingActivity;
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity;

/**
 * Action for coroutine
 */
public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Chooses the branch in `create` and `invokeSuspend`. Values 0 to 2 pick their own case, and
     * any other value falls to the default case, which `create` rebuilds as kind 3.
     */
    public final int kind;
    /**
     * Its runtime type must match `kind`, because both `create` and `invokeSuspend` cast it to
     * that branch's type. A mismatch throws ClassCastException.
     */
    public final Object anotherContext;


    /**
     * Set only by `create` on the instance it returns. The instance built by the constructor keeps
     * false, and its `invokeSuspend` is not reached through `invoke`.
     */
    public boolean enabled;

    public ActionCoroutine(Object anotherContext, Continuation continuation, int kind) {
        // Arity 2 matches `Function2`: the boolean value and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.anotherContext = anotherContext;
    }

    /**
     * Returns a new instance on every call instead of reusing this one, so the same lambda can be
     * started many times. `newEnabled` must be a Boolean: another type throws ClassCastException,
     * and null throws NullPointerException on unboxing.
     */
    @Override
    public final Continuation create(Object newEnabled, Continuation continuation) {
        int kind = this.kind;
        Object anotherContext = this.anotherContext;
        switch (kind) {
            case 0:
                ActionCoroutine actionCoroutine0 = new ActionCoroutine((ImportImageFragment) anotherContext, continuation, 0);
                actionCoroutine0.enabled = ((Boolean) newEnabled).booleanValue();
                return actionCoroutine0;
            case 1:
                actionCoroutine0 = new ActionCoroutine((GalleryPreviewActivity) anotherContext, continuation, 1);
                actionCoroutine0.enabled = ((Boolean) newEnabled).booleanValue();
                return actionCoroutine0;
            case 2:
                actionCoroutine0 = new ActionCoroutine((SettingActivity) anotherContext, continuation, 2);
                actionCoroutine0.enabled = ((Boolean) newEnabled).booleanValue();
                return actionCoroutine0;
            default:
                actionCoroutine0 = new ActionCoroutine((SubscriptionFragment) anotherContext, continuation, 3);
                actionCoroutine0.enabled = ((Boolean) newEnabled).booleanValue();
                return actionCoroutine0;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Unboxing and reboxing the argument makes a non-Boolean or null argument fail here,
        // before `create` runs.
        obj = Boolean.valueOf(((Boolean) obj).booleanValue());
        ActionCoroutine actionCoroutine = (ActionCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Every case makes the same call, so the kind does not change what `invoke` returns.
        switch (kind) {
            case 0:
                return actionCoroutine.invokeSuspend(unit);
            case 1:
                return actionCoroutine.invokeSuspend(unit);
            case 2:
                return actionCoroutine.invokeSuspend(unit);
            default:
                return actionCoroutine.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object res) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume result before any UI is touched.
                ResultKt.throwOnFailure(res);
                ImportImageFragment fragment = (ImportImageFragment) this.anotherContext;
                ProMaterialButtonView button = fragment.getImportButton();
                // The import button can be null, and then nothing changes.
                if (button != null) {
                    button.setPremiumLabelVisibility(enabled);
                }
                return unit;
            // The flag is inverted: `enabled` true passes false to `setIsSubscriptionEnabled`.
            case 1:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(res);
                ((GalleryPreviewActivity) this.anotherContext)
                        .getBinding().getFiltersPanel().setIsSubscriptionEnabled(!enabled);
                return unit;
            case 2:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(res);
                SettingActivity activity = (SettingActivity) this.anotherContext;
                List products = ProductCatalog.INSTANCE.getProducts();
                PurchaseManager instance = PurchaseManager.Companion.getInstance();
                // Starts true and is cleared when the list is empty or when the loop runs out
                // without finding an available product. For products [A, B] with only B available,
                // the loop rejects A, breaks at B, and `visible` stays true.
                boolean visible = true;
                if ((products != null) && (products.isEmpty())) {
                    visible = false;
                }
                else {
                    Iterator iterator = products.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            visible = false;
                            break;
                        }
                        else if (instance.isProductAvailable((Product) iterator.next())) {
                            break;
                        }
                    }
                }
                int screenId = SettingActivity.stability;
                // Sends both the computed product availability and the incoming flag.
                activity.updateSubscriptionItems(visible, enabled);
                return unit;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(res);
                Activity requireActivity = ((SubscriptionFragment) this.anotherContext)
                        .requireActivity();
                requireActivity.getClass();
                Window window = requireActivity.getWindow();
                View decorView = requireActivity.getWindow().getDecorView();
                decorView.getClass();
                // The controller wraps the activity's window and decor view.
                // `setAppearanceLightStatusBars(true)` asks for dark status bar icons suited to a
                // light background.
                WindowInsetsControllerCompat systemBarsController = new WindowInsetsControllerCompat(window, decorView);
                systemBarsController.setAppearanceLightStatusBars(enabled);
                return unit;
        }
    }
}
