/*
 * Holds one JSON-mapped method title with its list of step strings, read through Gson.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccordionModel(

    @SerializedName("method")
    var title: String,

    @SerializedName("steps")
    var arrayContent: ArrayList<String>
) : Serializable
