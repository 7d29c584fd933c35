package error

/**
 * Adds only flags beyond ErrorInfo, and this class does not interpret them.
 *
 * The verification screens also name the fields as the auth box shows them: the code length
 * (length, size), the label under the box (subLabel), the warning (warning), the callback
 * (retryCallback, listener) and the picture resource kept in flags (placeholderId, style).
 */
class SimpleError(
    code: Int = 0,
    message: String = "",
    title: String = "",
    callback: ErrorInfo.ErrorCallback? = null,
    flags: Int = 0,
    length: Int? = null,
    size: Int? = null,
    subLabel: String? = null,
    warning: String? = null,
    retryCallback: ErrorInfo.ErrorCallback? = null,
    listener: ErrorInfo.ErrorCallback? = null,
    placeholderId: Int? = null,
    style: Int? = null,
) : ErrorInfo {
    override val code: Int = length ?: size ?: code
    override val message: String = subLabel ?: message
    override val title: String = warning ?: title
    override val callback: ErrorInfo.ErrorCallback? = retryCallback ?: listener ?: callback
    val flags: Int = placeholderId ?: style ?: flags

    /** Every field given, in order. */
    constructor(code: Int, message: String, title: String, callback: ErrorInfo.ErrorCallback?, flags: Int) :
        this(code, message, title, callback, flags, null)
}
