package box.data

/**
 * Header text defaults to empty. Icons default to null when not given.
 *
 * Callers name the settings in several ways; every other name below sets one of them: the start
 * icon (icon, leadingIcon, iconRes, iconId, imgIcon), the text (title, text, mTitle) and the end
 * icon (closeIcon). The title colour code is accepted and not used: the header keeps the box's
 * text colour.
 */
class BoxHeaderData(
    iconStart: Int? = null,
    textHeader: String? = "",
    iconEnd: Int? = null,
    icon: Int? = null,
    leadingIcon: Int? = null,
    iconRes: Int? = null,
    iconId: Int? = null,
    imgIcon: Int? = null,
    title: String? = null,
    text: String? = null,
    mTitle: String? = null,
    closeIcon: Int? = null,
    titleColor: Any? = null,
    titleColorHex: Any? = null,
) {
    val iconStart: Int? = icon ?: leadingIcon ?: iconRes ?: iconId ?: imgIcon ?: iconStart
    val textHeader: String? = title ?: text ?: mTitle ?: textHeader
    val iconEnd: Int? = closeIcon ?: iconEnd

    override fun equals(other: Any?): Boolean = this === other ||
        (other is BoxHeaderData && iconStart == other.iconStart && textHeader == other.textHeader && iconEnd == other.iconEnd)

    override fun hashCode(): Int = ((iconStart ?: 0) * 31 + (textHeader?.hashCode() ?: 0)) * 31 + (iconEnd ?: 0)

    override fun toString(): String = "BoxHeaderData(iconStart=$iconStart, textHeader=$textHeader, iconEnd=$iconEnd)"
}
