/*
 * Compares search-history entries by string equality, so an entry only matches an identical string
 * and is never updated in place.
 */
package app.click

import androidx.recyclerview.widget.DiffUtil

class SearchHistoryDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) =
        oldItem == newItem
}
