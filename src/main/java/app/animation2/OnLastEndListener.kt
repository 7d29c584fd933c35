package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Invokes a callback when the animation ends.
 */

class OnLastEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    /**
     * Runs on every end of the animator, including an end that follows cancel().
     */
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
