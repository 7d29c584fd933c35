package app.glide2

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.c_2
import com.bumptech.glide.g_2
import id.co.alrozo.R
import p4.l_2

/**
 * Loader untuk PictureDrawable (SVG) dengan satu instance bersama
 * yang dibuat saat pertama kali diminta
 */
class PictureLoader(context: Context?, usePlaceholder: Boolean) {

    /**
     * Stays null when the context was null or building the request threw.
     */
    var pictureRequest: g_2<PictureDrawable>? = null
        private set

    companion object {
        /**
         * One shared instance: the context and placeholder choice from the first call are kept,
         * and later contexts are ignored, even if the first was null.
         */
        private var instance: PictureLoader? = null

        fun get(context: Context?): PictureLoader? {
            if (instance == null) {
                instance = PictureLoader(context, false)
            }
            return instance
        }
    }

    init {
        try {
            if (context != null) {
                // Uses the application context so the shared request does not hold an Activity.
                pictureRequest = c_2.e(context.applicationContext)
                    .d(PictureDrawable::class.java)
                    .t(R.drawable.image1)
                    .h(if (usePlaceholder) R.drawable.ic_coin_default else R.drawable.error_center_x)
                    .U(y4.c_2.b())
                    .f(l_2.c)
                    .M(SvgLoadListener())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
