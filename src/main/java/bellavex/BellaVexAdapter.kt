/*
 * Shows a searchable list of selectable coins in a RecyclerView. Callers fill allItems, and
 * getFilter returns a new CoinFilter. Its performFiltering copies allItems into filteredItems and
 * keeps the coins whose names contain the query, ignoring case; it calls listener.onReset when
 * nothing matches. publishResults submits the matches, and ListAdapter diffs them with
 * CoinDiffCallback. Rows are inflated and bound by hand in onCreateViewHolder, and a row click
 * sends the coin name, its position and the opposite of its checkbox state to the listener.
 */
package bellavex

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import app.glide2.PictureLoader as b0_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.picker.IndicatorSelectionListener
import app.util.ViewFinder
import app.util.setSafeClickListener
import app.pairs.model.SelectCoinModel
import widget.settings.ui.CoinSelectionCallback

import com.bumptech.glide.RequestBuilder

import databinding.ItemWidgetSelectCoinBinding

import id.co.alrozo.widget.R

import java.util.ArrayList
import java.util.Locale

class BellaVexAdapter(
    mContext: Context,
    callback: CoinSelectionCallback
) : ListAdapter<SelectCoinModel, RecyclerView.ViewHolder>(CoinDiffCallback()), Filterable {

    /**
     * The constructor's callback, held as an IndicatorSelectionListener; every CoinViewHolder gets
     * this same instance, and the filter calls its onReset.
     */
    private val listener: IndicatorSelectionListener = callback
    /**
     * Scratch copy that is cleared and refilled from allItems on every filtering pass before the
     * loop reads it.
     */
    private var filteredItems: ArrayList<SelectCoinModel> = ArrayList()
    /**
     * The full list the search runs over; while it is empty, every query has no matches and
     * triggers onReset.
     */
    var allItems: MutableList<SelectCoinModel> = ArrayList()

    private val glideRequests: RequestBuilder<PictureDrawable> =
        b0_2(mContext, true).pictureRequest as RequestBuilder<PictureDrawable>

    override fun getFilter(): Filter {
        return CoinFilter()
    }

    inner class CoinFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterPattern = charSequence.toString().lowercase()
            val filteredList = ArrayList<SelectCoinModel>()
            filteredItems.clear()
            filteredItems.addAll(allItems)
            for (coinSet in filteredItems) {
                // The query is lowercased, the name is lowercased with Locale.US, and then a
                // substring test runs: "ETH" matches "Ethereum", an empty query matches every
                // named coin, and a null name never matches.
                val isContains = coinSet.name?.lowercase(Locale.US)?.contains(filterPattern) == true
                if (isContains) {
                    filteredList.add(coinSet)
                }
            }
            filteredList.size.toString()

            // This runs inside performFiltering, so it happens on the Filter's worker thread,
            // before the results are published.
            if (filteredList.size == 0) {
                listener.onReset()
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            filterResults.values?.let {
                // ListAdapter diffs this list against the current one with CoinDiffCallback, so an
                // empty result clears all rows.
                submitList(it as MutableList<SelectCoinModel>)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coinHolder = holder as CoinViewHolder
        val data = getItem(position)
        glideRequests.load(data.icon).into(coinHolder.binding.ivListItem)
        coinHolder.binding.tvListItem.text = data.name
        coinHolder.binding.cbListItem.isChecked = data.isSelected

        // Sends the inverse of the checkbox's current state as the wanted state, with
        // bindingAdapterPosition read at click time rather than the bound position; a null name
        // sends nothing.
        coinHolder.binding.root.setSafeClickListener { data.name?.let { coinHolder.listener.onSelect(it, coinHolder.bindingAdapterPosition, !coinHolder.binding.cbListItem.isChecked) } }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_widget_select_coin, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.cbListItem
        val checkBox = ViewFinder.findChildViewById(R.id.cbListItem, view) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.ivListItem
            val imageView = ViewFinder.findChildViewById(R.id.ivListItem, view) as ImageView?
            if (imageView != null) {
                missingId = R.id.tvListItem
                val textView = ViewFinder.findChildViewById(R.id.tvListItem, view) as TextView?
                if (textView != null) {
                    val binding = ItemWidgetSelectCoinBinding(view as ConstraintLayout, checkBox, imageView, textView)
                    return CoinViewHolder(binding, this.listener)
                }
            }
        }
        // Names the first lookup that failed: if the checkbox is found but the image is not,
        // missingId is R.id.ivListItem and the message names that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }




    inner class CoinViewHolder(
        val binding: ItemWidgetSelectCoinBinding,
        val listener: IndicatorSelectionListener,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * areItemsTheSame compares names. areContentsTheSame compares only name and isSelected, so a change to the icon alone
     * counts as equal there.
     */
    class CoinDiffCallback : DiffUtil.ItemCallback<SelectCoinModel>() {
        /**
         * Names serve as identity, so two items with the same name, or two with null names, count
         * as one row.
         */
        override fun areItemsTheSame(oldItem: SelectCoinModel, newItem: SelectCoinModel): Boolean = oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: SelectCoinModel, newItem: SelectCoinModel): Boolean =
            oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected

    }
}
