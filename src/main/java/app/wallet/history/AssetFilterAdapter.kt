/*
 * Shows a searchable list of assets for the wallet history filter, with one row per Asset and a
 * check mark on the row at selectedPosition. Rows come from ListAdapter's currentList. AssetFilter
 * searches a snapshot held in allItems and sends its matches back through submitList, after which
 * onCurrentListChanged reports the new row count to listener. The snapshot is taken by the first
 * filtering pass that finds allItems empty, so the full list must be submitted before any
 * filtering starts. Row clicks go to TrxFilterClickHandler, which can read rows through getItemAt.
 */
package app.wallet.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fund.views.ItemFilterAssetBinding
import app.glide2.PictureLoader
import app.status.model.Asset
import app.util.ViewFinder
import dialog.TrxFilterClickHandler
import id.co.alrozo.fund_pro.R
import id.co.alrozo.fund_pro.R.id as ViewId
import java.util.ArrayList
import java.util.Locale

class AssetFilterAdapter(val context: Context) :
    ListAdapter<Asset, AssetFilterAdapter.AssetViewHolder>(CoinAssetDiffCallback()), Filterable {

    @JvmField var listener: AssetSelectionListener? = null

    /**
     * Snapshot of the full list, filled from currentList by a filtering pass that finds it empty.
     */
    var allItems: ArrayList<Asset> = arrayListOf()

    /**
     * Adapter position of the checked row; NO_POSITION leaves every row unchecked. A change only
     * shows on rows once they are bound again.
     */
    @JvmField var selectedPosition = RecyclerView.NO_POSITION

    /** The row at [position] (ListAdapter.getItem, which is protected), for the filter sheet's click handler. */
    fun getItemAt(position: Int): Asset = getItem(position)

    /**
     * Runs after every submitList, including the ones from AssetFilter, so listener gets the
     * number of matches, for example 3 after a search leaves three rows.
     */
    override fun onCurrentListChanged(previousList: MutableList<Asset>, currentList: MutableList<Asset>) {
        listener?.onItemCountChanged(currentList.size)
    }

    override fun getFilter(): Filter {
        return AssetFilter()
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        val item = getItem(position)

        // Default label; the "all" and "idr" rows overwrite it below with string resources.
        holder.binding.tvAssetName.text = item.displayName.uppercase()

        if (item.name == "all") {
            holder.binding.ivCoinImg.visibility = View.INVISIBLE
            holder.binding.tvAssetName.text = context.getString(R.string.filter_all_coin)
        } else {
            holder.binding.ivCoinImg.visibility = View.VISIBLE
        }

        if (item.name == "idr") {
            holder.binding.ivCoinImg.setImageResource(R.drawable.ic_wallet_history_idr)
        } else {
            val itemContext = holder.itemView.context
            // One loader instance is shared by all rows. If nothing has set it yet, it is built
            // from the context of the first row that gets bound.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(itemContext, true)
            }
            PictureLoader.instance?.pictureRequest?.load(item.image)?.into(holder.binding.ivCoinImg)
        }

        if (item.name == "idr") {
            holder.binding.tvAssetName.text = context.getString(R.string.filter_display_idr)
        }

        // This is checked on every bind, so a recycled holder drops a check mark left over from
        // another row.
        if (selectedPosition == holder.adapterPosition) {
            holder.binding.ivCheckedAsset.visibility = View.VISIBLE
        } else {
            holder.binding.ivCheckedAsset.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_list_asset_pro, parent, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = ViewId.border1
        // The two guidelines only have to exist; they are not stored in the binding.
        if ((ViewFinder.findChildViewById(ViewId.border1, view) as Guideline?) != null) {
            missingId = ViewId.border2
            if ((ViewFinder.findChildViewById(ViewId.border2, view) as Guideline?) != null) {
                missingId = ViewId.ivCheckedAsset
                val checkedView = ViewFinder.findChildViewById(ViewId.ivCheckedAsset, view) as ImageView?
                if (checkedView != null) {
                    missingId = ViewId.ivCoinImg
                    val coinView = ViewFinder.findChildViewById(ViewId.ivCoinImg, view) as ImageView?
                    if (coinView != null) {
                        missingId = ViewId.tvAssetName
                        val nameView = ViewFinder.findChildViewById(ViewId.tvAssetName, view) as TextView?
                        if (nameView != null) {
                            val layout = view as ConstraintLayout
                            return AssetViewHolder(ItemFilterAssetBinding(layout, checkedView, coinView, nameView))
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, and missingId then names the first view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class AssetViewHolder(val binding: ItemFilterAssetBinding) : RecyclerView.ViewHolder(binding.rootView) {
        init {
            itemView.setOnClickListener(
                TrxFilterClickHandler(
                    2,
                    this@AssetFilterAdapter,
                    this
                )
            )
        }
    }

    inner class AssetFilter : Filter() {

        override fun performFiltering(query: CharSequence?) : FilterResults {
            val filteredList: ArrayList<Asset> = arrayListOf()
            // After this filter first calls submitList, currentList holds only matches, so the
            // snapshot is taken once and then kept; a full list submitted later is searched only
            // if allItems is cleared first.
            if (allItems.isEmpty()) {
                allItems.addAll(currentList)
            }

            // Matching is a case-insensitive substring test, so an empty query matches every asset
            // that has at least one non-null name field.
            val strSearch = query.toString().lowercase(Locale.ROOT)

            for (item in allItems) {
                val name = item.name?.lowercase(Locale.ROOT)
                val displayName = item.displayName?.lowercase(Locale.ROOT)
                val assetName = item.coinName?.lowercase(Locale.ROOT)

                // For example, the query "BT" becomes "bt" and matches an asset whose name is
                // "btc". A null field never matches.
                if (name?.contains(strSearch) == true || 
                    displayName?.contains(strSearch) == true || 
                    assetName?.contains(strSearch) == true) {
                    filteredList.add(item)
                }

            }

            val results = FilterResults()
            results.values = filteredList
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults?) {
            results?.let {
                val values = it.values
                // Null results leave the list as it is; otherwise the matches replace currentList.
                submitList(values as MutableList<Asset>)
            }
        }
    }

    /**
     * onItemCountChanged is called from onCurrentListChanged, so implementers receive the row
     * count after every list change.
     */
    interface AssetSelectionListener {
        fun onItemSelected(data: Asset?)

        fun onItemCountChanged(count: Int)
    }
}
