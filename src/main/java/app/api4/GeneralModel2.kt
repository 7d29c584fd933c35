package app.api4

import com.google.gson.annotations.SerializedName

/**
 * htmlText, subDesc and section have no SerializedName key, unlike the fields above them.
 */
data class GeneralModel2(
    @SerializedName("id") var id: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("local_icon") var localIcon: Int = 0,
    @SerializedName("svg_icon") var svgIcon: String? = null,
    @SerializedName("show_icon_more") var showIconMore: Boolean = false,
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
     * The DCA set-up's names for a picked option: dialogTitle = name, dialogBody = key, itemTitle =
     * desc, itemBody = subDesc and image = svgIcon (the same fields its option list fills).
     */
    constructor(dialogTitle: String?, dialogBody: String?, itemTitle: String?, itemBody: String? = null, image: String?) :
        this(key = dialogBody, name = dialogTitle, desc = itemTitle, svgIcon = image, subDesc = itemBody)

    /** The DCA option lists' names: name, key, desc and image = svgIcon. */
    constructor(name: String?, key: String?, desc: String?, image: String?) :
        this(key = key, name = name, desc = desc, svgIcon = image)

    /**
     * For Java callers that pass every field and a mask of the fields left at their defaults (bit 0
     * for id up to bit 9 for section), the way Kotlin's own calls with default arguments do.
     */
    constructor(
        id: String?, key: String?, name: String?, desc: String?, localIcon: Int, svgIcon: String?,
        showIconMore: Boolean, htmlText: Boolean, subDesc: String?, section: String?, defaults: Int
    ) : this(
        if ((defaults and 1) != 0) null else id,
        if ((defaults and 2) != 0) null else key,
        if ((defaults and 4) != 0) null else name,
        if ((defaults and 8) != 0) null else desc,
        if ((defaults and 16) != 0) 0 else localIcon,
        if ((defaults and 32) != 0) null else svgIcon,
        if ((defaults and 64) != 0) false else showIconMore,
        if ((defaults and 128) != 0) false else htmlText,
        if ((defaults and 256) != 0) null else subDesc,
        if ((defaults and 512) != 0) null else section
    )

    /** The deposit confirmation's names: title = name and icon = localIcon. */
    constructor(id: String?, title: String?, icon: Int) : this(id = id, name = title, localIcon = icon)

    /**
     * The deposit bank lists' names, always passed by name: moduleKey = key and hasChildren =
     * showIconMore (first, so a call with three plain strings still means id, key and name).
     */
    constructor(hasChildren: Boolean = false, id: String?, moduleKey: String?, name: String?) :
        this(id = id, key = moduleKey, name = name, showIconMore = hasChildren)

    /**
     * The pro trade sort sheet's names: id, key, name and leftImageDrawable = localIcon
     * (showIconMore, which it never passes, keeps this apart from the verification menus' form).
     */
    constructor(id: String?, key: String?, name: String?, leftImageDrawable: Int, showIconMore: Boolean = false) :
        this(id = id, key = key, name = name, localIcon = leftImageDrawable, showIconMore = showIconMore)

    /** The DCA help sheet's names: subtitle = desc and iconInt = localIcon. */
    constructor(name: String?, key: String?, subtitle: String?, iconInt: Int, svgIcon: String? = null) :
        this(key = key, name = name, desc = subtitle, localIcon = iconInt, svgIcon = svgIcon)

    /**
     * Prints the class as GeneralModel and labels htmlText as isHtmlText.
     */
    override fun toString(): String =
        "GeneralModel(id=$id, key=$key, name=$name, desc=$desc, localIcon=$localIcon, svgIcon=$svgIcon, " +
            "showIconMore=$showIconMore, isHtmlText=$htmlText, subDesc=$subDesc, section=$section)"
}
