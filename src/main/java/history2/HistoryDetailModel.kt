/*
 * Describes one row of a history detail: an optional label, value text with an optional icon and
 * styling, a separator flag and an optional line below the value. Equality and hashing cover all
 * six properties. Label, icon and styling define their own value equality, so two models built
 * from equal parts compare equal.
 */
package history2

class HistoryDetailModel (
    var label: HistoryLabelText? = null,
    var valueText: String = "",
    var valueIcon: HistoryValueTextWithIcon? = null,
    var valueStyling: HistoryTextStyling? = null,
    var separatorOnly: Boolean = false,
    val belowValueText: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryDetailModel) return false

        if (label != other.label) return false
        if (valueText != other.valueText) return false
        if (valueIcon != other.valueIcon) return false
        if (valueStyling != other.valueStyling) return false
        if (separatorOnly != other.separatorOnly) return false
        if (belowValueText != other.belowValueText) return false

        return true
    }

    /**
     * The hash is built from mutable var properties, so changing one while the model is a key in a
     * hash set or map leaves it in a bucket that no longer matches.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + valueText.hashCode()
        result = 31 * result + (valueIcon?.hashCode() ?: 0)
        result = 31 * result + (valueStyling?.hashCode() ?: 0)
        result = 31 * result + (if (separatorOnly) 1 else 0)
        result = 31 * result + (belowValueText?.hashCode() ?: 0)
        return result
    }

    /**
     * Several printed names differ from the property names; for example, label prints as labelText
     * and valueIcon prints as valueTextIcon.
     */
    override fun toString(): String {
        return "HistoryDetaiModel(" +
                "labelText=$label, " +
                "valueText=$valueText, " +
                "valueTextIcon=$valueIcon, " +
                "valueTextStyling=$valueStyling, " +
                "separatorOnly=$separatorOnly, " +
                "belowValueText=$belowValueText)"
    }
}
