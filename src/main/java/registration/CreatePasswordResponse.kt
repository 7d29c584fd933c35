package registration

import jc.b_2
import errors.ErrorItem

/**
 * errorType is null unless an error_type list was supplied.
 */
data class CreatePasswordResponse(
    @b_2("error_type")
    var errorType: ArrayList<ErrorItem>? = null

) {
    @JvmName("getErrorTypeOf")
    fun getErrorType(): ArrayList<ErrorItem>? {
        return errorType
    }
}
