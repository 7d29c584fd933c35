package oblelor

import androidx.recyclerview.widget.DiffUtil
import conversionmodel.ObleLorItem

/**
 * Callback for calculating the diff between two non-null items in a list
 */
class DetailDiffCallback : DiffUtil.ItemCallback<ObleLorItem>() {
    /**
     * Same item defined if oldItem == newItem
     */
    override fun areItemsTheSame(oldItem: ObleLorItem, newItem: ObleLorItem): Boolean {
        // Whole-item equality decides identity, so any changed field makes it a different item.
        return oldItem == newItem
    }

    /**
     * Called to check whether two items have the same data.
     * Data is the same if the title is equals.
     */
    override fun areContentsTheSame(oldItem: ObleLorItem, newItem: ObleLorItem): Boolean {
        // Only asked for pairs accepted above, and compares the title alone.
        return oldItem.title == newItem.title
    }
}
