/*
 * Hands the saved photo to compressImageFile at quality 80, with a new ImageCompressor and a
 * CameraResultCallback for this activity.
 */
package id.co.alrozo.core.core_common.shared_activity.camera.ui

import android.content.Context
import app.util.ImageFileHelper as ImageCompressor
import app.util.compressImageFromFile as compressImageFile
import app.camera.handler.CameraResultCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CameraActivityV3.resizeImageCoroutine(file: File, context: Context) {
    val imgQuality = 80
    val compressor = ImageCompressor()
    val callback = CameraResultCallback(this, context)
    
    // The new IO scope lets saveCapturedPicture call this from Main and return at once.
    CoroutineScope(Dispatchers.IO).launch {
        compressImageFile(file, 2000, context, imgQuality, true, compressor, callback)
    }
}
