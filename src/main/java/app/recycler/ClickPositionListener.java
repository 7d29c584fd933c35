/*
 * Click handler for one AutoCalculateAdapter row. It holds the adapter, the view holder and the
 * position captured when the row was bound, and on a click it updates the adapter's selected
 * position, tells its listener and redraws the list.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickPositionListener implements View.OnClickListener {
  public final AutoCalculateAdapter adapter;
  public final AutoCalculateAdapter.AutoCalculateViewHolder holder;
  public final int position;

  public ClickPositionListener(
      AutoCalculateAdapter adapter,
      AutoCalculateAdapter.AutoCalculateViewHolder holder,
      int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  // Marks the clicked holder as selected, reports the bound position and refreshes the list.
  @Override
  public final void onClick(View view) {
    AutoCalculateAdapter owner = this.adapter;
    RecyclerView.ViewHolder viewHolder = this.holder;
    int clickedPosition = this.position;
    // selectedPosition takes the holder's current binding-adapter position, found at click time,
    // and not the stored position field.
    owner.selectedPosition = viewHolder.getBindingAdapterPosition();
    AutoCalculateAdapter.OnPercentSelectedListener listener = owner.listener;
    if (listener != null) {
      // The listener is given the position captured at construction. If items moved after binding,
      // this can differ from the selectedPosition just set.
      listener.onSelected(clickedPosition);
    }

    // A full data-set refresh rebinds every row, so the row that was selected before is redrawn
    // along with the new one.
    owner.notifyDataSetChanged();
  }
}
