/*
 * Renders a scroll view's first child to a full-size bitmap, round-trips it through JPEG bytes,
 * and hands a half-size RGB_565 copy to onResult before freeing the original.
 */
package app.share.portfolio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.widget.NestedScrollView
import app.util.ImageFileHelper
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmapOverlay(
    parent: NestedScrollView,
    onResult: (Bitmap) -> Unit
) {
    val bitmapConfig = Bitmap.Config.RGB_565
    val options = BitmapFactory.Options().apply {
        // Halves each dimension: a 1080x4000 child decodes to 540x2000 at 2 bytes per pixel, about
        // 2.2 MB instead of 17 MB.
        inSampleSize = 2
        inPreferredConfig = bitmapConfig
    }

    val bitmapToOverlay = Bitmap.createBitmap(
        parent.getChildAt(0).width,
        parent.getChildAt(0).height,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmapToOverlay)

    withContext(Dispatchers.Main) {
        parent.getChildAt(0).draw(canvas)
        val compressedBitmap = ImageFileHelper().bitmapToJpegBytes(
            bitmapToOverlay
        )
        val reloadedBitmap = BitmapFactory.decodeStream(
            ByteArrayInputStream(compressedBitmap),
            null,
            options
        )
        // Throws if decoding returns null.
        onResult(reloadedBitmap!!)
        bitmapToOverlay.recycle()
    }
}
