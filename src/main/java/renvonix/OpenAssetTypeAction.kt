/*
 * Invoked with a view, it asks the fragment's interaction listener to show a new asset-type
 * fragment; nothing happens when that listener is null.
 */
package renvonix

import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment

class OpenAssetTypeAction(

    private val fragment: RenvoNixProFragment) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {

        fragment.interactionListener?.setFragmentVisible(
            RenvoNixAssetProFragment(), false
        )
    }
}
