/*
 * Reads the asset code and four balance strings that StateObserver stores from the last asset
 * detail response, so a click before that response sees nulls. The sheet is built anew on each
 * click, and its rows follow the same hidden-balance setting as the rest of the screen.
 */
package fund.pro.idrdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.SharedHelpers
import dialog.BottomSheetActionClickListener
import dialog.BottomSheetDialogs
import app.fund.FundUseCase
import app.fund.views.TotalAssetIdrBinding
import app.util.showLimitWithdrawUpgradeDialog
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

// Action 0 shows the total asset breakdown sheet; any other action shows the withdrawal limit dialog.
internal class ClickActionListener(
    private val fragment: IdrAssetDetailProFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
        when (action) {
            0 -> {
                val ctx = hostContext
                val asset = assetCode
                // Each balance is formatted through SharedHelpers.formatRupiah only when present; a null field stays null
                // here.
                val estAssetValue = assetName?.let { SharedHelpers.formatRupiah(it, null) }
                // StateObserver fills transactionType, walletId and currencyCode with the
                // remaining, active and frozen balances, in that order.
                val remainingBalance = transactionType?.let { SharedHelpers.formatRupiah(it, null) }
                val activeBalance = walletId?.let { SharedHelpers.formatRupiah(it, null) }
                val frozenBalance = currencyCode?.let { SharedHelpers.formatRupiah(it, null) }

                try {

                    val dialog = BottomSheetDialog(ctx, R.style.AppBottomSheetDialogTheme)

                    // The no-title feature is requested before setContentView because Android
                    // requires window features to be set before content is added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)


                    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    val binding = TotalAssetIdrBinding.inflate(inflater)

                    dialog.setContentView(binding.rootView)

                    // Tapping the frozen balance info runs AssetClickListener with action 0 for
                    // this fragment.
                    binding.frozenBalanceInfo.setOnClickListener(AssetClickListener(this@with, 0))



                    binding.closeIcon.setOnClickListener(BottomSheetActionClickListener(dialog, 2))



                    // When the user has hidden balances, each row shows the hide placeholder
                    // followed by the asset code as stored, not uppercased, so no amount is
                    // displayed.
                    if (FundUseCase.isBalanceHidden(this@with.hostContext)) {

                        binding.activeBalance.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(R.string.default_hide_balance),
                                asset
                            )
                        binding.remainingBalance.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(R.string.default_hide_balance),
                                asset
                            )
                        binding.totalAsset.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(R.string.default_hide_balance),
                                asset
                            )
                        binding.freezeBalance.text =
                            String.format(
                                "%s %s",
                                ctx.resources.getString(R.string.default_hide_balance),
                                asset
                            )
                    } else {
                        // Visible rows pair each formatted amount with the uppercased asset code;
                        // for example, an asset code of idr is shown as IDR after the amount.
                        binding.totalAsset.text =
                            String.format("%s %s", estAssetValue, asset?.uppercase())
                        binding.remainingBalance.text =
                            String.format("%s %s", remainingBalance, asset?.uppercase())
                        binding.activeBalance.text =
                            String.format("%s %s", activeBalance, asset?.uppercase())
                        binding.freezeBalance.text =
                            String.format("%s %s", frozenBalance, asset?.uppercase())
                    }


                    dialog.show()

                } catch (exception: Exception) {
                    // Any exception while building or showing the sheet is only logged, so the
                    // click then shows nothing and the fragment keeps running.
                    exception.printStackTrace()
                    BottomSheetDialogs::class.simpleName
                    exception.message
                }

            }
            else -> {
                val ctx = hostContext
                val fm = childFragmentManager
                // A missing detail map or a missing add_wd_limit key falls back to an empty
                // string, so the upgrade dialog is still shown.
                val limit = detailMap?.get("add_wd_limit") ?: ""

                showLimitWithdrawUpgradeDialog(ctx, fm, limit)
            }
        }
        }
    }
}
