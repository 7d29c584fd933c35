package uiext

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun android.content.Context.resolveThemeAttr(attr: Int): android.util.TypedValue = util.resolveThemeAttr(attr, this)

fun resolveThemeAttr(attr: Int, context: android.content.Context): android.util.TypedValue = util.resolveThemeAttr(attr, context)

inline fun androidx.fragment.app.Fragment?.runIfAttached(action: () -> Unit) = util.runIfAttached(this, action)

inline fun runIfAttached(fragment: androidx.fragment.app.Fragment?, action: () -> Unit) = util.runIfAttached(fragment, action)

fun android.view.View.setSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

fun setSafeClickListener(view: android.view.View, onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(view, onSafeClick)

fun setSafeClickListener(view: android.view.View, listener: android.view.View.OnClickListener) = util.setSafeClickListener(view, listener)
