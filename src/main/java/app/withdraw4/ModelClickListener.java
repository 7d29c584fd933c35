/*
 * Keeps its owner and argument as Object and casts them by action code. Action 0 expects a
 * WithdrawAccountAdapter with a WithdrawAccountModel; any other value expects a
 * WithdrawMethodViewHolder with a WithdrawMethodModel. On the method path, it passes the model to
 * the holder's onMethodClick when that is set.
 */
package app.withdraw4;

import android.view.View;

import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;
import withdraw3.WithdrawMethodModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ModelClickListener implements View.OnClickListener {
    public final int action;
    public final Object argument;
    public final Object owner;

    /**
     * Nothing is cast here, so a mismatch between the action code and the objects throws
     * ClassCastException only when the view is clicked.
     */
    public ModelClickListener(int action, Object owner, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                WithdrawAccountAdapter adapter = (WithdrawAccountAdapter) this.owner;
                WithdrawAccountModel account = (WithdrawAccountModel) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(account, "$account");
                return;
            default:
                WithdrawMethodAdapter.WithdrawMethodViewHolder holder = (WithdrawMethodAdapter.WithdrawMethodViewHolder) this.owner;
                WithdrawMethodModel model = (WithdrawMethodModel) this.argument;
                int initialValue = WithdrawMethodAdapter.WithdrawMethodViewHolder.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // onMethodClick is read as a field at click time, so a callback assigned after
                // binding is used, and a null one leaves the click ignored.
                Function1<WithdrawMethodModel, Unit> methodCallback = holder.onMethodClick;
                if (methodCallback != null) {
                    methodCallback.invoke(model);
                    return;
                }
                return;
        }
    }
}
