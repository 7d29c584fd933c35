/*
 * Filters the fragment's asset list as the user types. The trimmed text is stored on the fragment.
 * Empty text restores the full list, and any other text goes through the adapter's filter.
 */
package app.history_filter

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment

class HistoryTrxSearchWatcher(
    private val fragment: RenvoNixAssetProFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.apply {
            selectedAssetName = s.toString().trim()

            // assetItems is the unfiltered list set by AssetListUpdateAction, so submitting it
            // undoes any earlier filtering.
            if (selectedAssetName.isEmpty()) assetAdapter.submitList(assetItems)
            else assetAdapter.filter.filter(selectedAssetName)
        }
    }

}
