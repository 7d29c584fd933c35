package toast

import android.content.Context
import androidx.fragment.app.Fragment

/** Shows the app's custom toast (see [ToastHelper.showToast]) on this activity. */
fun Context.showToast(message: String, type: Int, isConfirmation: Boolean = false, yOffset: Int = 105) =
    ToastHelper.showToast(this, message, type, isConfirmation, yOffset)

/** Shows the app's custom toast on the fragment's activity; nothing when it is detached. */
fun Fragment.showToast(message: String, type: Int, isConfirmation: Boolean = false) {
    val host = activity ?: return
    ToastHelper.showToast(host, message, type, isConfirmation)
}
