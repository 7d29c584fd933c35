/*
 * Receives the outcome of loading the liveness section for the KYC intro activity. b hides loading
 * and shows a network error toast, and c shows loading. onSuccess applies an optional verification
 * override and makes sure every KYC analytics timer exists. It then starts the general duration
 * timer, opens the KYC parent screen with a liveness-type extra and finishes the intro activity.
 */
package dramevo

import analytics.Analytics
import analytics.Timer2
import android.content.Intent
import app.analytics3.AnalyticsTimerModel
import app.verification.VerificationState
import dashboard.DashboardActionListener
import id.co.alrozo.feature.kyc.ui.intro.DrameVoActivity
import kyc2.KycSingleton
import toast.ToastHelper

class KycLivenessCallback(val activity: DrameVoActivity) : DashboardActionListener {
    override fun b() {
        activity.dismissLoading()
        ToastHelper.showToast(
            activity,
            activity.getString(id.co.alrozo.R.string.generic_error_network),
            102,
        )
    }

    override fun c() {
        activity.showLoading(false)
    }

    override fun onSuccess() {
        activity.dismissLoading()

        // The shared flag is copied only when the stored value is present; otherwise
        // KycSingleton.initialized keeps its current value.
        val livenessEnabledOverride = VerificationState.alias.value as Boolean?
        if (livenessEnabledOverride != null) {
            KycSingleton.initialized = livenessEnabledOverride
        }

        val extras = hashMapOf("analytics_liveness_type" to "kyc")
        activity.dismissLoading()
        val intent = Intent().apply {
            // The target is named by a class-name string, so a rename of that activity is not
            // caught at compile time.
            setClassName(activity.packageName, "id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity")
        }
        for ((key, value) in extras.entries) {
            intent.putExtra(key, value)
        }
        val liveEvent = app.util.SharedHelpers.kycTimerNames()
        liveEvent.forEach {
            // A timer is created only for names not yet registered, so timers that already exist
            // keep their state.
            if (!Analytics.timers().containsKey(it)) {
                println("createTimer: $it")
                Analytics.timers()[it] = AnalyticsTimerModel(Timer2())
                Analytics.timers()[it]?.timer?.tag = it
            }
        }
        // The general duration timer starts before the next screen opens.
        Analytics.startTimer("ma_kyc_general_duration")
        activity.startActivity(intent)
        activity.finish()
    }
}
