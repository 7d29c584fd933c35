/*
 * One click listener class serves three screens, picking its behaviour from the id given at
 * construction and casting target and extra to the types that case expects. Id 0 handles an asset
 * row in ObveBexAdapter, and id 1 clears the asset search in ObveBexActivity. Any other id runs
 * CopyTransactionIdAction for OpenOrderDetailActivity through ViewUtilsKt.runIfAlive.
 */
package app.history;

import app.status.model.Asset;
import app.obvebex.ObveBexScrollToTop;
import app.ui.binding7.FilterSearchBinding;
import app.ui.binding7.OpenOrderDetailBinding;
import app.feature.openorder.CopyTransactionIdAction;
import app.util.ViewUtilsKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity;
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick, so target and extra must match the types cast there or the
     * click throws ClassCastException.
     */
    public final int id;
    public final Object target;
    public final Object extra;

    public HistoryClickListener(int i, Object target, Object obj) {
        this.id = i;
        this.target = target;
        this.extra = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.id) {
            case 0:
                ObveBexAdapter adapter = (ObveBexAdapter) this.target;
                RecyclerView.ViewHolder holder = (ObveBexAdapter.AssetViewHolder) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");

                // The row at the holder's current adapter position is redrawn first, and then the
                // Asset at that same position in getCurrentList is passed to the listener if one
                // is set.
                adapter.notifyItemChanged(holder.getAdapterPosition());
                ObveBexAdapter.AssetListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onItemSelected((Asset) adapter.getCurrentList().get(holder.getAdapterPosition()));
                }
                break;
            case 1:
                ObveBexActivity this$0 = (ObveBexActivity) this.target;
                FilterSearchBinding this_apply = (FilterSearchBinding) this.extra;
                int defaultIndex = ObveBexActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");

                // Resets both the stored search name and the visible text to empty, then shows the
                // list by passing true.
                this$0.assetName = "";
                this_apply.editText.setText("");
                this$0.updateListVisibility(true);
                // Posting queues the scroll to run on a later pass of the UI thread instead of
                // inside this click.
                this_apply.recyclerView.post(new ObveBexScrollToTop(this_apply));
                break;
            default:
                OpenOrderDetailActivity this$02 = (OpenOrderDetailActivity) this.target;
                OpenOrderDetailBinding this_apply2 = (OpenOrderDetailBinding) this.extra;
                int defaultIndex2 = OpenOrderDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(this_apply2, "$this_apply");

                ViewUtilsKt.runIfAlive(this$02, new CopyTransactionIdAction(this$02, this_apply2));
                break;
        }
    }
}
