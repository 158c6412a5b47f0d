package unnamed;

import androidx.activity.result.ActivityResultCaller;

/** Lost name, written from its caller (PermissionResultAction): a permission launcher made for a result caller. */
public class PermissionLauncher {
    public final ActivityResultCaller owner;

    public PermissionLauncher(ActivityResultCaller owner) {
        this.owner = owner;
    }
}
