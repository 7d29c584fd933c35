/*
 * Serializable Gson model of transaction-lock details with title, description, status and type
 * strings, each left null when its key is absent.
 */
package user.profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TxLock : Serializable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("type")
    val type: String? = null
}
