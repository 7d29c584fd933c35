package id.co.alrozo.usstock.trade.ui.component

import market.order.model.AssetPercentageModel

/** Told which percentage option of the order form the user picked (null clears the choice). */
interface PercentageSelectListener {
    fun selectItem(item: AssetPercentageModel?)
}
