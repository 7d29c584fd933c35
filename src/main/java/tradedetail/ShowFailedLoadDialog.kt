/*
 * Shows a failure dialog for the trade detail screen through ActionDialog and the activity's
 * support fragment manager. The dialog has a title, a centred description and two buttons. The
 * try-again button finishes the activity through ActivityFinisher. The close button uses
 * NoOpListener, so it does nothing by itself.
 */
package tradedetail

import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity

class ShowFailedLoadDialog(
    private val activity: TradeDetailActivity
) : () -> Unit {
    override fun invoke() {
        var leftItem = ArrayList<Any?>()
        var rightItem = ArrayList<Any?>()
        var headerItem = 1
        val title =
            activity.getString(id.co.alrozo.R.string.wallet_failed_load_page_title)
        val desc =
            activity.getString(id.co.alrozo.R.string.wallet_failed_load_page_desc)
        val description = TextType(desc, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 17)
        val name =
            activity.getString(id.co.alrozo.R.string.wallet_failed_load_page_button_try_again)
        val buttonPrimary =
            id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small
        val buttonPrimaryListener = ActivityFinisher(activity)
        val buttonPrimaryLabel = name
        val buttonPrimaryStyle = buttonPrimary

        val button2: String =
            activity.getString(id.co.alrozo.R.string.wallet_failed_load_page_button_close)
        var buttonList = listOf<ButtonType?>(
            ButtonType(buttonPrimaryStyle, buttonPrimaryLabel, buttonPrimaryListener),
            ButtonType(
                id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                button2,
                NoOpListener()
            )
        )
        // DialogType takes its arguments by position. headerItem, title, description and the
        // two-entry buttonList are the named values, and the rest are literals passed as is.
        val dialogType = DialogType(
            headerItem,
            5,
            0,
            true,
            null as String?,
            title,
            description,
            buttonList,
            2131232352,
            0,
            false,
            false,
            false,
            false,
            0
        )

        val fmTag = "DialogFailedLoadHistoryDetail"
        val fm = activity.supportFragmentManager
        val type = dialogType
        val gravity = 17
        val onDismissListener = null
        val onActionClick = null
        // Every field is set before show is called. onDismissListener and onActionClick stay null.
        val bottomSheetDialog = ActionDialog()
        bottomSheetDialog.dialogType = type
        bottomSheetDialog.gravity = gravity
        bottomSheetDialog.onDismissListener = onDismissListener
        bottomSheetDialog.onActionClick = onActionClick
        bottomSheetDialog.show(fm, fmTag)
    }
}
