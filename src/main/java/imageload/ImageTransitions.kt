package imageload

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The image loads' transitions (Glide's DrawableTransitionOptions). */
object ImageTransitions {
    /** Fades the loaded image in over the placeholder. */
    fun crossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
