/*
 * Turns a FilterInfo into short label strings and shows each one as a row of a ListAdapter.
 * submitFilterInfo builds the labels and submits them. onCreateViewHolder finds the tvLabel view
 * by hand, and binding only sets that label's text.
 */
package app.history5

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.model2.FilterInfo
import app.ui.bindings2.FilterInfoBinding
import app.util.ViewFinder
import id.co.alrozo.usstock_history.R
import java.util.Date

class FilterInfoAdapter : ListAdapter<String, RecyclerView.ViewHolder>(
    FilterInfoDiffCallback()
) {

    /**
     * The date range always comes first, with both ends formatted as dd MMM yyyy and a null end
     * read as 0, the epoch. Stock, status and type follow only when non-null, so a filter with
     * only stockSymbol "X" yields the date range and then "X".
     */
    fun submitFilterInfo(filterInfo: FilterInfo): Unit = submitList(
        mutableListOf<String>().apply {
            // Date
            add("${
                DateFormatter.format("dd MMM yyyy",
                    Date(filterInfo.startDate ?: 0)
                )
            } - ${
                DateFormatter.format("dd MMM yyyy",
                    Date(filterInfo.endDate ?: 0)
                )
            }")
            // Stock
            filterInfo.stockSymbol?.let { add(it) }

            // Status
            filterInfo.statusDisplayName?.let { add(it) }

            // Transaction
            filterInfo.typeDisplayName?.let { add(it) }
        }
    )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int): Unit = (viewHolder as FilterInfoViewHolder).run {
        binding.tvLabel.text = getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_info_stock, parent, false)
        val layout = view as LinearLayout
        // Throws if the inflated layout has no tvLabel, naming the missing resource in the
        // message.
        val tvLabel = ViewFinder.findChildView(R.id.tvLabel, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvLabel)
            )
        val binding = FilterInfoBinding(layout, tvLabel)
        return FilterInfoViewHolder(binding)
    }

    inner class FilterInfoViewHolder(
        val binding: FilterInfoBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * The items are plain strings, so both identity and content come down to equality.
     */
    private class FilterInfoDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
