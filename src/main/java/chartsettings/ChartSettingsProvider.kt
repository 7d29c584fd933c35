package chartsettings

/**
 * The chart settings the US-stock market detail hands to ChartView.setup as its menu location:
 * the menu below the chart ([app.direction.DownDirection], "DOWN").
 */
typealias ChartSettingsProvider = app.direction.DownDirection
