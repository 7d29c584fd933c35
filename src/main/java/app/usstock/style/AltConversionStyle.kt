/*
 * Supplies resource ids for the alternate conversion option look. Selected and unselected use
 * outline drawables, with text color as theme attributes.
 */
package app.usstock.style

import id.co.alrozo.R

class AltConversionStyle : ConversionStyle {
    /**
     * These are mutable, so a caller can swap any id before the getters are read.
     */
    var selectedStyleRes: Int = R.drawable.bg_rounded_16_outline_strong_blue
    /**
     * This is an attribute id, not a color value, so it must be resolved against a theme.
     */
    var primaryColorRes: Int = R.attr.design_system_strong_blue
    var unselectedStyleRes: Int = R.drawable.bg_rounded_16_outline_gray
    var textColorRes: Int = R.attr.design_system_dark_graylish_blue
    /**
     * This is a dimension resource id, not a pixel size.
     */
    var spacingRes: Int = R.dimen._3sdp

    override fun getSelectedStyle(): Int {
        return selectedStyleRes
    }

    override fun getPrimaryColor(): Int {
        return primaryColorRes
    }

    override fun getUnselectedStyle(): Int {
        return unselectedStyleRes
    }

    override fun getTextColor(): Int {
        return textColorRes
    }

    override fun getSpacing(): Int {
        return spacingRes
    }
}
