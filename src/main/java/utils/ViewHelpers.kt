package utils

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

inline fun android.app.Activity?.runIfAlive(action: () -> Unit) = util.runIfAlive(this, action)

inline fun runIfAlive(context: android.content.Context?, action: () -> Unit) = util.runIfAlive(context, action)

fun android.view.View.setSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: android.view.View, onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(view, onSafeClick)

@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: android.view.View, listener: android.view.View.OnClickListener) = util.setSafeClickListener(view, listener)

/** Runs the action unless the activity is finishing or destroyed. */
inline fun android.app.Activity.runIfNotDestroyed(action: () -> Unit) {
    if (!isFinishing && !isDestroyed) action()
}

/** Opens a help-centre page (the default one for a null url): [app.util.CommonHelpers.openHelpPage]. */
fun openHelpPage(context: android.content.Context, url: String?, callback: app.util.ResultCallback?) =
    app.util.CommonHelpers.openHelpPage(context, url, callback)
