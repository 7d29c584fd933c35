/*
 * Shows a pickable list of WalletExchange entries, one text row each, with a check icon on the
 * entry whose exchangeId equals selectedCoin. Rows come from filteredItems, and a tap goes through
 * CoinClickAction to selectListener. After changing filteredItems or selectedCoin, the caller must
 * notify the adapter for rows to redraw.
 */
package wd.coin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.search.AddressPickListener
import app.util.ViewFinder
import app.view.setOnSafeClickListener
import app.withdraw.model.WalletExchange
import id.co.alrozo.wd_coin.R
import id.co.alrozo.wd_coin.R.id as ViewId
import viewbinding.ItemTextBinding

/**
 * This compiles only because the pick listener type is a BellaVexListener.
 */
class CoinListAdapter(listener: AddressPickListener) :
    RecyclerView.Adapter<CoinListAdapter.CoinViewHolder>()
{
    /**
     * Receives the chosen coin. The constructor's AddressPickListener argument is stored as this
     * type.
     */
    interface BellaVexListener {
        fun onCoinSelected(coin: WalletExchange)
    }

    val selectListener: BellaVexListener = listener

    var items = ArrayList<WalletExchange>()

    /**
     * These are the rows actually displayed: both the count and the bind read this list, not
     * items.
     */
    var filteredItems = ArrayList<WalletExchange>()

    /**
     * Compared with each item's exchangeId. A null value matches only an item whose exchangeId is
     * also null.
     */
    var selectedCoin: String? = null

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
        val item = filteredItems[position]
        holder.binding.apply {
            text.setText(item.exchangeName)

            // A new click action is set on each bind, so it carries this row's coin.
            text.setOnSafeClickListener(CoinClickAction(this@CoinListAdapter, item))

            // Both cases set visibility, since a recycled row may still show the previous row's
            // check.
            if (selectedCoin == item.exchangeId) icon.visibility = View.VISIBLE
            else icon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CoinViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_exchange_or_wallet_coin, parent, false)
        // Id of the view checked last, reported when it is missing
        var missingId = ViewId.ivCheck
        // ivCheck is looked up first and tvName second, with missingId advanced before each
        // lookup, so the exception names whichever view is absent.
        val ivCheck = ViewFinder.findChildViewById<ImageView>(ViewId.ivCheck, view)
        if (ivCheck != null) {
            missingId = ViewId.tvName
            val tvName = ViewFinder.findChildViewById<TextView>(ViewId.tvName, view)
            if (tvName != null) {
                val layout = view as ConstraintLayout
                val binding = ItemTextBinding(layout, ivCheck, tvName)
                return CoinViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class CoinViewHolder(val binding: ItemTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
