package theme

/** Where a chart keeps its theme state: the SharedPreferences file named after the chart. */
class ThemeSettings(val prefsName: String)
