package v9

import android.content.Context

/**
 * Attaches extra code splits to the Application's base context (App.attachBaseContext). This
 * build ships as one APK with no splits, so there is nothing to attach and the call reports
 * success.
 */
object BaseContextHelper {
    @JvmStatic
    fun attach(context: Context, verifySplits: Boolean): Boolean = true
}
