/*
 * Builds a sequential AnimatorSet for a view that fires two callbacks at fixed points in one of
 * two timelines, chosen by show. Each step is its own animator, and playSequentially starts the
 * next one only when the previous one ends, so the callbacks fire at the summed durations. The
 * FadeAnimations object only reorders the arguments so the view is passed first.
 */
package app.animation2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

fun View.buildFade(
        show: Boolean,
        onFirst: () -> Unit,
        onLast: () -> Unit,
        firstDuration: Long,
        middleDuration: Long,
        lastDuration: Long
        ): AnimatorSet {
    val first: ValueAnimator
    val five: ValueAnimator
    val three: ValueAnimator
    val four: ValueAnimator
    val two: ValueAnimator
    // With show, alpha is held at 1 for half of firstDuration, runs from 0.5 to 1, pauses for
    // middleDuration on an animator with no target, runs from 1 to 0.5 and is held at 1 again. For
    // example, firstDuration 400 calls onFirst at 200 ms, when first ends, and onLast when two
    // ends.
    if (show) {
        var propertyName = View.ALPHA
        first = ObjectAnimator.ofFloat(this, propertyName, 1F, 1F).apply {
            duration = firstDuration / 2
        }
        five = ObjectAnimator.ofFloat(this, propertyName, 0.5F, 1F).apply {
            duration = firstDuration / 2
        }

        first.addListener(OnFirstEndListener(onFirst))
        three = ValueAnimator.ofFloat(0F, 0F).apply {
            duration = middleDuration
        }
        four = ObjectAnimator.ofFloat(this, propertyName, 1F, 1F).apply {
            duration = lastDuration / 2
        }
        two = ObjectAnimator.ofFloat(this, propertyName, 1F, 0.5F).apply {
            duration = lastDuration / 2
        }
        two.addListener(OnLastEndListener(onLast))

        return AnimatorSet().apply {
            playSequentially(first, five, three, two, four)
        }
    } else {
        // Without show, the three animators have no target and no update listener, so they leave
        // the view as it is and only time the callbacks: onFirst when three starts, and onLast
        // after firstDuration plus middleDuration, when five starts.
        three = ValueAnimator.ofFloat(0F, 1F).apply {
            duration    = firstDuration
        }

        four = ValueAnimator.ofFloat(1F, 1F).apply {
            duration    = middleDuration
        }

        five = ValueAnimator.ofFloat(1F, 0F).apply {
            duration    = lastDuration
        }

        three.addListener(OnFirstStartListener(onFirst))
        five.addListener(OnLastStartListener(onLast))
        return AnimatorSet().apply {
            playSequentially(three, four, five)
        }
    }
}

/** [buildFade] under the names the animation player calls it by: the view first, then the rest. */
object FadeAnimations {
    fun buildFade(
        view: View,
        withFade: Boolean,
        enter: () -> Unit,
        reversed: () -> Unit,
        startDuration: Long,
        holdDuration: Long,
        endDuration: Long
    ): AnimatorSet = view.buildFade(withFade, enter, reversed, startDuration, holdDuration, endDuration)
}
