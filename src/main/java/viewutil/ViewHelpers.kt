/*
 * One-line forwarders that give util's view helpers the names this package's callers use. Each
 * name comes both as an extension and as a top-level function, and the two forward with the same
 * arguments, so they give the same result. Where two such forms would compile to the same static
 * JVM signature, @JvmName renames the top-level one.
 */
package viewutil

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun <T : android.view.View> findChildView(id: Int, view: android.view.View?): T? = util.findChildViewById(id, view)

/**
 * Takes a non-null Context and forwards to the util function, which also accepts null.
 */
fun android.content.Context.resolveThemeColor(attr: Int): Int = util.resolveThemeColor(attr, this)

fun resolveThemeColor(attr: Int, context: android.content.Context?): Int = util.resolveThemeColor(attr, context)

/**
 * Inline, so the action lambda is inlined here and then passed on to util.runIfAttached.
 */
inline fun androidx.fragment.app.Fragment?.runIfAttached(action: () -> Unit) = util.runIfAttached(this, action)

/**
 * The extension on Fragment? and this function both compile to a static runIfAttached(Fragment,
 * Function0). The rename keeps the two JVM signatures apart.
 */
@JvmName("runIfAttachedOf")
inline fun runIfAttached(fragment: androidx.fragment.app.Fragment?, action: () -> Unit) = util.runIfAttached(fragment, action)

/**
 * Has the same effect as the top-level setSafeClickListener on a View argument below.
 */
fun android.view.View.setSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

/**
 * Renamed because it would otherwise compile to the same static signature as the lambda extension
 * above.
 */
@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: android.view.View, onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(view, onSafeClick)

/**
 * Renamed because it would otherwise compile to the same static signature as the OnClickListener
 * extension above.
 */
@JvmName("setSafeClickListenerOf")
fun setSafeClickListener(view: android.view.View, listener: android.view.View.OnClickListener) = util.setSafeClickListener(view, listener)
