/*
 * Switches the target ImageView's layer type around SVG loads: a software layer when a picture is
 * ready, no layer when loading fails. Both callbacks return false, so Glide still does its default
 * handling.
 */
package app.glide2

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgLoadListener : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Both casts assume the request was loaded into an ImageView; any other target throws
        // ClassCastException here.
        val imageView = (target as ImageViewTarget<*>).view as ImageView
        // Reset the layer type when loading fails
        imageView.setLayerType(View.LAYER_TYPE_NONE, null)
        // Returning false lets Glide go on to show the request's error drawable.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable?,
        model: Any?,
        target: Target<PictureDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val imageView = (target as ImageViewTarget<*>).view as ImageView
        // Draw the loaded picture with a software layer
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Returning false lets Glide set the drawable on the view itself.
        return false
    }
}
