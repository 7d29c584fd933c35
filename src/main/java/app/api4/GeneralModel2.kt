package app.api4

import jc.b_2

/**
 * htmlText, subDesc and section have no b_2 key, unlike the fields above them.
 */
data class GeneralModel2(
    @b_2("id") var id: String? = null,
    @b_2("key") var key: String? = null,
    @b_2("name") var name: String? = null,
    @b_2("desc") var desc: String? = null,
    @b_2("local_icon") var localIcon: Int = 0,
    @b_2("svg_icon") var svgIcon: String? = null,
    @b_2("show_icon_more") var showIconMore: Boolean = false,
    var htmlText: Boolean = false,
    var subDesc: String? = null,
    var section: String? = null
) {
    /**
     * The verification menus' names for the same fields: label = name, variableName = key,
     * featureName = id and resId = localIcon.
     */
    constructor(label: String?, variableName: String?, featureName: String?, resId: Int) :
        this(id = featureName, key = variableName, name = label, localIcon = resId)

    /** The PIN screen's names: title = name, code = key, optionCode = id and icon = localIcon. */
    constructor(title: String?, code: String?, optionCode: String?, icon: Int?) :
        this(id = optionCode, key = code, name = title, localIcon = icon ?: 0)

    /**
     * Prints the class as GeneralModel and labels htmlText as isHtmlText.
     */
    override fun toString(): String =
        "GeneralModel(id=$id, key=$key, name=$name, desc=$desc, localIcon=$localIcon, svgIcon=$svgIcon, " +
            "showIconMore=$showIconMore, isHtmlText=$htmlText, subDesc=$subDesc, section=$section)"
}
