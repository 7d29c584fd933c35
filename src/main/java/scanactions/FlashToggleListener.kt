/*
 * Flips the scanner activity's flashOn flag, pushes the new value to the scanner view's torch,
 * then redraws the flash icon from that same new state.
 */
package scanactions

import android.view.View
import id.co.alrozo.R
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity

/** The scanner's flash button: switches the torch and shows its state on the button. */
class FlashToggleListener(private val activity: QRScannerActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.flashOn = !activity.flashOn
        activity.scannerView.flash = activity.flashOn
        if (activity.flashOn) {
            activity.binding.ivFlashCamera.setImageResource(R.drawable.ic_general_flash_on)
        } else {
            // The off icon comes from the theme's iconCameraFlashOff attribute, with
            // ic_general_flash_off as the fallback when the theme leaves it unset. Recycle frees
            // the typed array once it has been read.
            val attrs = activity.theme.obtainStyledAttributes(intArrayOf(R.attr.iconCameraFlashOff))
            activity.binding.ivFlashCamera.setImageResource(attrs.getResourceId(0, R.drawable.ic_general_flash_off))
            attrs.recycle()
        }
    }
}
