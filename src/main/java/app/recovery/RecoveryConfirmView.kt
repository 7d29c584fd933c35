/*
 * Callbacks the recovery presenter uses to report a verification failure or a recovery error.
 */
package app.recovery

import app.base.RequestCallback
import errors.ErrorItem

interface RecoveryConfirmView: RequestCallback {
    fun showFailedVerify(message:String?, errors:ArrayList<ErrorItem>?)
    fun onRecoveryFailed()
}
