/*
 * Lists trading pairs with their percentage change and last price, using ListAdapter diffing
 * through ItemDiffCallback. Each bind colours the change green for a gain, red for a loss and the
 * layout's default otherwise. It also wires the row's container to report the bound AssetTrade to
 * listener.
 */
package app.wallet.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fund.views.ItemWalletMarketBinding
import app.status.model.AssetTrade
import app.util.ViewFinder
import dialog.MarketSelectListener
import fund.pro.wallet2.ItemDiffCallback
import id.co.alrozo.R
import id.co.alrozo.fund_pro.R.id as ViewId

class MarketAdapter(marketSelectListener: MarketSelectListener) : ListAdapter<AssetTrade, MarketAdapter.MarketViewHolder>(
    ItemDiffCallback()
) {
    /**
     * The MarketSelectListener passed in is kept as a MarketClickListener, which is the only
     * interface this adapter calls.
     */
    val listener : MarketClickListener = marketSelectListener

    override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.tvCoinName.text = item.pair

        // For example, 2.5 shows "+ 2.5 %" in green, -1.2 shows "-1.2 %" in red with the minus
        // sign coming from the number itself, zero keeps the default colour, and a missing value
        // shows "0".
        item.changePercent?.let {
            if (it > 0) {
                holder.binding.tvChangePercentage.text = "+ ${it} %"
                holder.binding.tvChangePercentage.setTextColor(
                    ContextCompat.getColor(holder.binding.rootView.context, R.color.ds_green)
                )
            }else if(it < 0) {
                holder.binding.tvChangePercentage.text = "${it} %"
                holder.binding.tvChangePercentage.setTextColor(
                    ContextCompat.getColor(holder.binding.rootView.context, R.color.ds_red)
                )
            }else {
                holder.binding.tvChangePercentage.text = "${it} %"
                // Restoring the saved colours matters because a recycled holder may still carry
                // green or red from the row it showed before.
                holder.binding.tvChangePercentage.setTextColor(holder.defaultChangeColors)
            }
        } ?: kotlin.run {
            holder.binding.tvChangePercentage.text = "0"
            holder.binding.tvChangePercentage.setTextColor(holder.defaultChangeColors)
        }

        // A null lastPrice leaves amount null, so the TextView shows no text instead of the
        // previous row's price.
        val amount = item.lastPrice?.let {
            app.util.SharedHelpers.formatPrice(it, item.id ?: "", true)
        }
        holder.binding.tvCurrentAmount.text = amount

        // Set on every bind so the closure captures the item now at this position; a recycled
        // holder would otherwise report its old row.
        holder.binding.container.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(id.co.alrozo.fund_pro.R.layout.item_wallet_market, parent, false)
        // The root layout also serves as the container, so the whole row is clickable.
        val layout = view as LinearLayout
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = ViewId.tvChangePercentage
        val changeView = ViewFinder.findChildViewById(ViewId.tvChangePercentage, view) as TextView?
        if (changeView != null) {
            missingId = ViewId.tvCoinName
            val coinNameView = ViewFinder.findChildViewById(ViewId.tvCoinName, view) as TextView?
            if (coinNameView != null) {
                missingId = ViewId.tvCurrentAmount
                val amountView = ViewFinder.findChildViewById(ViewId.tvCurrentAmount, view) as TextView?
                if (amountView != null) {
                    return MarketViewHolder(
                        ItemWalletMarketBinding(layout, layout, changeView, coinNameView, amountView)
                    )
                }
            }
        }
        // Reached only after a failed lookup, and missingId then names the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class MarketViewHolder(val binding : ItemWalletMarketBinding) : RecyclerView.ViewHolder(binding.rootView) {
        // Colours the layout gives the change text before any bind recolours it
        val defaultChangeColors = binding.tvChangePercentage.textColors
    }

    interface MarketClickListener {
        fun onItemClick(data: AssetTrade)
    }
}
