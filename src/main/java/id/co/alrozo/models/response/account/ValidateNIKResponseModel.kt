package id.co.alrozo.models.response.account

import jc.b_2

/**
 * isValid is always present, but message may be null and needs a null check.
 */
data class ValidateNIKResponseModel(
    @b_2("isValid")
    var isValid: Boolean,
    @b_2("message")
    var message: String?
)
