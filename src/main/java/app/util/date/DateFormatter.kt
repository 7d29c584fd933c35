package app.util.date

/** The app's date formatting and parsing (format(pattern, date), parse(text, pattern)). */
typealias DateFormatter = date.DateFormatter
