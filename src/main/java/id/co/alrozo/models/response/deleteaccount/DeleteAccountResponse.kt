package id.co.alrozo.models.response.deleteaccount

import errors.ErrorItem
import jc.b_2

/**
 * Both fields have defaults, so an instance can be built with no arguments.
 */
data class DeleteAccountResponse(
    @b_2("error_type")
    val errorType: ArrayList<ErrorItem>? = null,
    @b_2("is_reset_biometric")
    val isResetBiometric: Boolean = false,
)
