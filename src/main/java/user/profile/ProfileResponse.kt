/*
 * Serializable Gson wrapper whose one field carries the user profile under the key "profile".
 */
package user.profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProfileResponse : Serializable {
    @SerializedName("profile")
    val profile: UserProfile? = null
}
