/*
 * Shows a bottom-anchored information dialog about open orders, built from the open_order title
 * and the open_order_info text.
 */
package app.trade.marketorder

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class OpenOrderInfoClickListener(
    private val fragment: MarketOrderFragment
) : Function1<View, Unit> {

    override fun invoke(v: View) {

        val openOrderTitle = fragment.getString(R.string.open_order)
        val openOrderDescription = fragment.getString(R.string.open_order_info)
        // This is the dimension's resource id rather than a size in pixels, and TextType receives
        // the id as it is.
        val openOrderDescriptionTopMargin = id.co.alrozo.R.dimen._1sdp
        val dialogType = DialogType(
            buttonOrientation = 3,
            headerTitle = openOrderTitle,
            contentText = TextType(
                text = openOrderDescription,
                marginTop = openOrderDescriptionTopMargin
            )
        )

        ActionDialog().apply {

            this.dialogType = dialogType
            gravity = Gravity.BOTTOM
            // No dismiss or action handler is set, so closing the dialog runs no code in this
            // fragment.
            onDismissListener = null
            onActionClick = null
            show(
                fragment.parentFragmentManager,
                "open_order_dialog"
            )
        }
    }
}
