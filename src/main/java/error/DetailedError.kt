package error

class DetailedError(
    override val code: Int,
    override val message: String,
    override val title: String,
    override val callback: ErrorInfo.ErrorCallback?,
    val subtitle: String?,
    val hint: String?,
    val dismissible: Boolean,
    val action: ErrorInfo.ErrorAction?
) : ErrorInfo {
    /**
     * The subtitle argument is stored as hint. Subtitle stays null and dismissible is always
     * false.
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
