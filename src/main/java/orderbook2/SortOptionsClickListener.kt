/*
 * On a click, shows a list dialog titled with the sort message and offering three order book
 * layouts: default, sell only and buy only. A picked item goes to the fragment's grid change
 * listener, and dismissal goes to its dismiss listener.
 */
package orderbook2

import android.view.View
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment
import id.co.alrozo.trade_pro.R

class SortOptionsClickListener(
    private val fragment: BuySellOrderBookFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = this.fragment
        // The entries are listed as default, sell and then buy, and each has its own grid key,
        // localized title and icon.
        val items = arrayListOf(
            GeneralModel2("Default", "grid_default", fragment.resources.getString(R.string.order_default), leftImageDrawable = R.drawable.ic_order_book_pro),
            GeneralModel2("Order Jual", "grid_sell", fragment.resources.getString(R.string.order_sell), leftImageDrawable = R.drawable.ic_grid_red),
            GeneralModel2("Order Beli", "grid_buy", fragment.resources.getString(R.string.order_buy), leftImageDrawable = R.drawable.ic_grid_green),
        )

        // Both listeners are read from the fragment at click time, so each dialog gets whatever
        // the fragment holds at that moment.
        val buySellBookDismiss = fragment.dismissListener
        val buySellBookChangeGrid = fragment.gridChangeListener
        val message = fragment.resources.getString(R.string.sort_order_book)
        val dialog = ItemListDialog()
        dialog.message = message
        dialog.items = items
        dialog.itemClickListener = buySellBookChangeGrid
        dialog.style = "GENERAL"
        dialog.selectedPosition = -1
        dialog.selectedItem = null
        dialog.overrideDismissListener = buySellBookDismiss
        dialog.subtitle = null
        dialog.showSearch = false
        dialog.show(fragment.childFragmentManager, "")
    }
}
