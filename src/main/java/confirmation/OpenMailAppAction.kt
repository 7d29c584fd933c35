/*
 * Opens a chooser of installed email apps from the check-email screen, or shows a toast when no
 * app can take the intent.
 */
package confirmation

import android.content.ActivityNotFoundException
import android.content.Intent
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawCheckEmailActivity
import id.co.alrozo.wd_idr.R
import toast.ToastHelper

class OpenMailAppAction(
    private val activity: WithdrawCheckEmailActivity
) : () -> Unit {

    override fun invoke() {
        // When the activity has no context, nothing happens.
        val context = activity.context
        if (context != null) {
            // ACTION_MAIN with CATEGORY_APP_EMAIL targets an email app's main entry rather than
            // composing a message. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the start throws ActivityNotFoundException, the catch shows the
            // mail_app_not_found toast instead of letting the exception crash the screen.
            try {
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        context.resources.getString(R.string.text_create_chooser_intent)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                ToastHelper.showToast(
                    context,
                    context.resources.getString(R.string.mail_app_not_found),
                    102
                )
            }
        }
    }
}
