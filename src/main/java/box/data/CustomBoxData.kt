package box.data

/**
 * The three sections of a box. Callers also name them header, body and footer; a section not
 * given is empty.
 */
class CustomBoxData(
    headerData: BoxHeaderData? = null,
    bodyData: BoxBodyData? = null,
    footerData: BoxFooterData? = null,
    header: BoxHeaderData? = null,
    body: BoxBodyData? = null,
    footer: BoxFooterData? = null,
) {
    val headerData: BoxHeaderData = header ?: headerData ?: BoxHeaderData()
    val bodyData: BoxBodyData = body ?: bodyData ?: BoxBodyData()
    val footerData: BoxFooterData = footer ?: footerData ?: BoxFooterData()

    override fun equals(other: Any?): Boolean = this === other ||
        (other is CustomBoxData && headerData == other.headerData && bodyData == other.bodyData && footerData == other.footerData)

    override fun hashCode(): Int = (headerData.hashCode() * 31 + bodyData.hashCode()) * 31 + footerData.hashCode()

    override fun toString(): String = "CustomBoxData(headerData=$headerData, bodyData=$bodyData, footerData=$footerData)"
}
