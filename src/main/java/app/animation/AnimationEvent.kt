/*
 * A sealed set of four animation requests: font, background, colour and alpha changes. Each
 * carries optional start and end values and a fade flag with its own default. As data classes they
 * compare by value, which AnimationModel's equality relies on.
 */
package app.animation

sealed class AnimationEvent {

    /**
     * Font values are required, while colours may stay null; the fade flag defaults on here but
     * off in the other three kinds.
     */
    data class FontChange(
        val fromFont: Int,
        val toFont: Int,
        val fromColor: Int? = null,
        val toColor: Int? = null,
        val withFade: Boolean = true
    ) : AnimationEvent()

    data class BackgroundChange(
        val styleResId: Int? = null,
        val fromColor: Int? = null,
        val toColor: Int? = null,
        val withFade: Boolean = false
    ) : AnimationEvent()

    data class ColorChange(
        val fromColor: Int? = null,
        val toColor: Int? = null,
        val withFade: Boolean = false
    ) : AnimationEvent() {
        /** The colours under the names the animation player reads. */
        val from: Int? get() = fromColor
        val to: Int? get() = toColor
    }

    data class AlphaChange(
        val fromAlpha: Float = 0f,
        val toAlpha: Float = 0f,
        val withFade: Boolean = false
    ) : AnimationEvent() {
        /** The alphas under the names the animation player reads. */
        val from: Float get() = fromAlpha
        val to: Float get() = toAlpha
    }
}
