/*
 * Glide request listener for the crop screen that clears the activity's loading indicator whether
 * the image loads or fails. On success, it places the drawable into the zoom image view itself.
 */
package account.photo

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity
import ui.binding.ProfileImageBinding

class ImageLoadListener(private val binding: ProfileImageBinding, private val activity: CropZoomImageActivity) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide handle the failure itself. Loading is dismissed on this
        // path too.
        activity.dismissLoading()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        binding.zoomImage.setImageDrawable(resource)
        activity.dismissLoading()
        // Returning true tells Glide the resource was handled here, so Glide does not also set it
        // on the target.
        return true
    }
}
