/*
 * Gson model of a create-password reply, holding its error_type list of ErrorItem, null when
 * absent.
 */
package canary

import com.google.gson.annotations.SerializedName
import errors.ErrorItem

data class CreatePasswordResponse(
    @SerializedName("error_type") val errorType: ArrayList<ErrorItem>? = null
)
