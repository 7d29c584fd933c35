package app.model2

import jc.b_2
import java.util.ArrayList

/**
 * Property list reads the "activities" key and defaults to null.
 */
data class HistoryNtaResponse(

    @b_2("activities")
    val list: ArrayList<HistoryNtaItem>? = null
)
