/*
 * Handles taps on a coin's asset detail screen in one of two modes, chosen when the listener is
 * built. With action 0 it reads the coin names and amounts from CoinAssetDetailProFragment,
 * inflates a bottom sheet, fills its title, descriptions and six amount fields, then shows the
 * sheet. Any other action flips the balance-hidden flag through BalanceVisibility. The amounts are
 * either formatted or masked, depending on a string stored under a cache key, so the sheet follows
 * that setting as it stands when the sheet opens.
 */
package milanor.handlers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.fund.views.TotalObveBexBinding
import database2.PrefsHelper
import balance.BalanceVisibility
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.BottomSheetCloseClickListener
import dialog.BottomSheetDialogs
import dialog.TrxFilterClickHandler
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import java.util.Locale

/**
 * Click listener: action 0 shows the total asset sheet, any other action toggles balance visibility.
 */
class AssetActionClickListener(
    private val detailFragment: CoinAssetDetailProFragment,
    private val actionType: Int
) :
    View.OnClickListener {

    /**
     * Lint's concatenation warning is suppressed because the amount fields are built from string
     * templates that join a value with a currency code.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // All fragment values are read once, up front. The sheet shows this snapshot and
                // does not change if the fragment's values change while it is open.
                val context = detailFragment.hostContext
                val coinFullName = detailFragment.coinFullName
                val coinName = detailFragment.coinDisplayName
                val assetValue = detailFragment.totalValue
                val assetValueIdr = detailFragment.totalIdr
                // nativeAssetValue holds the available coin amount and nativeAssetValueIDR holds
                // the frozen coin amount. Both are formatted with formatCoinAmount below and fill
                // the available and frozen coin fields.
                val nativeAssetValue = detailFragment.availableValue
                val nativeAssetValueIDR = detailFragment.frozenValue

                // The rupiah estimates for the available and frozen balances come from
                // assetDetail, and both are null when assetDetail is null.
                val estimatedAssetValue = detailFragment.assetDetail?.estimatedAvailableValueIdr
                val estimatedNativeAssetValue = detailFragment.assetDetail?.estimatedFreezeValueIdr
                try {
                    val bottomSheetDialog =
                        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
                    // A dialog accepts window features only when they are requested before content
                    // is added, so this call must stay ahead of setContentView.
                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val bottomSheetView = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    val layoutInflater = TotalObveBexBinding.inflate(
                        (bottomSheetView as LayoutInflater)
                    )
                    bottomSheetDialog.setContentView(layoutInflater.root)
                    // The close icon gets BottomSheetCloseClickListener with mode 1 and this same
                    // dialog instance.
                    layoutInflater.closeIcon.setOnClickListener(
                        BottomSheetCloseClickListener(bottomSheetDialog, 1)
                    )

                    // Locale.ROOT keeps the uppercase mapping independent of the device language,
                    // so "btc" always becomes "BTC". A null coin name leaves asset null.
                    val asset = coinName?.uppercase(Locale.ROOT)
                    val title = layoutInflater.title
                    title.text =
                        context.resources.getString(
                            id.co.alrozo.fund_pro.R.string.bottom_dialog_total_asset_title,
                            coinFullName
                        )
                    val description = layoutInflater.description
                    // The description format receives coinFullName for both of its arguments.
                    description.text =
                        context.resources.getString(
                            id.co.alrozo.fund_pro.R.string.bottom_dialog_total_asset_desc,
                            coinFullName,
                            coinFullName
                        )

                    val descriptionAsset = layoutInflater.descriptionAsset
                    descriptionAsset.text =
                        context.resources.getString(
                            id.co.alrozo.fund_pro.R.string.bottom_dialog_total_asset_value,
                            coinFullName
                        )

                    val sharedPref: PrefsHelper.SharedPrefsCache =
                        PrefsHelper.SharedPrefsCache()
                    // toBoolean is true only for the text "true" in any letter case, so the
                    // "cache_data" default or any other stored text gives false and the real
                    // amounts are shown. When this value is true, every amount is masked.
                    val showBalance: Boolean = sharedPref.getString(
                        context,
                        "SHARED_PREF_KEY_ASSET_BALANCE_HIDDEN",
                        "cache_data"
                    ).toBoolean()
                    // Masked branch: each of the six fields shows the default_hide_balance text
                    // followed by either the uppercased coin code or IDR.
                    if (showBalance) {
                        val defaultHideBalance =
                            context.resources.getString(R.string.default_hide_balance)
                        val valueAsset = layoutInflater.valueAsset
                        valueAsset.text = "$defaultHideBalance $asset"

                        val valueIdr = layoutInflater.valueAssetIdr
                        valueIdr.text = "$defaultHideBalance IDR"

                        val availableBalance = layoutInflater.availableBalance
                        availableBalance.text = "$defaultHideBalance $asset"

                        val availableBalanceIdr = layoutInflater.availBalanceAssetIdr
                        availableBalanceIdr.text = "$defaultHideBalance IDR"

                        val frozenBalance = layoutInflater.freezeBalance
                        frozenBalance.text = "$defaultHideBalance $asset"

                        val frozenBalanceIdr = layoutInflater.frozenBalanceAssetIdr
                        frozenBalanceIdr.text = "$defaultHideBalance IDR"
                    } else {
                        // Visible branch: coin amounts go through formatCoinAmount and get the
                        // uppercased code as a suffix. Rupiah values go through formatRupiah with
                        // a null second argument and are then placed into the
                        // format_indonesia_rupiah resource.
                        val valueAsset = layoutInflater.valueAsset
                        valueAsset.text =
                            "${assetValue?.let { app.util.SharedHelpers.formatCoinAmount(it) }} $asset"

                        val valueIdr = layoutInflater.valueAssetIdr
                        valueIdr.text = context.resources.getString(
                            id.co.alrozo.fund_pro.R.string.format_indonesia_rupiah,
                            assetValueIdr?.let { app.util.SharedHelpers.formatRupiah(it, null) }
                        )

                        val availableBalance = layoutInflater.availableBalance
                        availableBalance.text =
                            "${nativeAssetValue?.let { app.util.SharedHelpers.formatCoinAmount(it) }} $asset"

                        val freezeBalance = layoutInflater.freezeBalance
                        freezeBalance.text =
                            "${nativeAssetValueIDR?.let { app.util.SharedHelpers.formatCoinAmount(it) }} $asset"

                        val frozenBalanceIdr = layoutInflater.frozenBalanceAssetIdr
                        // The frozen rupiah field uses estimatedFreezeValueIdr and the available
                        // rupiah field below uses estimatedAvailableValueIdr, while the total
                        // rupiah field above uses the fragment's totalIdr.
                        frozenBalanceIdr.text = context.resources.getString(
                            id.co.alrozo.fund_pro.R.string.format_indonesia_rupiah,
                            estimatedNativeAssetValue?.let { app.util.SharedHelpers.formatRupiah(it, null) }
                        )

                        val availableBalanceIdr = layoutInflater.availBalanceAssetIdr
                        availableBalanceIdr.text = context.resources.getString(
                            id.co.alrozo.fund_pro.R.string.format_indonesia_rupiah,
                            estimatedAssetValue?.let { app.util.SharedHelpers.formatRupiah(it, null) }
                        )
                    }
                    // The frozen-balance help view gets TrxFilterClickHandler with mode 1, the
                    // dialog and the context.
                    layoutInflater.helpFrozenBalance.setOnClickListener(
                        TrxFilterClickHandler(1, bottomSheetDialog, context)
                    )
                    // The sheet is shown only after every field and listener is set. Any exception
                    // before this point is printed, and the sheet is not shown.
                    bottomSheetDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    BottomSheetDialogs::class.simpleName
                    e.message
                }
            }
            else -> {
                // Any action other than 0 reads the current hidden state and stores its inverse,
                // so each tap toggles it.
                val hidden = BalanceVisibility.isBalanceHidden(detailFragment.hostContext)
                BalanceVisibility.setBalanceHidden(detailFragment.hostContext, !hidden)
            }
        }
    }
}
