/*
 * Rewrites the captured JPEG upright and, in mode 3, crops it to the ID card overlay region, then
 * starts the resize step. saveCapturedPicture reads the EXIF orientation, rotates the decoded
 * bitmap to match and compresses the result back over the same file at quality 100. It reads
 * modeLayout, overlayWidth and overlayHeight from the activity, then switches to the main
 * dispatcher to call resizeImageCoroutine.
 */
package id.co.alrozo.core.core_common.shared_activity.camera.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraActivityV3.saveCapturedPicture(context: Context, file: File) {
    val ei = ExifInterface(file.absolutePath)
    
    val orientation = ei.getAttributeInt(
        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
    )
    
    var rotate = 0
    
    // Only the three plain rotations are handled. Undefined, normal and mirrored orientations
    // leave rotate at 0.
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            rotate = 90
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            rotate = 180
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            rotate = 270
        }
    }
    
    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
    val matrix = Matrix()
    matrix.postRotate(rotate.toFloat())
    // The crop below uses this bitmap's dimensions, which a 90 or 270 degree turn has swapped.
    val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    
    //CROPPING
    when (modeLayout) {
        3 -> {
            val desiredHeight = overlayHeight
            val desiredWidth = overlayWidth
            
            val overlayLeft = 0.04F * desiredWidth
            val overlayRight = 0.96F * desiredWidth
            val overlayTop = 0.25F * desiredHeight
            val overlayBottom = 0.55F * desiredHeight
            
            var saving = false
            try {
                /**
                 * Calculate scale from rotatedBitmap and bitmap from overlay
                 */
                val scaleWidth = rotatedBitmap.width / desiredWidth.toFloat()
                // Example: a 1000 by 2000 overlay and a 3000 by 4000 photo give scales of 3 and 2.
                // The overlay box of 40 to 960 by 500 to 1100 becomes left 120, right 2880, top
                // 1000 and bottom 2200, which is a 2760 by 1200 crop.
                val scaleHeight = rotatedBitmap.height / desiredHeight.toFloat()
                
                /**
                 * calculate left, top, right, and bottom from rotatedBitmap using scale() fit bitmap
                 */
                val left = (overlayLeft * scaleWidth).toInt()
                val top = (overlayTop * scaleHeight).toInt()
                val right = (overlayRight * scaleWidth).toInt()
                val bottom = (overlayBottom * scaleHeight).toInt()
                
                /**
                 * Create a new bitmap with the cropped area calculated from rotatedBitmap
                 */
                val croppedBitmap = Bitmap.createBitmap(
                    rotatedBitmap, left, top, right - left, bottom - top
                )
                
                /**
                 * Save the cropped bitmap
                 */
                saving = true
                FileOutputStream(file).use { fileOutputStream ->
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                // If the crop fails before saving starts, the file keeps the contents the camera
                // wrote and still goes on to resizing.
                e.printStackTrace()
                // A failed save is not passed on to resizing. Rethrowing here would crash the IO
                // coroutine that onPhotoSaved starts.
                if (saving) return
            }
        }
        
        else -> {
            // Copied as a mutable ARGB_8888 bitmap before it is compressed over the original file.
            val mutableBitmap = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true)
            
            FileOutputStream(file).use { fileOutputStream ->
                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                
                fileOutputStream.flush()
            }
        }
    }
    
    
    withContext(Dispatchers.Main) {
        resizeImageCoroutine(file, context)
    }
}
