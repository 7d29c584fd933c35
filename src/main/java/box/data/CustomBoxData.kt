package box.data

/**
 * All three sections are required. None of them can be null.
 */
data class CustomBoxData(
    val headerData: BoxHeaderData,
    val bodyData: BoxBodyData,
    val footerData: BoxFooterData,
)
