/*
 * Forwards a click on one market-pair row to the adapter's item click listener, passing that row's
 * MarketResponse2. The adapter, holder and item are captured when the listener is built, so a
 * click reports the item bound at that time, not whatever the holder shows later.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callbacks3.ErrorCallback;

import market.MarketResponse2;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final MarketPairsAdapter adapter;
    public final MarketPairsAdapter.MarketPairViewHolder holder;
    public final MarketResponse2 item;

    @Override 
    public final void onClick(View view) {
        MarketPairsAdapter owner = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        MarketResponse2 clickedItem = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        Intrinsics.checkNotNullParameter(clickedItem, "$item");
        // The listener is read from the adapter on each click, so one set or replaced after
        // binding still applies; when it is null the click does nothing, otherwise the captured
        // item goes to its onError method.
        ErrorCallback<MarketResponse2> listener = owner.onItemClickListener;
        if (listener != null) {
            viewHolder.getAdapterPosition();
            listener.onError(clickedItem);
        }

    }

    public AdapterItemClickListener(MarketPairsAdapter adapter, MarketPairsAdapter.MarketPairViewHolder holder, MarketResponse2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
