/*
 * Opens the notification settings screen by class name inside the app's own package when its view
 * is clicked, and shows a short page-not-found toast if starting it throws.
 */
package app.settings3

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda

internal class OpenNotificationSettingsAction(private val activity: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.let {

            // Any exception is caught, such as ActivityNotFoundException when no such activity
            // exists.
            try{
                val intent = Intent()
                intent.setClassName(it.packageName,"id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity")
                it.startActivity(intent)
            }catch (ex: Exception){
                Toast.makeText(it, id.co.alrozo.R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }

        }
    }
}
