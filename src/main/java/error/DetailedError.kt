/*
 * Holds an error for display, with the ErrorInfo fields plus an optional subtitle, hint,
 * dismissible flag and action. Each property is resolved in the class body from its alias
 * parameters first and the plain parameter last, so a non-null alias always wins.
 */
package error

class DetailedError(
    code: Int = 0,
    message: String = "",
    title: String = "",
    callback: ErrorInfo.ErrorCallback? = null,
    subtitle: String? = null,
    hint: String? = null,
    dismissible: Boolean = false,
    action: ErrorInfo.ErrorAction? = null,
    // The names the verification screens give the same fields (as the auth box shows them).
    length: Int? = null,
    size: Int? = null,
    subLabel: String? = null,
    warning: String? = null,
    retryCallback: ErrorInfo.ErrorCallback? = null,
    listener: ErrorInfo.ErrorCallback? = null,
    buttonText: String? = null,
    placeholder: String? = null,
    prefix: String? = null,
    allowEmpty: Boolean? = null,
    resendCallback: ErrorInfo.ErrorAction? = null,
    listener_: ErrorInfo.ErrorAction? = null,
) : ErrorInfo {
    /**
     * The first non-null value wins. With length = 6, size = 4 and code = 0, the code is 6, and
     * code applies only when both aliases are null.
     */
    override val code: Int = length ?: size ?: code
    override val message: String = subLabel ?: message
    override val title: String = warning ?: title
    override val callback: ErrorInfo.ErrorCallback? = retryCallback ?: listener ?: callback
    val subtitle: String? = buttonText ?: placeholder ?: subtitle
    val hint: String? = prefix ?: hint
    /**
     * allowEmpty replaces dismissible whenever it is non-null, so allowEmpty = false overrides
     * dismissible = true.
     */
    val dismissible: Boolean = allowEmpty ?: dismissible
    val action: ErrorInfo.ErrorAction? = resendCallback ?: listener_ ?: action

    /** Every field given, in order. */
    constructor(
        code: Int, message: String, title: String, callback: ErrorInfo.ErrorCallback?,
        subtitle: String?, hint: String?, dismissible: Boolean, action: ErrorInfo.ErrorAction?,
    ) : this(code, message, title, callback, subtitle, hint, dismissible, action, null)

    /**
     * This six-argument form moves its subtitle argument into hint, leaves subtitle null and sets
     * dismissible to false.
     */
    constructor(
        code: Int,
        message: String,
        title: String,
        callback: ErrorInfo.ErrorCallback?,
        subtitle: String?,
        action : ErrorInfo.ErrorAction?
    ) : this(
        code = code,
        message = message,
        title = title,
        callback = callback,
        subtitle = null,
        hint = subtitle,
        dismissible = false,
        action = action
    )
}
