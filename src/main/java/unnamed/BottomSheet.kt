package unnamed

import androidx.dynamicanimation.animation.SpringAnimation

/**
 * The prices' bottom sheet (the lost fy0, written from PricesAnimator and
 * ScrollableLayoutListener): it holds the spring that moves it.
 */
class BottomSheet(@JvmField val animator: SpringAnimation)
