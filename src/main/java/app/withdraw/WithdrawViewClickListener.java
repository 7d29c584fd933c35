/*
 * Click listener with two roles picked by action: 0 rewrites the active balance text in a
 * WithdrawBinding from WithdrawActivity, and any other value hands the bound model to the item
 * view holder's click callback.
 */
package app.withdraw;

import app.binding.WithdrawBinding;
import app.withdraw4.WithdrawMethodItemAdapter;
import withdraw3.WithdrawMethodItemModel;

import android.view.View;

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WithdrawViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * Constructor argument order depends on action: for 0, target is the WithdrawBinding and
     * argument the WithdrawActivity; otherwise target is the view holder and argument the model it
     * shows.
     */
    public WithdrawViewClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WithdrawBinding withdrawBinding = (WithdrawBinding) this.target;
                WithdrawActivity activity = (WithdrawActivity) this.argument;
                int i = WithdrawActivity.DEFAULT_INDEX;
                // The text is recomputed by the activity on each click, so it reflects the balance
                // at click time.
                withdrawBinding.activeBalanceView.setText(activity.getActiveBalanceText());
                return;
            default:
                WithdrawMethodItemAdapter.WithdrawMethodItemViewHolder withdrawMethodItemViewHolder = (WithdrawMethodItemAdapter.WithdrawMethodItemViewHolder) this.target;
                WithdrawMethodItemModel model = (WithdrawMethodItemModel) this.argument;
                int i2 = WithdrawMethodItemAdapter.INITIAL_VALUE;
                // The callback is read at click time, so one assigned after binding still fires;
                // when it is null the click is ignored.
                Function1<WithdrawMethodItemModel, Unit> function1 = withdrawMethodItemViewHolder.getOnItemClick();
                if (function1 != null) {
                    function1.invoke(model);
                    return;
                }
                return;
        }
    }
}
