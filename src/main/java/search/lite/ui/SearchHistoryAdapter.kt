/*
 * Lists search-history strings, showing each entry's text before its first slash and passing that
 * shortened text to onItemClick when the row's remove button is tapped. Rows are built by hand
 * from item_search_history_searchlite into a HistoryItemBinding, and the list is diffed by plain
 * string equality.
 */
package search.lite.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import id.co.alrozo.search_lite.R

import databinding.HistoryItemBinding

import util.ViewLookup

class SearchHistoryAdapter: ListAdapter<String, RecyclerView.ViewHolder>(HistoryDiffCallback()) {
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the row and bind its views by hand
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history_searchlite, null, false)
        val layout = view as LinearLayout
        // A layout without tvTitle fails here, with the resource name in the message, rather than
        // later at bind time.
        val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
        // The root LinearLayout fills both layout arguments.
        val itemHistoryBinding = HistoryItemBinding(layout, layout, tvTitle)
        return HistoryViewHolder(itemHistoryBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryViewHolder).bind(getItem(position))
    }

    inner class HistoryViewHolder(val binding: HistoryItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: String?) {
            model?.let { m ->
                if (m.isEmpty() == false) {
                    // For "ABC/XYZ", both the title and the value passed to onItemClick are "ABC".
                    val cleanString = m.removeRange(m.indexOf("/"), m.length)
                    binding.tvTitle.text = cleanString
                    binding.btnRemove.setOnClickListener {
                        onItemClick?.invoke(cleanString)
                    }
                }
            }

        }
    }

    class HistoryDiffCallback: DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return (
                    (oldItem == newItem)

                    )
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return (
                    (oldItem == newItem)

                    )
        }

    }
}
