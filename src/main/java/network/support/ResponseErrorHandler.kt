package network.support

/** ServiceCaller's name for [ErrorReporter]: logs a failed request and tells its listener. */
internal typealias ResponseErrorHandler = ErrorReporter
