/*
 * Observes validation results and enables the apply button only when the asset-name flag is
 * present and true.
 */
package renvonix

import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import app.fund.views.RenvoNixBinding

class ValidationObserver(
    private val fragment: RenvoNixProFragment) : (HashMap<String, Boolean>) -> Unit {

    override fun invoke(map: HashMap<String, Boolean>) {
        // The fragment's binding must be non-null when results arrive, or the !! throws.
        val binding = fragment.binding!! as RenvoNixBinding
        // A map without the key counts as false and disables the button.
        binding.applyButton.isEnabled = map["HISTORY_VALIDATE_ASSET_NAME"] ?: false
    }
}
