/*
 * Handles the confirmation callback for signing out from the account settings screen. The Boolean
 * argument is never read, so every call proceeds. Inside a coroutine it disables the header
 * controls and every menu row, and replaces the toolbar back action. It then waits briefly,
 * applies a config change based on trade mode, finishes the task's activities and starts a
 * transition activity by class name.
 */
package account.settings

import android.content.Intent
import android.widget.Toast
import databinding.ActivitySettingAccountBinding as SettingAccountBinding
import util.AndroidExtensions as LifecycleHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import kotlinx.coroutines.delay
import launcher.CoroutineLauncher
import app.prefs.AppSettings

class SignOutConfirmListener(
    private  val binding: SettingAccountBinding,
    private val activity: SettingAccountActivity
) :(Boolean) -> Unit{
    override fun invoke(it: Boolean) {
            var context = activity
            val lifecycleScope = LifecycleHelpers.lifecycleScope(context)
            CoroutineLauncher.launch(lifecycleScope) {
                binding.apply {
                    // Rows from the passed-in binding are collected so one loop can disable them
                    // all. The header controls below come from the activity's own binding instead.
                    val itemList = arrayOf(
                        asiSignOut,
                        layoutCustomerService,
                        layoutContactUs,
                        layoutLiveChat,
                        asiInstallId,
                        asiWd,
                        asiAppSetting,
                        asiSecurity,
                        asiAboutIndodax,
                        asiInternalSetting,
                        asiPersonal,
                        asiTradeMode,
                        asiReferral
                    )
                    val activityBinding = activity.binding!!
                    activityBinding.btLogin.isEnabled = false
                    // Back navigation is handed to SignOutNavBackListener while the screen is
                    // being torn down.
                    activityBinding.toolbar.setNavBackListener(SignOutNavBackListener())
                    activityBinding.btSignUp.isEnabled = false
                    activityBinding.ivProfile.isEnabled = false
                    activityBinding.asiNotification.isEnabled = false
                    for (item in itemList) {
                        item.isEnabled = false
                    }
                    // delay suspends rather than blocking the main thread, so the disabled state
                    // is drawn during the 200 ms pause before the config change.
                    delay(200)
                    // Passes 1 when trade mode is off and 0 when it is on.
                    AppSettings.applyConfigChange(if (!activity.tradeModeEnabled) 1 else 0, activity)
                    activity.finishAffinity()   //finish all other activities
                    // Passing 0 for both animations removes the transition for this finish.
                    activity.overridePendingTransition(0, 0)

                    // The transition screen is started by class name after finishAffinity. If the
                    // start throws, a page-not-found toast is shown instead.
                    try {
                        val intent1 = Intent()
                        intent1.setClassName(
                            activity.packageName,
                            "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity"
                        )
                        activity.startActivity(intent1)
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity,
                            R.string.page_not_found,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
    }
}
