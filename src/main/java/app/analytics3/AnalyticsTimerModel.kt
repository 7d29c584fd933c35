/*
 * Pairs a Timer2 with the wall-clock milliseconds at which this model was created, so two models
 * are equal only when both match.
 */
package app.analytics3

import app.timer.Timer2

class AnalyticsTimerModel(val timer: Timer2) {
    val timestamp: Long

    init {
        this.timestamp = System.currentTimeMillis()
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AnalyticsTimerModel) return false

        if (timer != o.timer) return false
        return timestamp == o.timestamp
    }

    override fun hashCode(): Int {
        var result = timer.hashCode()
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves.
        result = 31 * result + (timestamp xor (timestamp ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "AnalyticsTimerModel(timer=$timer, timestamp=$timestamp)"
    }
}
