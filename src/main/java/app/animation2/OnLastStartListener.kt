package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Invokes a callback when the animation starts.
 */

class OnLastStartListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    /**
     * Fires when the animator starts, which is after all earlier animators in a sequential set
     * have ended.
     */
    override fun onAnimationStart(animation: Animator) {
        callback()
    }
}
