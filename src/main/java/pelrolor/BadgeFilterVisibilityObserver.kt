/*
 * Shows or hides the binding's second image to match the emitted flag and stores the same flag as
 * the fragment's isBalanceMode.
 */
package pelrolor

import android.view.View
import app.gallery.ThreeImageBinding
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment

class BadgeFilterVisibilityObserver(
    private val binding: ThreeImageBinding,
    private val pelroLorFragment: PelroLorFragment
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        binding.imageTwo.visibility = if (booleanValue) View.VISIBLE else View.GONE
        pelroLorFragment.isBalanceMode = booleanValue
    }
}
