/*
 * On a view click, opens the in-app notification activity, addressed by a class-name string within
 * the host package. If starting it throws, a short page_not_found toast is shown instead.
 */
package app.home

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import id.co.alrozo.R

class NotificationClickListener(private val owner: HomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val ctx = owner.hostContext()
        try {
            val intent = Intent().apply {
                setClassName(ctx.getPackageName(), "id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity")
            }
            ctx.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
