package app.withdraw.model

import jc.b_2

/**
 * Both fields are required and have no defaults when constructed.
 */
data class ErrorType(
    @b_2("type")
    var type: String,
    @b_2("message")
    var message: String

)
