package app.ui.util

import android.content.Context
import androidx.annotation.AttrRes

/** The value the theme attribute [attr] resolves to (ThemeAttrs.resolveThemeAttr). */
fun Context.getAttr(@AttrRes attr: Int): Int = ThemeAttrs.resolveThemeAttr(this, attr)
