/*
 * Updates the market detail toolbar and buy/sell bar when a market detail request succeeds; all
 * other results are ignored. From the response it colors the percent text, shows the formatted
 * last price as the subtitle, and swaps the trade buttons when the pair for the current timeframe
 * is under trade maintenance. It then shows the button container, together with a price-alarm
 * showcase, only when the price_alarm flag is on and sign-in is required, and hides it otherwise.
 */
package app.market2

import android.view.View
import app.api4.ApiResult
import app.buttons.ActivityMarketDetailBinding
import app.feature.FeatureStatusCache
import app.market7.MarketDetailResponse
import app.ui.setValueColor
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity
import app.signin.SignInRepository

class MarketDetailStateObserver(
    private val activity: MarketDetailActivity
) : (ApiResult<*>) -> Unit {
    override fun invoke(state: ApiResult<*>) {
        if (state is ApiResult.Success<*>) {
            val binding = activity.binding as ActivityMarketDetailBinding
            (state.data as MarketDetailResponse?)?.let { item ->
                activity.run {
                    setValueColor(binding.tvToolbarTextPercent, item.changePercent)
                    // A null last price leaves the subtitle empty through orEmpty.
                    binding.tvToolbarTextSubTitle.text = StringBuilder(
                        item.lastPrice?.let {
                            SharedHelpers.formatPrice(
                                it,
                                viewModel.timeframe,
                                true
                            )
                        }?.toString().orEmpty()
                    )
                    // A pair matches only when its id equals the timeframe exactly, with case
                    // counted; with no match the pair is null and the normal buttons are shown.
                    val pair = item.pairs?.find { pairs ->
                        pairs.id.equals(viewModel.timeframe, ignoreCase = false)
                    }
                    binding.viewBuySell.apply {
                        if (pair?.isTradeMaintenance?.toBoolean() == true) {
                            this.primaryButton.visibility = View.GONE
                            this.tertiaryButton.visibility = View.GONE
                            this.secondaryButton.visibility = View.VISIBLE
                        } else {
                            this.primaryButton.visibility = View.VISIBLE
                            this.tertiaryButton.visibility = View.VISIBLE
                            this.secondaryButton.visibility = View.GONE
                        }
                    }
                }
            }

            // This check runs on every success, even when the response is null, and its visibility
            // setting comes after the block above.
            if (FeatureStatusCache.getFlag(null, "price_alarm") && SignInRepository.isSignInRequired()) {
                activity.sharedFactory.value.showIfNotSkipped(
                    activity, "SHOECASE_ALARM_MARKET_DETAIL",
                    arrayOf(binding.viewBuySell.buttonContainer),
                    arrayOf(activity.resources.getString(R.string.showcase_price_alarm_title)),
                    arrayOf(activity.resources.getString(R.string.showcase_price_alarm_desc))
                )

                binding.viewBuySell.buttonContainer.visibility = View.VISIBLE
            }
            else {
                binding.viewBuySell.buttonContainer.visibility = View.GONE
            }
        }
    }
}
