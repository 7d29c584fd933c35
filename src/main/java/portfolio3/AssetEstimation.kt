/*
 * Carries the estimated portfolio value text read by Gson: a title, two descriptions, and
 * estimated IDR and BTC amounts, all kept as strings. The fields are private lateinit properties
 * that Gson fills through reflection, and they are exposed only through plain getter methods.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetEstimation : Serializable {
    /**
     * If the JSON lacks a key, its lateinit field stays unset. Any read of that field then throws
     * UninitializedPropertyAccessException, and this includes the reads inside equals, hashCode
     * and toString.
     */
    @SerializedName("title")
    private lateinit var title: String

    @SerializedName("desc")
    private lateinit var desc: String

    @SerializedName("desc_without_asset")
    private lateinit var descWithoutAsset: String

    @SerializedName("estimated_idr")
    private lateinit var estimatedIdr: String

    @SerializedName("estimated_btc")
    private lateinit var estimatedBtc: String

    /**
     * No JvmName is needed here, because private properties get no generated getter that could
     * clash with this method.
     */
    fun getDesc(): String {
        return desc
    }

    fun getDescWithoutAsset(): String {
        return descWithoutAsset
    }

    fun getEstimatedBtc(): String {
        return estimatedBtc
    }

    fun getEstimatedIdr(): String {
        return estimatedIdr
    }

    fun getTitle(): String {
        return title
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AssetEstimation) return false

        if (title != o.title) return false
        if (desc != o.desc) return false
        if (descWithoutAsset != o.descWithoutAsset) return false
        if (estimatedIdr != o.estimatedIdr) return false
        if (estimatedBtc != o.estimatedBtc) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + descWithoutAsset.hashCode()
        result = 31 * result + estimatedIdr.hashCode()
        result = 31 * result + estimatedBtc.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetEstimation(title=$title, desc=$desc, descWithoutAsset=$descWithoutAsset, estimatedIdr=$estimatedIdr, estimatedBtc=$estimatedBtc)"
    }
}
