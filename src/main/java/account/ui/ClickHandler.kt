/*
 * Dispatches clicks for several account screens through one listener: type picks a branch and
 * target is cast to the class that branch needs. Each branch either finishes a screen, opens
 * another one, or changes a setting and refreshes its view. Each target must match its type, since
 * a mismatched pair fails with ClassCastException on the click. Any type outside 0 to 9 lands in
 * the SettingsAppActivity branch.
 */
package account.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.navigation.AppEntryContract
import app.navigation2.NavigationHelper
import app.settings4.QaToolsDialogFragment
import id.co.alrozo.feature.account.ui.change_address.ChangeAddressActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingStockActivity
import id.co.alrozo.feature.account.ui.setting_account.market_fee.ZendaTixActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import market.socket.MarketSocketManager
import database2.PrefsHelper
import toast.ToastHelper
import ui.binding.FormWithToolbarBinding

// Shared click listener; [type] selects which screen action runs on [target]
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as ChangeAddressActivity
                val context = activity.activityContext
                // A null activityContext skips the launch, so the tap does nothing.
                if (context != null) {
                    val intent = Intent()
                    // The province screen is named by a string, so a wrong or moved class name
                    // fails only when this is tapped, not at build time.
                    intent.setClassName(
                        context.packageName,
                        "id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity"
                    )
                    activity.provinceLauncher.launch(intent, null)
                }
            }
            1 -> {
                val activity = target as RegisterDashboardActivity
                val entry = AppEntryContract(1)
                val context = activity.activityContext
                if (context != null) {
                    // The destination class and the JSON payload both come from the same
                    // AppEntryContract(1), so they stay consistent with each other.
                    NavigationHelper.open(context, entry.getDestinationClass(true), entry.toJSON(), 131072)
                }
            }
            2 -> (target as DeleteAccountConfirmActivity).showCancelDialog()
            3 -> {
                val binding = target as FormWithToolbarBinding
                // The shared mock flag flips first, so the label and the reconnect below both read
                // the new value; the label names the next action, e.g. after enabling it reads
                // Disable Mock.
                MarketSocketManager.isMockEnabled = !MarketSocketManager.isMockEnabled
                if (MarketSocketManager.isMockEnabled) {
                    binding.btnToggle.text = "Disable Mock"
                } else {
                    binding.btnToggle.text = "Enable Mock"
                }
                MarketSocketManager.reconnect(MarketSocketManager.isMockEnabled)
            }
            4 -> (target as MockDataSettingStockActivity).finish()
            5 -> {
                val fragment = target as QaToolsDialogFragment
                val context = fragment.requireContext()
                PrefsHelper.Reader()
                // Reads the stored FCM token, copies it to the clipboard under the clip label fcm,
                // confirms with a toast and closes the dialog.
                val token = PrefsHelper.Reader.get(context, "FCM_TOKEN", "additional_data")
                val clipboard = fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("fcm", token))
                ToastHelper.showToast(fragment.requireContext(), "FCM Copy to Clipboard", 101)
                fragment.dismiss()
            }
            6 -> (target as ZendaTixActivity).finish()
            7 -> (target as ChangeEmergencyNumberActivity).finish()
            8 -> {
                val activity = target as ChangePhoneNumberActivity
                // The attempt event is logged before validateAndSubmit runs, so it is recorded
                // whatever the submission then does; submission starts from an empty map.
                activity.trackAnalyticsEvent("ma_change_data_attempt", "")
                activity.validateAndSubmit(HashMap())
            }
            9 -> (target as ReferralRewardActivity).finish()
            else -> (target as SettingsAppActivity).finish()
        }
    }
}
