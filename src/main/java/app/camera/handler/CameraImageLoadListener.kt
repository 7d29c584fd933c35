/*
 * Glide listener for an image load on the camera screen. On success it hides the passport overlay,
 * and on failure it changes nothing.
 */
package app.camera.handler

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import app.binding3.CameraBinding

class CameraImageLoadListener(private val activity: CameraActivityV3) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide carry on with its default failure handling on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        (activity.binding as CameraBinding).passportOverlay.visibility = View.INVISIBLE
        // False means Glide still sets the drawable on the target itself.
        return false
    }
}
