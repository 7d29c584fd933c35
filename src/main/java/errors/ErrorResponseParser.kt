package errors

/** Reads PWS error entries from a socket message; the same parser as [app.json.PwsJsonParser]. */
typealias ErrorResponseParser = app.json.PwsJsonParser
