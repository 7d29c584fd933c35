package app.datetime

/** The DCA transaction detail formats its dates with app.date.DateFormatter. */
typealias DateFormatter = app.date.DateFormatter
