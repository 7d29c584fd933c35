package app.util

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/** [CommonHelpers.resolveThemeColor] as the adapters import it. */
@ColorInt
fun resolveThemeColor(@AttrRes attr: Int, context: Context?): Int = CommonHelpers.resolveThemeColor(attr, context)

/** [View.setSafeClickListener] with the view as the first argument. */
fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeClickListener(onSafeClick)
