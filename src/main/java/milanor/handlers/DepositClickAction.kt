/*
 * Starts the deposit flow when the deposit control is tapped, after several guard checks on
 * CoinAssetDetailProFragment. It copies the coin identity into the fragment's params map. Next,
 * depending on whether the deposit guidance was already shown and how many networks the asset
 * lists, it does one of three things: asks the view model to generate an address, opens
 * TaldaToProActivity directly, or shows a network sheet whose choice NetworkSelectionListener
 * completes. Users without the guidance flag go to the same activity with state depo_introduction
 * instead.
 */
package milanor.handlers

import android.content.Intent
import android.view.View
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import dialog.BottomSheetDialogs
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import kotlin.jvm.internal.Lambda

/**
 * Click listener
 */
class DepositClickAction(private val detailFragment: CoinAssetDetailProFragment) :
    Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(v: View) {
        // Taps are ignored while the fragment is busy, while pendingAddress is non-empty, when
        // there are no asset details, or when deposits are disabled.
        if (detailFragment.isBusy) return

        if (!detailFragment.pendingAddress.isNullOrEmpty()) return

        if (detailFragment.assetDetail == null || detailFragment.assetDetail?.disabledDeposit == true) return

        // String templates turn a null field into the text "null", so all five keys are always
        // present. These writes go to the fragment's own map, which NetworkSelectionListener also
        // adds to before it navigates.
        detailFragment.params["coin_name"] = "${detailFragment.coinName}"
        detailFragment.params["img"] = "${detailFragment.imgUrl}"
        detailFragment.params["img_png"] = "${detailFragment.imgPngUrl}"
        detailFragment.params["coin_display_name"] = "${detailFragment.coinDisplayName}"
        detailFragment.params["coin_fullname"] = "${detailFragment.coinFullName}"

        if (CommonHelpers.isDepositProGuidanceShown(detailFragment.requireContext())) {
            detailFragment.params["state"] = "direct"
            detailFragment.assetDetail?.let {
                // No network group: if no address exists, generate one for the fragment's current
                // networkId. Otherwise pass the existing address and open the deposit screen.
                if (it.groupNetwork.isNullOrEmpty()) {
                    if (it.address.isNullOrEmpty()) {
                        detailFragment.viewModel.generateAddress(detailFragment.networkId, detailFragment.coinName ?: "")
                    }
                    else {
                        detailFragment.params["address"] = "${it.address}"
                        detailFragment.navigateTo(
                            detailFragment.params,
                            "id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity"
                        )
                    }
                }
                else {
                    // Exactly one network: its id and name are stored on the fragment before
                    // generating, so the request targets that network. When an address is present,
                    // only the network name and id are passed, not the address.
                    if (it.groupNetwork?.size == 1) {
                        if (it.address.isNullOrEmpty()) {
                            detailFragment.networkId = it.groupNetwork?.get(0)?.networkId
                            detailFragment.networkName = it.groupNetwork?.get(0)?.networkName
                            detailFragment.viewModel.generateAddress(detailFragment.networkId, detailFragment.coinName ?: "")
                        }
                        else {
                            val networkId = it.groupNetwork?.get(0)

                            detailFragment.params["select_network"] = "${networkId?.networkName}"
                            detailFragment.params["select_network_id"] = "${networkId?.networkId}"
                            detailFragment.navigateTo(
                                detailFragment.params,
                                "id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity"
                            )
                        }
                    }
                    else {
                        // Two or more networks: the current networkId is passed along with the
                        // list, and NetworkSelectionListener handles the pick.
                        val context = detailFragment.hostContext
                        BottomSheetDialogs.showSelectionSheet(context, it.groupNetwork, NetworkSelectionListener(detailFragment), detailFragment.networkId)
                    }
                }
            }
        }
        else {
            detailFragment.params["state"] = "depo_introduction"
            // Only this launch adds FLAG_ACTIVITY_NEW_TASK; the navigateTo calls above go through
            // the fragment instead.
            NavigationHelper.startActivityWithFlags(
                detailFragment.requireContext(),
                "id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK,
                detailFragment.params
            )
        }
    }
}
