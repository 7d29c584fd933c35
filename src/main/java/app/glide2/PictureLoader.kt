/*
 * Builds one Glide request that decodes SVG pictures as PictureDrawable, with a placeholder, an
 * error image, a cross-fade, data-level disk caching and SvgLoadListener attached. The companion's
 * get creates a single shared loader on first call and returns it afterwards. Screens then start
 * loads from pictureRequest or its alias requestBuilder.
 */
package app.glide2

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import id.co.alrozo.R

/**
 * Loader untuk PictureDrawable (SVG) dengan satu instance bersama
 * yang dibuat saat pertama kali diminta
 */
class PictureLoader(context: Context?, usePlaceholder: Boolean) {

    /**
     * Stays null if the constructor got a null context or building the request threw, so callers
     * must handle null.
     */
    var pictureRequest: RequestBuilder<PictureDrawable>? = null
        private set

    /** The same shared request, under the name some screens load through. */
    val requestBuilder: RequestBuilder<PictureDrawable>?
        get() = pictureRequest

    companion object {
        var instance: PictureLoader? = null

        /**
         * Only the first call's context counts; later calls ignore their argument. If that first
         * context was null, the stored loader keeps a null request and is not rebuilt.
         */
        fun get(context: Context?): PictureLoader? {
            if (instance == null) {
                // get always passes false, so the shared loader shows error_center_x on failure,
                // not ic_coin_default.
                instance = PictureLoader(context, false)
            }
            return instance
        }
    }

    init {
        try {
            if (context != null) {
                // The application context ties the request to the application's lifecycle rather
                // than to the passed screen's.
                pictureRequest = Glide.with(context.applicationContext)
                    .`as`(PictureDrawable::class.java)
                    .placeholder(R.drawable.image1)
                    .error(if (usePlaceholder) R.drawable.ic_coin_default else R.drawable.error_center_x)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(SvgLoadListener())
            }
        } catch (e: Exception) {
            // A failure is only printed, which leaves pictureRequest null.
            e.printStackTrace()
        }
    }
}
