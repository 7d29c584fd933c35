package errors

/** A PWS error entry; the same as [app.pws.ErrorResponse]. */
typealias ErrorResponse = app.pws.ErrorResponse
