/*
 * Runnable that hides a view with a circular reveal that shrinks from the view's centre to radius
 * zero over the given duration, then calls onEnd when the animation ends. If the view is detached,
 * nothing runs and onEnd is never called.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class HideRevealRunnable(
    val view: View,
    val duration: Long,
    val onEnd: () -> Unit
) : Runnable {

    override fun run() {
        if (view.isAttachedToWindow) {
            // For a 200 by 100 view, the circle is centred at (100, 50) and starts at radius 200,
            // which covers every corner.
            ViewAnimationUtils.createCircularReveal(
                view,
                view.width / 2,
                view.height / 2,
                max(view.width, view.height).toFloat(),
                0f
            ).apply {
                this.duration = this@HideRevealRunnable.duration

                start()

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        onEnd.invoke()
                    }
                })
            }
        }
    }

}
