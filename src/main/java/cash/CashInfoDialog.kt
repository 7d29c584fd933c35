package cash

import androidx.fragment.app.FragmentManager
import app.dialogs.DialogHelper

/**
 * The info sheet a cash deposit method opens from the method list: cash is paid at the channel's
 * counter, so the method has no amount form; the sheet carries the method's title and names its
 * payment channel (through the app's info dialog, as the cash-tag help does).
 */
object CashInfoDialog {

    @JvmStatic
    fun show(title: String, channel: String, fragmentManager: FragmentManager) =
        DialogHelper.showInfoDialog(title, channel, fragmentManager)
}
