package app.util

import android.content.Context
import androidx.annotation.ColorInt

/** The theme colour of this attribute, as [Context.resolveThemeColor] gives it. */
@ColorInt
fun Int.resolveThemeColor(context: Context): Int = context.resolveThemeColor(this)
