package lib.framework.common.android.interaction.rating;

/** Lost name, written from its caller (RatingConfigAb, which makes a new one with its defaults). */
public final class RatingData {
}
