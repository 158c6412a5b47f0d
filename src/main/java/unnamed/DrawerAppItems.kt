package unnamed

import com.zenrolio.foundation.advertising.inhouse.InHouseApp

/** A row of the drawer's app list: the app's store id, its name and its icon. */
data class DrawerAppItem(val packageName: String, val titleRes: Int, val iconRes: Int)

object DrawerAppItems {
    /** The row of [app], with the name and icon of its in-house banner. */
    fun from(app: CrossPromoApp): DrawerAppItem {
        val banner = InHouseApp.fromAppId(app.app.appId)!!.promotionBanner
        return DrawerAppItem(app.app.appId, banner.titleResId, banner.iconResId)
    }
}
