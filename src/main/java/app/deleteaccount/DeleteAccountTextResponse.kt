package app.deleteaccount

import jc.b_2

/**
 * Both the reason list and its elements may be null.
 */
data class DeleteAccountTextResponse(

    @field:b_2("text")
    val text: String? = null,

    @field:b_2("reason")
    val reason: List<DeleteAccountReasonModel?>? = null
)
