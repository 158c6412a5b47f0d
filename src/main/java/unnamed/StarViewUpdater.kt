/*
 * Suspend function object that ignores its scope and plays the ripple animation on one star of a
 * StarView.
 */
package unnamed

import com.zenrolio.foundation.android.userinteraction.rating.StarView
import kotlinx.coroutines.CoroutineScope

internal class StarViewUpdater(
    private val view: StarView,
    private val starIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.playRippleAnimation(starIndex)
    }
}
