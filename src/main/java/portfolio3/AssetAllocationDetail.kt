/*
 * Holds one labelled slice of an asset allocation, which Gson reads from the label, hex and
 * percentage keys. It also supports Java serialization. Only label comes from the constructor. The
 * other three fields start at fixed defaults, so an instance built in code has percentage "100"
 * and isForEmptyValue set to true. equals, hashCode and toString cover all four fields.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetAllocationDetail(@field:SerializedName("label") val label: String) : Serializable {
    @SerializedName("hex")
    val hexColor = "#D9D9D9"

    @SerializedName("percentage")
    val percentage = "100"
    val isForEmptyValue = true

    /**
     * JvmName is needed because the hexColor property already compiles to a JVM getter named
     * getHexColor. The same clash applies to the label and percentage accessors below.
     */
    @JvmName("getHexColorOf")
    fun getHexColor(): String {
        return hexColor
    }

    @JvmName("getLabelOf")
    fun getLabel(): String {
        return label
    }

    @JvmName("getPercentageOf")
    fun getPercentage(): String {
        return percentage
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AssetAllocationDetail) return false

        if (label != o.label) return false
        if (hexColor != o.hexColor) return false
        if (percentage != o.percentage) return false
        return isForEmptyValue == o.isForEmptyValue
    }

    /**
     * Mixes the fields in the same order that equals compares them, so equal instances give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + hexColor.hashCode()
        result = 31 * result + percentage.hashCode()
        result = 31 * result + if (isForEmptyValue) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AssetAllocationDetail(label=$label, hexColor=$hexColor, percentage=$percentage, isForEmptyValue=$isForEmptyValue)"
    }
}
