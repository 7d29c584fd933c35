/*
 * When show is true, relabels the first button with the create-new-PIN success text and reveals
 * the image view. False or null leaves both as they are and reverts nothing.
 */
package app.pin

import android.view.View
import app.ui.binding.ViewBindingWithTextInput
import id.co.alrozo.auth.R
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Observer for success text visibility.
 */
class SuccessTextObserver(
    private val binding: ViewBindingWithTextInput, 
    private val activity: ForgotPINActivity
) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        if (show == true) {
            binding.firstButton.text = activity.getString(R.string.forgot_pin_button_create_new_pin_success)
            binding.imageView.visibility = View.VISIBLE
        }
    }
}
