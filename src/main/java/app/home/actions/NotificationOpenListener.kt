/*
 * Starts the in-app notification activity by its class name inside the host package whenever it is
 * invoked with a view. If starting it throws, for example because no activity with that name is
 * declared, it shows a short page-not-found toast instead.
 */
package app.home.actions

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.home.lite.ui.HomeFragment

// Opens the in-app notification screen from HomeFragment
class NotificationOpenListener(private val homeFragment: HomeFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = homeFragment.getHostContext()
        try {
            val intent = Intent()
            intent.setClassName(
                context.packageName,
                "id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity"
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                R.string.page_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
