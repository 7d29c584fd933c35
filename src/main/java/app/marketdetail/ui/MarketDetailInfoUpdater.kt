/*
 * Fills the info fragment's labels, acting only on ApiResult.Success; any other result leaves them
 * as they were.
 */
package app.marketdetail.ui

import app.api4.ApiResult
import app.market7.MarketDetailResponse
import app.ui.bindings.FiveTextBinding
import id.co.alrozo.feature.market.detail.pro.ui.info.MarketDetailInfoFragment

/**
 * Lambda that populates the info fragment's text bindings from the detail response,
 * showing "-" when there is no description.
 */
class MarketDetailInfoUpdater(private val fragment: MarketDetailInfoFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is ApiResult.Success<*>) {
            (result.data as MarketDetailResponse?)?.marketStatistics?.apply {
                (fragment.binding as FiveTextBinding).labelFive.text = vol24hIdr
                (fragment.binding as FiveTextBinding).labelTwo.text = marketCapitalIdr
                (fragment.binding as FiveTextBinding).labelFour.text = marketSupplyCoin
                (fragment.binding as FiveTextBinding).labelThree.text = marketMaxSupplyCoin
            }
            (fragment.binding as FiveTextBinding).labelOne.text = (result.data as MarketDetailResponse?)?.aboutCoin?.description?:"-"
        }
    }
}
