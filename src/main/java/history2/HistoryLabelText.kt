/*
 * Holds a history label's text, an optional style resource and whether its tooltip is shown.
 * Equality and hashing cover all three properties, so equal labels also keep HistoryDetailModel
 * equality consistent.
 */
package history2

class HistoryLabelText (
    var text: String = "",
    var labelStyle: Int? = null, /* style textAppearance */
    var tooltipShown: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryLabelText) return false

        if (text != other.text) return false
        if (labelStyle != other.labelStyle) return false
        if (tooltipShown != other.tooltipShown) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (labelStyle?.hashCode() ?: 0)
        result = 31 * result + (if (tooltipShown) 1 else 0)
        return result
    }

    /**
     * The output prints labelStyle as styleTextLabel and tooltipShown as isTooltipShow.
     */
    override fun toString(): String {
        return "HistoryLabelText(" +
                "text=$text, " +
                "styleTextLabel=$labelStyle, " +
                "isTooltipShow=$tooltipShown)"
    }
}
