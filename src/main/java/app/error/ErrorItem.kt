package app.error

/**
 * One entry of a response's error_type list (which verification step failed, the error code and
 * the message to show): the fuller [errors.ErrorItem], under the name these responses import.
 */
typealias ErrorItem = errors.ErrorItem
