package app.feature.pin

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/** Opens the forgot-PIN screen from the PIN screen's "forgot PIN" link. */
class ForgotPinClickHandler(private val activity: PinActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, ForgotPINActivity::class.java))
    }
}
