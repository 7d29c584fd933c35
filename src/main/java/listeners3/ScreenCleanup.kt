package listeners3

import android.content.Context
import app.util.CommonHelpers

/**
 * Ends the session whose verification failed: the stored account and session data are cleared
 * ([CommonHelpers.clearSessionData]) before the caller sends the user to the main screen in a new
 * task, so no onboarding is opened here.
 */
object ScreenCleanup {
    fun clear(context: Context) = CommonHelpers.clearSessionData(context, false)
}
