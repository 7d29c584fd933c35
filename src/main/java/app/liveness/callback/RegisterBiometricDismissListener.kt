/*
 * Closes the DO_REGISTER_BIOMETRIC dialog fragment whenever it gets any value, then runs the
 * onDismiss lambda.
 */
package app.liveness.callback

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.listeners.ValueListener

class RegisterBiometricDismissListener(
    private val fragmentManager: FragmentManager,
    private val onDismiss: () -> Unit
) : ValueListener {
    override fun onValue(value: Any?) {
        val fragmentRegisterBiometric = fragmentManager.findFragmentByTag("DO_REGISTER_BIOMETRIC")
        (fragmentRegisterBiometric as DialogFragment?)?.dismiss()
        // This runs even when no fragment carries that tag, so onDismiss runs every time.
        onDismiss()
    }
}
