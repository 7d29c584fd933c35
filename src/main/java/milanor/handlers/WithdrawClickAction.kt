/*
 * Starts the withdrawal flow when the withdraw control is tapped, under the same busy,
 * pending-address and asset guards as the deposit path but checking disabledWithdraw. It builds
 * its own three-key params map rather than using the fragment's. If the deposit guidance flag is
 * set, a bottom sheet offers address or username withdrawal. Both choices go through one
 * WithdrawMethodCallback, which adds method_wd and opens the first withdrawal step. Otherwise the
 * withdrawal introduction screen opens.
 */
package milanor.handlers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.util.CommonHelpers
import app.fund.views.DialogBottomSheetSelectMethodWdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.BottomSheetCloseClickListener
import dialog.DialogClickHandler
import dialog.TrxFilterClickHandler
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import kotlin.jvm.internal.Lambda

/**
 * Click listener
 */
class WithdrawClickAction(private val detailFragment: CoinAssetDetailProFragment) :
    Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(v: View) {
        if (detailFragment.isBusy) return

        if (!detailFragment.pendingAddress.isNullOrEmpty()) return

        if (detailFragment.assetDetail == null || detailFragment.assetDetail?.disabledWithdraw == true) return

        // A fresh map is built for each tap, so values the callback writes never reach the
        // fragment's params or a later tap.
        val params = HashMap<String, String>().apply {
            put("coin_name", "${detailFragment.coinName}")
            put("img", "${detailFragment.imgUrl}")
            put("img_png", "${detailFragment.imgPngUrl}")
        }

        // The same guidance check used for deposit decides between the method sheet and the
        // introduction screen.
        if (CommonHelpers.isDepositProGuidanceShown(detailFragment.requireContext())) {
            val callback = WithdrawMethodCallback(params, detailFragment)
            with(detailFragment.requireContext()) {
                try {
                    val bottomSheetDialog =
                        BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
                    // This must come before setContentView, because window features can only be
                    // requested before content is added.
                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    bottomSheetDialog.setContentView(
                        DialogBottomSheetSelectMethodWdBinding.inflate(
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        ).apply {
                            // The address row uses TrxFilterClickHandler with code 0 and the
                            // username row uses DialogClickHandler with code 1. Both receive the
                            // dialog and the same callback, so either choice navigates with this
                            // tap's params.
                            icClose.setOnClickListener(BottomSheetCloseClickListener(bottomSheetDialog, 0))
                            methodAddressLayout.setOnClickListener(
                                TrxFilterClickHandler(
                                    0,
                                    bottomSheetDialog,
                                    callback
                                )
                            )
                            methodUsernameLayout.setOnClickListener(
                                DialogClickHandler(
                                    1,
                                    bottomSheetDialog,
                                    callback
                                )
                            )
                        }.root
                    )
                    // Any failure while inflating or wiring the sheet is printed, and the sheet is
                    // not shown.
                    bottomSheetDialog.show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    e.message
                }
            }
        }
        else {
            detailFragment.navigateTo(
                params,
                "id.co.alrozo.feature.fund.wd.coin.ui.intro.IntroductionWDCoinActivity"
            )
        }
    }
}
