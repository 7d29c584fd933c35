package app.model3

import java.io.Serializable
import jc.b_2

/**
 * Success and failure default to 0, not null, when the keys are absent.
 */
class FcmResponse : Serializable {

    @b_2("multicast_id")
    var multicastId: String? = null

    @b_2("success")
    var success = 0

    @b_2("failure")
    var failure = 0

    @b_2("canonical_ids")
    var canonicalIds: String? = null
}
