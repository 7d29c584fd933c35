/*
 * Converts a value between wrapped time units, multiplying or dividing.
 */
package app.units

object TimeUnitConverter {
    fun convertTime(
        value: Double,
        unit1: TimeUnitWrapper,
        targetUnit: TimeUnitWrapper
    ): Double {
        val unit1Time = targetUnit.unit.convert(1L, unit1.unit)
        if (unit1Time > 0) {
            return value * unit1Time
        }
        // Reached when one source unit truncates to 0 target units, e.g. milliseconds to seconds
        // divides by 1000.
        val unit2Time = unit1.unit.convert(1L, targetUnit.unit)
        return value / unit2Time
    }
}
