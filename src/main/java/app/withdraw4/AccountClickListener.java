package app.withdraw4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;

import kotlin.jvm.functions.Function1;

import va0.o_2;

/**
 * Action 0 needs a WithdrawAccountAdapter and any other value a WithdrawAccountListAdapter; the
 * wrong adapter throws ClassCastException.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter<?> adapter;
    public final WithdrawAccountModel account;

    public AccountClickListener(RecyclerView.Adapter<?> withdrawAccountAdapter, WithdrawAccountModel accountModel, int action) {
        this.action = action;
        this.adapter = withdrawAccountAdapter;
        this.account = accountModel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                WithdrawAccountAdapter adapter = (WithdrawAccountAdapter) this.adapter;
                WithdrawAccountModel account = this.account;
                o_2.g(adapter, "this$0");
                o_2.g(account, "$account");
                // A missing callback drops the click without any feedback. The account passed is
                // the one captured at bind time, not one looked up by position.
                Function1 accountCallback = adapter.getOnAccountClick();
                if (accountCallback != null) {
                    accountCallback.invoke(account);
                    return;
                }
                return;
            default:
                WithdrawAccountListAdapter adapter2 = (WithdrawAccountListAdapter) this.adapter;
                WithdrawAccountModel account2 = this.account;
                int initialValue = WithdrawAccountListAdapter.INITIAL_VALUE;
                o_2.g(adapter2, "this$0");
                o_2.g(account2, "$account");
                Function1 listCallback = adapter2.getOnAccountClick();
                if (listCallback != null) {
                    listCallback.invoke(account2);
                    return;
                }
                return;
        }
    }

}
