package accountmodel

import com.google.gson.annotations.SerializedName

abstract class ApiRequestBase {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("liveness_id")
    private var livenessId: String? = null

    /**
     * Unlike the fields above, this map carries no SerializedName annotation.
     */
    val extraParams = HashMap<String, String>()

    /** [extraParams] under the name the change-data screens and their listeners read it by. */
    val params: HashMap<String, String> get() = extraParams
}
