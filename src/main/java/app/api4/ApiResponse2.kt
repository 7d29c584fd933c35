package app.api4

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * data, paging and the three error fields are each nullable and set independently.
 */
class ApiResponse2<T> : Serializable {
    /** Typed as the caller's T (nullable when T is), like the Java ApiResponse's field. */
    @SerializedName("data")
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T

    @SerializedName("paging")
    var paging: Paging? = null

    @SerializedName("error_message")
    var errorMessage: String? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("error_code")
    var errorCode: String? = null
}
