/*
 * Click handler that closes the given BrimeVanDialog without submitting anything.
 */
package app.toggle

import android.view.View

class DismissClickAction(private val dialog: BrimeVanDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
