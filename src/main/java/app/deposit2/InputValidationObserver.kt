package app.deposit2

import androidx.lifecycle.Observer

/**
 * Re-checks the no-invoice confirmation form whenever one of its inputs changes, by the rule of
 * [FormValidityObserver]: an inactive form is invalid; otherwise the date, deposit method, total,
 * bank and receipt must be filled, the account number unless it is not required, the transfer
 * method only while its field is shown, and the sender's name and number unless not required.
 */
class InputValidationObserver(private val viewModel: DepositConfirmationNoInvoiceViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val vm = viewModel
        if (vm.isEnabled.value == false) {
            vm.validationMediator.value = false
            return
        }
        vm.validationMediator.value =
            !vm.searchQuery.value.isNullOrEmpty() &&
                !vm.bankCodeInput.value.isNullOrEmpty() &&
                (!vm.accountNumberInput.value.isNullOrEmpty() || vm.isEnabled.value == false) &&
                (!vm.sourceInput.value.isNullOrEmpty() || vm.isButtonEnabled.value == false) &&
                !vm.nominalInput.value.isNullOrEmpty() &&
                (!vm.amountText.value.isNullOrEmpty() || vm.isInputValid.value == false) &&
                (!vm.noteInput.value.isNullOrEmpty() || vm.isInputValid.value == false) &&
                !vm.phoneInput.value.isNullOrEmpty()
    }
}
