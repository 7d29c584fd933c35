/*
 * Gson model holding one nullable address string under the JSON key address.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class GenerateAddress(

    @field:SerializedName("address")
    val address: String? = null,
)
