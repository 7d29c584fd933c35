package app.withdraw.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * errorType may be null or empty; isResetBiometric is false unless given.
 */
data class PostAddressResponse(
    @SerializedName(value = "error_type")
    val errorType: ArrayList<ErrorType>? = null,
    @SerializedName(value = "is_reset_biometric")
    val isResetBiometric: Boolean = false
) {
    /** [errorType] under the name the add-address screen reads it by. */
    val errors: ArrayList<ErrorType>? get() = errorType
}
