/*
 * Holds typed references to one order book row, which has a buy side and a sell side, each with a
 * layout, an amount, a price and a percentage view. inflate builds the row from its layout and
 * passes it to bind. bind looks up each child by id and either returns a complete binding or
 * throws.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewFinder
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

/**
 * A row of the buy / sell order book.
 */
class BuySellOrderBookBinding(
    root: View,
    val clItemBuy: ConstraintLayout,
    val clItemSell: ConstraintLayout,
    val tvAmountBuy: TextView,
    val tvAmountSell: TextView,
    val tvPriceBuy: TextView,
    val tvPriceSell: TextView,
    val vwPercentageBuy: View,
    val vwPercentageSell: View
) : ViewBinding {

    val rootView: View = root

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BuySellOrderBookBinding {
            // Inflated unattached so that parent only supplies layout params; attaching is done by
            // hand on the next line, and a null parent skips it.
            val view = inflater.inflate(R.layout.item_market_detail_orderbook_buy_sell_pro, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): BuySellOrderBookBinding {
            // Each lookup takes its type from the constructor parameter it fills; a missing id
            // throws NullPointerException carrying that id's resource name.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return BuySellOrderBookBinding(
                view,
                find(R.id.clItemBuy),
                find(R.id.clItemSell),
                find(R.id.tvAmountBuy),
                find(R.id.tvAmountSell),
                find(R.id.tvPriceBuy),
                find(R.id.tvPriceSell),
                find(R.id.vwPercentageBuy),
                find(R.id.vwPercentageSell)
            )
        }
    }
}
