package app.errors

/** The same error_type entry as [app.error.ErrorItem], under the name some responses import. */
typealias ErrorItem = app.error.ErrorItem
