package dialogmodel

import id.co.alrozo.R

/**
 * A dialog's text under the name some callers use; it is a [TextType], so Java callers can build
 * one with `new DialogText(...)` too.
 */
class DialogText : TextType {
    constructor(text: String?, textColor: Int = R.attr.design_system_dark_graylish_blue, alignment: Int = 3, marginTop: Int? = null) :
        super(text, textColor, alignment, marginTop)

    /** For Java callers: bit n of [defaults] leaves the n-th field at its default. */
    constructor(text: String?, textColor: Int, alignment: Int, marginTop: Int?, defaults: Int) :
        super(text, textColor, alignment, marginTop, defaults)
}
