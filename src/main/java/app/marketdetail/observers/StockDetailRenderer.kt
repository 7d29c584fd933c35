/*
 * Renders a stock detail result onto the market detail screen. An Empty result shows loading, a
 * Failure only dismisses it, and a Success copies the response into activity properties and then
 * paints every section from those properties. The sections are: content versus empty state, the
 * action and maintenance layouts, the header price and title, the description, the icon, a
 * portfolio block, statistics, and a styled license line. The portfolio block is built from
 * holding values that StateEventHandler stores on the same activity, so its figures reflect
 * whichever holding result arrived last. A Success with null data still repaints, using the values
 * the properties already hold.
 */
package app.marketdetail.observers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.api4.ApiResult
import app.glide2.PictureLoader
import app.ui.common.CurrencyFormatter
import app.util.resolveThemeColor
import id.co.alrozo.market_detail.R
import id.co.alrozo.market_detail.databinding.ActivityMarketDetailStockBinding as MarketDetailBinding
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity
import stock.market.model.MarketStockResponse

class StockDetailRenderer(private val activity: MarketDetailStockActivity) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        // A null result or any other subtype falls to the empty else branch and changes nothing.
        val result = p1 as ApiResult<*>?

        when (result) {

            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Success<*> -> {
                activity.isLoading = true
                activity.dismissLoading()
                (result.data as MarketStockResponse?)?.let { data ->
                    activity.companyName = data.currentPrice
                    activity.sector = data.website
                    activity.stockName = data.changePercent
                    activity.exchangeName = data.about
                    activity.lastSelectedStock = data.name
                    activity.stockSymbol = data.symbol
                    // A null isMaintenance counts as false.
                    activity.isKycRequired = data.isMaintenance == true

                    data.icon?.let { icon ->
                        activity.industry = icon.iconImageSvg
                    }

                    // The statistics fields are filled in the same shifted way: licenseNumber gets
                    // the market cap, marketCap the earnings per share, earningsPerShare the
                    // one-year high, oneYearHigh the one-year low, oneYearLow the P/E ratio.
                    activity.licenseNumber = data.marketCap
                    activity.marketCap = data.earningPerShare
                    activity.earningsPerShare = data.oneYearHighest
                    activity.oneYearHigh = data.oneYearLowest
                    activity.oneYearLow = data.priceToEarningRatio
                    activity.estimatedReturn = data.returnOnEquity
                    // A null currentPrice becomes the text "null", which RealtimeSummaryHandler
                    // cannot parse, so it shows new quotes without animating.
                    activity.viewModel.lastPrice = data.currentPrice.toString()
                }

                if (result.data != null) {
                    (activity.binding as MarketDetailBinding).contentLayout.visibility =
                        View.VISIBLE
                    (activity.binding as MarketDetailBinding).emptyStateLayout.visibility =
                        View.GONE
                    (activity.binding as MarketDetailBinding).footerLayout.visibility =
                        View.VISIBLE
                } else {
                    (activity.binding as MarketDetailBinding).contentLayout.visibility =
                        View.GONE
                    (activity.binding as MarketDetailBinding).emptyStateLayout.visibility =
                        View.VISIBLE
                    (activity.binding as MarketDetailBinding).footerLayout.visibility =
                        View.GONE
                }

                val isKycRequired = activity.isKycRequired
                val isResultRequired = activity.isResultRequired

                // Truth table, where R is isResultRequired from KycStateListener and K is
                // isKycRequired. R false, K false: only the primary layout shows. R true, K false:
                // primary and secondary show. R false, K true: only maintenance shows. R true, K
                // true: primary and maintenance show.
                val hideFailedMaintenance =
                    !isResultRequired && isKycRequired
                val showLoading = isResultRequired && !isKycRequired
                val showChart = isKycRequired

                (activity.binding as MarketDetailBinding).primaryActionLayout.visibility =
                    if (hideFailedMaintenance) View.GONE else View.VISIBLE

                (activity.binding as MarketDetailBinding).secondaryActionLayout.visibility =
                    if (showLoading) View.VISIBLE else View.GONE

                (activity.binding as MarketDetailBinding).maintenanceLayout.visibility =
                    if (showChart) View.VISIBLE else View.GONE

                // Passes the held quantity that StateEventHandler stored, which is null when the
                // holding request failed.
                activity.toggleChangeVisibility(activity.stockDescription)

                (activity.binding as MarketDetailBinding).tvSymbol.text =
                    activity.stockSymbol ?: ""

                (activity.binding as MarketDetailBinding).tvPrice.text =
                    activity.resources.getString(
                        R.string.format_price_stock,
                        CurrencyFormatter.formatDecimal(3, activity.companyName ?: "0.0")
                    )

                (activity.binding as MarketDetailBinding).tvPriceTitle.text =
                    activity.lastSelectedStock
                        ?.let { name ->
                            activity.stockSymbol?.let { symbol ->
                                activity.getString(R.string.format_price_title_stock, name, symbol)
                            }
                        } ?: ""

                // Writes the current price into tvPriceDetail, the same view
                // RealtimeSummaryHandler later animates.
                activity.setFormattedPrices(
                    activity.companyName,
                    (activity.binding as MarketDetailBinding).tvPriceDetail
                )

                // stockName carries the change percent here.
                activity.setChangeColor(
                    (activity.binding as MarketDetailBinding).tvChangePercentageDetail,
                    activity.stockName
                )

                (activity.binding as MarketDetailBinding).tvDescriptionTitle.text =
                    activity.resources.getString(
                        R.string.format_description_title_stock,
                        activity.lastSelectedStock ?: ""
                    )

                (activity.binding as MarketDetailBinding).tvDescription.text =
                    activity.exchangeName ?: "-"

                // industry holds the icon's SVG address; with no icon the view keeps whatever
                // image it had.
                activity.industry?.let { url ->
                    if (PictureLoader.instance == null) {
                        // The shared loader is created on first use and reused by every later
                        // render.
                        PictureLoader.instance = PictureLoader(activity.context, true)
                    }
                    PictureLoader.instance?.pictureRequest
                        ?.load(url)
                        ?.into((activity.binding as MarketDetailBinding).ivStockIcon)
                }

                // Repeats the earlier assignment; when data was null, this reuses the previous
                // companyName, or the text "null" if it was never set.
                activity.viewModel.lastPrice = activity.companyName.toString()
                run {

                    // Held quantity from StateEventHandler; null or empty becomes "0".
                    val shareInput =
                        activity.stockDescription
                            .takeIf { !it.isNullOrEmpty() } ?: "0"

                    // averagePrice is filled by StateEventHandler from the holding's currentPrice;
                    // null or empty becomes "0".
                    val averageInput =
                        activity.averagePrice
                            .takeIf { !it.isNullOrEmpty() } ?: "0"

                    // Example: shares "2.5" times price "10" gives 25.0, shown with two decimals;
                    // any unparsable input yields 0.0 instead of throwing.
                    val estimatedPortfolio =
                        runCatching {
                            shareInput.toDouble() * averageInput.toDouble()
                        }.getOrDefault(0.0)

                    (activity.binding as MarketDetailBinding).tvPortfolioTitle.text =
                        activity.resources.getString(
                            R.string.us_stock_portfolio_section_title,
                            activity.stockSymbol
                        )

                    (activity.binding as MarketDetailBinding)
                        .tvOwnedShares.text = activity.resources.getString(
                        R.string.us_stock_portfolio_section_owned_shares,
                        CurrencyFormatter.formatWithOptionalDecimals(shareInput)
                    )

                    (activity.binding as MarketDetailBinding)
                        .tvStockNominal.text = activity.resources.getString(
                        R.string.us_stock_portfolio_section_stock_nominal,
                        CurrencyFormatter.formatDecimal(2, estimatedPortfolio.toString())
                    )

                    // websiteUrl holds the holding's unrealized profit or loss; it is formatted to
                    // two decimals and then parsed back, with null or an empty result falling back
                    // to "0".
                    val estimatedReturnRaw =
                        activity.websiteUrl
                            ?.let {
                                CurrencyFormatter.formatDecimal(2, it)
                            }
                            ?.takeIf { it.isNotEmpty() } ?: "0"

                    val estimatedReturnValue =
                        runCatching { estimatedReturnRaw.toDouble() }.getOrDefault(0.0)

                    // The sign picks the template and color: positive uses the profit text in
                    // green, negative uses the loss text in red with the minus removed (-12.5
                    // shows as 12.5 in the loss template), and zero uses the plain text in the
                    // theme's grayish blue.
                    if (estimatedReturnValue > 0) {
                        (activity.binding as MarketDetailBinding).tvEstReturnCurrency.text =
                            activity.resources.getString(
                                R.string.us_stock_portfolio_section_est_return_currency_profit,
                                CurrencyFormatter.formatDecimal(2, estimatedReturnValue.toString())
                            )

                        // Colors are applied only when a context exists; the text is set either
                        // way.
                        activity.context?.let { context ->
                            (activity.binding as MarketDetailBinding).tvEstReturnCurrency
                                .setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        id.co.alrozo.R.color.ds_green
                                    )
                                )
                        }
                    } else if (estimatedReturnValue < 0) {
                        (activity.binding as MarketDetailBinding).tvEstReturnCurrency.text =
                            activity.resources.getString(
                                R.string.us_stock_portfolio_section_est_return_currency_loss,
                                CurrencyFormatter.formatDecimal(2, estimatedReturnValue.toString())
                                    ?.replace("-", "")
                            )

                        activity.context?.let { context ->
                            (activity.binding as MarketDetailBinding).tvEstReturnCurrency
                                .setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        id.co.alrozo.R.color.ds_red
                                    )
                                )
                        }

                    } else {
                        activity.context?.let { context ->
                            (activity.binding as MarketDetailBinding).tvEstReturnCurrency
                                .setTextColor(
                                    resolveThemeColor(
                                        id.co.alrozo.R.attr.us_stock_grayish_blue,
                                        context
                                    )
                                )
                        }

                        (activity.binding as MarketDetailBinding).tvEstReturnCurrency.text =
                            activity.resources.getString(
                                R.string.us_stock_portfolio_section_est_return_currency,
                                CurrencyFormatter.formatDecimal(2, estimatedReturnValue.toString())
                            )
                    }

                    // currency holds the holding's unrealized percentage; null or empty becomes
                    // "0".
                    val percentageRaw =
                        activity.currency
                            .takeIf { !it.isNullOrEmpty() } ?: "0"

                    val percentageValue =
                        runCatching {
                            // A trailing percent sign is stripped before parsing, so "3.4%" reads
                            // as 3.4; anything else unparsable becomes 0.0.
                            percentageRaw.removeSuffix("%")
                                .toDouble()
                        }.getOrDefault(0.0)

                    // Same three-way split as the amount: positive shows the increase icon in
                    // green, negative shows the decrease icon in red with the minus removed, and
                    // zero hides the icon and uses grayish blue.
                    if (percentageValue > 0) {

                        (activity.binding as MarketDetailBinding).ivEstReturnPercentage.setImageResource(
                            id.co.alrozo.R.drawable.ic_portfolio_percentage_increase
                        )
                        (activity.binding as MarketDetailBinding).ivEstReturnPercentage.visibility = View.VISIBLE

                        (activity.binding as MarketDetailBinding).tvEstReturnPercentage.text =
                            activity.resources.getString(
                                R.string.us_stock_portfolio_section_est_return_percentage_profit,
                                CurrencyFormatter.formatDecimal(2, percentageValue.toString())
                            )

                        activity.context?.let { context ->
                            (activity.binding as MarketDetailBinding).tvEstReturnPercentage
                                .setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        id.co.alrozo.R.color.ds_green
                                    )
                                )
                        }

                    } else if (percentageValue < 0) {

                        (activity.binding as MarketDetailBinding).ivEstReturnPercentage.setImageResource(
                            id.co.alrozo.R.drawable.ic_portfolio_percentage_decrease
                        )
                        (activity.binding as MarketDetailBinding).ivEstReturnPercentage.visibility = View.VISIBLE

                        (activity.binding as MarketDetailBinding).tvEstReturnPercentage.text =
                            activity.resources.getString(
                                R.string.us_stock_portfolio_section_est_return_percentage_loss,
                                CurrencyFormatter.formatDecimal(2, percentageValue.toString())
                                    ?.replace("-", "")
                            )

                        activity.context?.let { context ->
                            (activity.binding as MarketDetailBinding).tvEstReturnPercentage
                                .setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        id.co.alrozo.R.color.ds_red
                                    )
                                )
                        }

                    } else {

                        (activity.binding as MarketDetailBinding).ivEstReturnPercentage.visibility = View.GONE

                        activity.context?.let { context ->
                            (activity.binding as MarketDetailBinding).tvEstReturnPercentage
                                .setTextColor(
                                    resolveThemeColor(
                                        id.co.alrozo.R.attr.us_stock_grayish_blue,
                                        context
                                    )
                                )
                        }

                        (activity.binding as MarketDetailBinding).tvEstReturnPercentage.text =
                            activity.resources.getString(
                                R.string.us_stock_portfolio_section_est_return_percentage,
                                CurrencyFormatter.formatDecimal(
                                    2,
                                    percentageValue.toString()
                                )
                            )
                    }
                }

                (activity.binding as MarketDetailBinding)
                    .tvStatisticsTitle.text = activity.resources.getString(
                    R.string.format_statistics_title_stock,
                    activity.stockSymbol ?: ""
                )

                // licenseNumber holds the market cap; null or empty shows "-", otherwise a compact
                // amount goes into the price template.
                if (activity.licenseNumber.isNullOrEmpty()) {
                    (activity.binding as MarketDetailBinding).tvMarketCap.text = "-"
                } else {
                    (activity.binding as MarketDetailBinding).tvMarketCap.text =
                        activity.resources.getString(
                            R.string.format_price_stock,
                            activity.licenseNumber?.let {
                                CurrencyFormatter.formatCompactAmount(it)
                            }
                        )
                }

                (activity.binding as MarketDetailBinding).tvEarningPerShare.text =
                    activity.formatEps(2, activity.marketCap)

                (activity.binding as MarketDetailBinding).tvOneYearHighest.text =
                    activity.formatEps(3, activity.earningsPerShare)

                (activity.binding as MarketDetailBinding).tvOneYearLowest.text =
                    activity.formatEps(3, activity.oneYearHigh)

                val prefix = activity.resources.getString(
                    R.string.us_stock_service_license_prefix
                )
                val suffix = activity.resources.getString(
                    R.string.us_stock_service_license_suffix
                )

                val label = activity.getString(
                    R.string.us_stock_service_license_label
                )

                // The full sentence is built from the prefix and suffix; the label is then
                // searched for inside it to style just that part.
                val fullText = activity.resources.getString(
                    R.string.us_stock_service_license_setup,
                    prefix,
                    suffix
                )

                // Returns -1 when the label text does not occur in the sentence.
                val startIndex = fullText.indexOf(label)

                val spannable = SpannableStringBuilder(fullText)

                // Without a match no spans are added, and the sentence is shown unstyled.
                if (startIndex != -1) {
                    // The end is exclusive, so the span covers exactly the label's characters.
                    val endIndex = startIndex + label.length

                    val textAppearanceSpan =
                        TextAppearanceSpan(
                            activity.context,
                            id.co.alrozo.R.style.CaptionSemiBold
                        )

                    // This is null when the activity has no context.
                    val colorSpan = activity.context?.let { context ->
                        ForegroundColorSpan(
                            resolveThemeColor(
                                id.co.alrozo.R.attr.design_system_light_shade_graylish_blue,
                                context
                            )
                        )
                    }

                    spannable.setSpan(
                        textAppearanceSpan,
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The color covers the whole sentence, while the semibold appearance covers
                    // only the label.
                    spannable.setSpan(
                        colorSpan,
                        0,
                        fullText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                (activity.binding as MarketDetailBinding).tvServiceLicense.text = spannable
            }

            is ApiResult.Failure -> {
                // Only the loader is dismissed; sections painted by an earlier success keep their
                // content.
                activity.dismissLoading()
            }

            else -> {}
        }
    }
}
