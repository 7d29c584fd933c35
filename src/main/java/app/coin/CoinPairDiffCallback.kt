/*
 * Tells DiffUtil that two FeatureIcon entries are the same item when both their name and icon
 * resource match, and unchanged when they are equal as a whole.
 */
package app.coin

import androidx.recyclerview.widget.DiffUtil
import home.FeatureIcon

class CoinPairDiffCallback : DiffUtil.ItemCallback<FeatureIcon>() {
    override fun areItemsTheSame(
        oldItem: FeatureIcon,
        newItem: FeatureIcon,
    ): Boolean {
        return oldItem.name == newItem.name && oldItem.iconResource == newItem.iconResource
    }

    override fun areContentsTheSame(
        oldItem: FeatureIcon,
        newItem: FeatureIcon,
    ): Boolean {
        return oldItem == newItem
    }
}
