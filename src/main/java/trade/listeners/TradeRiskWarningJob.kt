/*
 * Shows a centered risk-warning dialog with a single acknowledge button that does nothing. It
 * appears only when the current pair name differs from the fragment's marketType and the selected
 * coin's market-notice popup is enabled. Any missing value along the way stops it without showing
 * anything.
 */
package trade.listeners

import android.view.Gravity
import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import id.co.alrozo.trade_pro.R

/**
 * Shows risk warning dialog when the selected pair changes and the asset's market notice popup is enabled.
 */
class TradeRiskWarningJob(private val fragment: TradeFragment) {

    fun start() {
        // The pair name is the configured balance name with underscores removed, e.g. "btc_idr"
        // becomes "btcidr", falling back to latestTrade.
        val pairName =
            fragment.orderBookConfig?.assetBalance?.replace("_", "")
                ?: fragment.tradeViewModel.latestTrade ?: return
        // A pair equal to marketType gets no dialog.
        if (fragment.marketType == pairName) return

        val marketNoticeStatus =
            fragment.tradeViewModel.tradeDetail?.selectedCoin
                ?.marketNoticeStatus ?: return
        // A null flag counts as disabled, so only an explicit true shows the dialog.
        if (marketNoticeStatus.marketNoticePopupEnabled != true) return

        val header = fragment.getString(R.string.risk_warning)
        val description = TextType(
            fragment.getLocalizedDescription(marketNoticeStatus),
            id.co.alrozo.R.attr.design_system_dark_graylish_blue,
            Gravity.CENTER,
        )
        val buttons = arrayListOf(
            ButtonType(
                id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                fragment.getString(R.string.i_understand),
                RiskWarningAcknowledgement(),
            ),
        )

        ActionDialog().run {
            this.dialogType = DialogType(
                headerItem = HeaderItem.IMAGE,
                headerTitle = header,
                description = description,
                buttonList = buttons,
                // drawable resource shown in the header
                headerImage = 2131231756,
            )
            this.gravity = Gravity.CENTER
            // With no dismiss or action callback set, closing the dialog triggers nothing here.
            this.onDismissListener = null
            this.onActionClick = null
            show(fragment.childFragmentManager, "risk_volatility")
        }
    }

    class RiskWarningAcknowledgement : ValueListener {
        override fun onValue(value: Any?) {}
    }
}
