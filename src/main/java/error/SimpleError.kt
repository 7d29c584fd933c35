package error

/**
 * Adds only flags beyond ErrorInfo, and this class does not interpret them.
 */
class SimpleError(
    override val code: Int,
    override val message: String,
    override val title: String,
    override val callback: ErrorInfo.ErrorCallback?,
    val flags: Int
) : ErrorInfo
