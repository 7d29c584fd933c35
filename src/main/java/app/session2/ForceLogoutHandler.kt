/*
 * Turns plugin session events into app actions. An error message forces a logout tagged
 * force_logout_402 and then shows a timeout dialog. Starting locks the account and opens the
 * unlock screen once the app is ready. Configuring installs a token listener that reports tokens
 * to the plugin callback, and the app flag is set again when a token or an error arrives.
 */
package app.session2

import action.ActivityAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.dialog3.AppHelper
import app.dialog3.DialogHelper
import app.util.CommonHelpers
import core.AssertFormatter
import id.co.alrozo.ui.main.App
import id.co.alrozo.ui.main.account.unlock.UnlockAccountActivity
import plugin.PluginCallback
import plugin.PluginEventListener
import plugin.PluginListener
import database2.PrefsHelper

class ForceLogoutHandler(private val app: App) : PluginListener {
    override fun onNotify(mContext: Context, errMsg: String?) {
        // A message containing "expired", in any case, gets the dialog only when the context is an
        // Activity, with true and no message. Any other message, including null, shows the dialog
        // with false and errMsg.
        if (errMsg?.contains("expired", true) == true) {
            CommonHelpers.forceLogoutV3(mContext , false , false,"force_logout_402"){
                val activity = mContext as? Activity
                val dialogHelper = DialogHelper(activity)
                if (activity != null) {
                    dialogHelper.showSessionTimeoutDialog(ActivityAction(activity, 25), true , null)
                }
            }
        } else {
            CommonHelpers.forceLogoutV3(mContext , false , false,"force_logout_402"){
                DialogHelper(mContext).showSessionTimeoutDialog(androidx.camera.lifecycle.b_2(mContext), false, errMsg)
            }
        }
    }

    override fun onStart(mContext: Context) {
        // When isReady is false, nothing is saved or started. NEW_TASK allows the screen to be
        // started from a context that is not an Activity.
        if(app.isReady){
            PrefsHelper.SharedPrefsCache()
                .saveData(mContext, "lock_account", "locked", "additional_data", null)
            mContext.startActivity(Intent(mContext, UnlockAccountActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }

    }

    override fun onStop(mContext: Context) {
        AppHelper.resetSession(mContext)
    }

    override fun onConfigure(
        mContext: Context,
        callback: PluginCallback
    ) {
        val currentApp = if (mContext is Activity) mContext.application as App else mContext.applicationContext as App
        // The flag is cleared before the PIN prompt. The listener below is installed whether or
        // not PIN verification is enabled.
        if (currentApp.pinVerifyEnabled) {
            AppHelper.setAppFlag(mContext,false)
            AppHelper.promptPinOnRefresh(mContext)
        }
            AssertFormatter.tokenListener = object : PluginEventListener {
                override fun onEvent(token: String?) {
                    AppHelper.setAppFlag(mContext,true)

                    // A null token is forwarded as an empty string.
                    callback.onToken(token ?: "")
                }

                override fun onError(error: String?) {
                    AppHelper.setAppFlag(mContext,true)
                    if (error.equals("FAILED_GET_TOKEN_MAX_ATTEMPT", true)) {
                    }
                }

            }

    }

}
