/*
 * Gson-mapped response envelope that accepts two key spellings: the status comes from "status" or
 * "success" and the payload from "data" or "return". It also carries paging, a request id and
 * separate error fields, all nullable.
 */
package api.model

import app.api4.Paging
import com.google.gson.annotations.SerializedName

data class ResponseUnifiedModel <T> (
    @SerializedName(value = "status", alternate = ["success"] )
    val status: Int? = null,
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("error_code")
    val errorCode : String? = null,
    @SerializedName("error")
    var error : String? = null,
    @SerializedName("request_id")
    val requestId : String? = null,
    @SerializedName(value = "data", alternate = ["return"])
    val returnBody : T? = null,
    @SerializedName("paging")
    val paging : Paging? = null,
    @SerializedName("error_message")
    val errorMessage : String? = null
)
