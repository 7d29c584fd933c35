package utils

/** Date parsing and formatting: [app.date.DateFormatter]. */
typealias DateUtils = app.date.DateFormatter
