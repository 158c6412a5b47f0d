package unnamed;

import com.zenrolio.foundation.android.userinteraction.rating.RatingRetryAttempt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * The lost merged lambda class that its callers name KeySelector: one Function1 whose body is
 * chosen by kind. Written from its callers; only the kinds built callers create are here.
 */
public final class KeySelector implements Function1 {
    public final int kind;

    public KeySelector(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 7: {
                // One step of the rating retry ladder in the debug rating state.
                RatingRetryAttempt attempt = (RatingRetryAttempt) obj;
                return "+" + attempt.getLaunches() + " sessions/+" + attempt.getDays() + " days";
            }
            case 13: {
                // One stored entry of AbTestPreferences.toString: "key=value".
                Pair pair = (Pair) obj;
                return pair.getFirst() + "=" + pair.getSecond();
            }
            default:
                throw new IllegalArgumentException("KeySelector kind " + this.kind);
        }
    }
}
