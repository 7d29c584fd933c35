/*
 * Carries optional styling for a history value: a style resource, a text color, a color attribute
 * and a background resource. Every property may be null, and equality treats two nulls as equal,
 * so two all-default stylings compare equal.
 */
package history2

class HistoryTextStyling(
    var styleText: Int? = null, /* style textAppearance */
    val textColor: Int? = null,
    val textResolveColorAttr: Int? = null,
    var bgResource: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryTextStyling) return false

        if (styleText != other.styleText) return false
        if (textColor != other.textColor) return false
        if (textResolveColorAttr != other.textResolveColorAttr) return false
        if (bgResource != other.bgResource) return false

        return true
    }

    /**
     * A null property contributes 0 before the next multiply by 31, so the hash stays defined even
     * when all four properties are null.
     */
    override fun hashCode(): Int {
        var result = styleText?.hashCode() ?: 0
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (textResolveColorAttr?.hashCode() ?: 0)
        result = 31 * result + (bgResource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HistoryTextStyling(" +
                "styleText=$styleText, " +
                "textColor=$textColor, " +
                "textResolveColorAttr=$textResolveColorAttr, " +
                "bgResource=$bgResource)"
    }
}
