package formatter

import dates.DateFormats

/** Date formatting. */
object DateFormatter : DateFormats()
