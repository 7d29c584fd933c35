/*
 * Request body of amount and pair; by default Gson drops any field left null.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class RequestBodyConvert(
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("pair") val pair: String? = null
)
