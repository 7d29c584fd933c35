/*
 * Turns an asset-balance API result into a dialog listing crypto, US stock, USD and IDR totals.
 * Results are handled only while the fragment's assetsRequested flag is set. A Success result
 * refreshes the fragment, builds the rows, shows the dialog and clears the flag. An Empty result
 * shows progress and keeps the flag set. Any other result refreshes the fragment and clears the
 * flag without a dialog.
 */
package app.home

import app.account.AccountBalanceResponse
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.fund.FundUseCase
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import id.co.alrozo.home_pro.R

/**
 * Shows the list of asset balances in a dialog once the requested asset data has loaded.
 */
 internal class AssetsListHandler(
    private val fragment: HomeFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
            // Results that arrive when no asset list was asked for are dropped, so a later
            // emission does not reopen the dialog once the flag has been cleared.
            if (!fragment.assetsRequested) return

            when (result) {
                is ApiResult.Success -> {
                    fragment.refreshActivity()

                    // A null payload skips the dialog, but the flag is still cleared below, so the
                    // user has to request the list again.
                    val assets = result.data as AccountBalanceResponse?
                    assets?.let { data ->
                        val result = FundUseCase.fundsResult
                        // When the balance is hidden, every amount becomes "XX.XX" and the
                        // currency suffixes stay, so a hidden crypto row reads "XX.XX BTC" with
                        // the sub-line "≈ XX.XX IDR".
                        val isHidden = FundUseCase.isBalanceHidden(fragment.hostContext)

                        // The rows are always in the order crypto, US stock, USD, IDR. Any getter
                        // that returns null shows "-", so a missing crypto estimate reads "- BTC".
                        // The BTC total goes through scaleDecimals with 8 and false, and the IDR
                        // totals go through formatRupiah. The USD values are printed as returned.
                        val list = arrayListOf(
                            GeneralModel2(
                                key = "crypto",
                                name = fragment.requireContext().getString(R.string.asset_crypto),
                                desc = "${if (isHidden) "XX.XX" else data.getTotalCryptoEstimationInBtc()?.let { app.util.SharedHelpers.scaleDecimals(it, 8, false) } ?: "-"} BTC",
                                localIcon = id.co.alrozo.R.drawable.ic_crypto,
                                subDesc = "≈ ${if (isHidden) "XX.XX" else data.getTotalCryptoEstimationInIdr()?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "-"} IDR"
                            ), GeneralModel2(
                                key = "us_stock",
                                name = fragment.requireContext().getString(R.string.asset_us_stock),
                                desc = "${if (isHidden) "XX.XX" else data.getTotalStockEstimationInUsd() ?: "-"} USD",
                                localIcon = 2131232316,
                                subDesc = "≈ ${if (isHidden) "XX.XX" else data.getTotalStockEstimationInIdr()?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "-"} IDR"
                            ), GeneralModel2(
                                key = "usd",
                                name = fragment.requireContext().getString(R.string.asset_usd),
                                desc = "${if (isHidden) "XX.XX" else data.getUsdBalance2() ?: "-"} USD",
                                localIcon = id.co.alrozo.R.drawable.ic_usd
                            ), GeneralModel2(
                                key = "idr",
                                name = fragment.requireContext().getString(R.string.asset_idr),
                                desc = "${if (isHidden) "XX.XX" else data.getUsdBalance()?.let { app.util.SharedHelpers.formatRupiah(it, null) } ?: "-"} IDR",
                                localIcon = id.co.alrozo.R.drawable.ic_idr
                            )
                        )
                        ArrayList<Any?>()

                        val title = fragment.requireContext().resources.getString(R.string.list_of_assets)

                        ItemListDialog().also { dialog ->
                            dialog.message = title
                            dialog.items = list
                            dialog.style = "STYLE_1"
                            dialog.listener = AssetsListDialogCallback()
                            dialog.selectedIndex = -1
                            dialog.subtitle = null
                            dialog.dismissListener = AssetsListDialogListener()
                            dialog.footer = null
                            dialog.multiSelect = false
                            // The dialog is shown through childFragmentManager, so it is managed
                            // with the fragment's child fragments.
                            dialog.show(fragment.childFragmentManager, "")
                        }
                    }
                    // This is cleared after any Success, even when the payload was null.
                    fragment.assetsRequested = false
                }

                is ApiResult.Empty -> {
                    // Empty is treated as still loading, and the flag stays set so the next result
                    // is still handled.
                    fragment.setProgressVisible(true)
                }

                else -> {
                    // The request ends here without a dialog, and the fragment is refreshed as on
                    // success.
                    fragment.refreshActivity()
                    fragment.assetsRequested = false
                }
            }
    }
}
