package id.co.alrozo.core.core_common.helpers.svgglide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import app.glide.a_2
import java.io.InputStream
import l5.f_2
import app.glide2.SvgDecoder

/**
 * Glide module pairing SvgDecoder for InputStream sources with a PictureDrawable result.
 */
class SvgModule() : a_2() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.f(f_2::class.java, PictureDrawable::class.java, a3.a_2())
        registry.c(SvgDecoder(), InputStream::class.java, f_2::class.java, "legacy_append")
    }
}
