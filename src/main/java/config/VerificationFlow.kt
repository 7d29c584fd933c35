package config

import app.config.CountdownInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The verification options of one flow: the methods it offers, and the groups the verification
 * screen falls back through (each a countdown option followed by its alternatives).
 */
data class VerificationFlow(
    @SerializedName("name") var name: String? = null,
    @SerializedName("methods") var methods: List<Method>? = null,
    @SerializedName("groups") var groups: ArrayList<Group>? = null,
) : Serializable {

    /** One method of the flow, described by its option info. */
    data class Method(
        @SerializedName("info") var info: CountdownInfo? = null,
    ) : Serializable

    /** A fallback group: the option with the countdown first, then the others. */
    data class Group(
        @SerializedName("countdown") var countdown: CountdownInfo? = null,
        @SerializedName("items") var items: List<CountdownInfo>? = null,
    ) : Serializable
}
