/*
 * Lets ListAdapter diff Asset lists: rows match by coinName and are redrawn when the whole Asset
 * differs.
 */
package app.wallet.history

import androidx.recyclerview.widget.DiffUtil
import app.status.model.Asset

class CoinAssetDiffCallback : DiffUtil.ItemCallback<Asset>() {
    override fun areItemsTheSame(oldItem: Asset, newItem: Asset): Boolean =
        oldItem.coinName == newItem.coinName

    override fun areContentsTheSame(oldItem: Asset, newItem: Asset): Boolean = oldItem == newItem
}
