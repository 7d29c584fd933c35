package touchhelper

/** A list row that reacts to being picked up and dropped by a drag (ItemTouchHelper). */
interface SwipeActionViewHolder {
    /** The row was picked up. */
    fun onItemSelected()

    /** The row was dropped (or the drag ended). */
    fun onItemClear()
}
