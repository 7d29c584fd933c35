package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The referral page (ReferralOldActivity): [a] the guide steps, [b] the hint, [c] the title,
 * [d] the description, [e] the code as shown, and [f] the referral code the share action uses.
 */
class DiffCallback(
    @SerializedName("guide")
    private val guide: List<DetectionTask>? = null,
    @SerializedName("hint")
    private val hint: String? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("code_text")
    private val codeText: String? = null,
    @SerializedName("referral_code")
    private val referralCode: String? = null
) : Serializable {
    fun a(): List<DetectionTask> = guide.orEmpty()

    fun b(): String? = hint

    fun c(): String? = title

    fun d(): String? = description

    fun e(): String? = codeText

    fun f(): String? = referralCode
}
