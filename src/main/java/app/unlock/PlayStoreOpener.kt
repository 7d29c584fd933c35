/*
 * Button listener that opens the app's store page. It first tries the market: URI. If
 * ActivityNotFoundException escapes openHelpPage because no activity handles that URI, it retries
 * with the web Play Store URL.
 */
package app.unlock

import android.content.ActivityNotFoundException
import android.content.Context
import app.listeners.ValueListener
import app.main2.BaseActivity2
import app.util.CommonHelpers

class PlayStoreOpener(activity: BaseActivity2<*>) : ValueListener {
    val context: Context = activity

    override fun onValue(obj: Any?) {
        try {
            CommonHelpers.openHelpPage(context, "market://details?id=id.co.alrozo", null)
        } catch (ae: ActivityNotFoundException) {
            CommonHelpers.openHelpPage(context, "https://play.google.com/store/apps/details?id=id.co.alrozo", null)
        }
    }
}
