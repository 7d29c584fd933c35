/*
 * Shows the alarm tab image only when the emitted login state is true and the price_alarm flag is
 * on. If either is false, the image is hidden with GONE.
 */
package pelrolor

import android.view.View
import app.gallery.ThreeImageBinding
import app.feature.FeatureStatusCache
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment

class LoggedInAlarmIconObserver(private val pelroLorFragment: PelroLorFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoggedIn: Boolean) {
        val bradaRoEnabled = FeatureStatusCache.getFlag(
            null,
            "price_alarm"
        )
        (pelroLorFragment.binding as ThreeImageBinding).imageOne.visibility =
            if (isLoggedIn && bradaRoEnabled) View.VISIBLE else View.GONE
    }
}
