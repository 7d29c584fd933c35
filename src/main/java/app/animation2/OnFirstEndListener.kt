package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Invokes a callback when the animation ends.
 */
class OnFirstEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    /**
     * Android also calls onAnimationEnd after a cancel, so the callback runs on cancel too.
     */
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
