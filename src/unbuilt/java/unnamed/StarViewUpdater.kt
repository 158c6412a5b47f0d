package unnamed

import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

class StarViewUpdater(
    private val view: StarView,
    private val starIndex: Int
) : suspend (zb0) -> Unit {
    /**
     * The scope argument is ignored; only the star index matters.
     */
    override suspend fun invoke(scope: zb0) {
        view.updateStar(starIndex)
    }
}
