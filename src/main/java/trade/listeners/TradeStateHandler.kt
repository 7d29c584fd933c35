/*
 * Applies each trade-detail API result to the trade fragment, its view model and the bottom trade
 * component. Empty shows progress and Failure calls refreshActivity. Success stores the response
 * and updates the notice banner, title, input focus, action button, warning boxes and view-model
 * pair fields, then posts events through EventBus. Order inside Success matters: the pair-change
 * test compares against fragment.marketType before that field is overwritten at the very end, and
 * updatePair runs after the view-model fields are rewritten. When realtime is enabled, the
 * progress step for Empty and the refresh step for Success are skipped.
 */
package trade.listeners

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.api4.ApiResult
import app.holder.PairChangedEvent
import app.holder.PairDataUpdatedEvent
import app.market.model.TradeResponse
import app.market4.MarketCache
import app.signin.SignInRepository
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import market.MarketResponse2
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.Locale
import ui.binding3.TradeNewBinding
import ui.binding3.WarningPageBinding

class TradeStateHandler(private val fragment: TradeFragment) : (Pair<ApiResult<TradeResponse?>, Boolean?>) -> Unit {
    override fun invoke(result: Pair<ApiResult<TradeResponse?>, Boolean?>) {
        when (val r = result.first) {
            is ApiResult.Empty -> {
                // Progress is shown for Empty only when realtime updates are disabled.
                if (!fragment.tradeViewModel.getRealtimeEnabled()) {
                    fragment.setProgressVisible(true)
                }
            }

            is ApiResult.Success -> {
                if (!fragment.tradeViewModel.getRealtimeEnabled()) {
                    // Success calls refreshActivity only with realtime off, whereas Failure calls
                    // it in every case.
                    fragment.refreshActivity()
                }
                // A Success carrying null data changes nothing, so the swipe-refresh spinner is
                // left in whatever state it was.
                r.data?.let { velocity ->
                    fragment.tradeViewModel.tradeDetail = velocity
                    // orderBookConfig holds the current selected coin; the pair-change test
                    // further down reads its assetBalance.
                    fragment.orderBookConfig = velocity.selectedCoin
                    // The banner is touched only when marketNoticeStatus exists: a missing status
                    // leaves the container as it was, while a false or null marketNoticeEnabled
                    // hides it with GONE.
                    if (velocity.selectedCoin?.marketNoticeStatus != null) {
                        val marketNoticeEnabled =
                            velocity.selectedCoin?.marketNoticeStatus?.marketNoticeEnabled
                                ?: false
                        if (marketNoticeEnabled) {
                            (fragment.binding as WarningPageBinding).let { b ->
                                b.container.visibility = View.VISIBLE
                                b.closeImage.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        fragment.requireContext(),
                                        id.co.alrozo.R.drawable.ic_attention_yellow
                                    )
                                )
                                b.subtitleText.text =
                                    fragment.getLocalizedDescription(velocity.selectedCoin?.marketNoticeStatus)
                            }
                        } else {
                            (fragment.binding as WarningPageBinding).container.visibility = View.GONE
                        }
                    }

                    // A new TradeRiskWarningJob is launched on every successful payload, and it
                    // waits until the fragment's lifecycle is at least STARTED.
                    fragment.lifecycleScope.launchWhenStarted { TradeRiskWarningJob(fragment).start() }

                    val description = velocity.selectedCoin?.coinDesc
                    // The title is built as "coinDesc/BASE"; through the string template a null
                    // part prints as "null", giving for example "null/IDR".
                    val pair = velocity.selectedCoin?.baseCurrency?.uppercase(Locale.ROOT)
                    (fragment.binding as WarningPageBinding).let { b ->
                        b.titleText.text = "$description/$pair"
                        // Stops the pull-to-refresh spinner once the data has arrived.
                        b.swipeRefresh.isRefreshing = false
                    }

                    fragment.tradeNewComponent?.let { bottomTrade ->
                        (bottomTrade.binding as TradeNewBinding).let { binding ->
                            binding.firstInput.isFocusableInTouchMode = true
                            binding.secondInput.isFocusableInTouchMode = true
                            binding.firstInput.isFocusable = true
                            binding.secondInput.isFocusable = true
                        }
                    }

                    fragment.tradeNewComponent?.let { bottomTrade ->
                        (bottomTrade.binding as TradeNewBinding).percentageBar.bind(bottomTrade.percentages)
                    }

                    if (fragment.tradeViewModel.latestTrade != null) {
                        if (fragment.tradeViewModel.latestTrade != velocity.selectedCoin?.assetBalance) {
                            fragment.tradeViewModel.baseAsset
                        }
                    }

                    // PairDataUpdatedEvent is posted for every successful payload, before the pair
                    // fields below are rewritten.
                    EventBus.getDefault().post(PairDataUpdatedEvent())

                    // latestTrade keeps the pair id (name, e.g. "eth_idr"), underscores included;
                    // the parent's copy strips them.
                    velocity.selectedCoin?.let { aaa ->
                        fragment.tradeViewModel.latestTrade = aaa.name
                        aaa.coin?.let {
                            // baseAsset takes the coin field and quoteAsset takes coinDesc, and
                            // each is only overwritten when the new value is non-null.
                            fragment.tradeViewModel.baseAsset = it
                        }
                        aaa.coinDesc?.let {
                            fragment.tradeViewModel.quoteAsset = it

                        }
                        aaa.coinDesc?.let { cd ->
                            if (cd.isNotEmpty() && aaa.baseCurrency?.isNotEmpty() == true) {
                                // For coinDesc "btc" and baseCurrency "idr" this gives "BTC/IDR";
                                // amountInput keeps its old value if either part is empty or
                                // baseCurrency is null.
                                fragment.tradeViewModel.amountInput =
                                    aaa.coinDesc?.uppercase() + "/" + aaa.baseCurrency?.uppercase()
                            }
                        }
                        // pairSymbol falls back to an empty string when baseCurrency is null.
                        fragment.tradeViewModel.pairSymbol = aaa.baseCurrency ?: ""
                        fragment.tradeViewModel.totalInput
                        fragment.tradeViewModel.amountInput
                        // priceInput joins the two parts with no separator, for example "btcidr",
                        // and a null part prints as "null".
                        fragment.tradeViewModel.priceInput =
                            "${aaa.coinDesc}${aaa.baseCurrency}"
                        (fragment.parentFragment as? TradeFragment)?.let {
                            val tradeViewModel = fragment.tradeViewModel
                            it.tradeViewModel.latestTrade =
                                (tradeViewModel.latestTrade ?: "").replace("_".toRegex(), "")
                        }
                        aaa.fee?.let {
                            it.toDoubleOrNull()?.let { fee ->
                                fragment.tradeViewModel
                                val feeText = (fee * 100).toString()
                                // Fee as a percentage with two decimals, "0" when zero or unparseable
                                var formattedFee = "0"
                                try {
                                    val decimal = BigDecimal(feeText.replace(',', '.'))
                                    if (decimal.compareTo(BigDecimal("0")) != 0) {
                                        val text = (if (feeText.contains(".")) String.format("%.2f", decimal) else feeText)
                                            .replace(",", ".")
                                        formattedFee = if (text.contains(".")) text.replace(Regex("\\.$"), "") else text
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                        // The pair counts as changed when marketType differs from the new
                        // assetBalance with its underscores removed. For example, "eth_idr"
                        // matches a stored "ethidr", but a null assetBalance counts as changed
                        // unless marketType is also null. An update is also forced after a buy or
                        // sell, or when ignoreFlag is set.
                        val isActivityHistory = velocity.isAfterTradeBuySell
                        if ((fragment.marketType != (fragment.orderBookConfig?.assetBalance?.let {
                                it.replace("_", "")
                            })) || isActivityHistory || fragment.ignoreFlag) {
                            // ignoreFlag is cleared, so it forces only one pair update.
                            fragment.ignoreFlag = false
                            EventBus.getDefault().post(PairChangedEvent())
                            // Here the third argument is always true, unlike the refreshNeeded
                            // call further down.
                            fragment.tradeNewComponent?.updatePair(
                                fragment.tradeViewModel.lastSymbol,
                                velocity,
                                true
                            )
                        }
                        // The loading view is hidden only when selectedCoin is non-null, because
                        // this sits inside its let block.
                        fragment.tradeNewComponent?.let { bottomTrade ->
                            (bottomTrade.binding as TradeNewBinding).loadingView.visibility = View.GONE
                        }
                    }

                    // When isSignInRequired() is true, the button is styled by side: only the
                    // exact string "Buy" gets the green buy label, and any other value gets red
                    // and sell. Both labels use the upper-cased quoteAsset from the bottom
                    // component's own view model.
                    fragment.tradeNewComponent?.let { bottomTrade ->
                        if (SignInRepository.isSignInRequired()) {
                            if (bottomTrade.side == "Buy") {
                                (bottomTrade.binding as TradeNewBinding).actionButton.setBackground(
                                    ContextCompat.getDrawable(
                                        bottomTrade.requireContext(),
                                        id.co.alrozo.trade_pro.R.drawable.bg_rounded_green_tradepro
                                    )
                                )
                                (bottomTrade.binding as TradeNewBinding).actionButton.text =
                                    bottomTrade.getString(
                                        id.co.alrozo.trade_pro.R.string.global_buy_pair,
                                        bottomTrade.viewModel.quoteAsset.uppercase()
                                    )
                            } else {
                                (bottomTrade.binding as TradeNewBinding).actionButton.setBackground(
                                    ContextCompat.getDrawable(
                                        bottomTrade.requireContext(),
                                        id.co.alrozo.trade_pro.R.drawable.bg_rounded_red_tradepro
                                    )
                                )
                                (bottomTrade.binding as TradeNewBinding).actionButton.text =
                                    bottomTrade.getString(
                                        id.co.alrozo.trade_pro.R.string.global_sell_pair,
                                        bottomTrade.viewModel.quoteAsset.uppercase()
                                    )
                            }
                            (bottomTrade.binding as TradeNewBinding).let { binding ->
                                binding.gatedContent.visibility = View.VISIBLE
                                binding.gatedFooter.visibility = View.VISIBLE
                            }
                        } else {
                            (bottomTrade.binding as TradeNewBinding).let { binding ->
                                binding.gatedContent.visibility = View.INVISIBLE
                                binding.gatedFooter.visibility = View.INVISIBLE
                            }
                        }
                    }

                    velocity.selectedCoin?.let {  corTrade ->
                        corTrade.assetBalance?.let { anu ->
                            val marketItem = MarketCache.findMarketByPairId(anu) ?: MarketResponse2()
                            fragment.priceInput = marketItem.name.orEmpty()
                            val pairName = marketItem.name.orEmpty()
                            if (pairName.isEmpty()) {
                                (fragment.binding as WarningPageBinding).warningBox.visibility = View.GONE
                            } else {
                                (fragment.binding as WarningPageBinding).warningBox.visibility = View.VISIBLE
                            }
                        }
                    }

                    if (SignInRepository.isSignInRequired()) {
                        velocity.selectedCoin?.let { aaaa ->
                            val marketInfo: String? = aaaa.marketInfo?.takeUnless { it.isBlank() }
                            marketInfo?.let {
                                val iconId: Int = id.co.alrozo.R.drawable.ic_attention_transparent
                                val title: String =
                                    fragment.getString(id.co.alrozo.R.string.attention).uppercase()
                                val boxHeader = BoxHeaderData(
                                    title = title,
                                    iconId = iconId,
                                    closeIcon = id.co.alrozo.R.drawable.ic_close_dialog
                                )
                                val body = BoxBodyData(message = marketInfo)
                                (fragment.binding as WarningPageBinding).let { b ->
                                    b.customBox.visibility = View.VISIBLE
                                    // The box gets an attention header with a close icon, the
                                    // market info as its body and an empty footer.
                                    b.customBox.setData(
                                        CustomBoxData(
                                            header = boxHeader,
                                            body = body,
                                            footer = BoxFooterData()
                                        )
                                    )
                                    // Click handling is bound through a
                                    // CustomBoxVisibilityController that wraps the same customBox.
                                    b.customBox.bindClickListeners(
                                        CustomBoxVisibilityController(
                                            b.customBox
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // refreshNeeded triggers one extra updatePair, whose third argument is true
                    // only when realtime is off; the flag is then reset, and this can run in
                    // addition to the pair-change update above.
                    if (fragment.refreshNeeded) {
                        fragment.tradeNewComponent?.updatePair(
                            fragment.tradeViewModel.lastSymbol,
                            velocity,
                            !fragment.tradeViewModel.getRealtimeEnabled()
                        )
                        fragment.refreshNeeded = false
                    }

                    velocity.selectedCoin?.assetBalance?.let {
                        // marketType is written last in underscore-free form, for example
                        // "eth_idr" becomes "ethidr", so the next result's pair-change test
                        // compares against this pair.
                        fragment.marketType = it.replace("_", "")
                    }
                }
            }

            is ApiResult.Failure -> {
                fragment.refreshActivity()
            }

            else -> {}
        }
    }
}
