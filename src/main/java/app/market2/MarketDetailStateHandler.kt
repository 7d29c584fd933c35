/*
 * Applies one market detail API result to the market detail fragment's views and view model. On
 * Success it copies the pair matching the view model's timeframe into view model fields. It then
 * fills the title, price, change, statistics and about sections, wires the login or trade button
 * and the help button, and shows a market info box when sign-in is required. Empty shows the
 * progress indicator, Failure only calls refreshActivity, and any other result does nothing. The
 * handler keeps no state of its own; everything it writes lives in the fragment, its binding and
 * its view model.
 */
package app.market2

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.api4.ApiResult
import app.buttons.FragmentMarketDetailBinding
import app.market7.MarketDetailResponse
import app.signin.SignInRepository.isSignInRequired
import app.ui.bindPercentageChange as parsePercentage
import app.util.CommonHelpers
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import com.bumptech.glide.Glide
import app.util.SharedHelpers
import id.co.alrozo.R as CoreR
import id.co.alrozo.detail_lite.R
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

/**
 * Because it implements the function type, an instance can be passed wherever an (ApiResult<*>) ->
 * Unit callback is accepted.
 */
internal class MarketDetailStateHandler(
    private val fragment: MarketDetailFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Success -> {
                // A null data ends handling here and leaves every view as it was.
                val response = apiResult.data as MarketDetailResponse? ?: return
                with(fragment) {
                    refreshActivity()
                    // Chooses the first pair whose id equals the current timeframe. With no match,
                    // filteredPairs is null, so the text fields below become empty strings and
                    // interval becomes null.
                    val filteredPairs = response.pairs?.firstOrNull {
                        it.id.equals(viewModel.timeframe)
                    }
                    with(viewModel) {
                        // The view model fields take pair fields under other names: chartUrl gets
                        // displayName, interval gets logoPNG, exchange gets desc and pairName gets
                        // symbol. Later code reads them by the view model names.
                        chartUrl = filteredPairs?.displayName.orEmpty()
                        interval = filteredPairs?.logoPNG
                        exchange = filteredPairs?.desc.orEmpty()
                        pairName = filteredPairs?.symbol.orEmpty()
                        // Underscores are stripped, so an id of btc_idr gives btcidr. Pair is the
                        // upper-cased base currency, which the volume choice below compares with
                        // idr.
                        symbol = filteredPairs?.id?.replace("_", "").orEmpty()
                        pair = filteredPairs?.baseCurrency?.uppercase().orEmpty()
                    }
                    try {
                        viewModel.exchange.split("/")[0]
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    (binding as FragmentMarketDetailBinding).s.text =
                        getString(
                            R.string.coin_price,
                            viewModel.chartUrl,
                            try {
                                // The part of exchange before the first slash fills the second
                                // placeholder. For example, A/B gives A, and text with no slash is
                                // used whole.
                                viewModel.exchange.split("/")[0]
                            } catch (exception: Exception) {
                                ""
                            }
                        )

                    with((binding as FragmentMarketDetailBinding)) {
                        // j is shown exactly while sign-in is required, and btnLogin below is
                        // shown exactly when it is not.
                        j.isVisible = isSignInRequired()
                        l.isVisible = false
                        t.text = viewModel.chartUrl
                        n.text =
                            getString(
                                R.string.about_coin,
                                viewModel.chartUrl
                            )
                        if (isSignInRequired()) {
                            btnLogin.isVisible = false
                        } else {
                            btnLogin.isVisible = true
                            btnLogin.setOnClickListener {
                                // Sign-in is checked again when the button is clicked, so a state
                                // that changed after binding sends the user to the sign-in screen
                                // instead of trade.
                                if (isSignInRequired()) {
                                    findNavController().navigate(
                                        R.id.fragment_sign_in,
                                        bundleOf(KEY_DURATION to EXTRA_MARKET_POSITION),
                                        marketDetailNavOptions()
                                    )
                                } else {
                                    // The bundle reads view model values at click time, so it
                                    // carries the lastPrice set further down rather than the value
                                    // when the listener was attached.
                                    findNavController().navigate(
                                        R.id.action_marketDetailFragment_to_tradeMainFragment,
                                        bundleOf(
                                            BUNDLE_PAIR_NAME to viewModel.pairName,
                                            BUNDLE_SYMBOL to viewModel.symbol,
                                            BUNDLE_SYMBOL_URL to viewModel.interval,
                                            BUNDLE_PAIR to viewModel.pair,
                                            BUNDLE_EXTRA to EXTRA_MARKET_DETAIL,
                                            BUNDLE_LAST_PRICE to viewModel.lastPrice
                                        ),
                                        marketDetailNavOptions()
                                    )
                                }
                            }
                        }
                        // lastSymbol is read on each click. It is assigned only when the response
                        // has a non-empty url, so otherwise an earlier value stays.
                        c.setOnClickListener {
                            CommonHelpers.openHelpPage(hostContext, lastSymbol, null)
                        }
                    }
                    // The logo URL held in interval is loaded into h, with the default coin
                    // drawable as the placeholder while it loads.
                    Glide
                        .with(hostContext)
                        .load(viewModel.interval)
                        .placeholder(CoreR.drawable.ic_coin_default)
                        .into((binding as FragmentMarketDetailBinding).h)
                    with(viewModel) {
                        // The price is formatted with the timeframe and stored for the trade
                        // bundle, and the same call fills y. When lastPrice is null, toString on
                        // the null result gives the text null in both places.
                        lastPrice =
                            response.lastPrice?.let { SharedHelpers.formatPrice(it, timeframe, true) }.toString()
                        with((binding as FragmentMarketDetailBinding).y) {
                            text =
                                response.lastPrice
                                    ?.let {
                                        SharedHelpers.formatPrice(
                                            it,
                                            viewModel.timeframe,
                                            true
                                        )
                                    }.toString()
                        }
                    }
                    parsePercentage(hostContext, (binding as FragmentMarketDetailBinding).r, response.changePercent)
                    // Without statistics, the four views keep whatever text they had.
                    response.marketStatistics?.let { marketStatistics ->
                        with((binding as FragmentMarketDetailBinding)) {
                            x.text = marketStatistics.vol24hIdr
                            u.text = marketStatistics.marketCapitalIdr
                            w.text = marketStatistics.marketSupplyCoin
                            v.text = marketStatistics.marketMaxSupplyCoin
                        }
                    }

                    response.lastPriceDetail?.let { lastPrice ->
                        viewModel.volume =
                            if (viewModel.pair.equals("idr", ignoreCase = true))
                                SharedHelpers.formatVolume(lastPrice.volRp)
                            else
                                SharedHelpers.formatVolume(lastPrice.volUsdt)
                        viewModel.coinVolume = SharedHelpers.formatVolume(lastPrice.volCoin)
                    }

                    // Views i, o and c are only ever made visible here, never hidden, so a
                    // response without a description or url leaves their earlier visibility.
                    response.aboutCoin.let { coinAbout ->
                        if (!coinAbout?.description.isNullOrEmpty()) {
                            (binding as FragmentMarketDetailBinding).i.isVisible = true
                            (binding as FragmentMarketDetailBinding).o.text =
                                coinAbout?.description ?: "-"
                        }
                        // lastSymbol is the page the c click listener opens.
                        if (!coinAbout?.url.isNullOrEmpty()) {
                            (binding as FragmentMarketDetailBinding).c.isVisible = true
                            lastSymbol = coinAbout?.url ?: ""
                        }
                    }
                    hasData = response.isDcaAvailable
                    MarketDetailFragment.updateChartVisibility(this)
                    if (isSignInRequired()) {
                        // The attention box appears only when sign-in is required and marketInfo
                        // has non-blank text. It shows the upper-cased attention string, the info
                        // text and a close icon.
                        response.marketInfo?.let { marketInfo ->
                            if (marketInfo.isNotBlank()) {
                                val customBox = (binding as FragmentMarketDetailBinding).e
                                customBox.isVisible = true
                                customBox.setData(
                                    CustomBoxData(
                                        headerData = BoxHeaderData(
                                            iconStart = CoreR.drawable.ic_attention_transparent,
                                            textHeader = getString(CoreR.string.attention).uppercase(),
                                            iconEnd = CoreR.drawable.ic_close_dialog
                                        ),
                                        bodyData = BoxBodyData(
                                            textBody = marketInfo
                                        ),
                                        footerData = BoxFooterData()
                                    )
                                )
                                // Closing only hides the box; a later Success that meets the same
                                // conditions shows it again.
                                customBox.setOnCloseListener {
                                    customBox.isVisible = false
                                }
                            }
                        }
                    }
                }
            }

            is ApiResult.Empty -> {
                with(fragment) {
                    // Empty turns progress on, and no branch of this handler sets it back to
                    // false.
                    setProgressVisible(true)
                }
            }

            is ApiResult.Failure -> {
                // Apart from whatever refreshActivity does, Failure leaves every view and view
                // model field unchanged.
                fragment.refreshActivity()
            }

            else -> Unit
        }
    }
}
