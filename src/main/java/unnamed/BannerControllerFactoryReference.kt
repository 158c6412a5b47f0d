/*
 * Exposes the BannerController constructor as a six-argument function object, so a controller can
 * be built from an activity, a config provider, ads behavior, an ad manager and two callbacks.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.zenvetec.feature.ads.AdsBehavior
import com.zenrolio.zenvetec.feature.ads.AdvancedAdManager
import com.zenrolio.zenvetec.feature.ads.banner.BannerConfigsProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity of 6, the owner class, the constructor name and its JVM signature describe which
 * constructor this reference stands for.
 */
object BannerControllerFactoryReference : FunctionReferenceImpl(
    6,
    BannerController::class.java,
    "<init>",
    "<init>(Landroidx/appcompat/app/AppCompatActivity;Lcom/zenrolio/zenvetec/feature/ads/banner/BannerConfigsProvider;Lcom/zenrolio/zenvetec/feature/ads/AdsBehavior;Lcom/zenrolio/zenvetec/feature/ads/AdvancedAdManager;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;)V",
    0,
), Function6<AppCompatActivity, BannerConfigsProvider, AdsBehavior, AdvancedAdManager, Function0<Unit>, Function0<Unit>, Any?> {
    /**
     * Passes the arguments straight through to the constructor, in the same order.
     */
    override fun invoke(
        p1: AppCompatActivity,
        p2: BannerConfigsProvider,
        p3: AdsBehavior,
        p4: AdvancedAdManager,
        p5: Function0<Unit>,
        p6: Function0<Unit>,
    ): BannerController = BannerController(p1, p2, p3, p4, p5, p6)
}
