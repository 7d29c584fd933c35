package app.deleteaccount

import jc.b_2

/**
 * All fields default to null, so a no-argument constructor exists.
 */
data class DeleteAccountReasonModel(

    @field:b_2("value")
    var value: String? = null,

    @field:b_2("key")
    var key: String? = null
)
