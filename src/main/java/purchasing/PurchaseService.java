package purchasing;

import android.content.Intent;

/**
 * The app's in-app purchase service (lost name, written from ZenrolioActivity, which hands its
 * helper every activity result). The helper's purchase flows are lost and nothing starts one, so
 * no result is theirs: it takes each and leaves it.
 */
public final class PurchaseService {
    private static final PurchaseService INSTANCE = new PurchaseService();

    public final Helper helper = new Helper();

    public static PurchaseService get() {
        return INSTANCE;
    }

    public static final class Helper {
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
