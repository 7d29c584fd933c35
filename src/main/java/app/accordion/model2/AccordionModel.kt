package app.accordion.model2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Reusable accordion item model with title, method (tips), description and optional step items.
 * All fields are optional and may be null.
 *
 * @param title section title
 * @param method tips or additional method text; may be null
 * @param description detail description; may be null
 * @param steps optional list of step strings; may be null
 */
data class AccordionModel(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("steps")
    val steps: ArrayList<String>? = null,
) : Serializable
