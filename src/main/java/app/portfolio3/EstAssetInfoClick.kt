/*
 * Shows a bottom-anchored ActionDialog that explains the estimated asset value. It has a toolbar
 * title and a description colored by a theme attribute, and no positive or negative action.
 */
package app.portfolio3

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment
import id.co.alrozo.usstock_portfolio.R
import id.co.alrozo.R as AppR

class EstAssetInfoClick(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Shown through parentFragmentManager, while the balance dialogs in this package use
        // childFragmentManager.
        ActionDialog().apply {
            dialogType = DialogType(
                toolbarItem = 3,
                toolbarTitle = fragment.getString(R.string.bottom_dialog_est_asset_value_title),
                description = TextType(text = fragment.getString(R.string.bottom_dialog_est_asset_value_desc), textColor = AppR.attr.design_system_dark_graylish_blue, alignment = 3)
            )
            gravity = Gravity.BOTTOM
            positiveAction = null
            negativeAction = null
        }.show(fragment.parentFragmentManager, "")
    }
}
