package tracking

/** The same thing as [app.analytics.callback.AnalyticsListener], under the name this package's callers use. */
typealias AnalyticsListener = app.analytics.callback.AnalyticsListener
