/*
 * Adds drag-to-reorder to a ListAdapter of MarketResponse2 rows. When a drag starts it highlights
 * the row and copies the adapter's current list; each move swaps entries in that copy and notifies
 * the adapter. When the drag ends, the reordered copy goes to onChanged, and the adapter's own
 * list is left as it was. clearView removes the highlight once the row settles.
 */
package reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import market.MarketResponse2
import zenbelio.FavoriteBaseViewHolder
import java.util.Collections

class ReorderCallback<T : FavoriteBaseViewHolder<*>>(
    private val adapter: ListAdapter<MarketResponse2, T>,
    private val onChanged: (List<MarketResponse2>) -> Unit
) : ItemTouchHelper.Callback() {
    /**
     * Working copy of the rows, refilled from currentList each time a drag starts.
     */
    private var items = mutableListOf<MarketResponse2>()

    /** Rows are dragged up and down to reorder; swiping does nothing. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // The copy is swapped at the same two adapter positions, so its order follows what the
        // list shows.
        adapter.notifyItemMoved(fromPos, toPos)
        Collections.swap(items, fromPos, toPos)
        return true
    }


    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // IDLE marks the end of a drag. onChanged receives this same mutable list, which is
        // replaced by a new copy at the next drag start.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            onChanged(items)
        } else {
            if (viewHolder is FavoriteBaseViewHolder<*>)
                viewHolder.highlight()
            items = adapter.currentList.toMutableList()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val holder = viewHolder
        if (holder is FavoriteBaseViewHolder<*>)
            holder.clearHighlight()
    }

}
