package uiext

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun android.content.Context.resolveThemeAttr(attr: Int): android.util.TypedValue = util.resolveThemeAttr(attr, this)

fun resolveThemeAttr(attr: Int, context: android.content.Context): android.util.TypedValue = util.resolveThemeAttr(attr, context)

inline fun androidx.fragment.app.Fragment?.runIfAttached(action: () -> Unit) = util.runIfAttached(this, action)

@JvmName("runIfAttachedOf")
inline fun runIfAttached(fragment: androidx.fragment.app.Fragment?, action: () -> Unit) = util.runIfAttached(fragment, action)

fun android.view.View.setSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: android.view.View, onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(view, onSafeClick)

@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: android.view.View, listener: android.view.View.OnClickListener) = util.setSafeClickListener(view, listener)

/** Opens [url] in the browser ([app.util.CommonHelpers.openHelpPage]); the callback hears when it opened. */
fun openWebPage(context: android.content.Context, url: String?, callback: app.util.ResultCallback?) =
    app.util.CommonHelpers.openHelpPage(context, url, callback)
