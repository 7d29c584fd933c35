package utils

/** The same thing as [app.portfolio.DialogButtonClickListener], under the name this package's callers use. */
typealias DialogButtonClickListener = app.portfolio.DialogButtonClickListener
