/*
 * Shows a banner asking for one permission whose action button depends on the permission's state:
 * once it is permanently denied, the button leads to settings; otherwise it offers to grant it.
 */
package unnamed

import android.app.Activity
import zenvetec.mobile.magnifier.R

class PermissionBanner(
    val activity: Activity,
    val permission: String,
    messageRes: Int,
    dismissible: Boolean,
    val onGranted: (() -> Unit)? = null,
) : BannerBase(activity, messageRes, R.string.grant_permission_title, 0, dismissible, 8, null) {

    override fun bind() {
        super.bind()
        // Checked on each bind, so a later bind reflects any change in denial state.
        if (PermissionUtils.isPermanentlyDenied(activity, permission)) {
            bindAction(actionView(), BannerClickListener(this, 0))
            actionView().setText(R.string.localization_settings)
        } else {
            bindAction(actionView(), BannerClickListener(this, 1))
            actionView().setText(R.string.grant_permission_title)
        }
    }
}
