package app.api4

import java.io.Serializable
import jc.b_2

/**
 * Holds body and response as separate strings, either of which may be null.
 */
class RawResponse : Serializable {
    @b_2("body")
    var body: String? = null

    @b_2("response")
    var response: String? = null
}
