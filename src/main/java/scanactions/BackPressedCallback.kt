package scanactions

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity

/** Back on the scanner leaves it without a result. */
class BackPressedCallback(private val activity: QRScannerActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
