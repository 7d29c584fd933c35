/*
 * Saves US stock mode, then starts a transition activity named by a class string and shows
 * page_not_found if that start throws. In either case it waits two seconds and then finishes the
 * activity's task affinity.
 */
package app.home

import android.content.Intent
import android.widget.Toast
import app.prefs.AppSettings
import config.Constants
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import id.co.alrozo.R
import kotlinx.coroutines.delay

/** Transition launch — set mode, start TransitionActivity (or show a toast), wait, finish affinity */
suspend fun HomeFragment.launchTransitionCoroutine() {
    val context = hostContext()
    AppSettings.setAppMode(Constants.US_STOCK_MODE.toInt(), context)
    try {
        val intent = Intent().apply {
            setClassName(context.getPackageName(), "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity")
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
    }
    // If the calling scope is cancelled during this delay, finishAffinity is skipped.
    delay(2000)
    activity?.finishAffinity()
}
