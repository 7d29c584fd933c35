/*
 * Describes one chart interval choice and supplies the default set of them. Each interval holds an
 * id, a title, a priority and two mutable flags. A second constructor and alias properties expose
 * the same data under other names. The aliases read and write the primary fields, so alias and
 * original never differ. ChartIntervalDefaults builds a fresh list on each call, so callers can
 * change the flags without affecting later calls.
 */
package chart.model

data class ChartInterval(
    val id: String,
    val priority: Int,
    val title: String,
    var isActive: Boolean,
    var isHighlighted: Boolean
) {
    /** The same interval given priority first, under the names the chart menus use. */
    constructor(priority: Int, intervalId: String, label: String, active: Boolean, highlighted: Boolean) :
        this(intervalId, priority, label, active, highlighted)

    /**
     * Read-only views of id and title, read again on each access and never stored apart from them.
     */
    val intervalId: String get() = id
    val label: String get() = title
    // Named apart on the JVM: isActive and isHighlighted already own setActive and setHighlighted.
    var active: Boolean
        @JvmName("getActiveAlias") get() = isActive
        @JvmName("setActiveAlias") set(value) { isActive = value }
    /**
     * Like active, this has no backing field, and a write goes straight to isHighlighted.
     */
    var highlighted: Boolean
        @JvmName("getHighlightedAlias") get() = isHighlighted
        @JvmName("setHighlightedAlias") set(value) { isHighlighted = value }

    /**
     * Priorities skip 2, so they set the order but are not list positions: "1d" has priority 7 but
     * sits at index 6.
     */
    object ChartIntervalDefaults {
        /**
         * Returns a new ArrayList in ascending priority order with Line, 15m, 1h, 1d and 1W
         * active, and only 15m highlighted.
         */
        fun createDefaultIntervals(): ArrayList<ChartInterval> {
            // Ids differ by case alone in one pair: "1m" is one minute's entry and "1M" is a
            // separate entry.
            return arrayListOf(
                ChartInterval(
                    priority = 0,
                    id = "Line",
                    title = "Line",
                    isActive = true,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 1,
                    id = "1m",
                    title = "1m",
                    isActive = false,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 3,
                    id = "5m",
                    title = "5m",
                    isActive = false,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 4,
                    id = "15m",
                    title = "15m",
                    isActive = true,
                    isHighlighted = true
                ),
                ChartInterval(
                    priority = 5,
                    id = "1h",
                    title = "1h",
                    isActive = true,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 6,
                    id = "4h",
                    title = "4h",
                    isActive = false,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 7,
                    id = "1d",
                    title = "1d",
                    isActive = true,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 8,
                    id = "3d",
                    title = "3d",
                    isActive = false,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 9,
                    id = "1W",
                    title = "1W",
                    isActive = true,
                    isHighlighted = false
                ),
                ChartInterval(
                    priority = 10,
                    id = "1M",
                    title = "1M",
                    isActive = false,
                    isHighlighted = false
                )
            )
        }
    }
}
