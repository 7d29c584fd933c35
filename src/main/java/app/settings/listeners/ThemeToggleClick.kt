/*
 * Flips the scForceEnableDcaFeature switch, stores the new value in SessionState.isDebugMode, then
 * recreates the activity so the screen is rebuilt under that setting.
 */
package app.settings.listeners

import android.view.View
import app.prefs.SessionState
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity

class ThemeToggleClick(val activity: SettingsInternalActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        val y = !activity.binding.scForceEnableDcaFeature.isChecked
        activity.binding.scForceEnableDcaFeature.isChecked = y
        SessionState.isDebugMode = y
        activity.recreate()
    }
}
