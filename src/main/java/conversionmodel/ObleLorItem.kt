package conversionmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * One row of the conversion detail list: a title and its value, with an optional text colour,
 * text appearance and leading icon (null keeps the row's default).
 */
data class ObleLorItem(
    val title: String,
    val description: String,
    @ColorRes val colorRes: Int? = null,
    @StyleRes val textStyle: Int? = null,
    @DrawableRes val iconDrawable: Int? = null,
) {
    /** The names the detail list reads them by. */
    val value: String get() = description
    val textColorRes: Int? get() = colorRes
    val textAppearanceRes: Int? get() = textStyle
    val drawableRes: Int? get() = iconDrawable
}
