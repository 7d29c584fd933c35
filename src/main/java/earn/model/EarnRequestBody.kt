/*
 * Gson request body sending one nullable value under the key asset.
 */
package earn.model

import com.google.gson.annotations.SerializedName

data class EarnRequestBody(
    @SerializedName("asset")
    val asset: String?
)
