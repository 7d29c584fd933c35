/*
 * Serves as both a swipe-to-refresh listener and an activity-result callback for history screens,
 * with caseId choosing the screen. The two callbacks read caseId differently. onRefresh handles 0
 * as deposits, 2 as open orders and every other value as trades, while onActivityResult handles 1
 * as the history filter and every other value as withdrawals. A refresh empties the list and
 * paging state before asking for the first page again.
 */
package app.fund.deposit;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.history.DepositHistoryAdapter;
import app.history.TradeHistoryAdapter;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment;
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity;
import id.co.alrozo.feature.fund.history.ui.order.open_order.list.OpenOrderFragment;
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment;
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment;
import id.co.alrozo.history.R;

import toast.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    // Selects which screen's handler this instance runs
    public final int caseId;
    /**
     * Cast on each callback to the screen type that caseId selects for that particular callback.
     */
    public final Object target;

    @Override // id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        switch (this.caseId) {
            case 0:
                TrxDepositFragment trxDepositFragment = (TrxDepositFragment) this.target;
                int initialOffset = TrxDepositFragment.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(trxDepositFragment, "this$0");
                // Items, end-of-list flag, load-more flag and offset are reset before loading, so
                // loadHistory starts again from offset 0 instead of appending to the old pages.
                trxDepositFragment.getItems().clear();
                trxDepositFragment.setReachedEnd(false);
                trxDepositFragment.setLoadingMore(false);
                trxDepositFragment.setOffset(0);
                DepositHistoryAdapter depositHistoryAdapter = trxDepositFragment._adapter;
                if (depositHistoryAdapter != null) {
                    // Submitting null empties the visible list while the loading state shows.
                    depositHistoryAdapter.submitList(null);
                    trxDepositFragment.showState("loading");
                    trxDepositFragment.loadHistory();
                    return;
                }
                // A null adapter means it was never set up, so Kotlin's uninitialized-property
                // error is thrown; by then the items and paging state have already been cleared.
                Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                throw null;
            case 2:
                OpenOrderFragment openOrderFragment = (OpenOrderFragment) this.target;
                int defaultValue = OpenOrderFragment.DEFAULT_VALUE2;
                Intrinsics.checkNotNullParameter(openOrderFragment, "this$0");
                // Open orders reload through their own method, with no paging state reset here.
                openOrderFragment.reload();
                return;
            default:
                TrxTradeFragment trxTradeFragment = (TrxTradeFragment) this.target;
                int defaultOffset = TrxTradeFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(trxTradeFragment, "this$0");
                // Same order as the deposit case: trades, last-page flag, load-more flag and
                // offset are reset first, then the empty list, the loading state and the fresh
                // load follow.
                trxTradeFragment.getTrades().clear();
                trxTradeFragment.setLastPage(false);
                trxTradeFragment.setLoadingMore(false);
                trxTradeFragment.setOffset(0);
                TradeHistoryAdapter tradeHistoryAdapter = trxTradeFragment._adapter;
                if (tradeHistoryAdapter != null) {
                    tradeHistoryAdapter.submitList(null);
                    trxTradeFragment.setViewState("loading");
                    trxTradeFragment.loadTrades();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                throw null;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.caseId) {
            case 1:
                // The result is passed unchanged, together with its activity, to
                // FilterHistoryActivity.onAssetResult.
                FilterHistoryActivity.onAssetResult((FilterHistoryActivity) this.target, (ActivityResult) obj);
                return;
            default:
                TrxWithdrawFragment trxWithdrawFragment = (TrxWithdrawFragment) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int initialOffset = TrxWithdrawFragment.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(trxWithdrawFragment, "this$0");
                // -1 is RESULT_OK; results that are not OK, or that carry no data, leave the list
                // as it is.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    // The flag extra reads as 0 when absent, so the toast appears only for an
                    // explicit 601, while any OK result with data reloads the list.
                    if (data != null) {
                        // 601 marks a cancelled withdrawal
                        if (data.getIntExtra("flag", 0) == 601) {
                            Context hostContext = trxWithdrawFragment.getHostContext();
                            String string = trxWithdrawFragment.getResources().getString(R.string.coin_wd_label_cancel_trx_success);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…label_cancel_trx_success)");
                            ToastHelper.showToast(hostContext, string, 101, false, 0, 24);
                        }
                        trxWithdrawFragment.resetAndLoad();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public HistoryRefreshListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
