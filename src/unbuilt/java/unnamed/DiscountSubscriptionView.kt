/*
 * Builds the scrollable content of a discount subscription screen and passes scroll positions
 * between that content and its host. createView inflates a scroll view, adds either a base or an
 * advanced discount banner, then adds the purchase block and the features in an order set by the
 * config, and starts a countdown to the discount's expiry. Two pairs of observable delegates hold
 * the title and app bar scroll positions together with their ready callbacks. Whichever member of
 * a pair is set last fires the callback once the position is known, so the host and the view can
 * register in either order. setScrollObserver must be called before createView for the scroll view
 * to get the observer.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAdvancedDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeBaseDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.PurchaseOptions
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.text.StringsKt
import zenvetec.mobile.magnifier.R

public class DiscountSubscriptionView : ContentView, ScrollObserverAware, Bindable {
  /**
   * Holds -1 until the app bar position is known; any real value triggers the app bar ready
   * callback.
   */
  private final val appBarScrollPositionDelegate: lp2<Int>

  /**
   * Purchase block returned by DiscountViews.addPurchaseBlock; it is null until createView runs,
   * and setSelectedFeatures does nothing while it is null.
   */
  private var blockLayout: LinearLayout? = null

  private final val onAppBarScrollPositionReadyDelegate: lp2<Function1<Int, Unit>?>

  private final val onTitleScrollPositionReadyDelegate: lp2<Function1<Int, Unit>?>

  /**
   * Created in createView; setScrollPosition forwards to it, and positions set before that are
   * dropped.
   */
  private var scrollPositionHandler: ScrollPositionHandler? = null

  private final val titleScrollPositionDelegate: lp2<Int>

  /**
   * Read only once, inside createView, where it is handed to the scroll view; setting it
   * afterwards does not reach an already built scroll view.
   */
  private var scrollObserver: DispatchingCallback? = null

  public final var selectedPosition: Int = 0
    private set

  public constructor() : super() {
    // -1 marks an unknown title position, and setting any other value runs the title ready
    // callback if one is registered.
    this.titleScrollPositionDelegate = object : lp2<Int>(-1) {
      public override fun afterChange(property: n02<*>, oldValue: Int, newValue: Int) {
        val intValue = newValue
        if (intValue != -1) {
          val function1 = this@DiscountSubscriptionView.onTitleScrollPositionReadyDelegate.getValue(
              this@DiscountSubscriptionView,
              properties[1]
          ) as Function1<Int, Unit>?
          if (function1 != null) {
            function1.invoke(Integer.valueOf(intValue))
          }
        }
      }
    }
    // Setting a callback runs it at once when the title position is already known. For example, if
    // the position became 120 earlier, registering calls the callback with 120 right away; if the
    // position is still -1, the callback waits for the position delegate.
    this.onTitleScrollPositionReadyDelegate =
        object : lp2<Function1<Int, Unit>?>(null) {
      public override fun afterChange(
        property: n02<*>, oldValue: Function1<Int, Unit>?, newValue: Function1<Int, Unit>?
      ) {
        if (newValue != null) {
          val titleScrollPosition = this@DiscountSubscriptionView.titleScrollPositionDelegate.getValue(
              this@DiscountSubscriptionView,
              properties[0]
          ) as Int
          if (titleScrollPosition != -1) {
            newValue.invoke(Integer.valueOf(titleScrollPosition))
          }
        }
      }
    }
    // Same pairing as the title delegates, applied to the app bar position (properties index 2)
    // and its callback (index 3).
    this.appBarScrollPositionDelegate = object : lp2<Int>(-1) {
      public override fun afterChange(property: n02<*>, oldValue: Int, newValue: Int) {
        val intValue = newValue
        if (intValue != -1) {
          val function1 = this@DiscountSubscriptionView.onAppBarScrollPositionReadyDelegate.getValue(
              this@DiscountSubscriptionView,
              properties[3]
          ) as Function1<Int, Unit>?
          if (function1 != null) {
            function1.invoke(Integer.valueOf(intValue))
          }
        }
      }
    }
    this.onAppBarScrollPositionReadyDelegate =
        object : lp2<Function1<Int, Unit>?>(null) {
      public override fun afterChange(
        property: n02<*>, oldValue: Function1<Int, Unit>?, newValue: Function1<Int, Unit>?
      ) {
        if (newValue != null) {
          val appBarScrollPosition = this@DiscountSubscriptionView.appBarScrollPositionDelegate.getValue(
              this@DiscountSubscriptionView,
              properties[2]
          ) as Int
          if (appBarScrollPosition != -1) {
            newValue.invoke(Integer.valueOf(appBarScrollPosition))
          }
        }
      }
    }
  }

  /**
   * Assumes config.type is SubscriptionType.Discount; any other type makes the cast throw a
   * ClassCastException.
   */
  public override fun createView(
    context: Context, parent: FrameLayout, config: SubscriptionConfig
  ): View? {
    val subscriptionType = config.type
    val discount = subscriptionType as SubscriptionType.Discount
    val layoutInflater = LayoutInflater.from(context)
    val binding = IncludeContentScrollableDiscountBinding.bind(
        layoutInflater.inflate(R.layout.include_content_scrollable_discount, parent, false)
    )
    val scrollView: ContentScrollView = binding.scrollView
    // Hands over whatever observer was set before this call, which may be null.
    scrollView.setScrollObserver(this.scrollObserver)
    val discount2 = subscriptionType as SubscriptionType.Discount
    val discountBlock = discount2.discountBlock
    // Only the base banner can put a background image on the scroll view.
    if (discountBlock is DiscountBlockConfig.Base) {
      val backgroundImageResId = discountBlock.backgroundImageResId
      if (backgroundImageResId != null) {
        scrollView.setBackgroundImageResId(backgroundImageResId.toInt())
      }
    }
    // Replaced on each createView call; this handler is what setScrollPosition drives.
    this.scrollPositionHandler =
        ScrollPositionHandler(0, this, binding, config, context)
    val container: ViewGroup = binding.container
    val linearLayout = LinearLayout(context)
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the stack fills the width and is as tall as
    // its content.
    val layoutParams = ViewGroup.LayoutParams(-1, -2)
    linearLayout.setLayoutParams(layoutParams)
    // 1 is LinearLayout.VERTICAL, so the banner, features and purchase block stack from top to
    // bottom.
    linearLayout.setOrientation(1)
    val blockConfig = discount2.discountBlock
    if (blockConfig is DiscountBlockConfig.Base) {
      val base = blockConfig as DiscountBlockConfig.Base
      val inflater = LayoutInflater.from(linearLayout.getContext())
      val view = inflater.inflate(R.layout.include_base_discount, linearLayout, false)
      linearLayout.addView(view)
      val baseBinding = IncludeBaseDiscountBinding.bind(view)
      val titleView = baseBinding.title
      titleView.setTypeface(
          DiscountViews.createTypeface(
              linearLayout.getContext(),
              Coroutines.resolveTypeface(linearLayout.getContext(), R.attr.subscriptionFontFamily),
              FontWeights.titleWeight
          )
      )
      // The discount value fills the placeholder in the title string resource.
      baseBinding.title.setText(
          linearLayout.getContext().getString(R.string.subscription_discount_title_text, base.discount)
      )
      this.updateExpiryText(base, baseBinding.expiresText)
    } else if (blockConfig is DiscountBlockConfig.Advanced) {
      val advanced = blockConfig as DiscountBlockConfig.Advanced
      var title: CharSequence? = advanced.title
      val inflater = LayoutInflater.from(linearLayout.getContext())
      val view = inflater.inflate(R.layout.include_advanced_discount, linearLayout, false)
      linearLayout.addView(view)
      val bannerBinding = IncludeAdvancedDiscountBinding.bind(view)
      val titleView: TextView = bannerBinding.title
      val expiresView: TextView = bannerBinding.expiresText
      val icon: ImageView = bannerBinding.icon
      val background: View = bannerBinding.background
      val image: ShapeableImageView = bannerBinding.image
      val backgroundColor = advanced.backgroundColor
      val textColor = advanced.textColor
      // A null title, or one for which StringsKt.E returns true, falls back to the same formatted
      // title that the base banner uses.
      if (title == null || StringsKt.E(title)) {
        title = linearLayout.getContext()
            .getString(R.string.subscription_discount_title_text, advanced.discount)
      }
      titleView.setText(title)
      // On phones only, the image is cropped to its padding with -1 horizontal padding, and a
      // layout listener is added to the title below.
      if (!ScreenUtils.isTablet(linearLayout.getContext())) {
        image.setCropToPadding(true)
        image.setPadding(-1, 0, -1, 0)
      }
      image.setImageResource(advanced.imageResId)
      image.setAlpha(advanced.imageAlpha)
      // ExpiryLayoutListener is registered on the title's view tree and receives this view and the
      // banner binding, so it runs on that tree's layout passes.
      if (!ScreenUtils.isTablet(linearLayout.getContext())) {
        val layoutTarget: View = bannerBinding.title
        layoutTarget.getViewTreeObserver().addOnGlobalLayoutListener(
            ExpiryLayoutListener(layoutTarget, this, bannerBinding)
        )
      }
      background.setBackgroundColor(backgroundColor)
      icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
      icon.setImageTintList(ColorStateList.valueOf(textColor))
      expiresView.setTextColor(textColor)
      var isTablet = ScreenUtils.isTablet(linearLayout.getContext())
      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so from here on isTablet means
      // tablet or landscape.
      isTablet = if (isTablet) true else linearLayout.getContext().getResources().getConfiguration().orientation == 2
      // Tablets and landscape get rounded top corners on the image and rounded bottom corners below it.
      if (isTablet) {
        val cornerRadius = AppUtils.toDimensionPixels(1, 16.0F)
        image.setShapeAppearanceModel(
            ShapeAppearanceModel.Builder().setTopLeftCorner(0, cornerRadius).setTopRightCorner(
                0,
                cornerRadius
            ).build()
        )
        // RoundRectShape takes four x/y radius pairs clockwise from the top-left corner. Zeros for
        // the top pairs and cornerRadius for the bottom pairs give square top corners and round
        // bottom ones, under an image whose top corners are rounded.
        val fArray = floatArrayOf(0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        val shapeDrawable = ShapeDrawable(
            RoundRectShape(fArray, null, null)
        )
        shapeDrawable.getPaint().setColor(backgroundColor)
        background.setBackground(shapeDrawable)
        // In landscape the image and the background are both set to the same fixed width so that
        // they line up.
        if (linearLayout.getContext().getResources().getConfiguration().orientation == 2) {
          var layoutParams2 = image.getLayoutParams()
          if (layoutParams2 == null) {
            NullChecks.throwNpe("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            return null
          }
          layoutParams2.width = StringUtils.toDimensionPixels(1, 360.0F)
          image.setLayoutParams(layoutParams2)
          layoutParams2 = background.getLayoutParams()
          if (layoutParams2 == null) {
            NullChecks.throwNpe("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            return null
          }
          layoutParams2.width = StringUtils.toDimensionPixels(1, 360.0F)
          background.setLayoutParams(layoutParams2)
        }
      }
      this.updateExpiryText(advanced, expiresView)
    } else {
      // No other block type is handled; createView returns null if noWhenBranchMatched returns.
      Preconditions.noWhenBranchMatched()
      return null
    }
    // showFeaturesFirst places the features above the purchase block, or below it otherwise. In
    // the features-first order, features are added only when featuresConfig is present; in the
    // other order addFeatures is called regardless.
    if (discount2.showFeaturesFirst) {
      if (discount2.featuresConfig != null) {
        DiscountViews.addFeatures(linearLayout, subscriptionType)
      }
      // blockLayout keeps the purchase block so that setSelectedFeatures can rebind it later.
      this.blockLayout = DiscountViews.addPurchaseBlock(
          linearLayout, PurchaseOptions.fromProduct(discount2.productsConfig.product)
      )
    } else {
      this.blockLayout = DiscountViews.addPurchaseBlock(
          linearLayout, PurchaseOptions.fromProduct(discount2.productsConfig.product)
      )
      DiscountViews.addFeatures(linearLayout, subscriptionType)
    }
    // The stack goes into the binding's container, but the caller receives the scroll view.
    container.addView(linearLayout)
    return scrollView
  }

  /**
   * Stores the listener; the delegate runs it at once if the app bar position is already set.
   */
  public override fun setAppBarScrollPositionReady(function: AppBarPositionListener) {
    this.onAppBarScrollPositionReadyDelegate.setValue(
        this, properties[3], function
    )
  }

  public override fun setScrollObserver(dispatchingCallback: DispatchingCallback) {
    this.scrollObserver = dispatchingCallback
  }

  public override fun setScrollPosition(scrollPosition: Int) {
    val scrollPositionHandler = this.scrollPositionHandler
    if (scrollPositionHandler != null) {
      scrollPositionHandler.invoke(scrollPosition)
    }
  }

  /**
   * Before createView there is no purchase block, and the selection is ignored.
   */
  public override fun setSelectedFeatures(selectedFeatures: List<*>) {
    val blockLayout = this.blockLayout
    if (blockLayout != null) {
      DiscountViews.bindPurchaseBlock(blockLayout, selectedFeatures)
    }
  }

  /**
   * Stores the listener; the delegate runs it at once if the title position is already set.
   */
  public override fun setTitleScrollPositionReady(function: TitlePositionListener) {
    this.onTitleScrollPositionReadyDelegate.setValue(
        this, properties[1], function
    )
  }

  // Shows the time left until the discount expires and refreshes it every second while attached.
  private fun updateExpiryText(
    config: DiscountBlockConfig, textView: TextView
  ) {
    val text: String
    val zero = 0
    // Milliseconds left until expiry; zero or a negative value means the discount has already run
    // out.
    val timeInMillis = config.expirationDate.getTime() - System.currentTimeMillis()
    // An expired discount shows 0 in each of the three fields of the string.
    if (timeInMillis <= 0L) {
      text = textView.getContext().getString(R.string.subscription_discount_expires, zero, zero, zero)
    } else {
      val duration = ew0.h(timeInMillis, gw0.MILLISECONDS)
      val days = cw0.r(duration, gw0.DAYS)
      val hours: Int
      if (cw0.l(duration)) {
        hours = 0
      } else {
        // Hours are taken modulo 24 because whole days are shown separately; for example, 26 hours
        // left with 1 day shows 2 hours.
        hours = (cw0.r(duration, gw0.HOURS) % 24L).toInt()
      }
      val minutes = cw0.h(duration)
      val seconds = cw0.j(duration)
      // With at least one day left, the day count both picks the plural form and fills the first
      // format argument.
      if (days > 0L) {
        text = textView.getResources()
            .getQuantityString(R.plurals.subscription_discount_expires_days, days.toInt(), days, hours, minutes, seconds)
      } else {
        text = textView.getContext().getString(R.string.subscription_discount_expires, hours, minutes, seconds)
      }
    }
    textView.setText(text)
    // When attached, an update is posted on the view's handler after one second. When detached,
    // ExpiryAttachListener waits for attachment instead, because getHandler can return null while
    // the view is not attached.
    if (textView.isAttachedToWindow()) {
      val handler: Handler = textView.getHandler()
      handler.postDelayed(
          ExpiryUpdateRunnable(textView, this, config, textView),
          cw0.g(ew0.g(1, gw0.SECONDS))
      )
    } else {
      textView.addOnAttachStateChangeListener(ExpiryAttachListener(textView, textView, this, config, textView))
    }
  }

  /**
   * Property references handed to the delegates: 0 is the title position, 1 its callback, 2 the
   * app bar position and 3 its callback.
   */
  public companion object {
    @JvmField
    public val properties: Array<n02<*>> = arrayOf<n02<*>>(
        MutablePropertyReference1Impl(
            DiscountSubscriptionView::class.java,
            "titleScrollPosition",
            "getTitleScrollPosition()I",
            0
        ),
        MutablePropertyReference1Impl(
            DiscountSubscriptionView::class.java,
            "onTitleScrollPositionReady",
            "getOnTitleScrollPositionReady()Lkotlin/jvm/functions/Function1;",
            0
        ),
        MutablePropertyReference1Impl(
            DiscountSubscriptionView::class.java,
            "appBarScrollPosition",
            "getAppBarScrollPosition()I",
            0
        ),
        MutablePropertyReference1Impl(
            DiscountSubscriptionView::class.java,
            "onAppBarScrollPositionReady",
            "getOnAppBarScrollPositionReady()Lkotlin/jvm/functions/Function1;",
            0
        )
    )
  }
}
