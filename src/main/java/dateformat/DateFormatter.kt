package dateformat

import dates.DateFormats

/** Date formatting. */
object DateFormatter : DateFormats()
