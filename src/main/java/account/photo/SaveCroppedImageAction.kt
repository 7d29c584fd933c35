/*
 * Crops the area the user framed on the zoom view and starts the upload. The zoom image is drawn
 * into a screen-sized bitmap, and a square is cut at the activity's offsets, with the frame's
 * width as its side. The square is written to activity.path as JPEG, then that file is overwritten
 * with a 640x640 scaled copy. The path then goes to ImageFileHelper for Base64 compression, with
 * ProfilePhotoUploadCallback receiving the result.
 */
package account.photo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.util.ImageFileHelper
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity
import java.io.FileOutputStream
import ui.binding.ProfileImageBinding

class SaveCroppedImageAction(private val activity: CropZoomImageActivity) : (View) -> Unit {
        override fun invoke(it: View) {
            activity.showLoading(true)
            val flb = Bitmap.createBitmap(
                activity.screenWidth,  // Width
                activity.screenHeight,  // Height
                Bitmap.Config.ARGB_8888 // Config
            )

            val canvas = Canvas(flb)
            activity.binding.let { it as ProfileImageBinding }.apply {
                zoomImage.draw(canvas)
            }

            // Both crop dimensions use the frame's layout width, so the crop is always square.
            // Bitmap.createBitmap throws IllegalArgumentException if an offset plus that width
            // exceeds the screen-sized source.
            val frameBitmap = Bitmap.createBitmap(
                flb, // The original bitmap
                activity.offsetX,
                activity.offsetY,
                activity.binding.let { it as ProfileImageBinding }.frameLayout.layoutParams.width,  // Width of cropped bitmap
                activity.binding.let { it as ProfileImageBinding }.frameLayout.layoutParams.width // Height of cropped bitmap
            )

            // The large source bitmap is freed as soon as the crop exists, since only frameBitmap
            // is needed after this point.
            if(!flb.isRecycled) {
                flb.recycle()
            }

            try {
                val imageOut = FileOutputStream(activity.path)
                imageOut.use { frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // Overwrite the file with a 640x640 copy
                val scaledBitmap = Bitmap.createScaledBitmap(
                    frameBitmap, 640, 640, true
                )
                // frameBitmap is recycled only after createScaledBitmap has read it.
                if(!frameBitmap.isRecycled) {
                    frameBitmap.recycle()
                }

                val imageOut2 = FileOutputStream(activity.path)
                imageOut2.use { scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

                if(!scaledBitmap.isRecycled) {
                    scaledBitmap.recycle()
                }

                // With a null context, the compression and upload step is skipped.
                activity.context?.let {
                    val helper = ImageFileHelper()
                    helper.compressToBase64(
                        it,
                        activity.path ?: "",
                        50,
                        100,
                        ProfilePhotoUploadCallback(activity)
                    )
                }

            } catch (e: Exception) {
                // Any exception while writing or scaling ends the screen with RESULT_CANCELED and
                // no result data.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
