package fund.pro.idrdetail

import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

/**
 * Told by RecentTrxFilter whether a page kept no transaction after the cut-off; records it on the
 * fragment, as the coin asset detail's FlagSetter does.
 */
internal class HistoryItemFilter(private val fragment: IdrAssetDetailProFragment) : (Boolean) -> Unit {
    override fun invoke(nothingRecent: Boolean) {
        fragment.isImageNotChecked = nothingRecent
    }
}
