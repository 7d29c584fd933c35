/*
 * Routes clicks from account, registration and internal-setting screens through one listener,
 * where type selects the branch and target is cast to that branch's screen or binding. Branches
 * finish screens, open pickers and dialogs, start Google sign-in, flip process-wide flags in
 * AppSettings and MarketSocketManager, refresh UserInfo, or toggle TogglePrefs. Several branches
 * read shared preferences through PrefsHelper.Reader under the additional_data name. A target that
 * does not match its type throws ClassCastException on click, and any type other than 0 to 12
 * reaches the ReferralActivity branch.
 */
package account.ui

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.account.register.GoogleSignInCoroutine
import app.dialog3.AppHelper
import app.prefs.AppSettings
import app.prefs.AppSettings as LanguagePrefs
import app.settings4.BiometricsEnableAction
import app.settings4.CustomKeyConfirmAction
import app.settings4.QaToolsDialogFragment
import app.util.ClickUtils
import app.util.ServiceLocator
import id.co.alrozo.R
import id.co.alrozo.core.core_api.helpers.NativeHelper
import id.co.alrozo.feature.account.ui.change_address.ChangeAddressActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import id.co.alrozo.feature.account.ui.setting_account.about_indodax.AboutIndodaxActivity
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import id.co.alrozo.ui.main.account.verifykyc.city.CityOldActivity
import market.socket.MarketSocketManager
import overlay.FloatingOverlay
import database2.PrefsHelper
import settings.TogglePrefs
import tracking.UserInfo
import ui.binding.EditTextBinding
import ui.binding.FormWithProgressBinding
import ui.binding.InternalSettingBinding
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

// Shared click listener; [type] selects which screen action runs on [target]
class ViewClickHandler(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as ChangeAddressActivity
                // The city picker needs a province, so the selected one is passed as
                // KEY_NAME_PROVINCE_ID; without it only an error toast is shown and nothing is
                // launched.
                if (activity.selectedProvince != null) {
                    val intent = Intent(activity.activityContext, CityOldActivity::class.java)
                    intent.putExtra("KEY_NAME_PROVINCE_ID", activity.selectedProvince)
                    activity.cityLauncher.launch(intent, null)
                } else {
                    val context = activity.activityContext!!
                    Toast.makeText(context, context.getString(R.string.select_city_error), 0).show()
                }
            }
            1 -> {
                val activity = target as RegisterDashboardActivity
                // Ignore repeated taps while a sign-in is running
                if (!activity.isProcessing) {
                    // Loading is shown and the provider and global Google flag are set before the
                    // coroutine starts; nothing in this handler clears isProcessing again.
                    activity.showLoading(true)
                    activity.signInProvider = "google"
                    AppSettings.isGoogleSignIn = true
                    activity.isProcessing = true
                    AppHelper.lifecycleScope(activity).launch(block = GoogleSignInCoroutine(activity, null))
                }
            }
            2 -> (target as RegisterProviderAdditionalDataActivity).finish()
            3 -> (target as RegisterProviderPasswordActivity).finish()
            4 -> (target as SecuritySettingActivity).finish()
            5 -> (target as SettingAccountActivity).finish()
            6 -> (target as AboutIndodaxActivity).finish()
            7 -> {
                val activity = target as BiometricsInternalSettingActivity
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(1)
                val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                // Inflated without a parent, so the size is set on the dialog window below
                // instead.
                val root = inflater.inflate(
                    id.co.alrozo.account.R.layout.dialog_generate_verdict_playintegrity, null, false
                )
                // Binds the dialog views; a missing view fails with its resource name
                var missingId = id.co.alrozo.account.R.id.btNext
                // missingId is advanced just before each lookup, so when a lookup returns null it
                // still holds that view's id; tvHeaderText is only checked for presence and is not
                // kept.
                val btNext = AppHelper.findView(id.co.alrozo.account.R.id.btNext, root) as Button?
                if (btNext != null) {
                    missingId = id.co.alrozo.account.R.id.etCustomKey
                    val etCustomKey = AppHelper.findView(id.co.alrozo.account.R.id.etCustomKey, root) as EditText?
                    if (etCustomKey != null) {
                        missingId = id.co.alrozo.account.R.id.tvHeaderText
                        if (AppHelper.findView(id.co.alrozo.account.R.id.tvHeaderText, root) as TextView? != null) {
                            missingId = id.co.alrozo.account.R.id.tvRegist
                            val tvRegist = AppHelper.findView(id.co.alrozo.account.R.id.tvRegist, root) as TextView?
                            if (tvRegist != null) {
                                // The inflated root is cast to LinearLayout for the binding, so a
                                // layout whose root is another view type fails here.
                                val layout = root as LinearLayout
                                val binding = EditTextBinding(layout, btNext, etCustomKey, tvRegist)
                                dialog.setContentView(layout)
                                // The dialog spans 90% of the screen width, e.g. a width of 1080
                                // pixels gives 972.
                                val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                                dialog.window?.setLayout(width, -2)
                                dialog.window?.setBackgroundDrawable(
                                    ContextCompat.getDrawable(activity, R.drawable.dialog_background)
                                )
                                // tvRegist and btNext get separate actions, and each action is
                                // given the dialog and the activity.
                                ClickUtils.setOnClick(tvRegist, BiometricsEnableAction(dialog, activity))
                                ClickUtils.setOnClick(btNext, CustomKeyConfirmAction(binding, activity, dialog))
                                dialog.show()
                                // Returning here skips the throw below, which runs only when one
                                // of the four views was not found.
                                return
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            8 -> {
                val binding = target as InternalSettingBinding
                // Toggles the DCA flag, then shows the matching switch as the end drawable; the
                // zeros leave start, top and bottom without drawables.
                AppSettings.isDcaEnabled = !AppSettings.isDcaEnabled
                binding.tvEnableDca.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0,
                    if (AppSettings.isDcaEnabled) id.co.alrozo.account.R.drawable.ic_switch_on
                    else id.co.alrozo.account.R.drawable.ic_switch_off,
                    0
                )
            }
            9 -> {
                val binding = target as FormWithProgressBinding
                // The flag flips first so the label and the reconnect both use the new value; e.g.
                // turning mock on shows Disable Mock Realtime.
                MarketSocketManager.isMockEnabled = !MarketSocketManager.isMockEnabled
                if (MarketSocketManager.isMockEnabled) {
                    binding.btnToggle.text = "Disable Mock Realtime"
                } else {
                    binding.btnToggle.text = "Enable Mock Realtime"
                }
                MarketSocketManager.reconnect(MarketSocketManager.isMockEnabled)
            }
            10 -> {
                val fragment = target as QaToolsDialogFragment
                val context = fragment.requireContext()
                PrefsHelper.Reader()
                // Refreshes the FCM token, identifier and email in UserInfo from storage and the
                // current provider before the overlay is rebuilt.
                UserInfo.fcmToken = PrefsHelper.Reader.get(context, "FCM_TOKEN", "additional_data")
                fragment.context
                val provider = ServiceLocator.provider()
                // Any exception from the provider lookup, or a null identifier, leaves the
                // identifier as an empty string.
                val identifier = try {
                    provider.current().identifier() ?: ""
                } catch (e: Exception) {
                    ""
                }
                UserInfo.identifier = identifier
                PrefsHelper.Reader()
                PrefsHelper.ValueStore()
                PrefsHelper.ValueStore()
                val emailContext = fragment.requireContext()
                // The stored email is passed through AppHelper.format before it is kept in
                // UserInfo.
                UserInfo.email = AppHelper.format(
                    if (emailContext != null)
                        PrefsHelper.Reader.get(emailContext, "Shared_pref_email_pengenal", "additional_data")
                    else ""
                )
                // Detaches then attaches the floating overlay on the host activity after UserInfo
                // is updated, and only then dismisses the dialog.
                FloatingOverlay.detach(fragment.requireActivity())
                FloatingOverlay.attach(fragment.requireActivity())
                fragment.dismiss()
            }
            11 -> (target as MyProfileActivity).finish()
            12 -> {
                val activity = target as ChangeEmergencyNumberActivity
                val sheet = activity.infoSheet
                val supportFragmentManager = activity.supportFragmentManager
                val language = LanguagePrefs.getLanguage(activity)
                val host = NativeHelper.hosturl() ?: ""
                PrefsHelper.Reader()
                // TextUtils.isEmpty treats null and empty alike, so either falls back to the host;
                // any language other than id requests English, e.g. ms gives lang=en.
                val dynamicEnv = PrefsHelper.Reader.get(activity, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
                // A configured dynamic environment overrides the built-in host
                val url = "https://" + (if (!TextUtils.isEmpty(dynamicEnv)) dynamicEnv else host) +
                    "/api/v3/emergency-contact-desc?lang=" + (if (language != "id") "en" else "id")
                val title = activity.resources
                    .getString(id.co.alrozo.account.R.string.change_emergency_dialog_info_title)
                // The sheet receives the fragment manager, the built URL and the localized
                // emergency-info title.
                sheet.show(supportFragmentManager, url, title)
            }
            else -> {
                // Flips the stored TogglePrefs switch; a null activityContext leaves it untouched.
                val context = (target as ReferralActivity).activityContext
                if (context != null) {
                    TogglePrefs.setEnabled(context, !TogglePrefs.isEnabled(context))
                }
            }
        }
    }
}
