/*
 * One click listener shared by four screens, where actionType picks the behaviour and target
 * supplies the screen it acts on. Value 0 closes a transaction detail activity, and 1 closes the
 * activity hosting a DCA setup fragment. Value 2 shows cashtag info on a deposit input screen, and
 * any other value copies the payment code shown by a pending retail deposit fragment. Every branch
 * casts target to its own screen type, so a mismatched pair fails with ClassCastException on
 * click.
 */
package app.transaction.detail;

import app.util.ViewUtilsKt;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.binding2.FragmentDepositPendingRetailBinding;

import deposit.input_nominal.callbacks.ShowCashtagInfo;
import syranex.CopyAccountNumberAction;

import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    /**
     * Arguments come in target-then-type order; the type is fixed for the listener's lifetime, so
     * one instance always takes the same branch.
     */
    public MultiActionClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionType selects which screen's click this instance handles
        switch (this.actionType) {
            case 0:
                TransactionDetailActivity transactionDetailActivity = (TransactionDetailActivity) this.target;
                int defaultId = TransactionDetailActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(transactionDetailActivity, "this$0");
                transactionDetailActivity.finish();
                return;
            case 1:
                Fragment setupDcaFragment = (SetupDcaFragment) this.target;
                int initialIndex = SetupDcaFragment.initialIndex;
                Intrinsics.checkNotNullParameter(setupDcaFragment, "this$0");
                // A fragment that is no longer attached has no activity, in which case the click
                // does nothing.
                Activity activity = setupDcaFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 2:
                Object target = this.target;
                DepositInputNominalActivity depositInputNominalActivity = (DepositInputNominalActivity) target;
                int defaultValue = DepositInputNominalActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(depositInputNominalActivity, "this$0");
                // The info is shown through runIfAlive rather than directly; that helper decides
                // whether the action runs.
                ViewUtilsKt.runIfAlive(depositInputNominalActivity, new ShowCashtagInfo(depositInputNominalActivity));
                return;
            default:
                DepositPendingRetailFragment depositPendingRetailFragment = (DepositPendingRetailFragment) this.target;
                Intrinsics.checkNotNullParameter(depositPendingRetailFragment, "this$0");
                FragmentDepositPendingRetailBinding depositPendingRetailBinding = (FragmentDepositPendingRetailBinding) depositPendingRetailFragment.getBinding();
                // Throws if the fragment has no binding at click time, before the text is read.
                Intrinsics.checkNotNull(depositPendingRetailBinding);
                // The text is read at click time, so the copy action gets whatever the payment
                // code field currently shows.
                String text = depositPendingRetailBinding.getTvPaymentCode().getText().toString();
                boolean enabled = DepositPendingRetailFragment.isEnabled;
                // The copy happens only through runIfAttached, with the text captured above passed
                // in.
                ViewUtilsKt.runIfAttached(depositPendingRetailFragment, new CopyAccountNumberAction(depositPendingRetailFragment, text));
                return;
        }
    }
}
