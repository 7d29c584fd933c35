package theme

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun android.content.Context.resolveThemeAttr(attr: Int): android.util.TypedValue = util.resolveThemeAttr(attr, this)

fun resolveThemeAttr(attr: Int, context: android.content.Context): android.util.TypedValue = util.resolveThemeAttr(attr, context)

fun android.content.Context.resolveThemeColor(attr: Int): Int = util.resolveThemeColor(attr, this)

fun resolveThemeColor(attr: Int, context: android.content.Context?): Int = util.resolveThemeColor(attr, context)
