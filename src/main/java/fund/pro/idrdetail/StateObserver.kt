/*
 * Renders each asset detail result on the fragment. A success stores the detail, copies its unit
 * and four IDR balances into fields that ClickActionListener reads, and updates the header texts
 * and adapter for the hidden-balance setting. A failure ends loading and toasts the message.
 */
package fund.pro.idrdetail

import id.co.alrozo.fund_pro.R as FundProR
import app.api4.ApiResult
import app.fund.FundUseCase
import app.fund.views.ShimmerListBinding
import app.status.model.AssetDetail
import app.util.resolveThemeAttr
import app.util.runIfAttached
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment
import toast.ToastHelper

internal class StateObserver(
    private val fragment: IdrAssetDetailProFragment
) : (ApiResult<AssetDetail>?) -> Unit {

    override fun invoke(state: ApiResult<AssetDetail>?) {

        when (state) {

            is ApiResult.Empty -> fragment.setLoadingState(true)


            is ApiResult.Success -> {

                with(fragment) {

                    adapter = state.data

                    fragment.setLoadingState(false)

                    assetCode = adapter?.unit
                    // Each missing balance defaults to "0", so a response with no assetIdr stores
                    // four zero strings rather than nulls.
                    assetName = adapter?.assetIdr?.estAssetValue ?: "0"
                    transactionType = adapter?.assetIdr?.remainingBalance ?: "0"
                    walletId = adapter?.assetIdr?.activeBalance ?: "0"
                    currencyCode = adapter?.assetIdr?.frozenBalance ?: "0"

                    // The hidden flag is read once and used for both the header texts and the
                    // adapter, so the two agree for this update.
                    val isBalanceHidden = FundUseCase.isBalanceHidden(fragment.hostContext)

                    runIfAttached {

                        val binding = this.binding as ShimmerListBinding

                        if (isBalanceHidden) {
                            context?.let {
                                // The eye icon is resolved from a theme attribute, so the drawable
                                // follows the current theme, and it is placed as the footer text's
                                // right drawable.
                                val res = it.resolveThemeAttr(R.attr.iconWalletEyeClosed).resourceId

                                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, res, 0
                                )
                            }

                            binding.footerText.text =
                                fragment.hostContext.resources.getString(R.string.default_hide_balance_currency)


                            // The remaining-balance title is a format string, and hidden mode
                            // fills it with the hide placeholder instead of an amount.
                            binding.messageText.text = String.format(
                                resources.getString(FundProR.string.title_balance_remaining),
                                this.hostContext.resources.getString(R.string.default_hide_balance)
                            )
                        } else {
                            context?.let {
                                val res = it.resolveThemeAttr(R.attr.iconWalletEyeOpen).resourceId

                                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, res, 0
                                )
                            }

                            // The footer shows the formatted estimated asset value followed by a
                            // literal IDR suffix.
                            binding.footerText.text =
                                String.format(
                                    "%s IDR",
                                    assetName?.let { SharedHelpers.formatRupiah(it, null) }
                                )

                            binding.messageText.text = String.format(
                                this.hostContext.resources.getString(FundProR.string.title_balance_remaining),
                                transactionType?.let { SharedHelpers.formatRupiah(it, null) }
                            )
                        }

                        this.presenter.hideBalance = isBalanceHidden
                        // All rows are rebound so they pick up the new hideBalance value.
                        this.presenter.notifyDataSetChanged()


                    }

                }

            }

            is ApiResult.Failure -> {

                fragment.setLoadingState(false)

                fragment.runIfAttached {
                    // A failure without a message ends loading but shows no toast.
                    state.message?.let {
                        ToastHelper.showToast(fragment.hostContext, it, 102)
                    }
                }

            }

            else -> {
                // A null state, or any result type not matched above, is treated like Empty and
                // keeps the loading state on.
                fragment.setLoadingState(true)
                IdrAssetDetailProFragment::class.simpleName
            }
        }
    }
}
