/*
 * Shows the alarm icon in the fragment's binding only when the incoming login value and the
 * price_alarm flag are both true, and otherwise hides it with GONE.
 */
package app.market.lite

import android.view.View
import app.feature.FeatureStatusCache
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlin.jvm.internal.Lambda

internal class BradaRoBadgeAction(
    private val fragment: MarketLiteFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isLoggedIn: Boolean) {
        val isBradaRoEnabled = FeatureStatusCache.getFlag(null, "price_alarm")
        val visibility = if (isLoggedIn && isBradaRoEnabled) View.VISIBLE else View.GONE
        fragment.binding.ivAlarmNotifLite.visibility = visibility
    }
}
