/*
 * Builds the usage survey config: a single multiple-response question about what the app is used
 * for. Each call reads the app context and the stored vibration and sound flags from the
 * application object, so later preference changes show up in the next config.
 */
package unnamed;

import android.content.Context;

import com.zenrolio.foundation.android.userinteraction.TextValue;
import com.zenrolio.foundation.android.userinteraction.survey.Question;
import com.zenrolio.foundation.android.userinteraction.survey.Response;
import com.zenrolio.foundation.android.userinteraction.survey.SurveyConfig;

import kotlin.collections.CollectionsKt;

import zenvetec.mobile.magnifier.R;

public abstract class UsageSurveyFactory {

    public static final SurveyConfig createUsageSurvey() {
        Context context = BaseApplication.getInstance();
        KeyValueStore settings = BaseApplication.getPreferences();
        // A missing key gives false for either flag. The two flags become the third and fourth
        // SurveyConfig arguments.
        boolean vibrationEnabled = settings.getBoolean("vibrationOn", false);
        boolean soundEnabled = settings.getBoolean("soundOn", false);
        // The title formats the app name into a string resource. Ten responses each pair a fixed
        // id with a label resource, and the last one reuses a shared "other" label. The remaining
        // arguments pass null, false and the survey theme.
        return new SurveyConfig("Usage", false, vibrationEnabled, soundEnabled, new Question.MultiResponse(new TextValue.Formatted(R.string.survey_usage_title, context.getString(R.string.app_name)), CollectionsKt.listOf(new Response("small_print", new TextValue.Res(R.string.survey_small_print)), new Response("repairing_engineering", new TextValue.Res(R.string.survey_repairing_engineering)), new Response("capturing_fine_details", new TextValue.Res(R.string.survey_capturing_fine_details)), new Response("shopping_labels", new TextValue.Res(R.string.survey_shopping_labels)), new Response("medicine_nutrition_labels", new TextValue.Res(R.string.survey_medicine_nutrition_labels)), new Response("coins_stamps", new TextValue.Res(R.string.survey_coins_stamps)), new Response("insects", new TextValue.Res(R.string.survey_insects)), new Response("distance", new TextValue.Res(R.string.survey_distance)), new Response("crafts_hobbies", new TextValue.Res(R.string.survey_crafts_hobbies)), new Response("other", new TextValue.Res(R.string.redist_feedback_other)))), null, null, R.style.Theme_Magnifier_Survey, false, null, false);
    }
}
