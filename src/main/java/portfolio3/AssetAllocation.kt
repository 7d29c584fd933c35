package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The portfolio's asset allocation ("asset_allocation"): the section's title and description
 * (shown in its info sheet) and the allocation rows drawn in the pie chart.
 */
class AssetAllocation : Serializable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("data")
    val items: ArrayList<AssetAllocationDetail>? = null
}
