/*
 * Gson-mapped, Serializable record of one HTTP exchange: URL, method, status, headers, bodies,
 * request time and cache flag, each a nullable string.
 */
package app.model3

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class HttpLogEntry : Serializable {

    @SerializedName("url")
    var url: String? = null

    @SerializedName("method")
    var method: String? = null

    /**
     * Status is a string, not an int, so it must be parsed before any numeric comparison.
     */
    @SerializedName("httpstatus")
    var httpStatus: String? = null

    @SerializedName("request_header")
    var requestHeader: String? = null

    @SerializedName("request_body")
    var requestBody: String? = null

    @SerializedName("response_header")
    var responseHeader: String? = null

    @SerializedName("response_body")
    var responseBody: String? = null

    @SerializedName("request_timestamp")
    var requestTimestamp: String? = null

    /**
     * The cache flag is text rather than a Boolean, so readers have to compare its string value.
     */
    @SerializedName("response_from_cache")
    var responseFromCache: String? = null
}
