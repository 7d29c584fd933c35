/*
 * Builds on ResultCallback of Int with two more hooks: an error-message string and a successful
 * BiometricPrompt authentication result.
 */
package app.biometric.callback

import androidx.biometric.BiometricPrompt
import callback.ResultCallback

public interface BiometricErrorCallback : ResultCallback<Int> {
    public fun onError(errorMessage: String)

    public fun onSuccess(result: BiometricPrompt.AuthenticationResult)
}
