/*
 * Click handler for one row of FilterTypeAdapter that flips selection states and then reports the
 * full item list through the holder's onItemClick. A row whose label is one of four combined
 * values acts as a toggle for every item. Any other row flips only itself and then updates the
 * entry at the last index. Each state change is followed by a notify call so the RecyclerView
 * redraws the affected rows.
 */
package app.history;

import android.view.View;

import app.history4.LabeledOption;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
    public final FilterTypeAdapter adapter;
    public final int position;
    public final LabeledOption item;
    public final FilterTypeAdapter.FilterTypeViewHolder holder;

    public ToggleClickListener(FilterTypeAdapter adapter, int position, LabeledOption item, FilterTypeAdapter.FilterTypeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        FilterTypeAdapter this$0 = adapter;
        int position = this.position;
        LabeledOption item = this.item;
        FilterTypeAdapter.FilterTypeViewHolder this$1 = holder;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$data");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        // The new state is the opposite of the clicked row's current state, read by position from
        // this$0.items.
        boolean selected = !this$0.items.get(position).selected;
        // These four comma-joined labels mark the combined option, and clicking it sets every item
        // in outer.items to the new state, so one full redraw replaces per-row notifies.
        if (Intrinsics.areEqual(item.label, "success,pending") || Intrinsics.areEqual(item.label, "success,pending,failed") || Intrinsics.areEqual(item.label, "buy,sell") || Intrinsics.areEqual(item.label, "limit,stop_limit")) {
            Iterator<LabeledOption> it2 = this$1.outer.items.iterator();
            while (it2.hasNext()) {
                ((LabeledOption) it2.next()).selected = selected;
            }
            this$0.notifyDataSetChanged();
        } else {
            this$0.items.get(position).selected = selected;
            this$0.notifyItemChanged(position);
            // Counts items whose state equals the new one, the clicked row included since it is
            // already updated; for example, selecting one of 5 items while two others are selected
            // gives 3.
            int allSelected = 0;
            Iterator<LabeledOption> it3 = this$1.outer.items.iterator();
            while (it3.hasNext()) {
                if (it3.next().selected == selected) {
                    allSelected++;
                }
            }
            if (selected) {
                // Selecting an item also selects the entry at CollectionsKt.getLastIndex(items) once all other items
                // match. For example, with 5 items and 4 matching, 4 == 5 - 1.
                if (allSelected == this$1.outer.items.size() - 1) {
                    this$1.outer.items.get(CollectionsKt.getLastIndex(this$1.outer.items)).selected = selected;
                    FilterTypeAdapter filterTypeAdapter = this$1.outer;
                    filterTypeAdapter.notifyItemChanged(CollectionsKt.getLastIndex(filterTypeAdapter.items));
                }
            } else {
                // Deselecting a single row always clears the last-index entry too, whatever the
                // count.
                this$1.outer.items.get(CollectionsKt.getLastIndex(this$1.outer.items)).selected = selected;
                FilterTypeAdapter filterTypeAdapter2 = this$1.outer;
                filterTypeAdapter2.notifyItemChanged(CollectionsKt.getLastIndex(filterTypeAdapter2.items));
            }
        }
        // The callback gets the whole items list after the changes, not just the clicked row, and
        // with no callback set the click only updates the UI.
        Function1<List<LabeledOption>, Unit> onItemClick = this$1.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this$0.items);
        }
    }
}
