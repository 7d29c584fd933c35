/*
 * Copies each received boolean into the fragment's isLoadingMore flag, which gates
 * ScrollListener's page requests.
 */
package fund.pro.idrdetail

import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

internal class LoadingMoreSetter(
    private val fragment: IdrAssetDetailProFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.isLoadingMore = it
    }
}
