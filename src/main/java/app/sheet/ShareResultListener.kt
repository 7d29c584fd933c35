/*
 * Finishes the pre-Q share once storage permission is granted, saving the bitmap through
 * MediaSaver and launching a PNG send intent through the sheet's shareLauncher. Denial and
 * rationale do nothing.
 */
package app.sheet

import app.util.MediaSaver
import permission.PermissionCallback
import android.content.Intent
import android.graphics.Bitmap
import u1.u_2

class ShareResultListener(private val sheet: ShareBottomSheet, private val bitmap: Bitmap) : PermissionCallback {
    /**
     * requireContext throws if the sheet is detached when the answer arrives.
     */
    override fun onGranted() {
        MediaSaver.saveBitmap(sheet.requireContext(), bitmap).also {
            u_2(sheet.requireContext())
                .apply {
                    a.setType("image/png")
                    b(it)
                }
                .a()
                .setDataAndType(it, "image/png")
                .setAction(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .let { share ->
                    sheet.shareLauncher.launch(share, null)
                }
        }
    }

    override fun onDenied() {

    }

    override fun onRationale() {

    }

}
