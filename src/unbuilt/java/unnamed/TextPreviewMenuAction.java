/*
 * One Function0 type serves several text-preview actions, selected by actionIndex. Index 0 builds
 * the list adapter wired to view-model methods, 1 builds the view-model factory from the launch
 * intent, and 2 calls the back-pressed dispatcher. Indices 3 and 4 step the text size up or down,
 * 5 sends a share-menu command, and any other index logs a voice click and launches a view-model
 * task. The activity's view model is fetched each time an action runs. Cases 0 and 1 return the
 * built object; the rest return Unit.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import zenvetec.mirror.view.text.preview.ShareItemMenuOption;
import zenvetec.mirror.view.text.preview.TextPreviewActivity;

public final class TextPreviewMenuAction implements Function0 {
    public final int actionIndex;
    public final TextPreviewActivity activity;

    public TextPreviewMenuAction(TextPreviewActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int actionIndex = this.actionIndex;
        ViewModelFactory factory = null;
        TextPreviewActivity activity = this.activity;
        switch (actionIndex) {
            case 0: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                // The adapter gets two references bound to the current view model: one for
                // list-item clicks and one for native-ad-shown events.
                return new TextPreviewAdapter(new BoundMethodReference(1, activity.getViewModel(), TextPreviewViewModel.class, "onTextPreviewListItemClicked",
                        "onTextPreviewListItemClicked(Lmmapps/mirror/view/text/preview/internal/item/TextPreviewListItem;)V",
                        0, 9), new BoundMethodReference(1, activity.getViewModel(), TextPreviewViewModel.class, "onNativeAdShown", "onNativeAdShown(Z)V", 0, 10));
            }
            case 1: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                FactoryBuilder factoryBuilder = new FactoryBuilder();
                List stringArrayListExtra = activity.getIntent().getStringArrayListExtra("ALL_ITEMS_EXT");
                // A missing ALL_ITEMS_EXT extra becomes an empty list instead of null.
                List items = stringArrayListExtra == null ? CollectionsKt.emptyList() : stringArrayListExtra;
                // Missing extras fall back to defaults: selected index 0, first launch false, used
                // scans 1, pro banner hidden.
                int selectedIndex = activity.getIntent().getIntExtra("SELECTED_ITEM_EXT", 0);
                boolean isFirstLaunch = activity.getIntent().getBooleanExtra("IS_FIRST_LAUNCH", false);
                int usedScans = activity.getIntent().getIntExtra("USED_SCANS", 1);
                boolean isProBannerVisible = activity.getIntent().getBooleanExtra("IS_PRO_BANNER_VISIBLE", false);
                Intent intent = activity.getIntent();
                intent.getClass();
                Parcelable parcelable = (Parcelable) IntentExtras.getParcelableExtra(intent, "SUBSCRIPTION_CONFIG", SubscriptionConfig.class);
                // SUBSCRIPTION_CONFIG is required. Without it ErrorHelper.fail is called, and if
                // that returns, factory is still null and null is returned.
                if (parcelable != null) {
                    SubscriptionConfig config = (SubscriptionConfig) parcelable;
                    TextPreviewInitializer initializer = new TextPreviewInitializer(items, isProBannerVisible, selectedIndex, usedScans, isFirstLaunch, config);
                    // The initializer is registered for TextPreviewViewModel, so the built factory
                    // creates that view model with these intent values.
                    factoryBuilder.addInitializer(Reflection.getOrCreateKotlinClass(TextPreviewViewModel.class), initializer);
                    factory = factoryBuilder.build();
                } else {
                    ErrorHelper.fail("Intent does not contain a parcelable value with the key: SUBSCRIPTION_CONFIG.");
                }
                return factory;
            }
            case 2: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                activity.getOnBackPressedDispatcher().c();
                return Unit.INSTANCE;
            }
            case 3: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                TextPreviewViewModel viewModel = activity.getViewModel();
                Analytics.logEvent("TextModeSizeIncreaseClick");
                float textSize = viewModel.textSize;
                // Steps of 2 with an upper bound of 34: 32 becomes 34, and 34 stays at 34. Refresh
                // and save still run when the size is unchanged.
                if (textSize < 34.0F) {
                    viewModel.textSize = textSize + 2.0F;
                }
                viewModel.refreshItems();
                viewModel.saveTextSize();
                return Unit.INSTANCE;
            }
            case 4: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                TextPreviewViewModel viewModel = activity.getViewModel();
                Analytics.logEvent("TextModeSizeDecreaseClick");
                float textSize = viewModel.textSize;
                // Steps of 2 with a lower bound of 22: 24 becomes 22, and 22 stays at 22. Refresh
                // and save still run either way.
                if (textSize > 22.0F) {
                    viewModel.textSize = textSize - 2.0F;
                }
                viewModel.refreshItems();
                viewModel.saveTextSize();
                return Unit.INSTANCE;
            }
            case 5: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                TextPreviewViewModel viewModel = activity.getViewModel();
                Analytics.logEvent("TextModeShareClick");
                // Share data is prepared before the menu command is sent, and the menu lists the
                // selected item before all items.
                viewModel.prepareShare();
                ArrayList options = new ArrayList<>();
                options.add(ShareItemMenuOption.SelectedItem.INSTANCE);
                options.add(ShareItemMenuOption.AllItems.INSTANCE);
                ShowShareMenuCommand command = new ShowShareMenuCommand(options);
                // The command is sent without suspending, and the send result isn't checked.
                viewModel.commands.trySend_JP2dKIU(command);
                return Unit.INSTANCE;
            }
            default: {
                TextPreviewActivity.Companion companion = TextPreviewActivity.Companion;
                TextPreviewViewModel viewModel = activity.getViewModel();
                Analytics.logEventWithParams("TextModeVoiceClick", new EventParams(viewModel, 15));
                CoroutineLaunchers.launch(ViewModelScopes.scopeOf(viewModel), null, new ViewModelTask(viewModel, null, 6), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
