package id.co.alrozo.models.response.twoFactor

import app.auth.model.ErrorType
import java.io.Serializable
import jc.b_2

/**
 * Serializable, so any field type added here must also be serializable.
 */
data class LostGAuthResponse(
    @b_2("title")
    var title: String,
    @b_2("description")
    var description: String,
    @b_2("error_type")
    var errorType: ArrayList<ErrorType>?
) : Serializable
