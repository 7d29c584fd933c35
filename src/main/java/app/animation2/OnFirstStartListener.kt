package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Invokes a callback when the animation starts.
 */
class OnFirstStartListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    /**
     * Runs on each start() of the animator, so replaying the set calls it again.
     */
    override fun onAnimationStart(animation: Animator) {
        callback()
    }
}
