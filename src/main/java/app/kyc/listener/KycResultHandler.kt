package app.kyc.listener

import analytics.Analytics
import app.callback7.StateListener
import app.liveness.model.LivenessDto
import app.screenstate.ScreenMode
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import kyc2.KycSingleton
import liveness.LivenessEvent

class KycResultHandler(private val activity: ParentActivity) : StateListener {

    /**
     * Handles state changes by updating the UI.
     * This function updates the current state, logs an event for analytics,
     * stores the liveness result in the cached KYC data, updates the view model and keeps the state.
     *
     * @param state The updated [LivenessDto] state from the liveness check.
     */
    override fun onStateChanged(state: LivenessDto) {
        activity.currentState = ScreenMode.ModeGamma
        Analytics.logEvent("ma_kyc_step_3_duration")
        // The result is copied into activity fields and then read back. The score goes through
        // text, e.g. 0.87 becomes "0.87" and then 0.87 again.
        activity.stepKey = state.livenessID
        activity.sessionKey = state.livenessPhotoUrl
        activity.pendingMessage = state.livenessScore.toString()
        activity.stepIndex = 4
        // A null id or photo URL is cached as an empty string.
        val livenessId = activity.stepKey ?: ""
        val photoUrl = activity.sessionKey ?: ""
        val score = activity.pendingMessage?.toDouble() ?: 0.0
        // If kycModel is null, these writes are skipped (saveFlags below then does nothing
        // either).
        KycSingleton.kycModel?.livenessId = livenessId
        KycSingleton.kycModel?.livenessPhotoUrl = photoUrl
        KycSingleton.kycModel?.livenessScore = score
        KycSingleton.kycModel?.isStepThreeVerified = true
        activity.viewModel.let {
            val applicationContext = activity.applicationContext
            it.stepThreeSelected.value = true
            it.singleton.saveFlags(applicationContext, null, null, true)
        }
        // Moves to step 4 after step three has been marked selected.
        activity.viewModel.currentStep.value = activity.stepIndex
        // Keeps the whole liveness result in the singleton's storage.
        KycSingleton.storage = state
    }

    /**
     * Handles liveness events such as started, failed, or completed.
     *
     * This function is called when a liveness event occurs. It checks the type of
     * event and posts the corresponding screen mode on the event bus.
     *
     * @param state The [LivenessEvent] that has occurred.
     */
    override fun onEvent(state: LivenessEvent) {
        // Only Failed and Completed post a screen mode; Started and other events post nothing.
        when (state) {
            LivenessEvent.Failed -> {
                EventBus.getDefault().post(ScreenMode.ModeAlpha)
            }

            LivenessEvent.Started -> {
            }

            LivenessEvent.Completed -> {
                EventBus.getDefault().post(ScreenMode.ModeBeta)
            }

            else -> {
            }
        }
    }

    /**
     * Sets the screen mode and logs an analytics event.
     */
    override fun onReset() {
        // Logs the same duration event as a successful result but leaves the cached KYC data
        // untouched.
        activity.currentState = ScreenMode.ModeGamma
        Analytics.logEvent("ma_kyc_step_3_duration")
    }
}
