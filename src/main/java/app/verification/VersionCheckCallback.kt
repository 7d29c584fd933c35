package app.verification

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import app.config.FeatureConfig
import app.listener.DashboardActionListener
import config.VerificationConfig
import database2.PrefsHelper
import plugin.LegacyPluginBase

/**
 * The version check's answer: the config is stored (where the next start reads it first), with
 * its verification config, published and applied to the switches, then the listener hears of it.
 */
class VersionCheckCallback(
    private val context: Context,
    private val listener: DashboardActionListener?
) : LegacyPluginBase<FeatureConfig>() {

    override fun onEventReady(response: ApiResponse<FeatureConfig>) {
        val config = response.data
        if (config == null) {
            onFailure("")
            return
        }
        PrefsHelper.SharedPrefsCache.store(context, "SHARED_PREF_KEY_VERSION_RESPONSE", config, "additional_data", null)
        // Its revamped OTP config is the verification config of each flow that the verification
        // screens read (NewVerificationUseCase.getVerificationOption).
        PrefsHelper.SharedPrefsCache.store(context, "SHARED_PREF_KEY_VERIFICATION_CONFIG", VerificationConfig(config.revampOtpConfig), "additional_data", null)
        VerificationState.versionResponse.value = ApiResult.Success(config)
        VerificationState.updateLiveData(config)
        listener?.onSuccess()
        listener?.onComplete()
    }

    override fun onFailure(message: String?) {
        VerificationState.versionResponse.value = ApiResult.Failure(message)
        listener?.onFailure()
        listener?.onComplete()
    }
}
