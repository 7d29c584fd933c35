/*
 * Handles the server response to device registration on the biometrics settings screen. When the
 * response carries a challenge, it starts a Play Integrity token request. The response arrives
 * through the MarketDataListener methods. A usable challenge is passed as the nonce to
 * IntegrityTokenRequester, whose outcome reaches the nested callback, which copies the token to
 * the clipboard. The branches that end the flow hide the loading indicator that the registration
 * actions show.
 */
package app.settings4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.api4.ApiResponse
import app.attestation.IntegrityCallback
import app.attestation.IntegrityTokenRequester
import app.biometric2.ChallengeResponse
import app.market.network.MarketDataListener
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity
import toast.ToastHelper

class BiometricChallengeCallback(
    private val activity: BiometricsInternalSettingActivity
) : MarketDataListener {

    /**
     * Receives the integrity token. onResult and onFailure hide the loading indicator before
     * reporting, while onException only hands the error to the shared validator and leaves the
     * indicator up.
     */
    class BiometricIntegrityCallback(private val activity: BiometricsInternalSettingActivity) : IntegrityCallback {

        override fun onResult(token: String) {
            activity.dismissLoading()
            try {
                val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(activity.resources.getString(id.co.alrozo.R.string.copy_action), token)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, "Play Integrity Token Copied to Clipboard", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(activity,activity.resources.getString(id.co.alrozo.R.string.failed), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }

        override fun onFailure(error: String) {
            activity.dismissLoading()
            ToastHelper.showToast(activity, "Play Integrity error: $error", 102)
        }

        override fun onException(code: String, exception: IntegrityServiceException) {
            IntegrityCallback.Validator.validateError(code = code, exception = exception)
        }

    }

    override fun onStart() {
        activity.dismissLoading()
        ToastHelper.showToast(activity, "Invalid Credential", 102)
    }

    override fun onLoaded(result: ApiResponse<ChallengeResponse>) {
        // Too many attempts takes precedence over the challenge: the server message is shown, or
        // "-" when it is null, and no token is requested.
        if (result.data.isTooMuchAttempt) {
            activity.dismissLoading()
            ToastHelper.showToast(activity, result.message ?: "-", 102)
        } else {
            // Null and empty challenges both stop here, so the nonce passed below is never empty;
            // the ?: fallback only satisfies the nullable type.
            if (result.data.challenge.isNullOrEmpty()) {
                activity.dismissLoading()
                ToastHelper.showToast(activity, "Challenge empty from API Response", 102)
            } else {
                IntegrityTokenRequester.requestToken(activity = activity, nonce = result.data.challenge ?: "", callback = BiometricIntegrityCallback(activity = activity), "")
            }
        }
    }

    override fun onFailure(message: String) {
        activity.dismissLoading()
        ToastHelper.showToast(activity, message, 102)
    }

}
