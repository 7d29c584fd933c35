/*
 * Toggles one filter option on click and keeps the list's last entry consistent with the rest. The
 * option with the combined status label sets every option in the holder's adapter to the new value
 * and refreshes the whole list. Any other option changes alone and then drives the last entry. The
 * listener's adapter list is finally handed to the holder's onSelectionChanged callback when one
 * is set.
 */
package app.quickbuy.history2;

import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quickbuy2.OptionItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one filter option. It flips that option's flag and keeps the entry at index
 * CollectionsKt.getLastIndex(items) in line with the others.
 */
public final class SelectItemListener implements View.OnClickListener {
    public final FilterTypeAdapter adapter;
    public final FilterTypeAdapter.FilterTypeViewHolder holder;
    public final int position;
    public final OptionItem item;

    public SelectItemListener(FilterTypeAdapter adapter, int position, OptionItem item,
            FilterTypeAdapter.FilterTypeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        boolean selected = adapter.items.get(position).selected;
        // The new state is the inverse of the stored flag at the captured position, read from the
        // listener's adapter rather than the holder's.
        boolean newSelected = (selected != true);

        if (Intrinsics.areEqual(item.label, "success,expired,failed")) {
            List<OptionItem> items = holder.adapter.items;
            for (OptionItem itemOptionItem : items) {
                itemOptionItem.selected = newSelected;
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.items.get(position).selected = newSelected;
            adapter.notifyItemChanged(position);

            // Counts the options equal to the new state, the clicked one included. With four
            // options, selecting the third while the first two are on gives 3, which equals size -
            // 1, so the last entry is switched on as well.
            int selectedCount = 0;
            List<OptionItem> items = holder.adapter.items;
            for (OptionItem itemOptionItem : items) {
                if (itemOptionItem.selected == newSelected) {
                    selectedCount++;
                }
            }
            // When selecting, the entry at CollectionsKt.getLastIndex(items) is set only once all other options match.
            // When deselecting, that entry is always cleared.
            if (newSelected) {
                if (selectedCount == holder.adapter.items.size() - 1) {
                    List<OptionItem> items2 = holder.adapter.items;
                    items2.get(CollectionsKt.getLastIndex(items2)).selected = newSelected;
                    FilterTypeAdapter filterTypeAdapter = holder.adapter;
                    filterTypeAdapter.notifyItemChanged(CollectionsKt.getLastIndex(filterTypeAdapter.items));
                }
            } else {
                List<OptionItem> items3 = holder.adapter.items;
                items3.get(CollectionsKt.getLastIndex(items3)).selected = newSelected;
                FilterTypeAdapter filterTypeAdapter3 = holder.adapter;
                filterTypeAdapter3.notifyItemChanged(CollectionsKt.getLastIndex(filterTypeAdapter3.items));
            }
        }

        Function1<List<OptionItem>, Unit> unit = holder.onSelectionChanged;
        // A null callback is skipped; otherwise it receives the list after every change above.
        if (unit != null) {
            unit.invoke(adapter.items);
        }
    }
}
