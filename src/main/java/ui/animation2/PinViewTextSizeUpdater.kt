/*
 * Animator listener that scales a pin view's animated text paint by the current animated value and
 * redraws the view each frame.
 */
package ui.animation2

import android.animation.ValueAnimator
import android.widget.TextView
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView

class PinViewTextSizeUpdater(private val view: TextView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (view as AuthPinView).apply {
            // animatedValue must be a Float; at 0.5, the text size halves and alpha becomes 127 of
            // 255.
            val interpolatedTime = animation.animatedValue as Float
            val progress = (255 * interpolatedTime).toInt()
            animatedTextPaint?.textSize = textSize * interpolatedTime
            animatedTextPaint?.alpha = progress
            postInvalidate()
        }
    }
}
