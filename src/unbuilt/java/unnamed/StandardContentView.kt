/*
 * Builds the scrollable standard subscription screen: a vertical stack of an optional image
 * header, plans and feature content placed inside a scroll view, then keeps the plan list and a
 * scroll-driven inset in sync. setScrollObserver must run before createView for the observer to
 * reach the scroll view; createView then creates the router that notifyScrollPosition forwards to,
 * and stores the plans layout that updateItems refreshes. The title's scroll position and the
 * listener waiting for it are two observed properties, so whichever arrives second triggers the
 * callback.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.TextValueBinder
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAppImageBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableStandardBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.AppImage
import com.zenrolio.foundation.android.userinteraction.subscription.model.DefaultTitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.Dimension
import com.zenrolio.foundation.android.userinteraction.subscription.model.PlanMapper
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.TitleProvider
import kotlin.properties.Delegates
import zenvetec.mobile.magnifier.R

internal class StandardContentView : ContentView, ScrollObserverAware, Bindable {

    private var scrollObserver: DispatchingCallback? = null

    private var contentLayout: LinearLayout? = null

    private var scrollPositionListener: CallbackRouter? = null

    /**
     * -1 means the position is not yet known; any other value is pushed to the listener if one is
     * set.
     */
    private val titleScrollPositionProperty = Delegates.observable(-1) { _, _, newValue ->
        if (newValue != -1) onTitleScrollPositionReady?.invoke(newValue)
    }
    var titleScrollPosition: Int by titleScrollPositionProperty

    /**
     * Setting a listener after the position is known delivers the position at once, so the order
     * of the two assignments does not matter.
     */
    private val onTitleScrollPositionReadyProperty = Delegates.observable<((Int) -> Any?)?>(null) { _, _, newValue ->
        if (titleScrollPosition != -1) newValue?.invoke(titleScrollPosition)
    }
    private var onTitleScrollPositionReady: ((Int) -> Any?)? by onTitleScrollPositionReadyProperty

    override fun createView(context: Context, layout: FrameLayout, config: SubscriptionConfig): View {
        // Throws ClassCastException if the config type is not Standard.
        val standard = config.type as SubscriptionType.Standard

        val inflater = LayoutInflater.from(context)
        val binding = IncludeContentScrollableStandardBinding.bind(
            inflater.inflate(R.layout.include_content_scrollable_standard, layout, false)
        )
        // Passes whatever observer was stored earlier; null if setScrollObserver has not yet been
        // called.
        binding.scrollView.setScrollObserver(scrollObserver)
        standard.backgroundImageResId?.let(binding.scrollView::setBackgroundImageResId)
        // Kind 10 adds each notified inset to the container's top padding and sets the scroll
        // view's top inset.
        scrollPositionListener = CallbackRouter(binding, 10)

        val container: ViewGroup = binding.container
        val linear = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL

            // The image header is added only outside landscape orientation
            if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // Image
                val appImage: AppImage = standard.appImage
                val titleProvider: TitleProvider = standard.titleProvider
                val description: TextValue? = standard.description

                val imgBinding = IncludeAppImageBinding.bind(inflater.inflate(R.layout.include_app_image, this, false))
                addView(imgBinding.root)

                imgBinding.image.run {
                    setImageResource(appImage.imageResId)
                    layoutParams.also {
                        // Fixed sizes go through DisplayUnits.applyDimension with unit 1;
                        // wrap-content keeps the platform constant.
                        it.height = when (val height = appImage.height) {
                            is Dimension.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
                            is Dimension.Fixed -> DisplayUnits.applyDimension(1, height.value)
                        }
                        it.width = when (val width = appImage.width) {
                            is Dimension.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
                            is Dimension.Fixed -> DisplayUnits.applyDimension(1, width.value)
                        }
                        layoutParams = it
                    }
                }

                // Title
                imgBinding.title.run {
                    // Throws if the title provider is any other TitleProvider implementation.
                    text = (titleProvider as DefaultTitleProvider).provideTitle(context)

                    // Registers a global layout listener given the title, this content view and
                    // the header binding.
                    viewTreeObserver.addOnGlobalLayoutListener(BottomInsetLayoutListener(this, this@StandardContentView, imgBinding))
                }


                // Title description (optional)
                imgBinding.subtitle.run {
                    // Subtitle is hidden with GONE, taking no space, when there is no description.
                    visibility = if (description != null) View.VISIBLE else View.GONE
                    description?.let { TextValueBinder.bind(this, it) }
                    typeface = LayoutExtensions.withWeight(
                        context,
                        SharedExtensions.resolveTypeface(context, R.attr.subscriptionFontFamily),
                        FontStyles.subtitleWeight
                    )
                }
            }

            when {
                // Features-first puts content above plans; otherwise plans come first, preceded by
                // a 16-unit spacer outside landscape, and content follows; in both cases the plans
                // layout is kept for updateItems.
                standard.featuresFirst -> {
                    LayoutExtensions.addContent(this, standard)
                    // Plans
                    contentLayout = LayoutExtensions.addPlans(this, PlanMapper.map(standard.plans.items))
                }

                else -> {
                    if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        // Stub
                        addView(
                            Space(context),
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DisplayUnits.applyDimension(1, 16f)
                            )
                        )
                    }
                    // Plans
                    contentLayout = LayoutExtensions.addPlans(this, PlanMapper.map(standard.plans.items))
                    LayoutExtensions.addContent(this, standard)
                }
            }

            // Registers a second layout listener on the stack itself, given the stack twice and
            // this content view.
            viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(
                this,
                this,
                this@StandardContentView,
            ))

        }
        container.addView(linear)
        // The scroll view, not the inner stack, is the returned root view.
        return binding.scrollView
    }

    override fun notifyScrollPosition(position: Int) {
        // Does nothing until createView has set the router.
        scrollPositionListener?.invoke(position)
    }

    override fun bindContent(dispatcher: CallbackDispatcher) {
        // Do nothing
    }

    override fun setScrollObserver(observer: DispatchingCallback) {
        scrollObserver = observer
    }

    override fun setScrollPositionListener(listener: CallbackRouter) {
        // Storing the listener goes through the observable, so a known title position is delivered
        // immediately.
        onTitleScrollPositionReady = listener
    }

    override fun updateItems(list: MutableList<AdapterItem>) {
        // Before createView, or if no plans layout was stored, updates are dropped.
        contentLayout?.let { LayoutExtensions.updatePlans(it, list) }
    }
}
