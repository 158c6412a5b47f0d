package lib.framework.common.android.settings.experience;

/** Lost name, written from its caller (RatingConfigAb): the app's user experience settings, as the application holds them. */
public class DefaultUserExperienceSettings implements UserExperienceSettings {
}
