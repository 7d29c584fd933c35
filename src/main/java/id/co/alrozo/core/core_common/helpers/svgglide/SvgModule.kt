/*
 * Adds SVG support to Glide at module setup: a decoder turns an InputStream into an SVG, and a
 * transcoder registered for SVG produces a PictureDrawable for display.
 */
package id.co.alrozo.core.core_common.helpers.svgglide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import com.caverock.androidsvg.SVG
import app.glide2.SvgDecoder

class SvgModule() : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, a3.a_2())
        // Appending adds this decoder after any already registered for InputStream, so it does not
        // take precedence over them.
        registry.append("legacy_append", InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
