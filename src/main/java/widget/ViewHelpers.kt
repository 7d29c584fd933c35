package widget

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun android.view.View.setOnSafeClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setOnSafeClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)
