package dialogmodel

import id.co.alrozo.R
import listener.DialogClickListener

/**
 * Default is a primary small full-width style, empty text, and no click listener.
 *
 * Callers name the three settings in several ways; every other name below sets one of them (the
 * style resource, the label, the click listener): a name given overrides the plain one.
 */
open class ButtonType(
    style: Int = R.style.ButtonPrimaryMatchWidth_Small,
    text: String? = "",
    listener: DialogClickListener? = null,
    buttonStyle: Int? = null,
    resId: Int? = null,
    buttonTheme: Int? = null,
    buttonType: Int? = null,
    type: Int? = null,
    styleRes: Int? = null,
    id: Int? = null,
    res: Int? = null,
    styleId: Int? = null,
    buttonStyleResId: Int? = null,
    btnRes: Int? = null,
    title: String? = null,
    label: String? = null,
    buttonText: String? = null,
    value: String? = null,
    content: String? = null,
    textValue: String? = null,
    buttonTitle: String? = null,
    buttonName: String? = null,
    onClick: DialogClickListener? = null,
    actionCallback: DialogClickListener? = null,
    action: DialogClickListener? = null,
    callback: DialogClickListener? = null,
    onButtonClicked: DialogClickListener? = null,
    clickListener: DialogClickListener? = null,
    buttonAction: DialogClickListener? = null,
    onClickListener: DialogClickListener? = null,
    view: DialogClickListener? = null,
    onClickAction: DialogClickListener? = null,
    valueListener: DialogClickListener? = null,
    actionType: DialogClickListener? = null,
    actionListener: DialogClickListener? = null,
    buttonOnClickListener: DialogClickListener? = null,
    onButtonClick: DialogClickListener? = null,
) {
    @JvmField
    val style: Int = buttonStyle ?: resId ?: buttonTheme ?: buttonType ?: type ?: styleRes ?: id ?: res ?: styleId
        ?: buttonStyleResId ?: btnRes ?: style

    @JvmField
    val text: String? = title ?: label ?: buttonText ?: value ?: content ?: textValue ?: buttonTitle ?: buttonName ?: text

    @JvmField
    val listener: DialogClickListener? = onClick ?: actionCallback ?: action ?: callback ?: onButtonClicked
        ?: clickListener ?: buttonAction ?: onClickListener ?: view ?: onClickAction ?: valueListener ?: actionType
        ?: actionListener ?: buttonOnClickListener ?: onButtonClick ?: listener

    /** The Java form, every setting given. */
    constructor(style: Int, text: String?, listener: DialogClickListener?) : this(style, text, listener, null)

    /** A plain button, under the name some dialogs build it by; the same settings. */
    class Normal(style: Int, text: String?, callback: DialogClickListener? = null) : ButtonType(style, text, callback)

    operator fun component1() = style
    operator fun component2() = text
    operator fun component3() = listener

    override fun equals(other: Any?): Boolean = this === other ||
        (other is ButtonType && style == other.style && text == other.text && listener == other.listener)

    override fun hashCode(): Int {
        var result = style
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ButtonType(style=$style, text=$text, listener=$listener)"
}
