package app.withdraw.model

import java.util.ArrayList
import jc.b_2

/**
 * errorType may be null or empty; isResetBiometric is false unless given.
 */
data class PostAddressResponse(
    @b_2(value = "error_type")
    val errorType: ArrayList<ErrorType>? = null,
    @b_2(value = "is_reset_biometric")
    val isResetBiometric: Boolean = false
) {
    /** [errorType] under the name the add-address screen reads it by. */
    val errors: ArrayList<ErrorType>? get() = errorType
}
