/*
 * Recomputes the form's isFormValid flag from scratch each time an observed value changes; the
 * changed value itself is ignored and every field is read back from the view model. An inactive
 * form is always invalid. Otherwise validity is a chain of checks in which each field must be
 * non-empty or, for optional ones, have its required flag equal to FALSE. The result is written
 * with setValue, so this observer must run on the main thread.
 */
package app.deposit2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class FormValidityObserver implements Observer {
    public final DepositConfirmViewModel viewModel;

    public FormValidityObserver(DepositConfirmViewModel depositConfirmViewModel) {
        this.viewModel = depositConfirmViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        DepositConfirmViewModel viewModel = this.viewModel;
        Object active = viewModel.isFormActive.getValue();
        Boolean no = Boolean.FALSE;
        // Only an explicit FALSE counts as inactive; a null isFormActive still runs the field
        // checks.
        if (Intrinsics.areEqual(active, no)) {
            viewModel.isFormValid.setValue(no);
        } else {
            MutableLiveData isFormValid = viewModel.isFormValid;
            boolean valid = false;
            // Optional fields count as filled when their "required" flag is false.
            CharSequence bankName = viewModel.bankName.getValue();
            if (bankName != null && bankName.length() != 0) {
                CharSequence accountName = viewModel.accountName.getValue();
                if (accountName != null && accountName.length() != 0) {
                    CharSequence accountNumber = viewModel.accountNumber.getValue();
                    // A null isAccountNumberRequired is not equal to FALSE, so the account number
                    // stays required until that flag is set to false.
                    if ((accountNumber != null && accountNumber.length() != 0)
                            || Intrinsics.areEqual(viewModel.isAccountNumberRequired.getValue(), no)) {
                        CharSequence transferDate = viewModel.transferDate.getValue();
                        if ((transferDate != null && transferDate.length() != 0)
                                || Intrinsics.areEqual(viewModel.isTransferDateRequired.getValue(), no)) {
                            CharSequence amount = viewModel.amount.getValue();
                            if (amount != null && amount.length() != 0) {
                                CharSequence senderBankName = viewModel.senderBankName.getValue();
                                if ((senderBankName != null && senderBankName.length() != 0)
                                        || Intrinsics.areEqual(viewModel.isSenderRequired.getValue(), no)) {
                                    CharSequence senderAccountNumber = viewModel.senderAccountNumber.getValue();
                                    // Both sender fields share the isSenderRequired flag, so they
                                    // become optional together.
                                    if ((senderAccountNumber != null && senderAccountNumber.length() != 0)
                                            || Intrinsics.areEqual(viewModel.isSenderRequired.getValue(), no)) {
                                        CharSequence proofImageName = viewModel.proofImageName.getValue();
                                        // Bank name, account name, amount and proof image name
                                        // have no required flag and must always be non-empty.
                                        if (proofImageName != null && proofImageName.length() != 0) {
                                            valid = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: with every field filled except an empty transfer date, and
            // isTransferDateRequired set to FALSE, all checks pass and true is stored; with that
            // flag null instead, false is stored.
            isFormValid.setValue(valid);
        }
    }
}
