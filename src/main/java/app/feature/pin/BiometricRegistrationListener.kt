/*
 * Receives the outcome callbacks of a liveness check run while registering a biometric key on
 * PinActivity and turns each one into an action on that activity. A message ends registration in
 * one of two ways. Either the saved PIN, verdict token, public key and sign data go back to the
 * caller as JSON, or, when the activity reports that setup_biometric needs verification, a
 * verification screen is launched instead. Retry and done both re-run key registration under an
 * attempt counter kept on the activity. Finish shows a blocking too-many-attempts dialog whose
 * button, like a result callback, triggers the activity's back handling.
 */
package app.feature.pin

import android.content.Intent
import app.dialog.ActionDialog
import app.liveness.callback.LivenessResultCallback
import app.register.RegisterBiometricResultModel
import com.google.gson.Gson
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/**
 * On each retry, source is passed to registerNewPublicKey, with null sent as an empty string.
 */
class BiometricRegistrationListener(private val activity: PinActivity, private val source: String?) : LivenessResultCallback {
    override fun onFinish() {
        showTooManyAttemptsDialog()
    }

    override fun onResult(resultCode: Int?, status: String?) {
        activity.backCallback.handleOnBackPressed()
    }

    override fun onMessage(errorMessage: String?, errorCode: String?) {
        if (!activity.needsVerification("setup_biometric")) {
            val intent = Intent()
            intent.putExtra("register_biometric_intent", Gson().toJson(RegisterBiometricResultModel(activity.biometricSavedPin, activity.biometricSavedVerdictToken, activity.biometricSavedPublicKey, activity.biometricSavedSignData)))
            // -1 is Activity.RESULT_OK, so the caller reads the register_biometric_intent extra as
            // a success.
            activity.setResult(-1, intent)
            activity.finish()
        } else {
            activity.verificationLauncher.launch(VerificationActivity.createIntent(activity, null, "REGISTER_BIOMETRIC", null, null, null, null, false, null, null, null, null, null), null)
        }
    }

    override fun onRetry() {
        // Retry twice, then reset the counter and give up
        if (activity.biometricAttemptCount++ < 2) {
            activity.viewModel.resetState()
            activity.registerNewPublicKey(source.orEmpty())
        } else {
            activity.biometricAttemptCount = 0
            activity.handleMaxBiometricAttempts()
        }
    }

    override fun onCanceled() {
    }

    override fun onDone() {
        // Retry twice, then reset the counter and give up
        if (activity.biometricAttemptCount++ < 2) {
            activity.viewModel.resetState()
            activity.registerNewPublicKey(source.orEmpty())
        } else {
            activity.biometricAttemptCount = 0
            activity.handleMaxBiometricAttempts()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
    private fun showTooManyAttemptsDialog() {
        val title = activity.resources.getString(R.string.biometric_too_many_attempts_title)
        val descriptionText = activity.resources.getString(R.string.biometric_too_many_attempts_desc)
        val description = TextType(
            text = descriptionText,
            color = R.attr.design_system_dark_graylish_blue,
            size = 17
        )
        val buttonText = activity.resources.getString(R.string.biometric_i_understood)
        val dialogType = DialogType(
            headerItem = 5,
            headerTitle = title,
            description = description,
            buttonList = listOf(
                ButtonType(
                    buttonStyle = R.style.ButtonPrimaryMatchWidth_Small,
                    text = buttonText,
                    onClickListener = TooManyAttemptsDismissListener(activity)
                )
            ),
            canceledOnTouchOutside = false
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = 17
        // Outside touches don't cancel the dialog and no dismiss or cancel listener is set, so the
        // button's TooManyAttemptsDismissListener is what triggers back handling.
        dialog.onDismissListener = null
        dialog.onCancelListener = null
        dialog.show(activity.supportFragmentManager, "DO_REGISTER_BIOMETRIC")
    }
}
