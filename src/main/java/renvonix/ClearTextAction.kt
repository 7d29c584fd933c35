/*
 * Invoked with no arguments, it empties the binding's clearable input field.
 */
package renvonix

import app.fund.views.RenvoNixBinding

class ClearTextAction(
    private val binding: RenvoNixBinding) : () -> Unit {

    override fun invoke() {
        binding.clearableInput.setText("")
    }
}
