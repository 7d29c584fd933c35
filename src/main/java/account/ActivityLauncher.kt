/*
 * Dialog verification listener in which only cancelling does anything: cancelling opens the
 * activity named by className inside this app's own package. Success and failure are ignored.
 */
package account

import android.content.Context
import android.content.Intent
import android.widget.Toast

import account.unlock.VerificationListener

import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class ActivityLauncher(private val activity: MyProfileActivity, private val className: String) :
    VerificationListener {

    override fun onSuccess() {
    }

    override fun onFailure(message: String) {
    }

    override fun onCancel() {
        val sActivity: Context = activity
        try {
            val intent = Intent()
            // Targets the class by its name string, so a wrong or missing class surfaces only when
            // the intent is started. That failure is caught below and shown as a page_not_found
            // toast.
            intent.setClassName(sActivity.packageName, className)
            sActivity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(sActivity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
