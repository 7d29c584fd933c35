/*
 * Replaces the fragment's stored asset list with the received one, using an empty list for null,
 * and shows it in the adapter.
 */
package app.history_filter

import app.status.model.Asset
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment

class AssetListUpdateAction(private val fragment: RenvoNixAssetProFragment) :
    (List<Asset>?) -> Unit {
    override fun invoke(p1: List<Asset>?) {
        fragment.run {
            assetItems = p1?.toMutableList() ?: ArrayList()
            assetAdapter.submitList(assetItems)
        }
    }
}
