/*
 * Handles the scoring response for one liveness id and turns it into one of ActionCallback's three
 * outcomes, dismissing the loading indicator first in every case.
 */
package face.liveness

import app.callback10.ActionCallback
import app.liveness.model.LivenessFailureReason.DetectionFailed
import app.text.BaseResponseHandler
import liveness.model.LivenessResponse
import liveness.model.LivenessScoreModel

class LivenessDetectionCallback(
    private val provider: AaiLivenessProvider,
    private val callback: ActionCallback,
    private val livenessId: String
) : BaseResponseHandler<LivenessResponse<LivenessScoreModel>>() {
    override fun onFailure(message: String?) {
        provider.dismissProgress()
        callback.onItemSelected(DetectionFailed, message ?: "", message ?: "")
    }

    fun onSuccess(result: LivenessResponse<LivenessScoreModel>) {
        provider.dismissProgress()
        result.data?.let {
            // With minimumScore at 80.0, a score of 79.9 goes to onValueChanged, while 80.0 goes
            // to onAmountChanged along with the livenessId this callback was built with.
            if (it.livenessScore < provider.lock.minimumScore) {
                callback.onValueChanged(it.detectionResult, it.livenessScore)
            } else {
                callback.onAmountChanged(livenessId, it.detectionResult, it.livenessScore)
            }
        } ?: callback.onItemSelected(DetectionFailed, result.message ?: "", result.message ?: "")
    }
}
