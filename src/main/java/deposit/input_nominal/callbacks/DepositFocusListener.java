/*
 * Mirrors focus into a view's activated state, and kind decides what target is. Kind 0 expects a
 * DepositInputNominalActivity and updates the input container of its binding. Any other kind
 * expects a BankSelectDialogBinding and updates its search view.
 */
package deposit.input_nominal.callbacks;

import android.view.View;

import java.util.Objects;

import app.ui.binding2.BankSelectDialogBinding;
import app.ui.binding2.DepositInputNominalBinding;

import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity;
import androidx.viewbinding.ViewBinding;

public final class DepositFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Cast inside each case, so a target that does not match kind throws ClassCastException on the
     * first focus change.
     */
    public final Object target;

    public DepositFocusListener(Object obj, int i11) {
        this.kind = i11;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z11) {
        switch (this.kind) {
            case 0:
                DepositInputNominalActivity this$0 = (DepositInputNominalActivity) this.target;
                int i11 = DepositInputNominalActivity.DEFAULT_VALUE;
                ViewBinding binding = this$0.getBinding();
                // Throws NullPointerException if the activity's binding is not available yet.
                Objects.requireNonNull(binding);
                ((DepositInputNominalBinding) binding).inputContainer.setActivated(z11);
                return;
            default:
                BankSelectDialogBinding this_with = (BankSelectDialogBinding) this.target;
                this_with.searchView.setActivated(z11);
                return;
        }
    }
}
