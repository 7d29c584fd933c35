/*
 * Starts the widget coin selection screen, named by class inside the app's package, through the
 * activity's result launcher so the result returns to the activity.
 */
package app.settings3

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda

internal class OpenWidgetSelectorAction(private val activity: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.run {
            activityResultLauncher.launch(Intent().apply {
                setClassName(activity.packageName,"id.co.alrozo.feature.widget.ui.settings.WidgetSelectCoinActivity")
            },null)
        }
    }
}
