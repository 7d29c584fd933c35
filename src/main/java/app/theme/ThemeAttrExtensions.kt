package app.theme

import android.content.Context
import androidx.annotation.AttrRes

/** The value the theme attribute [attr] resolves to (ThemeAttributes.resolveAttributeData). */
fun Context.resolveAttributeData(@AttrRes attr: Int): Int = ThemeAttributes.resolveAttributeData(this, attr)
