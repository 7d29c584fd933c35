/*
 * Gson-mapped response envelope with a numeric success flag, a generic payload read from the
 * "return" key, and nullable error, error-code and message strings.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ResponseModel2 <T> (
        @SerializedName("success")
        var success : Int? = null,
        @SerializedName("return")
        var returnBody: T? = null,
        @SerializedName("error")
        var error : String? = null,
        @SerializedName("error_code" )
        var errorCode : String? = null,
        @SerializedName("message" )
        var message : String? = null,
)
