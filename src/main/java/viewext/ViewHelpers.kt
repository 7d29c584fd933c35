/*
 * One-line forwarders that give util's view helpers the names this package's callers use. Both
 * setOnSafeClickListener and setSafeClickListener call util.setSafeClickListener, so the two names
 * behave the same. Each helper comes in a lambda form and an OnClickListener form.
 */
package viewext

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun <T : android.view.View> findChildViewById(id: Int, view: android.view.View?): T? = util.findChildViewById(id, view)

/**
 * The same call as setSafeClickListener below; only the name differs.
 */
fun android.view.View.setOnSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setOnSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

fun android.view.View.setSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: android.view.View, onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(view, onSafeClick)

/**
 * Same reason as the lambda form above: without the rename it clashes with the OnClickListener
 * extension.
 */
@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: android.view.View, listener: android.view.View.OnClickListener) = util.setSafeClickListener(view, listener)

/**
 * Forwards to util.resolveThemeAttr, keeping the (attr, context) argument order.
 */
fun resolveThemeAttribute(attr: Int, context: android.content.Context): android.util.TypedValue = util.resolveThemeAttr(attr, context)
