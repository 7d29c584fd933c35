/*
 * Turns off pull-to-refresh as soon as the user starts dragging the list; this listener never
 * turns it back on.
 */
package fund.pro.wallet

import androidx.recyclerview.widget.RecyclerView
import app.fund.views.WalletProBinding

class ScrollDisableListener(private val binding: WalletProBinding) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            binding.swipeRefresh.isEnabled = false
        }
    }
}
