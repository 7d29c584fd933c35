/*
 * Wraps the JSON "activities" array, exposed here under the name list.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HistoryNtaResponse(

    @SerializedName("activities")
    val list: ArrayList<HistoryNtaItem>? = null
)
