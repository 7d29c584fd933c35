package app.toggle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Each time [owner] reaches STARTED, clears the form and pre-fills the wallet address when a value is set.
 */
class BrimeVanInitUiJob(private val owner: BrimeVanDialog) {

    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The form is cleared on every return to STARTED, so anything typed before the dialog
            // left the screen is lost.
            owner.binding!!.cbMeAsSender.isChecked = false
            owner.binding!!.etWalletAddress.setText("")
            owner.binding!!.etNik.setText("")
            owner.binding!!.etName.setText("")
            owner.binding!!.etHomeAddress.setText("")

            // Runs after the clears, so a preset address survives the reset. An empty value leaves
            // the field blank.
            if (owner.hideFieldName.isNotEmpty()) {
                owner.binding!!.etWalletAddress.setText(owner.hideFieldName)
            }
        }
    }
}
