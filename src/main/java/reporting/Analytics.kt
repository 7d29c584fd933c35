package reporting

/** The same thing as [analytics.Analytics], under the name this package's callers use. */
typealias Analytics = analytics.Analytics
