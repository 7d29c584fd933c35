/*
 * Row click handler for the order book list. Each instance is bound to one OrderBook item and,
 * when the row is clicked, forwards that item to the adapter's listener through onOrderSelected.
 */
package app.trade.marketorder;

import android.view.View;

import market.order.model.OrderBook;

import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderItemClickListener implements View.OnClickListener {
    public final OrderBookAdapter adapter;
    public final OrderBook data;

    public MarketOrderItemClickListener(OrderBookAdapter orderBookAdapter, OrderBook orderBook) {
        this.adapter = orderBookAdapter;
        this.data = orderBook;
    }

    @Override
    public final void onClick(View view) {
        OrderBookAdapter orderBookAdapter = this.adapter;
        OrderBook data2 = this.data;
        // Both captured values are null-checked before the listener is called.
        Intrinsics.checkNotNullParameter(orderBookAdapter, "this$0");
        Intrinsics.checkNotNullParameter(data2, "$data");
        orderBookAdapter.listener.onOrderSelected(data2);
    }
}
