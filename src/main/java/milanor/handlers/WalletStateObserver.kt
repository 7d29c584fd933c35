/*
 * Drives the asset detail screen from the asset-detail result. Loading states disable the action
 * controls. Success stores the detail and derived balances on the fragment, fills in a missing
 * unit or name, and greys or restores the deposit and withdraw buttons. Failure shows a toast. The
 * observer keeps the buttons' original colours and icons across calls, so a button greyed on one
 * result can be restored on a later one. It relies on the fragment's binding being non-null
 * whenever an Empty or Success result arrives.
 */
package milanor.handlers

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.api4.ApiResult
import app.fund.FundUseCase
import app.fund.views.CoinAssetDetailBinding
import app.status.model.AssetDetail
import toast.ToastHelper
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.fund_pro.R
import id.co.alrozo.R as Res

class WalletStateObserver(
    private val fragment: CoinAssetDetailProFragment
) : (ApiResult<AssetDetail>) -> Unit {
    /**
     * These four originals are captured once, on the first success, and reused whenever a button
     * has to lose its greyed look.
     */
    private var defaultDepositTextColors: ColorStateList? = null
    private var defaultDepositIcon: Drawable? = null
    private var defaultWithdrawTextColors: ColorStateList? = null
    private var defaultWithdrawIcon: Drawable? = null

    override fun invoke(result: ApiResult<AssetDetail>) {
        when (result) {
            is ApiResult.Empty -> {
                // The four controls stay disabled until a Success result re-enables them.
                val binding = fragment.binding!! as CoinAssetDetailBinding
                binding.depositButton.isEnabled = false
                binding.withdrawButton.isEnabled = false
                binding.tradeButton.isEnabled = false
                binding.assetInfoText.isEnabled = false
                fragment.setLoading(true)
            }

            is ApiResult.Success -> {
                fragment.assetDetail = result.data
                fragment.setLoading(false)
                val binding = fragment.binding!! as CoinAssetDetailBinding
                binding.depositButton.isEnabled = true
                binding.withdrawButton.isEnabled = true
                binding.tradeButton.isEnabled = true
                binding.assetInfoText.isEnabled = true
                // The header message is set only when the unit is an empty string; a null unit
                // fails the check and is left as is.
                if (fragment.assetUnit?.isEmpty() == true) {
                    fragment.assetUnit = fragment.assetDetail?.unit?.uppercase()
                    fragment.interactionListener?.showMessage(
                        "${fragment.assetUnit} ${fragment.mContext.getString(R.string.title_detail_wallet_coin)}"
                    )
                }
                if (fragment.assetName?.isEmpty() == true) {
                    fragment.assetName = fragment.assetDetail?.name
                    // As with the unit, only an empty name, not a null one, gets replaced and
                    // written into the info text.
                    binding.assetInfoText.text = fragment.mContext.getString(R.string.asset_detail_info, fragment.assetName)
                }
                // Each balance goes through truncateDecimals with 8 decimals, and a null value
                // becomes "0".
                fragment.assetBalance = fragment.assetDetail?.total
                    ?.let { app.util.SharedHelpers.truncateDecimals(8, it) } ?: "0"
                fragment.estimatedValueIdr = fragment.assetDetail?.estimatedValueIdr
                fragment.availableBalance = fragment.assetDetail?.available
                    ?.let { app.util.SharedHelpers.truncateDecimals(8, it) } ?: "0"
                fragment.inOrderBalance = fragment.assetDetail?.inOrder
                    ?.let { app.util.SharedHelpers.truncateDecimals(8, it) } ?: "0"
                fragment.updateBalanceVisibility(FundUseCase.isBalanceHidden(fragment.mContext))
                // The originals are captured before any greying below, so the first capture
                // reflects the layout's own colours and icons.
                if (defaultDepositTextColors == null) {
                    defaultDepositTextColors = binding.depositButton.textColors
                    defaultDepositIcon = binding.depositButton.compoundDrawables[0]
                    defaultWithdrawTextColors = binding.withdrawButton.textColors
                    defaultWithdrawIcon = binding.withdrawButton.compoundDrawables[0]
                }
                // Deposit is greyed when the flag is missing or true, the account is lite, or memo
                // is enabled; only all four clear restores the originals.
                if (
                    fragment.assetDetail?.disabledDeposit == null ||
                    fragment.assetDetail?.disabledDeposit == true ||
                    fragment.isLiteAccount ||
                    fragment.isMemoEnabled
                ) {
                    // The icon gets a blue tint in SRC_IN mode, which recolours its opaque pixels
                    // and keeps its shape.
                    binding.depositButton.setTextColor(ContextCompat.getColor(fragment.mContext, Res.color.light_primary_strong_blue_30))
                    val drawable = ContextCompat.getDrawable(fragment.mContext, Res.drawable.ic_wallet_pro_deposit)
                    drawable?.setColorFilter(
                        ContextCompat.getColor(fragment.mContext, Res.color.light_primary_strong_blue_30),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.depositButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    defaultDepositTextColors?.let { binding.depositButton.setTextColor(it) }
                    binding.depositButton.setCompoundDrawablesWithIntrinsicBounds(defaultDepositIcon, null, null, null)
                }

                // Withdraw follows the same four conditions and the same greying and restoring as
                // deposit.
                if (
                    fragment.assetDetail?.disabledWithdraw == null ||
                    fragment.assetDetail?.disabledWithdraw == true ||
                    fragment.isLiteAccount ||
                    fragment.isMemoEnabled
                ) {
                    binding.withdrawButton.setTextColor(ContextCompat.getColor(fragment.mContext, Res.color.light_primary_strong_blue_30))
                    val drawable = ContextCompat.getDrawable(fragment.mContext, Res.drawable.ic_wallet_pro_withdraw)
                    drawable?.setColorFilter(
                        ContextCompat.getColor(fragment.mContext, Res.color.light_primary_strong_blue_30),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.withdrawButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    defaultWithdrawTextColors?.let { binding.withdrawButton.setTextColor(it) }
                    binding.withdrawButton.setCompoundDrawablesWithIntrinsicBounds(defaultWithdrawIcon, null, null, null)
                }

                if (!fragment.isMemoEnabled) {
                    // The memo section is shown only while the fragment's memo flag is set.
                    binding.memoLayout.visibility = View.GONE
                } else {
                    binding.memoLayout.visibility = View.VISIBLE
                }
            }

            is ApiResult.Failure -> {
                // The loading state is cleared and the error message is shown, or an empty toast
                // when the message is null.
                fragment.setLoading(false)
                ToastHelper.showToast(
                    fragment.mContext,
                    result.message ?: "",
                    102
                )
            }

            else -> {
                // Any other state keeps the loading indicator on.
                fragment.setLoading(true)
                CoinAssetDetailProFragment::class.simpleName
            }
        }
    }
}
