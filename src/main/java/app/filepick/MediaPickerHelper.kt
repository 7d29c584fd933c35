/*
 * Lets the user pick one image with the system photo picker and copies it into the app cache. The
 * resulting file or an error message is reported through the optional callback. The picker result
 * flows from launchPicker through the launcher's callback into copyUriToCache.
 */
package app.filepick

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import id.co.alrozo.R
import java.io.File
import java.io.FileOutputStream

class MediaPickerHelper(
    activity: FragmentActivity,
    private val callback: FilePickCallback?
) {
    private var activity: FragmentActivity? = activity
    /**
     * Registered in the constructor, so the helper must be created before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<PickVisualMediaRequest>? = activity.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        copyUriToCache(uri)
    }

    private val fallbackLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private val context: Context
        get() {
            activity?.let {
                return it
            }
            throw IllegalAccessException("Unable to get context because activity and fragment are null!")
        }

    // Copies the picked content into a timestamped file in the cache directory.
    fun copyUriToCache(uri: Uri?) {
        // A cancelled pick gives null and returns without any callback.
        if (uri == null) return
        try {
            val inputStream = context.contentResolver?.openInputStream(uri)
            val file = File(context.cacheDir, "${System.currentTimeMillis()}.png")
            // When the resolver yields no stream the file is never written, so the exists check
            // below reports file_not_found.
            if (inputStream != null) {
                inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output, 8192)
                    }
                }
            }
            if (!file.exists()) {
                callback?.onError(context.resources.getString(R.string.file_not_found))
                return
            }
            callback?.onFileReady(file)
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.onError(context.resources.getString(R.string.unable_to_get_file))
    }

    fun launchPicker() {
        launcher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            ?: fallbackLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
