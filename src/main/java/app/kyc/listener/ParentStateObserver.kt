package app.kyc.listener

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import liveness2.LivenessDto

/**
 * Simple observer to update parent activity state based on events
 */
class ParentStateObserver(
    private val activity: ParentActivity
) : (LivenessDto) -> Unit {
    override fun invoke(event: LivenessDto) {
        // Handle the liveness data result
        activity.stepKey = event.livenessID
        activity.sessionKey = event.livenessPhotoUrl
        // The score is kept as text; the photo URL is stored in sessionKey.
        activity.pendingMessage = event.livenessScore.toString()
    }
}
