package app.deposit2;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FormValidityObserver implements Observer {
    public final DepositConfirmViewModel viewModel;

    public FormValidityObserver(DepositConfirmViewModel depositConfirmViewModel) {
        this.viewModel = depositConfirmViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        DepositConfirmViewModel viewModel = this.viewModel;
        Object active = viewModel.isFormActive.d();
        Boolean no = Boolean.FALSE;
        // Only an explicit false deactivates the form; a null active state still runs the full
        // check.
        if (Intrinsics.areEqual(active, no)) {
            viewModel.isFormValid.j(no);
        } else {
            androidx.lifecycle.c0_2 isFormValid = viewModel.isFormValid;
            boolean valid = false;
            // Optional fields count as filled when their "required" flag is false.
            CharSequence bankName = viewModel.bankName.d();
            if (bankName != null && bankName.length() != 0) {
                CharSequence accountName = viewModel.accountName.d();
                if (accountName != null && accountName.length() != 0) {
                    CharSequence accountNumber = viewModel.accountNumber.d();
                    // A null required flag counts as required; only an explicit false waives the
                    // field.
                    if ((accountNumber != null && accountNumber.length() != 0)
                            || Intrinsics.areEqual(viewModel.isAccountNumberRequired.d(), no)) {
                        CharSequence transferDate = viewModel.transferDate.d();
                        if ((transferDate != null && transferDate.length() != 0)
                                || Intrinsics.areEqual(viewModel.isTransferDateRequired.d(), no)) {
                            CharSequence amount = viewModel.amount.d();
                            // Bank, account name, amount and proof image are always required; an
                            // empty string fails like null.
                            if (amount != null && amount.length() != 0) {
                                CharSequence senderBankName = viewModel.senderBankName.d();
                                if ((senderBankName != null && senderBankName.length() != 0)
                                        || Intrinsics.areEqual(viewModel.isSenderRequired.d(), no)) {
                                    CharSequence senderAccountNumber = viewModel.senderAccountNumber.d();
                                    // The sender account number is waived by the same flag as the
                                    // sender bank name.
                                    if ((senderAccountNumber != null && senderAccountNumber.length() != 0)
                                            || Intrinsics.areEqual(viewModel.isSenderRequired.d(), no)) {
                                        CharSequence proofImageName = viewModel.proofImageName.d();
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
            isFormValid.j(valid);
        }
    }
}
