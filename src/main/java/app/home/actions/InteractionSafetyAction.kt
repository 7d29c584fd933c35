package app.home.actions

import androidx.viewbinding.ViewBinding
import os.MainScreenBinding
import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Enables refresh only when the flag is 0, keeps the parent from intercepting touches
 * and reschedules the fragment's pending callback.
 */
class InteractionSafetyAction(private val enabledFlag: Int, private val fragment: HomeFragment) : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        val b = binding as MainScreenBinding
        // Any non-zero flag disables refresh.
        b.refreshLayout.isEnabled = enabledFlag == 0
        (fragment.binding as MainScreenBinding).coordinator.parent?.requestDisallowInterceptTouchEvent(true)
        // Reuses the existing runnable so removeCallbacks cancels the earlier post and only one
        // delayed run stays pending.
        fragment.pendingCallback =
            fragment.pendingCallback ?: DisallowInterceptRunnable(fragment)
        fragment.pendingCallback?.let {
            fragment.mainHandler.removeCallbacks(it)
            fragment.mainHandler.postDelayed(it, fragment.pollIntervalMs.toLong())
        }
    }
}
