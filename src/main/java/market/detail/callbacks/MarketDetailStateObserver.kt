/*
 * Applies each market-detail API result to the fragment's view model and header views. A Success
 * with data picks the pair whose id matches the base currency, fills the pair, coin, price and
 * volume fields, and writes the header texts; when order books and chart pieces exist, it also
 * pushes depth data to the chart. Empty shows progress and clears the prices. Failure and every
 * other state stop the spinner, set errorLive to false, refresh the activity and clear the prices.
 * Success sets isReady, and ReloadOnResumeObserver checks that flag before it reloads.
 */
package market.detail.callbacks

import app.api4.ApiResult
import chart.model.ChartData
import chart.model.DepthData
import chart.model.OrderModel
import app.market4.FavouriteListUseCase
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import app.market7.MarketDetailResponse
import listeners3.setChangePercentageColor
import app.ui.bindings.MarketDetailBinding

@Suppress("KotlinConstantConditions")
class MarketDetailStateObserver(private val fragment: MarketDetailFragment) : Function1<ApiResult<MarketDetailResponse>, Unit> {
    override fun invoke(state: ApiResult<MarketDetailResponse>) {
        when (state) {
            is ApiResult.Success -> {
                // This runs before the null check on data, so even a Success without data enables
                // reloads.
                fragment.isReady = true
                (fragment.binding as MarketDetailBinding).srMarketDetail.isRefreshing = false
                val marketDetail = state.data
                // A Success whose data is null only stops the spinner and sets isReady; no other
                // field or view changes.
                marketDetail?.let { detail ->
                    fragment.refreshActivity()
                    // The ignoreCase argument is false, so the match is case-sensitive. If no pair
                    // matches, pair is null and every field derived from it below becomes an empty
                    // string.
                    val pair = detail.pairs?.find {
                        it.id.equals(
                            fragment.viewModel.baseCurrency, false
                        )
                    }
                    // Underscores are dropped, so the id "btc_idr" gives the pairName "btcidr".
                    val pairId = pair?.id?.replace("_", "") ?: ""

                    if (fragment.viewModel.pairName != pairId) {
                    }

                    fragment.viewModel.quoteCurrency = pair?.desc ?: ""
                    fragment.viewModel.symbol = pair?.symbol ?: ""
                    fragment.viewModel.pairName = pairId
                    fragment.viewModel.mBaseCurrency = pair?.baseCurrency?.uppercase() ?: ""

                    // Takes the text before the first "/", e.g. "BTC/IDR" gives "BTC". Text
                    // without "/" is returned whole; an empty one falls back to the pair's name.
                    fragment.viewModel.mCoinName = try {
                        fragment.viewModel.quoteCurrency.split("/")[0].ifEmpty { pair?.name ?: "" }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        pair?.name ?: ""
                    }

                    fragment.coinName = fragment.viewModel.mCoinName

                    // The header of market_detail (app.ui.bindings.MarketDetailBinding): price,
                    // change, high/low and the two 24h volumes; it has no separate volume titles.
                    val binding = fragment.binding as MarketDetailBinding

                    FavouriteListUseCase.loadFavourites(fragment.requireContext())

                    // Hide refresh indicator
                    binding.srMarketDetail.isRefreshing = false
                    fragment.viewModel.errorLive.value = false

                    // When lastPrice is null, an empty string is stored here.
                    // PriceAnimationObserver later reads this value as the animation's start
                    // price.
                    fragment.viewModel.localCachePrice = detail.lastPrice?.let {
                        app.util.SharedHelpers.formatPrice(it, fragment.viewModel.baseCurrency, true)
                    }.orEmpty()

                    // This uses the same formatting as localCachePrice but stays nullable, so the
                    // price view shows no text when lastPrice is null, while pairCode gets an
                    // empty string.
                    val lastPriceText = detail.lastPrice?.let {
                        app.util.SharedHelpers.formatPrice(it, fragment.viewModel.baseCurrency, true)
                    }
                    binding.tvPriceDetail.text = lastPriceText
                    fragment.viewModel.pairCode = lastPriceText.orEmpty()

                    setChangePercentageColor(
                        fragment.requireContext(),
                        binding.tvChangePercentageDetail,
                        detail.changePercent
                    )
                    // High and low show no text when lastPriceDetail or the value itself is
                    // missing.
                    binding.tvCoinHigh.text = detail.lastPriceDetail?.high?.let {
                        app.util.SharedHelpers.formatPrice(it, fragment.viewModel.baseCurrency, true)
                    }
                    binding.tvCoinLow.text = detail.lastPriceDetail?.low?.let {
                        app.util.SharedHelpers.formatPrice(it, fragment.viewModel.baseCurrency, true)
                    }

                    // Picks the quote-side 24h volume: volRp when the base currency is IDR in any
                    // letter case, volUsdt otherwise. The value is stored in priceChange and shown
                    // in tvBaseVolTxt; volCoin goes to volume and tvCoinVol.
                    if (fragment.viewModel.mBaseCurrency.equals(
                            "idr",
                            true
                        )) {
                        fragment.viewModel.priceChange = app.util.SharedHelpers.formatVolume(detail.lastPriceDetail?.volRp)
                    } else {
                        fragment.viewModel.priceChange = app.util.SharedHelpers.formatVolume(detail.lastPriceDetail?.volUsdt)
                    }

                    fragment.viewModel.volume = app.util.SharedHelpers.formatVolume(detail.lastPriceDetail?.volCoin)
                    binding.tvBaseVolTxt.text = fragment.viewModel.priceChange
                    binding.tvCoinVol.text = fragment.viewModel.volume

                    // The chart is updated only when both order lists, the fragment's
                    // numberFormatter and its chartView are all non-null; otherwise this step is
                    // skipped.
                    if (detail.buyOrders != null && detail.sellOrders != null) {
                        val format = fragment.numberFormatter
                        if (format != null) {
                            val chartView = fragment.chartView
                            if (chartView != null) {
                                val amountPercent = detail.changePercent ?: ""
                                // buyOrders fill the first list given to DepthData, using price
                                // and sumIdr; sellOrders fill the second, using price and sumCoin.
                                // Missing fields become empty strings.
                                val sells: List<OrderModel> = detail.buyOrders?.map { OrderModel(it.price ?: "", it.sumIdr ?: "") } ?: emptyList()
                                val buys: List<OrderModel> = detail.sellOrders?.map { OrderModel(it.price ?: "", it.sumCoin ?: "") } ?: emptyList()
                                val data = ChartData(
                                    depthData = DepthData(amountPercent, sells, buys),
                                    chartURL = MarketDetailFragment.buildChartUrl(fragment)
                                )
                                chartView.updateChartData(data, format)
                            }
                        }
                    }
                }
            }
            is ApiResult.Empty -> {
                // This branch shows progress and resets the price views without touching the
                // spinner or calling refreshActivity.
                fragment.setProgressVisible(true)
                fragment.resetPriceViews()
            }
            is ApiResult.Failure -> {
                (fragment.binding as MarketDetailBinding).srMarketDetail.isRefreshing = false
                fragment.viewModel.errorLive.value = false
                fragment.refreshActivity()
                fragment.resetPriceViews()
            }
            else -> {
                (fragment.binding as MarketDetailBinding).srMarketDetail.isRefreshing = false
                fragment.viewModel.errorLive.value = false
                fragment.refreshActivity()
                fragment.resetPriceViews()
            }
        }
    }
}
