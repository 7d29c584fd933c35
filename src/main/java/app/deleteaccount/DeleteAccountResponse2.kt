package app.deleteaccount

import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import errors.ErrorItem

/**
 * isResetBiometric holds text, not a Boolean; both fields may be null.
 */
data class DeleteAccountResponse(

    @field:SerializedName("error_type")
    val errorType: ArrayList<ErrorItem>? = null,

    @field:SerializedName("is_reset_biometric")
    val isResetBiometric: String? = null
)

/** The delete-account response under the name the API and its callbacks import. */
typealias DeleteAccountResponse2 = DeleteAccountResponse
