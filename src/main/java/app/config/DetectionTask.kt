package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One numbered step of the referral guide (GuideAdapter): its title and its description, which may
 * hold HTML.
 */
class DetectionTask(
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("description")
    private val description: String? = null
) : Serializable {
    fun title(): String? = title

    fun description(): String? = description
}
