package app.ui.util

import android.content.Context
import android.util.TypedValue

object ThemeAttrs {

  fun resolveThemeAttr(context: Context, attr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references, so data holds the final value rather than another
    // attribute id.
    context.theme.resolveAttribute(attr, typedValue, true)
    // If the attribute is not in the theme, data keeps its default of 0.
    return typedValue.data
  }

  /** [resolveThemeAttr] for a colour attribute: the resolved colour value. */
  fun resolveColor(context: Context, attr: Int): Int = resolveThemeAttr(context, attr)
}
