package app.verification

import androidx.lifecycle.MutableLiveData

/**
 * The home menu's "new feature" badges: menu name to whether its badge shows. The home screen
 * observes it and redraws the menu icons on each change; a menu with no entry keeps its default.
 */
object FeatureFlagsHolder {
    val featureMenuStatus = MutableLiveData<Map<String, Boolean?>>()
}
