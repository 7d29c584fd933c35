/*
 * Receives a liveness check's outcome: a cancellation, a success result or a failure result.
 */
package app.callback7

import face.liveness.LivenessResult
import face.liveness.LivenessSuccessResult

interface ActionListener {
    fun onCancel()
    fun onSuccess(result: LivenessResult)
    fun onFailure(result: LivenessSuccessResult)
}
