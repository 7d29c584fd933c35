/*
 * Turns horizontal swipes on address rows into a reveal that scrolls the row's content up to
 * revealWidth pixels instead of dismissing it. During the drag, onChildDraw moves the content with
 * scrollTo. After release, it scales the content back in proportion to the animating dX unless the
 * row reached revealWidth. clearView then clamps the offset between 0 and revealWidth. Fields
 * carry gesture state from frame to frame, and swiping a new row rebinds the row that settled
 * last.
 */
package app.address.list

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity

class SwipeRevealCallback(activity: CoinListAddressActivity) : ItemTouchHelper.Callback() {
    /**
     * Converts 99dp to pixels; at density 2.0 this is 198.
     */
    private val revealWidth = (99f * activity.resources.displayMetrics.density).toInt()
    /**
     * The scroll offset when the current gesture began, so a row that is already open continues
     * from where it is.
     */
    private var dragStartScrollX = 0
    private var isDragStarted = false
    private var dragStartX = 0f
    private var activePosition = RecyclerView.NO_POSITION
    /**
     * settledScrollX and dragStartX hold the offset and dX on the first frame after release and
     * are used to scale the return.
     */
    private var settledScrollX = 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    // Huge thresholds keep a swipe from ever completing, so items only reveal
    override fun getSwipeEscapeVelocity(distance: Float): Float = 2.1474836E9f
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 2.1474836E9f

    // Swipe left or right, no drag
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = 3084
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder.itemView.scrollX > revealWidth) {
            // Hard clamp here if it tries to over-scroll, ensuring content stays exactly at edge
            viewHolder.itemView.scrollTo(revealWidth, 0)
        } else if (viewHolder.itemView.scrollX < 0) {
            // A negative offset from a rightward swipe is reset to closed.
            viewHolder.itemView.scrollTo(0, 0)
        }
    }


    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // super is not called, so the row is never translated; its movement comes only from
        // scrollTo.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // A dX of 0 marks a fresh gesture, so the current offset is saved as its start.
            if (dX == 0f) {
                dragStartScrollX = viewHolder.itemView.scrollX
                isDragStarted = true
            }

            // Close immediately if swiping a DIFFERENT item
            if (activePosition != RecyclerView.NO_POSITION &&
                activePosition != viewHolder.bindingAdapterPosition
            ) {
                recyclerView.adapter?.notifyItemChanged(activePosition)
            }

            if (isCurrentlyActive) {
                // ── DRAG ──
                // dragStartScrollX tells us where content ALREADY is from previous swipe
                val newScrollX = dragStartScrollX + (-dX).toInt()  // -dX = how far dragged inward

                // Never exceed revealWidth
                val clampedScrollX = newScrollX.coerceAtMost(revealWidth)

                // With revealWidth 198, start 0 and dX -150 give 150, and dX -300 gives 300, which
                // is clamped to 198. A rightward swipe yields a negative offset that is left for
                // clearView to reset.
                viewHolder.itemView.scrollTo(clampedScrollX, 0)

            } else {
                // ── SNAP / SETTLE ──
                if (isDragStarted) {
                    isDragStarted = false
                    settledScrollX = viewHolder.itemView.scrollX
                    dragStartX = dX
                }

                // The row that settled last is remembered so that a later swipe on another row
                // rebinds it.
                activePosition = viewHolder.bindingAdapterPosition

                if (viewHolder.itemView.scrollX < revealWidth) {
                    // As dX animates toward 0, the offset shrinks in proportion: settled at 150
                    // with dX -150, dX -75 gives 75 and dX 0 gives 0. A row at revealWidth is left
                    // open.
                    val scrollTo = ((settledScrollX * dX) / dragStartX).toInt()
                    viewHolder.itemView.scrollTo(scrollTo, 0)
                }
            }
        }
    }

}
