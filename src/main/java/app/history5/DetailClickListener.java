/*
 * Runs one of two click actions chosen by kind, and the types target and extra are cast to depend
 * on it. Kind 0 moves a stock list's selection to the clicked row and reports that row's stock to
 * the adapter's listener. Any other kind shows a partially filled tooltip for a trade item on the
 * detail activity.
 */
package app.history5;

import android.view.View;

import app.model2.HistoryTradeItem;

import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity;

import stock.market.model.MarketStockResponse;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DetailClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                StockListAdapter adapter = (StockListAdapter) target;
                StockListAdapter.StockViewHolder holder = (StockListAdapter.StockViewHolder) extra;

                // Repaints the previously selected row before the selection moves, then the newly
                // selected row, so both redraw.
                adapter.notifyItemChanged(adapter.getSelectedPosition());
                adapter.setSelectedPosition(holder.getAdapterPosition());
                adapter.notifyItemChanged(holder.getAdapterPosition());
                if (adapter.getListener() != null) {
                    adapter.getListener().onStockClicked((MarketStockResponse) adapter.getCurrentList().get(holder.getAdapterPosition()));
                }
                break;
            default:
                HistoryDetailTradeActivity activity = (HistoryDetailTradeActivity) target;
                HistoryTradeItem safeItem = (HistoryTradeItem) extra;
                activity.showTooltip("Partially_filled", safeItem);
                break;
        }
    }
}
