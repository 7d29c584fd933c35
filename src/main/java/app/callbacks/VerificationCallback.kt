/*
 * Reports a verification outcome: a result, or an error message with a liveness callback.
 */
package app.callbacks

import face.liveness.LicenseKeyCallback
import face.liveness.LivenessDetectionCallback

interface VerificationCallback {
  fun onResult(result: LicenseKeyCallback);
  fun onError(error: String,error2:LivenessDetectionCallback)
}
