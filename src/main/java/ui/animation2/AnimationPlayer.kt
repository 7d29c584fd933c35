/*
 * Turns a list of AnimationModel entries into animators and plays them together. For each model,
 * playAnimations picks a branch by the type of animationEvents and hands FadeAnimations.buildFade
 * the target view, an enter lambda that applies or animates the new state, a reversed lambda that
 * restores the old state only when withReverse is set, and the start, hold and end durations. Font
 * changes swap text appearance and optional color, alpha changes animate View.ALPHA, background
 * changes run a TransitionDrawable, and color changes animate text color through ARGB values.
 * Every built result is collected into one AnimatorSet that is started at the end.
 */
package ui.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation.AnimationEvent
import app.animation.AnimationModel
import app.animation2.FadeAnimations

object AnimationPlayer {
    /**
     * Checks happen while building, so a model with an incompatible view or missing background
     * colors throws IllegalArgumentException out of this call before the shared AnimatorSet
     * exists, and nothing is played through the set.
     */
    fun playAnimations(possibleMatches: ArrayList<AnimationModel>) {
        // Elements are nullable because event types without a branch contribute null.
        val animations = arrayListOf<Animator?>()

        possibleMatches
            .forEach { animationModel ->
                val resultAnimation = when (animationModel.animationEvents) {
                    is AnimationEvent.FontChange -> {
                        // EditText is tried first, then TextView; any other view type fails here,
                        // before a fade is built.
                        val view = animationModel.view.run {
                            this as? EditText
                                ?: this as? TextView
                                ?: throw IllegalArgumentException("Only EditText and TextView is compatible")
                        }

                        val fontChange = animationModel.animationEvents as AnimationEvent.FontChange
                        // Only this branch takes withFade from the event; the other branches pass
                        // false.
                        FadeAnimations.buildFade(
                            view,
                            withFade = fontChange.withFade,
                            enter = {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The appearance is applied first so that toColor, when given,
                                    // overrides the color the style sets; a null toColor keeps the
                                    // style's color.
                                    view.setTextAppearance(fontChange.toFont)
                                    fontChange.toColor?.let { color ->
                                        view.setTextColor(color)
                                    }
                                } else {
                                    view.setTextAppearance(view.context, (animationModel.animationEvents as AnimationEvent.FontChange).toFont)
                                    fontChange.toColor?.let { color ->
                                        view.setTextColor(color)
                                    }
                                }
                            },
                            reversed = {
                                if (animationModel.withReverse) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        view.setTextAppearance(fontChange.fromFont)
                                        fontChange.fromColor?.let { animationColor ->
                                            view.setTextColor(animationColor)
                                        }
                                    } else {
                                        view.setTextAppearance(animationModel.view.context, fontChange.fromFont)
                                        fontChange.fromColor?.let { animationColor ->
                                            view.setTextColor(animationColor)
                                        }
                                    }
                                }
                            },
                            animationModel.startDuration,
                            animationModel.holdDuration,
                            animationModel.endDuration
                        )
                    }

                    is AnimationEvent.AlphaChange -> {
                        val alphaChange = animationModel.animationEvents as AnimationEvent.AlphaChange
                        FadeAnimations.buildFade(
                            animationModel.view,
                            withFade = false,
                            enter = {
                                ObjectAnimator.ofFloat(
                                    animationModel.view,
                                    View.ALPHA,
                                    alphaChange.from,
                                    alphaChange.to
                                ).apply {
                                    // The alpha animator is started inside the lambda on its own;
                                    // for example from 0f to 1f with startDuration 300 fades the
                                    // view in over 300 ms.
                                    duration = animationModel.startDuration
                                }.also { animator ->
                                    animator.start()
                                }
                            },
                            reversed = {
                                if (animationModel.withReverse) {
                                    // Reverse runs from to back to from over endDuration, so the
                                    // view ends at the starting alpha.
                                    ObjectAnimator.ofFloat(
                                        animationModel.view,
                                        View.ALPHA,
                                        alphaChange.to,
                                        alphaChange.from
                                    ).apply {
                                        duration = animationModel.endDuration
                                    }.also { animator ->
                                        animator.start()
                                    }
                                }
                            },
                            animationModel.startDuration,
                            animationModel.holdDuration,
                            animationModel.endDuration
                        )
                    }

                    is AnimationEvent.BackgroundChange -> {
                        val backgroundChange = animationModel.animationEvents as AnimationEvent.BackgroundChange
                        // A style resource takes priority; the color pair is only read when
                        // styleResId is null.
                        backgroundChange.styleResId?.let { styleResId ->
                            val drawable = ContextCompat.getDrawable(
                                animationModel.view.context,
                                styleResId
                            ) as TransitionDrawable
                            // The cast above throws ClassCastException if the resource is not a
                            // TransitionDrawable. The background is replaced at build time, so the
                            // view shows the drawable's first layer until enter starts the
                            // transition.
                            animationModel.view.background = drawable

                            // startTransition and reverseTransition take Int milliseconds, so the
                            // Long durations are narrowed with toInt; 500L becomes 500.
                            FadeAnimations.buildFade(
                                animationModel.view,
                                withFade = false,
                                enter = {
                                    drawable.startTransition(animationModel.startDuration.toInt())
                                },
                                reversed = {
                                    if (animationModel.withReverse) {
                                        drawable.reverseTransition(animationModel.endDuration.toInt())
                                    }
                                },
                                animationModel.startDuration,
                                animationModel.holdDuration,
                                animationModel.endDuration
                            )

                        } ?: run {
                            val fromColor = backgroundChange.fromColor
                            val toColor = backgroundChange.toColor

                            // Both colors are required; if either is null the branch throws
                            // instead of building a fade.
                            if (fromColor != null && toColor != null) {
                                val fromBackgroundColor = ColorDrawable(fromColor)
                                val toBackgroundColor = ColorDrawable(toColor)
                                // Layer 0 is the from color and layer 1 the to color, so
                                // startTransition moves toward toColor and reverseTransition back
                                // toward fromColor.
                                val drawable = TransitionDrawable(
                                    arrayOf<Drawable>(fromBackgroundColor, toBackgroundColor)
                                )
                                // With cross-fade on, the first layer fades out while the second
                                // fades in; without it the second layer is drawn over an opaque
                                // first layer.
                                drawable.isCrossFadeEnabled = true
                                animationModel.view.background = drawable

                                FadeAnimations.buildFade(
                                    animationModel.view,
                                    withFade = false,
                                    enter = {
                                        drawable.startTransition(animationModel.startDuration.toInt())
                                    },
                                    reversed = {
                                        if (animationModel.withReverse) {
                                            drawable.reverseTransition(animationModel.endDuration.toInt())
                                        }
                                    },
                                    animationModel.startDuration,
                                    animationModel.holdDuration,
                                    animationModel.endDuration
                                )
                            } else {
                                throw IllegalArgumentException("styleRes or color must not be null")
                            }
                        }
                    }

                    is AnimationEvent.ColorChange -> {
                        val view = animationModel.view.run {
                            this as? EditText
                                ?: this as? TextView
                                ?: throw IllegalArgumentException("Only EditText and TextView is compatible")
                        }

                        // The ColorChange event is held in textSizeChange; its from and to are
                        // nullable ARGB ints.
                        val textSizeChange = animationModel.animationEvents as AnimationEvent.ColorChange
                        // The !! on from and to are evaluated only when the enter or reversed
                        // lambda runs, so a null color throws NullPointerException then, not while
                        // the fade is built.
                        FadeAnimations.buildFade(
                            view as View,
                            withFade = false,
                            enter = {
                                ValueAnimator.ofArgb(
                                    textSizeChange.from!!,
                                    textSizeChange.to!!
                                ).apply {
                                    duration = animationModel.startDuration
                                    // Each frame writes the interpolated ARGB Int to the text
                                    // color, giving a blend between from and to.
                                    addUpdateListener { valueAnimator ->
                                        view.setTextColor(valueAnimator.animatedValue as Int)
                                    }
                                }.also { animatorSet ->
                                    animatorSet.start()
                                }
                            },
                            reversed = {
                                if (animationModel.withReverse) {
                                    // Reverse swaps the arguments and uses endDuration, so the
                                    // text ends at the from color.
                                    ValueAnimator.ofArgb(
                                        textSizeChange.to!!,
                                        textSizeChange.from!!
                                    ).apply {
                                        duration = animationModel.endDuration
                                        addUpdateListener { valueAnimator ->
                                            view.setTextColor(valueAnimator.animatedValue as Int)
                                        }
                                    }.also { animatorSet ->
                                        animatorSet.start()
                                    }
                                }
                            },
                            animationModel.startDuration,
                            animationModel.holdDuration,
                            animationModel.endDuration
                        )
                    }

                    else -> null
                }

                // A null is added for any event type that no branch handles.
                animations.add(resultAnimation)
            }

        val animatorSet = AnimatorSet()
        // All built results go into one set so they begin at the same time.
        animatorSet.playTogether(animations)

        // A newly created set is not running, so cancel and start always execute here; start
        // launches every collected animator together.
        if (!animatorSet.isRunning) {
            animatorSet.cancel()
            animatorSet.start()
        }
    }
}
