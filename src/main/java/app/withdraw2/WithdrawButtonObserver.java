/*
 * Recomputes a canSubmit flag for withdraw-account forms whenever an observed value changes. The
 * value passed in is ignored, and every field is re-read from the view model. Type 0 reads an
 * AccountDetailViewModel and enables submit only when the name, number and bank name are all
 * non-empty. Other types read a PulsaAccountDetailViewModel and require a non-empty label and
 * number and an account type above 9.
 */
package app.withdraw2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawButtonObserver implements Observer {
    public final int type;
    public final ViewModel owner;

    public WithdrawButtonObserver(ViewModel viewModel, int i) {
        this.type = i;
        this.owner = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Starts as true, and any failed check sets it to false, so the result is the AND of all
        // the checks.
        boolean z = true;
        switch (this.type) {
            case 0:
                AccountDetailViewModel this$0 = (AccountDetailViewModel) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MediatorLiveData<Boolean> canSubmit = this$0.getCanSubmit();
                CharSequence name = this$0.getAccountName().getValue();
                // Null and empty text count the same, and the checks stop at the first failure, so
                // later fields are not read.
                if (!(name == null || name.length() == 0)) {
                    CharSequence number = this$0.getAccountNumber().getValue();
                    if (!(number == null || number.length() == 0)) {
                        CharSequence bank = this$0.getBankName().getValue();
                        if (bank == null || bank.length() == 0) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                canSubmit.setValue(z);
                return;
            default:
                PulsaAccountDetailViewModel this$02 = (PulsaAccountDetailViewModel) this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                MediatorLiveData<Boolean> canSubmit2 = this$02.getCanSubmit();
                CharSequence label = this$02.getAccountLabel().getValue();
                if (!(label == null || label.length() == 0)) {
                    CharSequence number2 = this$02.getAccountNumber().getValue();
                    if (!(number2 == null || number2.length() == 0)) {
                        Object accountType = this$02.getAccountType().getValue();
                        // The account type must be set once the label and number are filled in; a
                        // null value throws here.
                        Intrinsics.checkNotNull(accountType);
                        // For example, with a non-empty label and number, type 9 gives false and
                        // type 10 gives true.
                        if (((Number) accountType).intValue() <= 9) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                canSubmit2.setValue(z);
                return;
        }
    }
}
