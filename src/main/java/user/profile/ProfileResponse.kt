package user.profile

import jc.b_2
import java.io.Serializable

/**
 * Wrapper whose only field is read from the "profile" key.
 */
class ProfileResponse : Serializable {
    @b_2("profile")
    val profile: UserProfile? = null
}
