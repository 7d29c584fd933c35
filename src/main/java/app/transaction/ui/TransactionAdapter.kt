/*
 * RecyclerView list adapter showing HistoryItem trades in the same market-trade row layout, with
 * its own DiffUtil callback. Each bind fills the time, quantity and price views from the item's
 * formatted values. The price is coloured green when side() contains "buy" in any letter case, and
 * red otherwise.
 */
package app.transaction.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.R
import app.ui.bindings.MarketTradeItemBinding
import tradehistory.HistoryItem
import androidx.core.content.ContextCompat

class TransactionAdapter :
    ListAdapter<HistoryItem, RecyclerView.ViewHolder>(TransactionDiffCallback()) {

    /**
     * Identity compares whole items with equals, while content compares five accessor values.
     * ListAdapter asks about contents only for pairs it has already judged the same item.
     */
    class TransactionDiffCallback : DiffUtil.ItemCallback<HistoryItem>() {

        // Same entry when all identifying values match.
        override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
            return oldItem.time() == newItem.time() &&
                    oldItem.price() == newItem.price() &&
                    oldItem.amount() == newItem.amount() &&
                    oldItem.total() == newItem.total() &&
                    oldItem.side() == newItem.side()
        }

        override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
            // If HistoryItem does not override equals, this is reference identity. A refreshed
            // list of new objects would then be redrawn as all-new rows.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MarketTradeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns a TransactionViewHolder.
        val viewHolder = holder as TransactionViewHolder
        val item = getItem(position)
        viewHolder.binding.apply {
            timeText.text = item.formattedTime
            qtyText.text = item.formattedQty
            priceText.text = item.formattedPrice
            priceText.setTextColor(
                ContextCompat.getColorStateList(
                    rootView.context,
                    if (item.side()!!.contains(
                            "buy",
                            true
                        )
                    ) R.color.light_tc_chip_green
                    else R.color.light_tc_chip_red
                )
            )
        }
    }

    inner class TransactionViewHolder(
        val binding: MarketTradeItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView)
}
