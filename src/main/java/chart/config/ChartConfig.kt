package chart.config

import theme.ThemeSettings

/**
 * The chart library's configuration: the name its theme settings are stored under, and those
 * settings once they have been read.
 */
class ChartConfig(val name: String) {
    var themeSettings: ThemeSettings? = null
}
