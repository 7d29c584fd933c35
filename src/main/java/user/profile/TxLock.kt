package user.profile

import jc.b_2
import java.io.Serializable

/**
 * Lock details held in UserProfile.txLocked; every field may be null.
 */
class TxLock : Serializable {
    @b_2("title")
    val title: String? = null

    @b_2("description")
    val description: String? = null

    @b_2("status")
    val status: String? = null

    @b_2("type")
    val type: String? = null
}
