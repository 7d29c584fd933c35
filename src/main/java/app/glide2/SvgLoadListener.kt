package app.glide2

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import g5.g_2
import m4.a_2

class SvgLoadListener : f5.e<PictureDrawable> {

    override fun d(
        e: GlideException?,
        model: Any,
        target: g_2<PictureDrawable?>
    ) {
        // The target must wrap an ImageView; any other target throws ClassCastException here.
        val imageView = (target as g5.e<PictureDrawable>).a as ImageView
        // Reset the layer type when loading fails
        imageView.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun i(
        resource: PictureDrawable?,
        model: Any,
        target: g_2<PictureDrawable?>,
        dataSource: a_2
    ): Boolean {
        // Same cast rule as on failure; the software layer is set on each successful load.
        val imageView = (target as g5.e<PictureDrawable>).a as ImageView
        // Draw the loaded picture with a software layer
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
