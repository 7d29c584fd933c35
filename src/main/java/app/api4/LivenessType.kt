package app.api4

import app.liveness.model.LivenessAnalyticsType as AnalyticsType

/** Names the liveness check a flow starts, as its analytics type. */
object LivenessType {
    /** A change-data liveness check reported under [analyticsType], e.g. "change_data_phone". */
    fun LivenessAnalyticsType(analyticsType: String): AnalyticsType =
        AnalyticsType.ChangeData(analyticsType)
}
