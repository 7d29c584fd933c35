package viewutils

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

inline fun androidx.fragment.app.Fragment?.runIfAttached(action: () -> Unit) = util.runIfAttached(this, action)

@JvmName("runIfAttachedTo")
inline fun runIfAttached(fragment: androidx.fragment.app.Fragment?, action: () -> Unit) = util.runIfAttached(fragment, action)

fun android.view.View.setSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: android.view.View, onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(view, onSafeClick)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: android.view.View, listener: android.view.View.OnClickListener) = util.setSafeClickListener(view, listener)

/** Shows the view, or removes it from the layout (GONE). */
fun android.view.View.setVisible(visible: Boolean) {
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}
