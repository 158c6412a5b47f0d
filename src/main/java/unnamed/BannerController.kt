package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.zenvetec.feature.ads.AdsBehavior
import com.zenrolio.zenvetec.feature.ads.AdvancedAdManager
import com.zenrolio.zenvetec.feature.ads.banner.BannerConfigsProvider

/**
 * A screen's banner, with what it is built from (lost name, written from
 * BannerControllerFactoryReference, which calls only this constructor).
 */
class BannerController(
    val activity: AppCompatActivity,
    val configsProvider: BannerConfigsProvider,
    val adsBehavior: AdsBehavior,
    val adManager: AdvancedAdManager,
    val onShown: kotlin.jvm.functions.Function0<Unit>,
    val onHidden: kotlin.jvm.functions.Function0<Unit>,
)
