/*
 * Writes a bitmap into the shared image collection under a timestamped name and shows a toast with
 * the result. On API 22 and below it hands the bitmap to MediaStore.Images.Media.insertImage and
 * returns null in every case. On newer versions it inserts a PNG row through the content resolver,
 * streams the compressed bitmap into it and returns that row's Uri. It returns null when the
 * insert gives no Uri or opening the stream throws FileNotFoundException. Toasts on the newer path
 * are posted from a coroutine on the main dispatcher.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import id.co.alrozo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date

object MediaSaver {
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
        var imagePath: Uri? = null

        val sdf = try {
            // The name has a resolution of one second, so two saves within the same second get the
            // same display name.
            SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(Date())
        } catch (e: NullPointerException) {
            ""
        }

        val name = "img_$sdf.jpg"

        imagePath = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val inserted = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, name, name)
            Toast.makeText(context, if (inserted != null) R.string.warning_save_to_device_success else R.string.warning_save_to_device_failed, Toast.LENGTH_SHORT).show()
            null
        } else {
            val values = ContentValues()
            values.run {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "img_$sdf.png")
                put(MediaStore.MediaColumns.TITLE, "img_$sdf.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }

            val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the file is placed in an ExampleCo folder under Pictures through
                // RELATIVE_PATH. Older versions use the generic external volume with no path.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ExampleCo")
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            }

            var uri = if (context.contentResolver != null) {
                context.contentResolver.insert(contentUri, values)
            } else {
                null
            }

            uri?.let { newUri ->
                try {
                    val outputStream = context.contentResolver.openOutputStream(newUri)
                    outputStream?.use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)

                        // On API 25 and below, a different message resource is shown once the
                        // bitmap has been written.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(context, R.string.warning_save_to_device_extra_info, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(context, R.string.warning_save_to_device_success, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } ?: CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, R.string.warning_save_to_device_failed, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // The row created by insert is deleted so no empty entry remains, and clearing
                    // uri makes the method return null.
                    context.contentResolver.delete(newUri, null, null)
                    uri = null
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, R.string.warning_save_to_device_failed, Toast.LENGTH_SHORT).show()
                    }
                }

            }

            uri
        }

        return imagePath
    }
}
