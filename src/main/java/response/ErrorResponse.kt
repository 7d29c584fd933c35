package response

/** The same thing as [app.mock.engine.ErrorResponse], under the name this package's callers use. */
typealias ErrorResponse = app.mock.engine.ErrorResponse
