/*
 * Maps the result of submitting a DCA form to the plan's numeric id.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DcaFormSubmitResponse(
    @SerializedName("dca_id")
    val dcaId: Int? =null
)
