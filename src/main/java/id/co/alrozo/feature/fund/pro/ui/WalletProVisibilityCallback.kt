/*
 * Acts as a callback on a wallet binding that, for the page at its index, toggles pull-to-refresh
 * and debounces a refresh task on the fragment's main handler.
 */
package id.co.alrozo.feature.fund.pro.ui

import app.fund.views.WalletProBinding
import fund.pro.wallet.WalletProRefreshRunnable

class WalletProVisibilityCallback(
    private val fragment: WalletProFragment,
    private val index: Int
) : (WalletProBinding) -> Unit {
    override fun invoke(walletBinding: WalletProBinding) {
        val binding = fragment.binding as WalletProBinding
        // Pull-to-refresh stays enabled only on the first page (index 0); any other index turns it
        // off.
        binding.swipeRefreshLayout.isEnabled = index == 0
        binding.viewPager.parent?.requestDisallowInterceptTouchEvent(true)
        if (fragment.pendingTask == null) {
            fragment.pendingTask = WalletProRefreshRunnable(fragment)
        }
        // Re-schedule the pending task so it only runs once the delay has passed.
        fragment.pendingTask?.let {
            fragment.mainHandler.removeCallbacks(it)
            fragment.mainHandler.postDelayed(it, fragment.debounceDelay)
        }
    }
}
