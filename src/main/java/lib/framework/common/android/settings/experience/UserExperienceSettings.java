package lib.framework.common.android.settings.experience;

/** Lost name, written from its caller (RatingConfigAb): the app's user experience settings. */
public interface UserExperienceSettings {
}
