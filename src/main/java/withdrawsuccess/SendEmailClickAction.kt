/*
 * Opens a chooser of email apps from the withdrawal success screen. If launching fails, it shows a
 * short mail-app-not-found toast instead.
 */
package withdrawsuccess

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity

class SendEmailClickAction(val activity: CryptoWithdrawalSuccessActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        try {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                // ACTION_MAIN with CATEGORY_APP_EMAIL targets apps that open an email inbox, not a
                // compose screen.
                addCategory(Intent.CATEGORY_APP_EMAIL)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.choose_app_email)))
        } catch (ex: Exception) {
            // Any exception, such as having no activity to handle the intent, ends in this toast.
            Toast.makeText(activity, activity.resources.getString(R.string.mail_app_not_found), Toast.LENGTH_SHORT).show()
        }
    }
}
