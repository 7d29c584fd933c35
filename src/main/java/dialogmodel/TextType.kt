package dialogmodel

import id.co.alrozo.R

/**
 * Defaults to empty text and no top margin. The color is an attribute resource id, the alignment a
 * Gravity value and the top margin a dimension resource id.
 *
 * Callers name the same four settings in several ways; every other name below sets one of them:
 * a name given overrides the plain one. `size` is a dimension resource (the top margin) when it is
 * a resource id and a gravity otherwise. `typeface` is accepted and not used: the description keeps
 * the dialog's font.
 */
open class TextType(
    text: String? = "",
    textColor: Int = R.attr.design_system_dark_graylish_blue,
    alignment: Int = 3,
    marginTop: Int? = null,
    showText: String? = null,
    descriptionText: String? = null,
    responseMessage: String? = null,
    fullText: String? = null,
    mText: String? = null,
    message: String? = null,
    color: Int? = null,
    colorAttr: Int? = null,
    colorResId: Int? = null,
    colorRes: Int? = null,
    fontColor: Int? = null,
    colorAttrId: Int? = null,
    textColors: Int? = null,
    textColorAttr: Int? = null,
    fontClarityId: Int? = null,
    mColor: Int? = null,
    themeAttr: Int? = null,
    textCustomColor: Int? = null,
    gravity: Int? = null,
    textAlignment: Int? = null,
    textSize: Int? = null,
    whiteSpaceAllCaps: Int? = null,
    button: Int? = null,
    fontSize: Int? = null,
    textSizeSp: Int? = null,
    textStyle: Int? = null,
    size: Int? = null,
    typeface: Any? = null,
) {
    val text: String? = showText ?: descriptionText ?: responseMessage ?: fullText ?: mText ?: message ?: text

    val textColor: Int = color ?: colorAttr ?: colorResId ?: colorRes ?: fontColor ?: colorAttrId ?: textColors
        ?: textColorAttr ?: fontClarityId ?: mColor ?: themeAttr ?: textCustomColor ?: textColor

    val alignment: Int = gravity ?: textAlignment ?: textSize ?: whiteSpaceAllCaps ?: button ?: fontSize
        ?: textSizeSp ?: textStyle ?: size?.takeIf { !isResourceId(it) } ?: alignment

    val marginTop: Int? = size?.takeIf { isResourceId(it) } ?: marginTop

    /** The alignment, under the name the dialog reads it by. */
    val gravity: Int get() = alignment

    /** The top margin resource, under the name the dialog reads it by. */
    val topMarginRes: Int? get() = marginTop

    /** The Java form of every setting given. */
    constructor(text: String?, textColor: Int, alignment: Int) : this(text, textColor, alignment, null)

    /** For Java callers: bit n of [defaults] leaves the n-th field at its default. */
    constructor(text: String?, textColor: Int, alignment: Int, marginTop: Int?, defaults: Int) : this(
        if (defaults and 1 != 0) "" else text,
        if (defaults and 2 != 0) R.attr.design_system_dark_graylish_blue else textColor,
        if (defaults and 4 != 0) 3 else alignment,
        if (defaults and 8 != 0) null else marginTop,
    )

    operator fun component1() = text
    operator fun component2() = textColor
    operator fun component3() = alignment
    operator fun component4() = marginTop

    fun copy(text: String? = this.text, textColor: Int = this.textColor, alignment: Int = this.alignment, marginTop: Int? = this.marginTop) =
        TextType(text, textColor, alignment, marginTop)

    override fun equals(other: Any?): Boolean = this === other ||
        (other is TextType && text == other.text && textColor == other.textColor && alignment == other.alignment && marginTop == other.marginTop)

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + textColor
        result = 31 * result + alignment
        result = 31 * result + (marginTop ?: 0)
        return result
    }

    override fun toString(): String = "TextType(text=$text, textColor=$textColor, alignment=$alignment, marginTop=$marginTop)"

    /** Text the dialog shows as HTML, which it does with every description; the same settings. */
    class HtmlText(text: String?, textColor: Int = R.attr.design_system_dark_graylish_blue, alignment: Int = 3) :
        TextType(text, textColor, alignment)

    private companion object {
        /** Resource ids carry a package byte; gravities are small flag values. */
        fun isResourceId(value: Int) = value ushr 24 != 0
    }
}
