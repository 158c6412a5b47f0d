package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Lost name, written from its caller (PermissionResultAction, kind 0): the parameters of a denied
 * notification permission result, "denied_always" when the system will no longer ask.
 */
public final class PermissionHostAction implements Function0<List<ResultEntry>> {
    public final PermissionHost host;
    public final int kind;

    public PermissionHostAction(PermissionHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public List<ResultEntry> invoke() {
        boolean always = PermissionUtils.isPermanentlyDenied(host.activity, "android.permission.POST_NOTIFICATIONS");
        List<ResultEntry> params = new ArrayList<>();
        params.add(ResultEntry.fromString("result", always ? "denied_always" : "denied"));
        return params;
    }
}
