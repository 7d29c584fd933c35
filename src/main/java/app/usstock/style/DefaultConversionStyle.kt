/*
 * Supplies resource ids for the default conversion option look.
 */
package app.usstock.style

import id.co.alrozo.R

class DefaultConversionStyle : ConversionStyle {
    /**
     * Selected and unselected styles are theme attribute ids here, not drawables, so callers must
     * resolve them against the theme.
     */
    var selectedStyleRes: Int = R.attr.stock_selected_conversion_percentage
    var primaryColorRes: Int = R.attr.design_system_strong_blue
    var unselectedStyleRes: Int = R.attr.stock_unselected_conversion_percentage
    /**
     * This is not exposed through ConversionStyle, so only code holding this concrete type can
     * read it.
     */
    var textAppearanceRes: Int = R.style.Body2Regular
    var textColorRes: Int = R.attr.design_system_dark_graylish_blue
    /**
     * This is a dimension resource id that callers convert to pixels.
     */
    var spacingRes: Int = R.dimen._5sdp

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
