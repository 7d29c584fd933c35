package box.data

import android.view.Gravity
import app.listeners.ClickListener

/**
 * The box's body: its text (required), an optional icon with its size, the text alignment (start
 * by default) and a listener for links in the text.
 *
 * Callers name the settings in several ways; every other name below sets one of them: the text
 * (description, body1, title, mainBody, bDesc, message, text), the alignment (alignText,
 * boxAlignment) and the icon (imgIcon).
 */
class BoxBodyData(
    iconStart: Int? = null,
    val iconHeight: Int? = null,
    val iconWidth: Int? = null,
    textBody: String? = null,
    alignment: Int? = Gravity.START,
    val onLinkTextClick: ClickListener? = null,
    description: String? = null,
    body1: String? = null,
    title: String? = null,
    mainBody: String? = null,
    bDesc: String? = null,
    message: String? = null,
    text: String? = null,
    alignText: Int? = null,
    boxAlignment: Int? = null,
    imgIcon: Int? = null,
) {
    val iconStart: Int? = imgIcon ?: iconStart
    val textBody: String = description ?: body1 ?: title ?: mainBody ?: bDesc ?: message ?: text ?: textBody ?: ""
    val alignment: Int? = alignText ?: boxAlignment ?: alignment

    override fun equals(other: Any?): Boolean = this === other ||
        (other is BoxBodyData && iconStart == other.iconStart && iconHeight == other.iconHeight &&
            iconWidth == other.iconWidth && textBody == other.textBody && alignment == other.alignment &&
            onLinkTextClick == other.onLinkTextClick)

    override fun hashCode(): Int = listOf(iconStart, iconHeight, iconWidth, textBody, alignment, onLinkTextClick).hashCode()

    override fun toString(): String =
        "BoxBodyData(iconStart=$iconStart, iconHeight=$iconHeight, iconWidth=$iconWidth, textBody=$textBody, alignment=$alignment, onLinkTextClick=$onLinkTextClick)"
}
