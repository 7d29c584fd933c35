/*
 * Handles a tap on the realtime market switch by asking for confirmation before anything changes.
 * The Boolean passed in is ignored; the activity's rtMarketEnabled flag picks which dialog opens.
 * Each dialog's confirm button hands off to a listener that flips the switch, the flag and the
 * saved settings object, while its back button only puts the switch back.
 */
package app.settings3

import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda

internal class RealtimeMarketToggleAction(binder: AccountPreferencesBinding, private val activity: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    private val binding = binder

    override fun invoke(p1: Boolean) {
        // Example: with rtMarketEnabled false, the switch is shown off and the enable dialog
        // opens; the flag turns true only if Enable runs ObjectSettingsEnableListener.
        if(!activity.rtMarketEnabled) {
            binding.asiRtMarket.setSwitchChecked(false)
            activity.rtMarketEnabled = false
            // Each string falls back to empty text when the activity has no context.
            val title = activity.context?.resources?.getString(id.co.alrozo.account.R.string.app_settings_realtime_market_enable)?:""
            val desc = activity.context?.resources?.getString(id.co.alrozo.account.R.string.app_settings_realtime_market_enable_desc)?:""
            // Enable commits the change; Back runs ObjectSettingsSwitchOffListener, which only
            // unchecks the switch and saves nothing.
            val enableModel = DialogType(
                1, 5, 1,
                title = title,
                body = TextType(
                    text = desc,
                    textAlignment = 17,
                ),
                button = arrayListOf(
                    ButtonType(
                        buttonStyle = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                        buttonText = activity.context?.resources?.getString(id.co.alrozo.R.string.general_enable)?:"",
                        onClick = ObjectSettingsEnableListener(binding = binding, activity = activity),
                    ),
                    ButtonType(
                        buttonStyle = id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                        buttonText = activity.context?.resources?.getString(id.co.alrozo.R.string.general_back)?:"",
                        onClick = ObjectSettingsSwitchOffListener(binding = binding),
                    ),
                ),
                badge = 2030108732,
            )
            // A dismiss listener is attached, while no cancel listener is set.
            val dismissListener = SettingsSwitchDismissListener(binding, activity, 1)
            val dialog = ActionDialog()
            dialog.dialogType = enableModel
            dialog.gravity = 17
            dialog.dismissListener = dismissListener
            dialog.cancelListener = null
            // The tag differs from the off dialog's tag, so the two dialogs are told apart in the
            // fragment manager.
            dialog.show(activity.supportFragmentManager, "bottomsheet_rtmarket_on")
        } else{
            // Example: with rtMarketEnabled true, the switch stays on while the disable dialog
            // asks for confirmation.
            binding.asiRtMarket.setSwitchChecked(true)
            activity.rtMarketEnabled = true
            val title = activity.context?.resources?.getString(id.co.alrozo.account.R.string.app_settings_realtime_market_disable)?:""
            val desc = activity.context?.resources?.getString(id.co.alrozo.account.R.string.app_settings_realtime_market_disable_desc)?:""
            // Disable runs ObjectSettingsDisableListener, which also unsubscribes the market
            // socket; Back re-checks the switch without saving.
            val disableModel = DialogType(
                1, 5, 1,
                title = title,
                body = TextType(
                    text = desc,
                    textAlignment = 17,
                ),
                button = arrayListOf(
                    ButtonType(
                        buttonStyle = id.co.alrozo.R.style.ButtonRedWrapWidth,
                        buttonText = activity.context?.resources?.getString(id.co.alrozo.R.string.general_disable)?:"",
                        onClick = ObjectSettingsDisableListener(binding = binding, activity = activity),
                    ),
                    ButtonType(
                        buttonStyle = id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                        buttonText = activity.context?.resources?.getString(id.co.alrozo.R.string.general_back)?:"",
                        onClick = ObjectSettingsSwitchOnListener(binding = binding),
                    ),
                ),
                badge = id.co.alrozo.R.drawable.ic_hero_statusbar,
            )
            // This branch attaches the Alt dismiss listener instead of the one used by the enable
            // dialog.
            val dismissListener = SettingsSwitchDismissListenerAlt(binding, activity, 1)
            val dialog = ActionDialog()
            dialog.dialogType = disableModel
            dialog.gravity = 17
            dialog.dismissListener = dismissListener
            dialog.cancelListener = null
            dialog.show(activity.supportFragmentManager, "bottomsheet_rtmarket_off")
        }
    }

}
