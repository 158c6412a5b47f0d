package defaults

import com.zenrolio.foundation.advertising.inhouse.InHouseApp
import unnamed.CrossPromoApp

/** The drawer's cross-promotion list: the in-house apps (InHouseApp), in their order. */
object DrawerDefaults {
    val items: List<CrossPromoApp> = InHouseApp.entries.map { CrossPromoApp(it.crossPromotionApp) }
}
