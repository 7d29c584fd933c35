package navigator

import android.content.Context
import app.navigation2.NavigationHelper

/** Starts a screen by class name with its navigation model ([NavigationHelper.navigateWithModel]). */
object ActivityLauncher {
    fun start(context: Context, fullClassName: String, modelJson: String, flags: Int?) =
        NavigationHelper.navigateWithModel(context, fullClassName, modelJson, flags)
}
