/*
 * Describes, as resource ids, how conversion options are drawn when selected and unselected.
 */
package app.usstock.style

interface ConversionStyle {
    fun getSelectedStyle(): Int
    fun getPrimaryColor(): Int
    fun getSpacing(): Int
    fun getTextColor(): Int
    fun getUnselectedStyle(): Int
}
