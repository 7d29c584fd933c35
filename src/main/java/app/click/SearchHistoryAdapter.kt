/*
 * Shows past search entries as a list of titles and passes the tapped entry's text to onItemClick.
 * Each view holder inflates the row layout and builds its binding by hand. The row's root must be
 * a LinearLayout that contains a tvTitle view.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchHistoryItemBinding
import app.util.findChildViewById
import id.co.alrozo.search_pro.R

class SearchHistoryAdapter(
    val onItemClick: (String) -> Unit
) : ListAdapter<String, SearchHistoryAdapter.SearchHistoryViewHolder>(
    SearchHistoryDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_search_history_searchpro,
                parent,
                false
            )
        return SearchHistoryViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: SearchHistoryViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        holder.binding.tvTitle.text = item
        // The click passes the string itself, so the caller receives the exact history text.
        holder.binding.itemLayout.setOnClickListener {
            onItemClick(item)
        }
    }

    inner class SearchHistoryViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val binding: SearchHistoryItemBinding

        init {
            // The cast throws if the inflated root is not a LinearLayout; that root fills both
            // layout arguments of the binding.
            val layout = view as LinearLayout
            // If the row has no tvTitle, holder creation fails at once with the resource name in
            // the message, instead of failing later during binding.
            val title = findChildViewById(R.id.tvTitle, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
                )
            binding = SearchHistoryItemBinding(layout, layout, title)
        }
    }
}
