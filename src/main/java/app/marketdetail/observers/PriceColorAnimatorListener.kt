/*
 * Colours the price views for the length of a price-change animation and restores them when it
 * ends. At the start, both price texts turn red when the new value is above the previous one and
 * green otherwise. At the end, the activity formats the prices, the symbol is stored on the view
 * model if the activity has a stockSymbol, and both texts return to the grey-blue theme colour.
 */
package app.marketdetail.observers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.marketdetail.MarketDetailBinding
import app.util.CommonHelpers
import id.co.alrozo.R
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

internal class PriceColorAnimatorListener(
    private val previousValue: Float,
    private val newValue: Double,
    private val activity: MarketDetailStockActivity,
    private val symbol: String
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The symbol is used only while the activity has a stockSymbol. Otherwise null goes to
        // setFormattedPrices and the view model is left unchanged.
        val selectedSymbol = if (activity.stockSymbol != null) symbol else null
        val binding = activity.binding as MarketDetailBinding
        activity.setFormattedPrices(
            selectedSymbol,
            binding.tvPriceDetail,
            binding.tvStockTitlePrice
        )
        selectedSymbol?.let { symbol ->
            activity.viewModel.selectedSymbol = symbol
        }
        binding.tvPriceDetail.setTextColor(
            CommonHelpers.resolveThemeColor(
                attrId = R.attr.design_system_dark_graylish_blue,
                context = binding.tvPriceDetail.context
            )
        )
        binding.tvStockTitlePrice.setTextColor(
            CommonHelpers.resolveThemeColor(
                attrId = R.attr.design_system_dark_graylish_blue,
                context = binding.tvPriceDetail.context
            )
        )
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        val binding = activity.binding as MarketDetailBinding
        // For example, previous 10.0 and new 10.5 give red, and equal values give green; the
        // Double is narrowed to Float before the comparison.
        val color = when {
            previousValue < newValue.toFloat() ->
                R.attr.design_system_red
            else ->
                R.attr.design_system_green
        }
        binding.tvPriceDetail.setTextColor(
            CommonHelpers.resolveThemeColor(color, binding.tvPriceDetail.context)
        )
        binding.tvStockTitlePrice.setTextColor(
            CommonHelpers.resolveThemeColor(color, binding.tvPriceDetail.context)
        )
        super.onAnimationStart(animation, isReverse)
    }
}
