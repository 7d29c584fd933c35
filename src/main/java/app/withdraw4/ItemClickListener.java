/*
 * Reports a tap on one pulsa nominal row to the holder's onNominalSelected callback with the row's
 * position and item. It records the position in NominalViewHolder.selectedPosition, a static
 * shared by every holder.
 */
package app.withdraw4;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final PulsaNominalAdapter.NominalViewHolder listener;
    public final String item;
    public final int position;

    public ItemClickListener(int position, PulsaNominalAdapter.NominalViewHolder nominalViewHolder, String item) {
        this.position = position;
        this.listener = nominalViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        PulsaNominalAdapter.NominalViewHolder listener = this.listener;
        String item = this.item;
        Intrinsics.checkNotNullParameter(listener, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // A static shared across all rows, so it holds one selection at a time; null counts as no
        // selection.
        Integer selected = PulsaNominalAdapter.NominalViewHolder.selectedPosition;
        // Only notify when a different nominal is picked
        if (selected == null || selected.intValue() != position) {
            Function2<Integer, String, Unit> selectionCallback = listener.getOnNominalSelected();
            if (selectionCallback != null) {
                selectionCallback.invoke(Integer.valueOf(position), item);
            }
            // Updated even when no callback is set. For example, with 2 selected, tapping row 2
            // does nothing, while tapping row 4 calls the callback with (4, item) and then sets
            // the selection to 4.
            PulsaNominalAdapter.NominalViewHolder.selectedPosition = Integer.valueOf(position);
        }
    }

}
