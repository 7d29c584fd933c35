/*
 * Lists coin assets in a RecyclerView and lets callers narrow the list by search text through
 * Filterable. Each bind fills names, amounts, icon and badges from the Asset. hideBalance masks
 * the amounts, and compact hides the change and PnL lines. A filter run copies currentList into
 * originalList, matches against it, and submits the matches with submitList. The listener gets the
 * row count after every applied list and again from each filter run, and it gets the asset of any
 * tapped row.
 */
package app.wallet.history

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fund.views.ItemCoinAssetListProBinding
import app.glide2.PictureLoader
import app.status.model.Asset
import app.util.resolveThemeColor
import app.view.setOnSafeClickListener
import id.co.alrozo.R

class CoinAssetAdapter : ListAdapter<Asset, CoinAssetAdapter.CoinAssetViewHolder>(CoinAssetDiffCallback()), Filterable {
    var hideBalance: Boolean = false
    var compact: Boolean = false

    /**
     * ListAdapter calls this after each submitted list is applied, so the listener gets the new
     * count, including 0 for an empty list.
     */
    override fun onCurrentListChanged(previousList: MutableList<Asset>, currentList: MutableList<Asset>) {
        listener?.onItemCountChanged(currentList.size)
    }

    /**
     * Scratch copy that the filter refills from currentList on each run; nothing else in this
     * class reads it.
     */
    private var originalList = ArrayList<Asset>()
    var listener: CoinAssetListener? = null

    interface CoinAssetListener {
        fun onItemCountChanged(size: Int)
        fun onItemClicked(coin: Asset)
    }

    inner class CoinAssetViewHolder(val binding: ItemCoinAssetListProBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter = CoinAssetFilter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinAssetViewHolder {
        val binding = ItemCoinAssetListProBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoinAssetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoinAssetViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // Display names are upper-cased, except one equal to RUPIAH in any case, which keeps its
        // own casing; for example "btc" shows as "BTC".
        binding.tvNickname.text = if (!item.displayName.equals("RUPIAH", ignoreCase = true)) item.displayName.uppercase() else item.displayName
        binding.tvName.text = item.coinName

        // When masked, a coin amount still names its upper-cased coin, while rupiah rows and the
        // IDR amount show the masked currency text.
        if (hideBalance) {
            binding.tvCoinAmount.text = if (!item.displayName.equals("RUPIAH", ignoreCase = true)) {
                holder.itemView.context.resources.getString(R.string.default_hide_balance_coin_asset, item.displayName.uppercase())
            } else {
                holder.itemView.context.resources.getString(R.string.default_hide_balance_currency)
            }
            binding.tvIdrAmount.text = holder.itemView.context.resources.getString(R.string.default_hide_balance_currency)
        } else {
            binding.tvCoinAmount.text = item.balance
            binding.tvIdrAmount.text = item.balanceIDR
        }

        // An empty balanceIDR hides both the IDR amount and the coin name lines; any other value
        // shows them.
        val nickname = item.balanceIDR
        val views = arrayOf(binding.tvIdrAmount, binding.tvName)

        for (view in views) {
            if (nickname.isEmpty()) view.visibility = View.GONE else view.visibility = View.VISIBLE
        }

        // Here the icon check compares name exactly with lowercase "rupiah", unlike the
        // display-name checks above, which ignore case.
        if (item.name == "rupiah") {
            binding.ivCoin.setImageResource(id.co.alrozo.fund_pro.R.drawable.ic_wallet_history_idr)
        } else {
            val context = holder.itemView.context
            // The shared PictureLoader is created on demand from the context of the first
            // non-rupiah row that needs it.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, true)
            }
            PictureLoader.instance?.requestBuilder?.load(item.image)?.into(binding.ivCoin)
        }


        binding.assetUnderMaintenance.apply {
            visibility = if (item.isMaintenance == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.rlParent.setOnSafeClickListener {
            listener?.onItemClicked(item)
        }

        if (item.non_deliverable) {
            binding.ivNds.visibility = View.VISIBLE
        } else {
            binding.ivNds.visibility = View.GONE
        }

        // All three extra lines are hidden on every bind, so a recycled view never keeps lines
        // from an earlier item; compact mode returns here and leaves them hidden.
        binding.tvChange.visibility = View.GONE
        binding.tvPnl.visibility = View.GONE
        binding.tvUnrealized.visibility = View.GONE
        if (compact) {
            return
        }

        val change = item.change
        if (change != null) {
            if (hideBalance) {
                binding.tvChange.text = holder.itemView.context.resources.getString(R.string.default_hide_balance_currency)
            } else {
                binding.tvChange.text = change
            }
            binding.tvChange.visibility = View.VISIBLE
        }

        // A non-null pnl is shown together with the unrealized label, on a badge colored by its
        // first character: "-" red, "+" green, anything else gray.
        val pnl = item.pnl
        if (pnl != null) {
            binding.tvPnl.text = pnl
            when {
                pnl.startsWith("-") -> {
                    binding.tvPnl.setBackgroundResource(id.co.alrozo.fund_pro.R.drawable.bg_percentage_red)
                    binding.tvPnl.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                }

                pnl.startsWith("+") -> {
                    binding.tvPnl.setBackgroundResource(id.co.alrozo.fund_pro.R.drawable.bg_percentage_green)
                    binding.tvPnl.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                }

                else -> {
                    binding.tvPnl.setBackgroundResource(R.drawable.bg_percentage_grayish)
                    binding.tvPnl.setTextColor(resolveThemeColor(R.attr.design_system_shade_graylish_blue, holder.itemView.context))
                }
            }
            binding.tvPnl.visibility = View.VISIBLE
            binding.tvUnrealized.visibility = View.VISIBLE
        }
    }

    inner class CoinAssetFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterString = constraint?.toString()?.lowercase()?.trim()
            val filterResults = FilterResults()
            val filteredList: ArrayList<Asset>

            // A null or blank search, after lowercasing and trimming, keeps every item. Otherwise
            // an item stays when its lowercased coinName or displayName contains the search, e.g.
            // "bit" keeps "Bitcoin".
            if (filterString.isNullOrEmpty()) {
                // A copy, so the list handed to the adapter is not cleared by the next filter run
                filteredList = ArrayList(originalList.apply {
                    clear()
                    addAll(currentList)
                })
            } else {
                originalList = originalList.apply {
                    clear()
                    addAll(currentList)
                }
                filteredList = ArrayList()
                originalList.forEach { item ->
                    if (item.coinName.lowercase().contains(filterString) ||
                        item.displayName.lowercase().contains(filterString)
                    ) {
                        filteredList.add(item)
                    }
                }
            }

            filterResults.values = filteredList
            // This runs on the filter's worker thread, so the count is posted to the main thread,
            // where the listener touches views, ahead of publishResults submitting the list.
            Handler(Looper.getMainLooper()).post {
                listener?.onItemCountChanged(
                    try {
                        filteredList.size
                    } catch (e: Exception) {
                        0
                    }
                )
            }
            return filterResults
        }

        /**
         * Runs on the main thread. The cast and submit sit in a try block, so a failure only
         * prints a stack trace.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                try {
                    submitList(results.values as MutableList<Asset>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
