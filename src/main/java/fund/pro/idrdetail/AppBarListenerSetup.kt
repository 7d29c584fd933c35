/*
 * Reacts to one app bar offset change: pull-to-refresh is enabled only when the bar is fully
 * expanded, the balance message fades as the bar collapses, and a delayed DeferredViewAction is
 * rescheduled. The offset is captured when the object is built, so each change needs a new
 * instance.
 */
package fund.pro.idrdetail

import android.view.View
import app.fund.views.ShimmerListBinding
import app.util.runSafely
import com.google.android.material.appbar.AppBarLayout
import fund.pro.wallet.DeferredViewAction
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment
import kotlin.math.abs

internal class AppBarListenerSetup(
    private val fragment: IdrAssetDetailProFragment,
    private val appBarLayout: AppBarLayout?,
    private val verticalOffset: Int
) : () -> Unit {

    override fun invoke() {

        runSafely(fragment) {


            appBarLayout?.let { layout ->
                val binding = fragment.binding as ShimmerListBinding

                binding.swipeRefresh.isEnabled = verticalOffset == 0
                binding.contentLayout.parent?.requestDisallowInterceptTouchEvent(true)

                val total = layout.totalScrollRange

                // This gives the collapse fraction. With a total range of 200 and an offset of
                // -50, progress is 0.25, so the message alpha becomes 0.75. At an offset of -200,
                // progress is 1 and the message is hidden.
                val progress = (abs(verticalOffset) / total.toFloat())

                // Fade the message out as the app bar collapses and hide it once fully collapsed.
                if (verticalOffset != 0) {

                    binding.messageText.alpha = 1 - progress

                    binding.messageText.visibility = if (progress == 1f) View.GONE else View.VISIBLE

                } else {
                    binding.messageText.alpha = 1f
                    binding.messageText.visibility = View.VISIBLE
                }
            }

            // The deferred action is created once and then reused, so removeCallbacks can cancel
            // the earlier post. Each offset change therefore restarts the one-second delay instead
            // of queueing another run.
            if (fragment.pendingStopCallback == null)
                fragment.pendingStopCallback = DeferredViewAction(fragment,2)

            fragment.pendingStopCallback?.let {
                fragment.mainHandler.removeCallbacks(it)
                fragment.mainHandler.postDelayed(it, 1000)
            }

        }
    }
}
