package app.withdraw2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.s0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Recomputes a view model's canSubmit flag whenever an observed field changes, ignoring the
 * changed value itself. Type 0 expects an AccountDetailViewModel; any other type expects a
 * PulsaAccountDetailViewModel.
 */
public final class WithdrawButtonObserver implements Observer {
    public final int type;
    public final s0_2 owner;

    public WithdrawButtonObserver(s0_2 viewModel, int i) {
        this.type = i;
        this.owner = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean z = true;
        switch (this.type) {
            case 0:
                AccountDetailViewModel this$0 = (AccountDetailViewModel) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                c0_2 canSubmit = this$0.canSubmit;
                CharSequence name = this$0.accountName.d();
                // Submission needs account name, number and bank name all non-null and non-empty.
                if (!(name == null || name.length() == 0)) {
                    CharSequence number = this$0.accountNumber.d();
                    if (!(number == null || number.length() == 0)) {
                        CharSequence bank = this$0.bankName.d();
                        if (bank == null || bank.length() == 0) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                canSubmit.j(z);
                return;
            default:
                PulsaAccountDetailViewModel this$02 = (PulsaAccountDetailViewModel) this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                c0_2 canSubmit2 = this$02.canSubmit;
                CharSequence label = this$02.accountLabel.d();
                if (!(label == null || label.length() == 0)) {
                    CharSequence number2 = this$02.accountNumber.d();
                    if (!(number2 == null || number2.length() == 0)) {
                        Object accountType = this$02.accountType.d();
                        // A null account type throws a NullPointerException here instead of
                        // disabling submit.
                        Intrinsics.checkNotNull(accountType);
                        // Also needs an account type above 9. Values of 9 or less keep submit
                        // disabled.
                        if (((Number) accountType).intValue() <= 9) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                canSubmit2.j(z);
                return;
        }
    }
}
