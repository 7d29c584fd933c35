package id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import androidx.fragment.app.Fragment
import app.dialog.ActionDialog
import app.util.CommonHelpers
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import toast.ToastHelper
import id.co.alrozo.R as AlrozoR

/** The help centre page the withdraw detail links to (the app's default help page). */
const val HELPCENTER_URL = "https://help.exchange.example/hc/id"

/** A centred dialog with a yes and a no button; only yes runs [onYesClick], both close it. */
fun Fragment.showActionDialog(title: String, body: String, buttonYes: String, buttonNo: String, type: Int, onYesClick: () -> Unit) {
    val buttons = listOf(
        ButtonType(AlrozoR.style.ButtonPrimaryMatchWidth_Small, buttonYes) { onYesClick() },
        ButtonType(AlrozoR.style.ButtonMediumWhiteMatchWidth, buttonNo) { }
    )
    ActionDialog().apply {
        dialogType = DialogType(
            title = title,
            description = TextType(body, AlrozoR.attr.design_system_dark_graylish_blue, Gravity.CENTER),
            buttonItems = buttons,
            type = type
        )
        gravity = Gravity.CENTER
    }.show(childFragmentManager, "")
}

/** Copies [text] to the clipboard and tells the user. */
fun Fragment.copyTextToClipboard(text: String) {
    val context = requireContext()
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(AlrozoR.string.copy_action), text))
    ToastHelper.showToast(context, context.getString(AlrozoR.string.success_copy_tx), 103)
}

/** Opens [url] in the browser; [title] names the page for the reader of the call. */
fun Fragment.routeToUrl(url: String, title: String, context: Context) = CommonHelpers.openHelpPage(context, url, null)
