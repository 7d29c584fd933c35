/*
 * Wraps a last-update stamp and the list of AssetReturnDetail entries from the data key. Both are
 * private lateinit fields set by Gson. Only the list has a getter, and lastUpdate is read solely
 * by equals, hashCode and toString. Those three methods throw if either field was never set.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class AssetReturn : Serializable {
    @SerializedName("last_update")
    private lateinit var lastUpdate: String

    @SerializedName("data")
    private lateinit var assetReturnDetails: ArrayList<AssetReturnDetail>

    fun getAssetReturnDetails(): ArrayList<AssetReturnDetail> {
        return assetReturnDetails
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AssetReturn) return false

        if (lastUpdate != o.lastUpdate) return false
        if (assetReturnDetails != o.assetReturnDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastUpdate.hashCode()
        result = 31 * result + assetReturnDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetReturn(lastUpdate=$lastUpdate, assetReturnDetails=$assetReturnDetails)"
    }
}
