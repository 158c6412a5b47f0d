/*
 * Runs a three-page onboarding screen whose switches write straight into the shared AppSettings,
 * then hands off to MainActivity. onCreate sets the layout, attaches the pager adapter and a
 * page-change callback, and wires the skip and next labels. The callback keeps currentPage in step
 * with the visible page and relabels the next button, and that same field decides whether next
 * advances or launches MainActivity. Views are found by id through lazily held finders, and the
 * adapter is built once through a Kotlin lazy on first use.
 */
package zenvetec.mirror.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.android.delegate.LazyDelegates;

import k5.ActivityLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zenvetec.mirror.SettingsProvider;
import zenvetec.mirror.utils.AppSettings;
import zenvetec.mirror.view.custom.OnboardingItem;
import zenvetec.mobile.magnifier.R;

public final class OnboardingSettingsActivity extends AppCompatActivity {
    /**
     * Index of the shown page, 0 to 2; written by the page-change callback and by goToNextPage,
     * read by isLastPage.
     */
    private int currentPage;
    private final Lazy viewPagerLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$ViewPagerFinder(this, R.id.view_pager));
    private final Lazy nextTextViewLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$NextTextFinder(this, R.id.next_text_view));
    private final Lazy skipTextViewLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$SkipTextFinder(this, R.id.skip_text_view));
    /**
     * Kotlin's lazy builds the adapter on the first getAdapter call and reuses it, so setupPager
     * and isLastPage see the same instance and item count.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new AdapterInitializer());

    /**
     * The casts here and in getViewPager assume the layout ids name a TextView and a ViewPager2; a
     * missing id yields null from findViewById.
     */
    private final TextView getNextTextView() {
        return (TextView) this.nextTextViewLazy.getValue();
    }

    private final TextView getSkipTextView() {
        return (TextView) this.skipTextViewLazy.getValue();
    }

    private final OnboardingPagerAdapter getAdapter() {
        return (OnboardingPagerAdapter) this.adapterLazy.getValue();
    }

    private final ViewPager2 getViewPager() {
        return (ViewPager2) this.viewPagerLazy.getValue();
    }

    /**
     * The flags clear the current task, so this activity is removed and back does not return to
     * onboarding.
     */
    private final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        ActivityLauncher.launch(this, intent);
    }

    /**
     * Skip leaves at once from any page; next leaves only from the last page and otherwise moves
     * one page forward.
     */
    private final void bindButtonListeners() {
        getSkipTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startMainActivity();
            }
        });
        getNextTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With three pages, next on page 2 (2 == 3 - 1) starts MainActivity, while on page
                // 0 or 1 it calls goToNextPage.
                if (isLastPage()) {
                    startMainActivity();
                } else {
                    goToNextPage();
                }
            }
        });
    }

    /**
     * The callback is what keeps currentPage right after a swipe, which never goes through
     * goToNextPage.
     */
    private final void setupPager() {
        ViewPager2 viewPager = getViewPager();
        viewPager.setAdapter(getAdapter());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateButtonLabel();
            }
        });
    }

    private final boolean isLastPage() {
        // True only when currentPage equals the last index, which is 2 for the three pages here.
        return this.currentPage == getAdapter().getItemCount() - 1;
    }

    /**
     * Runs on every page change, so the button reads start on the last page and next on the
     * others.
     */
    private final void updateButtonLabel() {
        if (isLastPage()) {
            getNextTextView().setText(getString(zenvetec.mobile.magnifier.R.string.start));
        } else {
            getNextTextView().setText(getString(zenvetec.mobile.magnifier.R.string.next));
        }
    }

    /**
     * currentPage is raised before the scroll so isLastPage sees the new index without waiting for
     * onPageSelected, which later writes the same value.
     */
    private final void goToNextPage() {
        ViewPager2 viewPager = getViewPager();
        int i = this.currentPage + 1;
        this.currentPage = i;
        viewPager.setCurrentItem(i, true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before setupPager and bindButtonListeners, since the finders
        // call findViewById, which only sees views once the layout is set.
        super.onCreate(bundle);
        setContentView(R.layout.activity_explanation_onboarding);
        setupPager();
        bindButtonListeners();
    }

    /**
     * Kotlin lazy initializer for the adapter; super(0) declares zero arity.
     */
    private final class AdapterInitializer extends Lambda<OnboardingPagerAdapter> implements Function0<OnboardingPagerAdapter> {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public final OnboardingPagerAdapter invoke() {
            return new OnboardingPagerAdapter();
        }
    }

    /**
     * Serves the three fixed pages, one view holder type per page layout, each binding its
     * switches to AppSettings.
     */
    public final class OnboardingPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // isLastPage and getItemViewType both depend on this count; any position past 2 would
            // show the large view page again.
            return 3;
        }

        // The page layout doubles as the view type
        @Override
        public int getItemViewType(int position) {
            // Position 2 and any higher position fall to the large view layout.
            if (position == 0) {
                return R.layout.page_quick_launch;
            } else if (position == 1) {
                return R.layout.page_vibration_sound;
            } else {
                return R.layout.page_large_view;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Settings are fetched on each bind, and every bind attaches a fresh listener and sets
            // the switch from the stored value, so a rebound page shows current settings.
            AppSettings settings = SettingsProvider.getSettings();
            // Holder type follows the view type chosen in onCreateViewHolder, so each branch
            // matches one page layout.
            if (holder instanceof QuickLaunchViewHolder) {
                OnboardingItem quickLaunchItem = ((QuickLaunchViewHolder) holder).getQuickLaunchItem();
                quickLaunchItem.setOnItemClick(new OnboardingSettingsActivity$OnboardingPagerAdapter$QuickLaunchSwitchListener(settings));
                quickLaunchItem.setSwitchChecked(settings.isQuickLaunchEnabled());
            } else if (holder instanceof SoundVibrationViewHolder) {
                SoundVibrationViewHolder soundVibrationHolder = (SoundVibrationViewHolder) holder;
                OnboardingItem soundItem = soundVibrationHolder.getSoundItem();
                soundItem.setOnItemClick(new OnboardingSettingsActivity$OnboardingPagerAdapter$SoundSwitchListener(settings));
                soundItem.setSwitchChecked(settings.isSoundEnabled());
                OnboardingItem vibrationItem = soundVibrationHolder.getVibrationItem();
                vibrationItem.setOnItemClick(new OnboardingSettingsActivity$OnboardingPagerAdapter$VibrationSwitchListener(settings));
                vibrationItem.setSwitchChecked(settings.isVibrationEnabled());
            } else if (holder instanceof LargeViewViewHolder) {
                OnboardingItem largeViewItem = ((LargeViewViewHolder) holder).getLargeViewItem();
                largeViewItem.setOnItemClick(new OnboardingSettingsActivity$OnboardingPagerAdapter$LargeViewSwitchListener(settings));
                largeViewItem.setSwitchChecked(settings.isLargeViewEnabled());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, since RecyclerView attaches item views itself.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            // viewType is a layout id from getItemViewType; the default branch builds the large
            // view page for page_large_view and for any unmatched value.
            switch (viewType) {
                case R.layout.page_quick_launch: {
                    View view = inflater.inflate(R.layout.page_quick_launch, parent, false);
                    holder = new QuickLaunchViewHolder(view);
                    break;
                }
                case R.layout.page_vibration_sound: {
                    View view = inflater.inflate(R.layout.page_vibration_sound, parent, false);
                    holder = new SoundVibrationViewHolder(view);
                    break;
                }
                default: {
                    View view = inflater.inflate(R.layout.page_large_view, parent, false);
                    holder = new LargeViewViewHolder(view);
                    break;
                }
            }
            return holder;
        }

        /**
         * Holds the quick launch page; its item is found by id within this page's view through a
         * lazily held finder.
         */
        public final class QuickLaunchViewHolder extends RecyclerView.ViewHolder {
            private final Lazy quickLaunchItemLazy;

            public QuickLaunchViewHolder(View itemView) {
                super(itemView);
                this.quickLaunchItemLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$OnboardingPagerAdapter$QuickLaunchViewHolder$QuickLaunchItemFinder(itemView, R.id.quick_launch_item));
            }

            public final OnboardingItem getQuickLaunchItem() {
                return (OnboardingItem) this.quickLaunchItemLazy.getValue();
            }
        }

        /**
         * Holds the page with both the sound and vibration items, each found by its own id in the
         * page view.
         */
        public final class SoundVibrationViewHolder extends RecyclerView.ViewHolder {
            private final Lazy soundItemLazy;
            private final Lazy vibrationItemLazy;

            public SoundVibrationViewHolder(View itemView) {
                super(itemView);
                this.soundItemLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$OnboardingPagerAdapter$SoundVibrationViewHolder$SoundItemFinder(itemView, R.id.sound_item));
                this.vibrationItemLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$OnboardingPagerAdapter$SoundVibrationViewHolder$VibrationItemFinder(itemView, R.id.vibration_item));
            }

            public final OnboardingItem getSoundItem() {
                return (OnboardingItem) this.soundItemLazy.getValue();
            }

            public final OnboardingItem getVibrationItem() {
                return (OnboardingItem) this.vibrationItemLazy.getValue();
            }
        }

        /**
         * Holds the large view page and finds its single item by id in the page view.
         */
        public final class LargeViewViewHolder extends RecyclerView.ViewHolder {
            private final Lazy largeViewItemLazy;

            public LargeViewViewHolder(View itemView) {
                super(itemView);
                this.largeViewItemLazy = LazyDelegates.lazy(new OnboardingSettingsActivity$OnboardingPagerAdapter$LargeViewViewHolder$LargeViewItemFinder(itemView, R.id.large_view_item));
            }

            public final OnboardingItem getLargeViewItem() {
                return (OnboardingItem) this.largeViewItemLazy.getValue();
            }
        }
    }
}
