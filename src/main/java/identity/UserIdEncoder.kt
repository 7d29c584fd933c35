package identity

import app.util.ViewFinder

/** The analytics user id made from an email: [ViewFinder.toTrackingId], as the push start-up sets it. */
object UserIdEncoder {
    @JvmStatic
    fun encode(email: String?): String = ViewFinder.toTrackingId(email)
}
