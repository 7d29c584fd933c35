/*
 * Shows the active history filter as rows of text, one string per row. submitFilterInfo turns a
 * FilterInfo into strings (a date range first, then whichever asset, status and order-method names
 * are set) and hands them to ListAdapter, which diffs them against the previous list with
 * FilterInfoDiffCallback. Each row is inflated from item_filter_info and bound by writing its
 * string into the label.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.history4.FilterInfo
import app.ui.binding7.ItemFilterInfoBinding
import app.views.ViewUtils
import id.co.alrozo.history.R
import java.util.Date

class FilterInfoAdapter :
    ListAdapter<String, RecyclerView.ViewHolder>(FilterInfoDiffCallback()) {

    /**
     * Replaces the whole list. ListAdapter computes the diff off the main thread, so rows change
     * after the diff finishes, not when this returns.
     */
    fun submitFilterInfo(selectedFilter: FilterInfo) {
        super.submitList(
            buildList {
                // The range row is always added. A null start or end date falls back to 0 millis,
                // and both ends use the same day-month-year pattern.
                add(
                    "${
                        DateFormatter.formatLongToDate(
                            "dd MMM yyyy",
                            Date(selectedFilter.startDate ?: 0L)
                        )
                    } - ${
                        DateFormatter.formatLongToDate(
                            "dd MMM yyyy",
                            Date(selectedFilter.endDate ?: 0L)
                        )
                    }"
                )

                // The asset name is upper-cased, while the status and order-method names are shown
                // as given. A null field adds no row.
                selectedFilter.assetDisplayName?.let {
                    add(it.uppercase())
                }

                selectedFilter.statusDisplayName?.let {
                    add(it)
                }
                selectedFilter.orderMethodDisplayName?.let {
                    add(it)
                }
            }
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_info, parent, false)
        val layout = view as LinearLayout
        val tvLabel = ViewUtils.findChildViewById<TextView>(R.id.tvLabel, view)
        // Fails at inflation if the layout lacks tvLabel, and the message names the missing
        // resource.
        if (tvLabel == null) {
            val resourceName = view.resources.getResourceName(R.id.tvLabel)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = ItemFilterInfoBinding(layout, tvLabel)
        return FilterInfoViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with((holder as FilterInfoViewHolder)) {
            val model = getItem(position)
            binding.textView.text = model
        }
    }

    inner class FilterInfoViewHolder(
        val binding: ItemFilterInfoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows carry no id, so the string is both identity and content. Two equal strings count as the
     * same item.
     */
    class FilterInfoDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
