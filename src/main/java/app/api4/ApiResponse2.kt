package app.api4

import java.io.Serializable
import jc.b_2

/**
 * data, paging and the three error fields are each nullable and set independently.
 */
class ApiResponse2<T> : Serializable {
    /** Typed as the caller's T (nullable when T is), like the Java ApiResponse's field. */
    @b_2("data")
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T

    @b_2("paging")
    var paging: Paging? = null

    @b_2("error_message")
    var errorMessage: String? = null

    @b_2("error")
    var error: String? = null

    @b_2("error_code")
    var errorCode: String? = null
}
