package app.dialog

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.market.list.MarketListContentAdapterBase
import dialogmodel.DialogType
import market.lite.scroll.ScrollToTopAction
import sorting.SortingComponentObject

/**
 * Click listener shared by two call sites, chosen by [kind]:
 *
 * kind=0: closes a [CommonDialogFragment].
 * any other kind: applies the clicked market sort column and resets the others.
 */
class DialogActionClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : View.OnClickListener {
    /**
     * The arguments are untyped and each branch casts them. Passing them in the wrong order throws
     * ClassCastException when the view is clicked.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Close button: run the override action, or hand the dialog to the dismiss listener.
                val dialogType = first as DialogType
                val action = second as (() -> Unit)?
                val fragment = third as CommonDialogFragment
                val listener = fourth as DialogInterface.OnDismissListener?
                if (dialogType.isOverrideCloseButton) {
                    action?.invoke()
                    fragment.mDialog.dismiss()
                } else {
                    val dialog = fragment.mDialog
                    if (listener == null) {
                        dialog.dismiss()
                    } else {
                        listener.onDismiss(dialog)
                    }
                }
            }
            else -> {
                // Column toggle — unselect other columns then apply current.
                val columns = first as ArrayList<SortingComponentObject>
                val selected = second as SortingComponentObject
                val adapter = third as MarketListContentAdapterBase
                val recyclerView = fourth as RecyclerView
                for (column in columns) {
                    // Columns are matched by their sorting value, so the clicked column keeps its
                    // state.
                    if (column.sorting != selected.sorting) {
                        column.sortingComponent.currentState = "NONE"
                        column.sortingComponent.updateSortIcon()
                    }
                }
                @Suppress("UNCHECKED_CAST") val sorting = selected.sorting as sorting.Sorter<market.MarketResponse2>
                val state = selected.sortingComponent.currentState
                // Sorts by the clicked column's current state; this listener never changes that
                // state.
                adapter.sort(adapter.items, sorting, state)
                // Replaces any earlier onDataChanged action.
                adapter.onDataChanged = ScrollToTopAction(recyclerView)
            }
        }
    }
}
