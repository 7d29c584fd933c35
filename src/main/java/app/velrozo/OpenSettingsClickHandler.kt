/*
 * Click handler that opens the app settings screen by its fully qualified class name and shows a
 * page_not_found toast if starting it throws.
 */
package app.velrozo

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import id.co.alrozo.R
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity

class OpenSettingsClickHandler(private val activity: BradaRoListActivity) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        val sActivity: Context = activity
        try {
            val intent = Intent()
            // The class is named by string within this app's package, so a renamed or absent
            // activity fails only at startActivity, where it is caught.
            intent.setClassName(sActivity.packageName, "id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity")
            sActivity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(sActivity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
