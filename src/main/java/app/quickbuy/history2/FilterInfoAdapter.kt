/*
 * Turns a FilterInfo into text labels and shows each one in a one-line row. The date range always
 * comes first, followed by whichever asset, status and order-method names are present. Labels are
 * plain strings compared by value, so two equal labels count as the same item when lists are
 * diffed.
 */
package app.quickbuy.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import dateformat.DateFormatter
import id.co.alrozo.quick_buy.R
import quickbuy2.FilterInfo
import ui.binding5.LinearTextBinding
import java.util.Date

class FilterInfoAdapter : ListAdapter<String, FilterInfoAdapter.FilterLabelViewHolder>(FilterLabelDiffCallback()) {
    inner class FilterLabelViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root)
    class FilterLabelDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

    fun submitFilterInfo(filterInfo: FilterInfo) {
        val list = mutableListOf<String>()
        // A null start or end falls back to 0L, the epoch, so the range row always appears; both
        // ends use the dd MMM yyyy pattern.
        list.add("${DateFormatter.format("dd MMM yyyy", Date(filterInfo.starDate ?: 0L))} - ${DateFormatter.format("dd MMM yyyy", Date(filterInfo.endDate ?: 0L))}")
        // Only the asset name is upper-cased. Absent names add no row, so the list holds one to
        // four labels.
        filterInfo.assetDisplayName?.let { list.add(it.uppercase()) }
        filterInfo.statusDisplayName?.let { list.add(it) }
        filterInfo.orderMethodDisplayName?.let { list.add(it) }
        // submitList diffs against the previous list with FilterLabelDiffCallback before updating
        // the rows.
        submitList(list)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterLabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_info_quick_buy, parent, false)
        val layout = view as LinearLayout
        // The cast above assumes the row root is a LinearLayout. A missing tvLabel throws with the
        // resource name, which makes a wrong layout easy to trace.
        val textView = ViewFinder.findChildViewById(R.id.tvLabel, view) as TextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.tvLabel)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return FilterLabelViewHolder(LinearTextBinding(layout, textView))
    }

    override fun onBindViewHolder(
        holder: FilterInfoAdapter.FilterLabelViewHolder,
        position: Int
    ) {
        // The item is the label string itself and becomes the row text directly.
        getItem(position).also { pos ->
            holder.binding.textView.text = pos
        }
    }

}
