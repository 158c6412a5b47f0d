/*
 * Shows a two-step rating popup and sends the user to the store, to a feedback email, or away,
 * saving the outcome. Callers go through launchIfAllowed, which asks RatingConfig.shouldShow
 * whether the session count and stored history allow a prompt, registers the showing, and passes
 * the settings to onCreate as intent extras. onCreate inflates the themed layout and reveals the
 * popup on its first pre-draw. Clicks drive the RatingState machine: the first answer swaps in a
 * positive or negative follow-up, and the second acts and saves a result code to RatingHistory.
 */
package com.zenrolio.foundation.android.userinteraction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;

import com.zenrolio.foundation.analytics.UsageLogger;
import com.zenrolio.foundation.android.AppSessions;
import com.zenrolio.foundation.android.AppSessions.SessionCounter;
import com.zenrolio.foundation.platform.AppServices;
import com.zenrolio.foundation.android.userinteraction.utils.IntentHelper;
import com.zenrolio.foundation.android.utils.MarketSupport;

import zenvetec.mobile.magnifier.R;

public class RatingActivity extends BasePopupActivity {
    private UsageLogger analytics;
    private String feedbackEmail;
    /**
     * Exit animation resource taken from the intent; -1 when the extra is absent.
     */
    private int finishAnimation;
    private RelativeLayout hollowSpaceLayout;
    /**
     * Which question the popup is showing; starts at Initial and changes only in onClick.
     */
    private RatingState state = RatingState.Initial;
    private Intent storeIntent;

    /**
     * Returns false without launching when shouldShow rejects. Otherwise it registers the showing
     * before the activity starts, so it is recorded even if the user never answers.
     */
    public static boolean launchIfAllowed(Activity activity, int requestCode, RatingConfig config) {
        if (!config.shouldShow()) {
            return false;
        }
        config.conditions.registerShown();
        Intent intent = new Intent(activity, RatingActivity.class);
        intent.putExtra("feedback_email", config.feedbackEmail);
        intent.putExtra("store_intent", config.storeIntent);
        intent.putExtra("style_id", config.styleId);
        intent.putExtra("show_titlebar", config.showTitlebar);
        intent.putExtra("finish_animation", config.animation.hideAnimation);
        IntentHelper.startActivityForResult(activity, intent, requestCode);
        // The config's show animation becomes the enter transition; 0 gives the outgoing activity
        // no animation.
        activity.overridePendingTransition(config.animation.showAnimation, 0);
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Every setting is read back from the extras that launchIfAllowed wrote.
        this.finishAnimation = intent.getIntExtra("finish_animation", -1);
        this.feedbackEmail = intent.getStringExtra("feedback_email");
        this.storeIntent = (Intent) intent.getParcelableExtra("store_intent");
        int styleId = intent.getIntExtra("style_id", -1);
        // Without the titlebar extra, a window flag bit is added to the current attributes, which
        // are then re-applied so the change takes effect.
        if (!intent.getBooleanExtra("show_titlebar", false)) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= 1024;
            window.setAttributes(attributes);
        }
        // Inflating through a ContextThemeWrapper applies styleId to the popup's views without
        // changing the activity's own theme.
        setContentView(LayoutInflater.from(new ContextThemeWrapper(this, styleId)).inflate(R.layout.activity_rating, null));
        this.analytics = AppServices.getInstance().getUsageLogger();
        this.hollowSpaceLayout = (RelativeLayout) findViewById(R.id.rating_layout_hollow_space);
        this.popupContent = (LinearLayout) findViewById(R.id.rating_main_popup_content);
        // The popup is revealed only once its content has been measured and is about to draw; the
        // listener removes itself after one run.
        OneShotPreDrawListener.add(this.popupContent, new Runnable() {
            @Override
            public void run() {
                RatingActivity.this.showPopup();
            }
        });
        // This must follow both findViewById lookups, because applyLayoutParams uses
        // hollowSpaceLayout and popupContent.
        applyLayoutParams();
        setPromptTexts(getString(R.string.rating_dialog_message), getString(R.string.rating_positive_btn_text), getString(R.string.rating_negative_btn_text));
        // With this button hidden, feedback is offered through the positive button of the negative
        // follow-up.
        findViewById(R.id.rating_btn_rating_feedback).setVisibility(View.GONE);
        registerViews(new int[]{R.id.rating_btn_rating_no, R.id.rating_btn_rating_yes}, new int[]{R.id.rating_text_rating_prompt});
        View promptView = findViewById(R.id.rating_text_rating_prompt);
        // Gives the prompt a minimum height of a fifth of the screen height, e.g. 1920 px gives
        // 384 px.
        double height = (double) getResources().getDisplayMetrics().heightPixels;
        Double.isNaN(height);
        promptView.setMinimumHeight((int) (height * 0.2d));
    }

    /**
     * Picks weight resources by orientation for the space layout and for the popup; each branch
     * sets both so they stay a matching pair.
     */
    @Override
    protected void applyLayoutParams() {
        if (isLandscape()) {
            this.hollowSpaceLayout.setLayoutParams(createLayoutParams(R.integer.rating_layout_top_space_weight_land));
            this.popupContent.setLayoutParams(createLayoutParams(R.integer.rating_layout_weight_land));
            return;
        }
        this.hollowSpaceLayout.setLayoutParams(createLayoutParams(R.integer.rating_layout_top_space_weight_port));
        this.popupContent.setLayoutParams(createLayoutParams(R.integer.rating_layout_weight_port));
    }

    /**
     * Sets the message and both button labels together, so every state change in onClick keeps the
     * buttons matched to the question.
     */
    private void setPromptTexts(String message, String positiveText, String negativeText) {
        ((TextView) findViewById(R.id.rating_text_rating_prompt)).setText(message);
        ((TextView) findViewById(R.id.rating_btn_rating_yes)).setText(positiveText);
        ((TextView) findViewById(R.id.rating_btn_rating_no)).setText(negativeText);
    }

    /**
     * finish only schedules teardown, so the logging and the email launch still run with this
     * activity as the context.
     */
    private void sendFeedback() {
        finish();
        this.analytics.logEvent(RatingEvent.FEEDBACK);
        IntentHelper.sendFeedbackEmail(this, this.feedbackEmail);
    }

    /**
     * The result and finish happen whether or not the store intent resolves. RATED is logged and
     * the store opened only when some app can handle the intent, so without one the popup simply
     * closes.
     */
    private void rateOnStore() {
        setResult(-1);
        finish();
        if (IntentHelper.canResolve(this, this.storeIntent)) {
            this.analytics.logEvent(RatingEvent.RATED);
            IntentHelper.startActivity(this, this.storeIntent);
        }
    }

    /**
     * RESULT_OK (-1) is set on every click, including the first answers that keep the popup open.
     */
    @Override
    public void onClick(View view) {
        setResult(-1);
        int id = view.getId();
        // Yes path: Initial moves to the positive follow-up; from Positive it opens the store and
        // saves 1; from Negative it sends feedback and saves 2.
        if (id == R.id.rating_btn_rating_yes) {
            if (this.state == RatingState.Initial) {
                setPromptTexts(getString(R.string.positive_rate_message), getString(R.string.positive_rate_ok_btn_text), getString(R.string.positive_rate_no_btn_text));
                this.state = RatingState.Positive;
            } else if (this.state == RatingState.Positive) {
                rateOnStore();
                RatingHistory.saveResult(1);
            } else {
                sendFeedback();
                RatingHistory.saveResult(2);
            }
        } else if (id == R.id.rating_btn_rating_no) {
            // No path: from Initial it switches to the negative follow-up; from a follow-up it
            // logs a cancellation, saves 4 for Negative or 3 for Positive, and closes.
            if (this.state != RatingState.Initial) {
                if (this.state == RatingState.Negative) {
                    this.analytics.logEvent(RatingEvent.NEGATIVE_CANCELLED);
                    RatingHistory.saveResult(4);
                } else if (this.state == RatingState.Positive) {
                    this.analytics.logEvent(RatingEvent.POSITIVE_CANCELLED);
                    RatingHistory.saveResult(3);
                }
                finish();
                return;
            }
            setPromptTexts(getString(R.string.negative_rate_message), getString(R.string.negative_rate_ok_btn_text), getString(R.string.negative_rate_no_btn_text));
            this.state = RatingState.Negative;
        } else if (id == R.id.rating_btn_rating_feedback) {
            sendFeedback();
        }
    }

    /**
     * Supplies the base popup with the exit animation passed in the intent.
     */
    @Override
    protected int getFinishAnimation() {
        return this.finishAnimation;
    }

    /**
     * Dialog stage: the first question, or the follow-up after a yes or a no.
     */
    private enum RatingState {
        Initial,
        Positive,
        Negative
    }

    /**
     * Launch settings plus eligibility rules; subclasses can override isEnabled,
     * usesAlternateRules and getPromptInterval to change when the prompt appears.
     */
    public static class RatingConfig {
        private SessionCounter sessionCounter;
        private final int styleId;
        private final Intent storeIntent;
        private final boolean showTitlebar;
        private final RatingAnimation animation;
        private final boolean useAltThreshold;
        private final String feedbackEmail;
        private RatingHistory conditions;

        /**
         * Convenience form with no titlebar, the app-wide session counter, a new RatingHistory and
         * the slide animation.
         */
        public RatingConfig(Intent storeIntent, int styleId, String feedbackEmail, boolean useAltThreshold) {
            this(storeIntent, styleId, false, feedbackEmail, AppSessions.getInstance().sessionCounter, new RatingHistory(), useAltThreshold, RatingAnimation.SLIDE);
        }

        public RatingConfig(Intent storeIntent, int styleId, boolean showTitlebar, String feedbackEmail, SessionCounter sessionCounter, RatingHistory conditions, boolean useAltThreshold, RatingAnimation animation) {
            this.storeIntent = storeIntent;
            this.styleId = styleId;
            this.showTitlebar = showTitlebar;
            this.feedbackEmail = feedbackEmail;
            this.useAltThreshold = useAltThreshold;
            this.sessionCounter = sessionCounter;
            this.conditions = conditions;
            this.animation = animation;
        }

        /**
         * The replacement history is used both by meetsConditions and by registerShown in
         * launchIfAllowed.
         */
        public void setConditions(RatingHistory conditions) {
            this.conditions = conditions;
        }

        /**
         * True only when enabled, past the first session, neither rated nor declined, and a market
         * is available.
         */
        protected boolean meetsConditions() {
            return isEnabled() && !this.sessionCounter.isFirstSession() && !this.conditions.isRated() && !this.conditions.isDeclined() && isRatingSupported();
        }

        public boolean shouldShow() {
            boolean result = false;
            // altThreshold and threshold are computed alike, so both useAltThreshold branches give
            // the same result. With the default rules the prompt needs meetsConditions and at
            // least getPromptInterval sessions, e.g. session 3 gives false and session 4 gives
            // true. Under the alternate rules the threshold is 3 and only sessionCount % 3 == 1
            // matters, so sessions 1, 4 and 7 show it; meetsConditions is not consulted on that
            // path.
            int altThreshold = usesAlternateRules() ? 3 : getPromptInterval();
            int threshold = usesAlternateRules() ? 3 : getPromptInterval();
            int sessionCount = this.sessionCounter.getSessionCount();
            boolean meetsConditions = meetsConditions();
            if (this.useAltThreshold) {
                boolean eligible = meetsConditions && sessionCount >= altThreshold;
                if (!usesAlternateRules()) {
                    return eligible;
                }
                // Under the alternate rules the prompt shows on every N-th session.
                if (sessionCount % altThreshold == 1) {
                    result = true;
                }
                return result;
            }
            boolean eligible = meetsConditions && sessionCount >= threshold;
            if (!usesAlternateRules()) {
                return eligible;
            }
            if (sessionCount % threshold == 1) {
                result = true;
            }
            return result;
        }

        private boolean isRatingSupported() {
            return MarketSupport.isAvailable();
        }

        /**
         * Override hooks; the defaults are always enabled, standard rules, and an interval of 4.
         */
        protected boolean isEnabled() {
            return true;
        }

        protected boolean usesAlternateRules() {
            return false;
        }

        protected int getPromptInterval() {
            return 4;
        }
    }

    /**
     * Enter and exit animation resources. The show animation is applied at launch, and the hide
     * animation travels as the finish animation extra.
     */
    public enum RatingAnimation {
        SLIDE(R.anim.rating_anim_show_slide_up, R.anim.rating_anim_hide_slide_down),
        FADE(R.anim.rating_anim_show_fade, R.anim.rating_anim_hide_fade);
        
        public final int hideAnimation;
        public final int showAnimation;

        private RatingAnimation(int showAnimation, int hideAnimation) {
            this.showAnimation = showAnimation;
            this.hideAnimation = hideAnimation;
        }
    }
}
