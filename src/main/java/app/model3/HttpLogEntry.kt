package app.model3

import java.io.Serializable
import jc.b_2

/**
 * Every field is a String, including the status code, the timestamp and the cache flag. Callers
 * must parse them themselves.
 */
class HttpLogEntry : Serializable {

    @b_2("url")
    var url: String? = null

    @b_2("method")
    var method: String? = null

    @b_2("httpstatus")
    var httpStatus: String? = null

    @b_2("request_header")
    var requestHeader: String? = null

    @b_2("request_body")
    var requestBody: String? = null

    @b_2("response_header")
    var responseHeader: String? = null

    @b_2("response_body")
    var responseBody: String? = null

    @b_2("request_timestamp")
    var requestTimestamp: String? = null

    @b_2("response_from_cache")
    var responseFromCache: String? = null
}
