/*
 * Gson-mapped reply with a nullable list of error items and a biometric-reset flag that defaults
 * to false.
 */
package id.co.alrozo.models.response.deleteaccount

import errors.ErrorItem
import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(
    @SerializedName("error_type")
    val errorType: ArrayList<ErrorItem>? = null,
    @SerializedName("is_reset_biometric")
    val isResetBiometric: Boolean = false,
)
