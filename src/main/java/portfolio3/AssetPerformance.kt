/*
 * Groups the net and performance headings and their texts with the list of AssetPerformanceDetail
 * entries found under the data key, as Gson fills them. The private lateinit fields are reached
 * only through the getters. equals, hashCode and toString read every field, so they throw if Gson
 * left any field unset.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class AssetPerformance : Serializable {
    @SerializedName("title_net")
    private lateinit var titleNet: String

    @SerializedName("desc_net")
    private lateinit var descNet: String

    @SerializedName("title_perform")
    private lateinit var titlePerform: String

    @SerializedName("desc_perform")
    private lateinit var descPerform: String

    /**
     * Gson builds this ArrayList from the JSON array. The list comparison in equals checks
     * elements pairwise and in order, using AssetPerformanceDetail.equals.
     */
    @SerializedName("data")
    private lateinit var assetPerformanceDetails: ArrayList<AssetPerformanceDetail>

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes entries therefore
     * changes this object and its hashCode.
     */
    fun getAssetPerformanceDetails(): ArrayList<AssetPerformanceDetail> {
        return assetPerformanceDetails
    }

    fun getDescNet(): String {
        return descNet
    }

    fun getDescPerform(): String {
        return descPerform
    }

    fun getTitleNet(): String {
        return titleNet
    }

    fun getTitlePerform(): String {
        return titlePerform
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AssetPerformance) return false

        if (titleNet != o.titleNet) return false
        if (descNet != o.descNet) return false
        if (titlePerform != o.titlePerform) return false
        if (descPerform != o.descPerform) return false
        if (assetPerformanceDetails != o.assetPerformanceDetails) return false
        return true
    }

    override fun hashCode(): Int {
        var result = titleNet.hashCode()
        result = 31 * result + descNet.hashCode()
        result = 31 * result + titlePerform.hashCode()
        result = 31 * result + descPerform.hashCode()
        result = 31 * result + assetPerformanceDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetPerformance(titleNet=$titleNet, descNet=$descNet, titlePerform=$titlePerform, descPerform=$descPerform, assetPerformanceDetails=$assetPerformanceDetails)"
    }
}
