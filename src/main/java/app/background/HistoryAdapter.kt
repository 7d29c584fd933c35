package app.background

/**
 * Holds the name of the activity in front, which ServiceCaller reads when a request fails.
 * One instance is shared ([getInstance]).
 */
class HistoryAdapter private constructor() {
    var activityName: String? = null

    companion object {
        private val instance = HistoryAdapter()

        @JvmStatic
        fun getInstance(): HistoryAdapter = instance
    }
}
