/*
 * Reacts to portfolio callbacks on the earn landing fragment. onSuccess copies the Portfolio's
 * stake id, unit, coin name and logo into an EarnDetailNavigationContract, then passes the
 * contract's destination class and JSON form to NavigationHelper. onComplete opens a
 * bottom-aligned ActionDialog with the cumulative reward title and description.
 */
package portofolio

import android.view.Gravity
import callback5.LoadCallback
import contract.EarnDetailNavigationContract
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment
import app.navigation2.NavigationHelper
import app.portfolio.model.Portfolio
import id.co.alrozo.R as AppR

class AssetClickHandler(
    private val fragment: PortofolioFragment
) : LoadCallback<Portfolio> {

    override fun onSuccess(asset: Portfolio) {
        val contract = EarnDetailNavigationContract(
            asset.stakeId,
            asset.unit,
            asset.coinName,
            asset.logo
        )
        // getDestinationClass is called with true, and null is passed as the last navigation
        // argument.
        NavigationHelper.navigateWithModel(
            fragment.requireContext(),
            contract.getDestinationClass(true),
            contract.toJSON(),
            null,
        )
    }

    override fun onComplete() {
        // A new dialog is built on each call and shown through the fragment's child fragment
        // manager with an empty tag.
        ActionDialog().apply {
            dialogType = DialogType(
                toolbarItem = 3,
                headerItem = 1,
                toolbarTitle = fragment.getString(R.string.txt_cumulative_reward_title),
                description = TextType(
                    fragment.getString(R.string.txt_cumulative_description),
                    AppR.attr.design_system_dark_graylish_blue,
                    3
                ),
            )
            gravity = Gravity.BOTTOM
            // Neither listener is set, so no callback of this class runs from the dialog's
            // buttons.
            primaryListener = null
            secondaryListener = null
        }.show(fragment.childFragmentManager, "")
    }
}
