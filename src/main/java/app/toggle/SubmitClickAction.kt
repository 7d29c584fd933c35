/*
 * Builds a BrimeVanResult from the sheet's current field text, stores it on the dialog, then
 * passes it to onSubmit.
 */
package app.toggle

import android.view.View
import brimevan.BrimeVanResult

class SubmitClickAction(private val dialog: BrimeVanDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        // A blank NIK or home address becomes null. Name and wallet address are passed as typed,
        // even if empty.
        dialog.brimeVan = BrimeVanResult(
            name = dialog.binding.etName.text.toString(),
            walletAddress = dialog.binding.etWalletAddress.text.toString(),
            nik = dialog.binding.etNik.text.toString().takeIf { n -> n.isNotBlank() },
            homeAddress = dialog.binding.etHomeAddress.text.toString().takeIf { n -> n.isNotBlank() }
        )
        dialog.onSubmit?.invoke(dialog.brimeVan!!)
    }
}
