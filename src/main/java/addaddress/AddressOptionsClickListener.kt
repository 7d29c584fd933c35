/*
 * Handles a click on the add-address screen in one of two ways, chosen by the action given at
 * construction. Action 0 opens a bottom sheet where the user picks whether the address comes from
 * an exchange or a wallet. Both of those options share one callback that wraps the activity, and a
 * check icon marks the activity's current type. Any other action shows a bottom dialog with a
 * whitelist title and description. That dialog has no dismiss or action handler.
 */
package addaddress

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.dialog.ActionDialog
import app.ui.search.DialogDismissClickListener
import app.ui.search.OriginOptionClickListener
import app.ui.search.OriginSelectClickListener
import addaddress.WalletExchangeSelector as CoinDetailCallback
import dialogmodel.DialogType
import dialogmodel.ButtonType as DrawableButtonType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import viewbinding.DialogSelectOriginCoinBinding

class AddressOptionsClickListener(
    private val activity: CoinAddAddressActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Only 0 opens the origin picker. Every other value, including negative ones, shows
            // the whitelist notice.
            0 -> showOriginMethodBottomSheet()
            else -> showWhitelistBanner()
        }
    }

    private fun showOriginMethodBottomSheet() {
        val activity = activity
        // The current type is read once, before the sheet opens, so it picks which check icon
        // starts out visible.
        val originType = activity.type
        // The exchange and wallet options receive this same callback instance.
        val onResult = CoinDetailCallback(activity)

        try {
            val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(
                activity, R.style.AppBottomSheetDialogTheme
            )
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogBinding = DialogSelectOriginCoinBinding.inflate(inflater)
            dialog.setContentView(dialogBinding.rootLayout)

            dialogBinding.closeIcon.setOnClickListener(DialogDismissClickListener(dialog, 0))
            dialogBinding.exchangedText.setOnClickListener(OriginSelectClickListener(0, dialog, onResult))
            dialogBinding.walletText.setOnClickListener(OriginOptionClickListener(dialog, onResult, 1))

            // The match ignores case, so "Exchange" or "WALLET" also match. A null or unknown type
            // leaves both icons as the layout defines them.
            if (originType?.lowercase() == "exchange") {
                dialogBinding.exchangeCheckIcon.visibility = View.VISIBLE
                dialogBinding.walletCheckIcon.visibility = View.GONE
            } else if (originType?.lowercase() == "wallet") {
                dialogBinding.exchangeCheckIcon.visibility = View.GONE
                dialogBinding.walletCheckIcon.visibility = View.VISIBLE
            }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }

    private fun showWhitelistBanner() {
        val activity = activity
        val textItems = arrayListOf<TextType>()
        val buttonItems = arrayListOf<DrawableButtonType>()
        val title: String = activity.resources.getString(id.co.alrozo.wd_coin.R.string.add_to_Whitelist_title)
        val desc: String = activity.resources.getString(id.co.alrozo.wd_coin.R.string.add_to_Whitelist_desc)
        val descText = TextType(desc, R.attr.design_system_dark_graylish_blue, 3)

        val type = DialogType(
                headerItem = 3,
                buttonOrientation = 1,
                headerTitle = title,
                description = descText
        )

        // Both listeners are null, so closing the dialog changes nothing on the screen. It is
        // shown with an empty fragment tag.
        ActionDialog().apply {
            dialogType = type
            gravity = Gravity.BOTTOM
            onDismissListener = null
            onActionClick = null
        }.show(activity.supportFragmentManager, "")
    }
}
