/*
 * Keeps the state of one survey in a SharedPreferences file named after the survey's key: how many
 * times it was shown, whether it was completed, and which response keys were given. Three
 * preference delegates each read and write one of these values, addressed by entries of the
 * companion's properties array. markShown raises the shown count. complete stores the response
 * keys and then sets the completion flag. result folds the three stored values into a
 * SurveyResult.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.zenrolio.foundation.android.userinteraction.survey.SurveyConfig
import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult
import kotlin.collections.emptySet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

internal class SurveyStorage : ResultProvider {
  private final val config: SurveyConfig

  private final val completedDelegate: SharedPrefsStorage

  private final val responseKeysDelegate: StringSetPrefsDelegate

  private final val shownTimesDelegate: IntPreference

  @Suppress("UNCHECKED_CAST")
  public constructor(config: SurveyConfig) : super() {
    this.config = config
    // IndexedInvoker case 11: one preferences file per survey key
    val preferences = lazy { BaseApplication.getInstance().getSharedPreferences("usage_survey_" + config.key, Context.MODE_PRIVATE) }
    // Every delegate is given preferences.value, so the lazy preferences file is opened right here
    // in the constructor rather than on first access. A missing shown count reads as 0, which
    // result reports as never shown.
    this.shownTimesDelegate = IntPreference(
        FunctionDispatcher(27) as (KProperty<*>) -> String, preferences.value as SharedPreferences, 0
    )
    this.completedDelegate =
        SharedPrefsStorage(FunctionDispatcher(28) as (KProperty<*>) -> String, preferences.value as SharedPreferences)
    // Response keys fall back to an empty set when none are stored.
    this.responseKeysDelegate = StringSetPrefsDelegate(
        FunctionDispatcher(29) as (KProperty<*>) -> String,
        preferences.value as SharedPreferences,
        emptySet<String>()
    )
  }

  public override val result: SurveyResult
    get() {
      val shownTimes = (this.shownTimesDelegate.getValue(this, properties[1]) as Number).toInt()
      // Zero showings gives NeverShown whatever the completed flag holds. Otherwise, shown 2 times
      // and completed gives Completed(2, keys), and shown 2 times and not completed gives
      // Postponed(2).
      val surveyResult = if (shownTimes == 0) {
        SurveyResult.NeverShown
      } else {
        if (this.completedDelegate.getValue(this, properties[3]) as Boolean) {
          SurveyResult.Completed(
              shownTimes, this.responseKeysDelegate.getValue(this, properties[4]) as Set<String>
          )
        } else {
          SurveyResult.Postponed(shownTimes)
        }
      }
      return surveyResult
    }

  /** One more showing of the survey: the shown count that result and SurveyPreferences report. */
  fun markShown() {
    val shownTimes = (this.shownTimesDelegate.getValue(this, properties[1]) as Number).toInt()
    // For example, a stored count of 3 becomes 4.
    this.shownTimesDelegate.setValue(this, properties[1], shownTimes + 1)
  }

  /** The answers: the survey is completed with these response keys. */
  fun complete(responseKeys: Set<String>) {
    // The shown count is left untouched here, so result reports Completed with however many
    // showings markShown recorded.
    this.responseKeysDelegate.setValue(this, properties[4], responseKeys)
    this.completedDelegate.setValue(this, properties[3], true)
  }

  /**
   * result and markShown address the shown count with index 1, and complete and result use index 3
   * for the completed flag and index 4 for the response keys.
   */
  public companion object {
    // Property references handed to the delegates, in declaration order.
    @JvmField
    public val properties: Array<KProperty<*>> = arrayOf<KProperty<*>>(
        MutablePropertyReference1Impl(
            SurveyStorage::class.java,
            "_firstTimeShowSessionAttempt",
            "get_firstTimeShowSessionAttempt()I",
            0
        ),
        MutablePropertyReference1Impl(
            SurveyStorage::class.java,
            "_surveyShownTimes",
            "get_surveyShownTimes()I",
            0
        ),
        MutablePropertyReference1Impl(
            SurveyStorage::class.java,
            "_isNewUser",
            "get_isNewUser()Ljava/lang/Boolean;",
            0
        ),
        MutablePropertyReference1Impl(
            SurveyStorage::class.java,
            "_surveyCompleted",
            "get_surveyCompleted()Z",
            0
        ),
        MutablePropertyReference1Impl(
            SurveyStorage::class.java,
            "_responseKeys",
            "get_responseKeys()Ljava/util/Set;",
            0
        )
    )
  }
}
