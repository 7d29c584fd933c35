/*
 * Handles clicks for the two withdraw-account adapters, chosen by action code: 0 expects a
 * WithdrawAccountAdapter and any other value a WithdrawAccountListAdapter. Both paths pass the
 * account captured at construction to that adapter's onAccountClick callback. Nothing happens if
 * the callback is null.
 */
package app.withdraw4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Declared as a generic adapter so one field serves both adapter types; the cast in onClick
     * must match the action code or it throws ClassCastException.
     */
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
                // Intrinsics throws NullPointerException if either captured value is null, before
                // the callback is reached.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(account, "$account");
                // The callback is read at click time, so one set or replaced after the row was
                // bound still receives the click.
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
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(account2, "$account");
                Function1 listCallback = adapter2.getOnAccountClick();
                if (listCallback != null) {
                    listCallback.invoke(account2);
                    return;
                }
                return;
        }
    }

}
