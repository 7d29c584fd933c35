/*
 * Callback contract for three notifications; onItemSelected also carries a liveness
 * detection-failure reason alongside two strings.
 */
package app.callback10

import app.liveness.model.LivenessFailureReason

interface ActionCallback {
    fun onValueChanged(value: String, value2: Double)
    fun onItemSelected(value: LivenessFailureReason.DetectionFailed, value2: String, value3: String)
    fun onAmountChanged(value: String, value2: String, value3: Double)
}
