/*
 * One click listener shared by several settings screens; the action code given at construction
 * selects the behavior. It toggles the biometrics switch, toggles debug analytics, or copies a
 * referral text. The host activity and binding arrive as general types and are cast in each
 * branch. The caller must pair each action code with the matching activity and binding classes, or
 * the click throws ClassCastException.
 */
package app.settings4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import app.liveness.callback.BiometricHelper
import app.main2.BaseActivity2
import app.referral.invited.CopyReferralCodeAction
import app.util.runIfAlive
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import id.co.alrozo.feature.account.ui.setting_account.referral_old.ReferralOldActivity
import toast.ToastHelper
import ui.binding.ActivityReferralOldBinding
import ui.binding.ButtonBarBinding
import ui.binding.InternalSettingBinding
import ui.binding.ReferralBinding

class SettingItemClickListener(
    private val host: BaseActivity2<*>,
    private val binding: ViewBinding,
    private val action: Int
) : View.OnClickListener {

    /**
     * Codes passed to the constructor. Any other value, such as 3, takes the else branch for the
     * old referral screen.
     */
    companion object {
        const val BIOMETRICS = 0
        const val DEV_MODE = 1
        const val REFERRAL = 2
    }

    override fun onClick(v: View?) {
        // Both switch branches show this off icon when their flag is false.
        val DEFAULT_INT: Int = R.drawable.ic_switch_off
        when(action) {
            BIOMETRICS  -> {
                val host = host as BiometricsInternalSettingActivity
                val binding = binding as ButtonBarBinding
                // The flag is flipped before anything reads it, so the icon and the
                // BiometricHelper call both receive the new value.
                host.biometricsEnabled = !host.biometricsEnabled
                binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (host.biometricsEnabled) { R.drawable.ic_switch_on } else DEFAULT_INT, 0)
                BiometricHelper.setBiometricForceDisabled(host, host.biometricsEnabled)
            }
            DEV_MODE    -> {
                val host = host as InternalSettingActivity
                val binding = binding as InternalSettingBinding
                // The new value goes to both AnalyticsTracker.localOnly and
                // AnalyticsManager.initialized, so the two are equal after each click.
                host.debugAnalyticsEnabled = !host.debugAnalyticsEnabled
                AnalyticsTracker.localOnly = host.debugAnalyticsEnabled
                AnalyticsManager.initialized = host.debugAnalyticsEnabled
                binding.tvDebugAnalytics.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (host.debugAnalyticsEnabled) { R.drawable.ic_switch_on } else DEFAULT_INT, 0)
            }
            REFERRAL    -> {
                val host = host as ReferralActivity
                val binding = binding as ReferralBinding
                val text = binding.referralLink.text.toString()
                val string = host.getString(R.string.referral_link_success_copied)
                // The copy is done by CopyReferralCodeAction through runIfAlive, which receives
                // the link text and the success message.
                host.runIfAlive(CopyReferralCodeAction(host = host, text = text, message = string))
            }
            else        -> {
                val host = host as ReferralOldActivity
                val binding = binding as ActivityReferralOldBinding
                val text = binding.etReferral.text.toString()
                // Clipboard or resource errors land in the catch, which shows a failure toast and
                // prints the trace. The success toast appears only after the clip is set.
                try {
                    (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(host.resources.getString(id.co.alrozo.R.string.copy_action), text))
                    val string = host.resources.getString(R.string.referral_id_copied)
                    ToastHelper.showToast(host, string, 103, true)
                } catch (e: Exception) {
                    Toast.makeText(host, host.resources.getString(id.co.alrozo.R.string.failed), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
        }
    }

}
