/*
 * Copies the username shown in the profile binding to the clipboard, then confirms with a
 * ToastHelper toast, or reports failure with a plain Toast.
 */
package account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import id.co.alrozo.account.databinding.ActivityMyProfileBinding

import id.co.alrozo.R
import id.co.alrozo.account.R as accountRes
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

import toast.ToastHelper

/**
 * Copies the displayed username to the clipboard and confirms with a toast.
 */
class CopyUsernameAction(
    private val activity: MyProfileActivity,
    private val binding: ActivityMyProfileBinding
) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        // A null text becomes "-", so the clipboard always gets a string, even when no username is
        // bound.
        val content = binding.tvUsername.text?.toString() ?: "-"
        try {
            val clipboard = with(context) {
                getSystemService(Context.CLIPBOARD_SERVICE)
            } as ClipboardManager
            val clipData = ClipData.newPlainText(
                context.resources.getString(R.string.copy_action),
                content
            )
            // Once this call succeeds the copy is in place, so a later failure while showing the
            // confirmation toast still lands in the catch below.
            clipboard.setPrimaryClip(clipData)

            ToastHelper.showToast(
                activity,
                activity.resources.getString(accountRes.string.my_profile_username_copied),
                103,
                true
            )
        } catch (e: Exception) {
            // Any exception in the block, including a failed ClipboardManager cast, skips the
            // success toast and shows the failed message instead; the stack trace is also printed.
            Toast.makeText(
                context,
                context.resources.getString(R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }
}
