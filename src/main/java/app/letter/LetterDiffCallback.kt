package app.letter

import androidx.recyclerview.widget.DiffUtil

/**
 * Uses equality for both identity and contents, so any changed field makes DiffUtil replace a row,
 * not update it.
 */
object LetterDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }
}
