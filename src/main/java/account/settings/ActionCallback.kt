/*
 * Reports either a typed success or an error with a biometric response and a session state.
 */
package account.settings

import app.biometric2.RegisterBiometricResponse

interface ActionCallback<T> {
    fun onSuccess(result: T)
    fun onError(exception: RegisterBiometricResponse, deviceSessionState: String)
}
