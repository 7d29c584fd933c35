/*
 * Runnable that makes an attached view visible and then grows a circular reveal from its centre,
 * from radius zero up to the larger of its width and height, over the given duration. A detached
 * view is left unchanged.
 */
package ui.animation

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class ShowRevealRunnable(
    val view: View,
    val duration: Long
) : Runnable {

    override fun run() {
        if (view.isAttachedToWindow) {
            view.visibility = View.VISIBLE
            ViewAnimationUtils.createCircularReveal(
                view,
                view.width / 2,
                view.height / 2,
                0f,
                max(view.width, view.height).toFloat()
            ).apply {
                this.duration = this@ShowRevealRunnable.duration
                start()
            }
        }
    }

}
