package prefs

/** The chart's settings store ([DatabaseHolder]), under the name the chart view creates it by. */
typealias ChartAppSettings = DatabaseHolder
