/*
 * Logs ma_stock_open, then runs launchTransitionCoroutine in the fragment's lifecycleScope, which
 * cancels it when that lifecycle is destroyed.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import kotlinx.coroutines.launch

class StockOpenClickListener(private val owner: HomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.trackEvent("ma_stock_open")
        owner.lifecycleScope.launch { owner.launchTransitionCoroutine() }
    }
}
