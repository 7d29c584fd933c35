/*
 * Toggles a filter option on click and keeps the list's last item, which acts as the select-all
 * entry, in step with the rest. Clicking a select-all value sets every item to the new state.
 * Clicking any other item sets only that item, then updates the last item. In both cases the whole
 * item list is then passed to the holder's selection callback, if one is set.
 */
package app.history5;

import android.view.View;

import app.model2.SelectOption;

import collections.ArrayUtils2;

import java.util.List;

public final class TradeItemClickListener implements View.OnClickListener {
    public final FilterStatusAdapter adapter;
    public final int position;
    public final SelectOption data;
    public final FilterStatusAdapter.StatusViewHolder holder;

    public TradeItemClickListener(FilterStatusAdapter adapter, int position, SelectOption data, FilterStatusAdapter.StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Despite the name, this is the new state: the inverse of the clicked item's current flag.
        boolean oldSelected = !adapter.items.get(position).selected;
        // A value equal to one of these comma-joined lists (the "all" option) applies the new
        // state to every item.
        if ("idrusd,usdidr".equals(data.getValue())
                || "PENDING,SUCCESS,FAILED".equals(data.getValue())
                || "buy,sell".equals(data.getValue())
                || "dividen,split,spin,merger,memopost,deposit_withdraw,semua-transaksi".equals(data.getValue())) {
            for (SelectOption item : adapter.items) {
                item.selected = oldSelected;
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.items.get(position).selected = oldSelected;
            adapter.notifyItemChanged(position);
            //check last item
            int sameCheckStatus = 0;
            // Counts the items that now match the new state, the clicked item included.
            for (SelectOption selectOption : adapter.items) {
                if (selectOption.selected == oldSelected) {
                    sameCheckStatus += 1;
                }
            }

            if (oldSelected) {
                // Select the last item only when every other item is now selected. For example,
                // with 4 items and the last unselected, 3 selected items give a count of 3, which
                // equals 4 - 1.
                if (sameCheckStatus == adapter.items.size() - 1) {
                    List<SelectOption> items = adapter.items;
                    int lastIndex = ArrayUtils2.lastIndex(items);
                    items.get(lastIndex).selected = oldSelected;
                    adapter.notifyItemChanged(ArrayUtils2.lastIndex(adapter.items));
                }
            } else {
                // Deselecting any item always deselects the last item as well.
                List<SelectOption> items = adapter.items;
                int lastIndex = ArrayUtils2.lastIndex(items);
                items.get(lastIndex).selected = oldSelected;
                adapter.notifyItemChanged(ArrayUtils2.lastIndex(adapter.items));
            }
        }
        if (holder.onSelectionChanged != null) {
            holder.onSelectionChanged.invoke(adapter.items);
        }
    }
}
