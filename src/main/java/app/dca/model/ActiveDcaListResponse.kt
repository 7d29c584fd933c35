package app.dca.model

import com.google.gson.annotations.SerializedName

/**
 * An absent "dca_active" key yields an empty list, but an explicit null stays null.
 */
data class ActiveDcaListResponse(
    @SerializedName("dca_active")
    val activeDca: List<DcaActiveModel>? = arrayListOf(),

    @SerializedName("maximum_active_dca")
    val maximumActiveDca: Int? = null
) {
    /** This response with its list replaced (the dashboard hands on the sorted list). */
    fun withActiveDca(activeDca: List<DcaActiveModel>?): ActiveDcaListResponse = copy(activeDca = activeDca)
}
