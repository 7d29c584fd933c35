/*
 * Given an app bar's vertical offset, fades the expanded header and collapsed title as the bar
 * collapses and allows swipe refresh only at the top. It then schedules a DeferredViewAction on
 * the fragment's handler one second later. Any pending post is removed first, so repeated calls
 * keep pushing the action back, and it runs one second after the last call.
 */
package id.co.alrozo.feature.fund.pro.ui.milanor

import android.view.View
import fund.pro.wallet.DeferredViewAction
import com.google.android.material.appbar.AppBarLayout
import app.fund.views.CoinAssetDetailBinding

internal class AppBarOffsetListener(
    private val verticalOffset: Int,
    private val appBarLayout: AppBarLayout?,
    private val fragment: CoinAssetDetailProFragment
) : Function1<CoinAssetDetailBinding, Unit> {
    override fun invoke(binding: CoinAssetDetailBinding) {
        // Without an app bar, only the delayed action below is rescheduled.
        if (appBarLayout != null) {
            val binding = fragment.binding as CoinAssetDetailBinding
            // Only allow refresh when at top
            binding.swipeRefresh.isEnabled = verticalOffset == 0

            // keep the parent from intercepting touch events
            binding.content.parent?.requestDisallowInterceptTouchEvent(true)

            // fraction 0..1 as you scroll up
            val rawFraction = (kotlin.math.abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat())
            var effective = rawFraction
            binding.headerView.apply {
                alpha = 1f - effective
                visibility = if (effective == 1f) View.GONE else View.VISIBLE
            }
            if (verticalOffset != 0) {
                binding.collapsedTitle.apply {
                    alpha = 1f - effective
                    visibility = if (effective == 1f) View.GONE else View.VISIBLE
                }
            } else {
                binding.collapsedTitle.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                }
            }
        }

        // The instance is created once and stored on the fragment so later calls reuse it, which
        // lets removeCallbacks cancel the earlier post.
        fragment.runnable = fragment.runnable ?: DeferredViewAction(fragment, 1)

        fragment.runnable?.let {
            fragment.handler.removeCallbacks(it)
            fragment.handler.postDelayed(it, 1000)
        }
    }
}
