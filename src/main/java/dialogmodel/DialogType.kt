package dialogmodel

import androidx.fragment.app.p_2
import common.EnumNames
import enumsupport.EnumHashes

/** Dialog settings; the toolbar and header items are held as enum codes. */
class DialogType(
    toolbarItem: Int = 1,
    headerItem: Int = 1,
    buttonOrientation: Int = 1,
    buttonSameWidth: Boolean = true,
    toolbarTitle: String? = "",
    headerTitle: String? = "",
    description: TextType? = TextType(),
    buttonList: List<ButtonType>? = ArrayList(),
    imageRes: Int = 0,
    lottieRes: Int = 0,
    isLoopAnimation: Boolean = false,
    canceledOnTouchOutside: Boolean = true,
    isCancelable: Boolean = true,
    isOverrideCloseButton: Boolean = false,
    imageResFullWidth: Int = 0,
    // Only given by name, so the positional order is that of the Java form below.
    editTextList: List<EditTextType>? = ArrayList(),
    // The toolbar kind under other names (a 5, which only the header has, means the image header).
    type: Int? = null, theme: Int? = null, contentType: Int? = null, style: Int? = null, layoutMode: Int? = null,
    dialogType: Int? = null,
    // The header kind under other names.
    header: Int? = null, toolbarType: Int? = null, headerType: Int? = null, imageType: Int? = null, warningType: Int? = null, variant: Int? = null,
    dialogMode: Int? = null, mode: Int? = null, imgType: Int? = null, dialogId: Int? = null, dialogStyle: Int? = null,
    layoutType: Int? = null, orientation: Int? = null,
    // The header title (a toolbar that shows a title and has none gets it instead).
    title: String? = null, dialogTitle: String? = null, titleText: String? = null,
    // The description: a TextType, or plain text.
    message: Any? = null, text: Any? = null, textElement: Any? = null, textType: Any? = null, body: Any? = null,
    content: Any? = null, dialogMessage: Any? = null, descriptionStyle: Any? = null, label: Any? = null,
    topText: Any? = null, contentText: Any? = null, descriptionText: Any? = null, text1: Any? = null,
    detailText: Any? = null, descriptionItem: Any? = null, contentTextType: Any? = null, textItem: Any? = null,
    textModel: Any? = null, textDesc: Any? = null,
    // The buttons: a list of ButtonType, or one.
    buttons: Any? = null, button: Any? = null, buttonType: Any? = null, buttonTexts: Any? = null,
    positiveButton: Any? = null, buttonItems: Any? = null, oneUiButton: Any? = null, buttonTypes: Any? = null,
    listButton: Any? = null,
    // The button orientation, the image and the cancel settings.
    buttonAlignment: Int? = null,
    iconRes: Int? = null, image: Int? = null, imageResource: Int? = null, icon: Int? = null, drawableRes: Int? = null,
    badge: Int? = null, headerIcon: Int? = null, headerImage: Int? = null, illustrationRes: Int? = null,
    resImage: Int? = null, imageDrawable: Int? = null, iconId: Int? = null, imageItem: Int? = null,
    heroLottieAnim: Int? = null, resId: Int? = null,
    cancelable: Boolean? = null, isCloseable: Boolean? = null,
    cancelableOnTouchOutside: Boolean? = null, isCanceledOnTouchOutside: Boolean? = null,
    /** False drops the close button from a toolbar that has one. */
    showCloseButton: Boolean? = null,
    // Accepted and not used: the dialog has no such setting (tints, sizes, margins, loaders, ...).
    iconTint: Any? = null, imageTint: Any? = null, imageVisibility: Any? = null, illustrationTint: Any? = null,
    showDivider: Any? = null, isScrollable: Any? = null, setFullScreen: Any? = null, isFullScreen: Any? = null,
    gravity: Any? = null, hasDismissListener: Any? = null, alignCenter: Any? = null, headerSubTextItem: Any? = null,
    isOnboarding: Any? = null, isOnboardingWide: Any? = null, importantNote: Any? = null, isQueued: Any? = null,
    marginHorizontal: Any? = null, imageMarginTop: Any? = null, showLoader: Any? = null, showHeader: Any? = null,
    heightType: Any? = null, typeContent: Any? = null, headerGravity: Any? = null, showCircularItem: Any? = null,
    circularItemPaddingTop: Any? = null, toolbarShowLine: Any? = null, imageHeight: Any? = null,
    numOfBtn: Any? = null, buttonSpacing: Any? = null, hiddenDetailImageId: Any? = null, imageUrl: Any? = null,
    iconColor: Any? = null,
) {
    // 0 is the code of no value: a caller that gives it leaves the toolbar at its default.
    @JvmField var toolbarItem: Int = if (toolbarItem == 0) ToolbarItem.NONE else toolbarItem
    @JvmField var headerItem: Int = headerItem
    @JvmField var buttonOrientation: Int = buttonAlignment ?: buttonOrientation
    @JvmField var buttonSameWidth: Boolean = buttonSameWidth
    @JvmField var toolbarTitle: String = toolbarTitle ?: ""
    @JvmField var headerTitle: String = headerTitle ?: ""
    @JvmField var description: TextType = firstText(
        message, text, textElement, textType, body, content, dialogMessage, descriptionStyle, label, topText,
        contentText, descriptionText, text1, detailText, descriptionItem, contentTextType, textItem, textModel, textDesc,
    ) ?: description ?: TextType()
    @JvmField var buttonList: List<ButtonType> = firstButtons(
        buttons, button, buttonType, buttonTexts, positiveButton, buttonItems, oneUiButton, buttonTypes, listButton,
    ) ?: buttonList ?: ArrayList()
    @JvmField var editTextList: List<EditTextType> = editTextList ?: ArrayList()
    @JvmField var imageRes: Int = iconRes ?: image ?: imageResource ?: icon ?: drawableRes ?: badge ?: headerIcon
        ?: headerImage ?: illustrationRes ?: resImage ?: imageDrawable ?: iconId ?: imageItem ?: heroLottieAnim ?: resId ?: imageRes
    @JvmField var lottieRes: Int = lottieRes
    @JvmField var isLoopAnimation: Boolean = isLoopAnimation
    @JvmField var canceledOnTouchOutside: Boolean = cancelableOnTouchOutside ?: isCanceledOnTouchOutside ?: canceledOnTouchOutside
    @JvmField var isCancelable: Boolean = cancelable ?: isCloseable ?: isCancelable
    @JvmField var isOverrideCloseButton: Boolean = isOverrideCloseButton
    @JvmField var imageResFullWidth: Int = imageResFullWidth

    init {
        for (kind in listOf(type, theme, contentType, style, layoutMode, dialogType)) {
            when (kind) {
                in ToolbarItem.NONE..ToolbarItem.TITLE -> this.toolbarItem = kind!!
                HeaderItem.IMAGE -> this.headerItem = kind
            }
        }
        for (kind in listOf(header, toolbarType, headerType, imageType, warningType, variant, dialogMode, mode, imgType, dialogId, dialogStyle, layoutType, orientation)) {
            if (kind != null && kind in HeaderItem.NONE..HeaderItem.IMAGE) this.headerItem = kind
        }
        val titleGiven = title ?: dialogTitle ?: titleText
        if (titleGiven != null) {
            val toolbarShowsTitle = this.toolbarItem == ToolbarItem.TITLE_CLOSE || this.toolbarItem == ToolbarItem.TITLE
            if (toolbarShowsTitle && this.toolbarTitle.isEmpty() && this.headerItem == HeaderItem.NONE) this.toolbarTitle = titleGiven
            else this.headerTitle = titleGiven
        }
        if (showCloseButton == false) {
            when (this.toolbarItem) {
                ToolbarItem.CLOSE -> this.toolbarItem = ToolbarItem.NONE
                ToolbarItem.TITLE_CLOSE -> this.toolbarItem = ToolbarItem.TITLE
            }
        }
    }

    /**
     * Every setting but the edit-text list, given in order (dialogs that show no fields). These
     * callers give the Java form's run without its mask (WithdrawMethodListActivity gives the same
     * run with it, 64793): their false for isCancelable stands for the default, so the dialog stays
     * cancelable and its buttons close it; a dialog kept open names isCancelable = false.
     */
    constructor(
        toolbarItem: Int, headerItem: Int, buttonOrientation: Int, buttonSameWidth: Boolean,
        toolbarTitle: String?, headerTitle: String?, description: TextType?, buttonList: List<ButtonType>?,
        imageRes: Int, lottieRes: Int, isLoopAnimation: Boolean, canceledOnTouchOutside: Boolean,
        isCancelable: Boolean, isOverrideCloseButton: Boolean, imageResFullWidth: Int,
    ) : this(
        toolbarItem, headerItem, buttonOrientation, buttonSameWidth, toolbarTitle ?: "", headerTitle ?: "",
        description ?: TextType(), buttonList ?: ArrayList(), imageRes, lottieRes, isLoopAnimation,
        canceledOnTouchOutside, true, isOverrideCloseButton, imageResFullWidth, ArrayList(),
    )

    /** The ordered form with the header title, description and buttons under the names some screens give them (cancelable, as above). */
    constructor(
        toolbarItem: Int, headerItem: Int, buttonOrientation: Int, buttonSameWidth: Boolean,
        toolbarTitle: String?, titleText: String?, descriptionText: TextType?, buttons: Any?,
        imageRes: Int, lottieRes: Int, isLoopAnimation: Boolean, canceledOnTouchOutside: Boolean,
        isCancelable: Boolean, isOverrideCloseButton: Boolean, imageResFullWidth: Int,
    ) : this(
        toolbarItem = toolbarItem, headerItem = headerItem, buttonOrientation = buttonOrientation,
        buttonSameWidth = buttonSameWidth, toolbarTitle = toolbarTitle ?: "", headerTitle = titleText ?: "",
        description = descriptionText ?: TextType(), buttons = buttons, imageRes = imageRes,
        lottieRes = lottieRes, isLoopAnimation = isLoopAnimation, canceledOnTouchOutside = canceledOnTouchOutside,
        isOverrideCloseButton = isOverrideCloseButton, imageResFullWidth = imageResFullWidth,
    )

    /**
     * The same form for Java callers, with a mask of the settings left at their defaults: bit n
     * stands for the n-th setting in declaration order (bit 8, the edit-text list, is always left).
     */
    constructor(
        toolbarItem: Int, headerItem: Int, buttonOrientation: Int, buttonSameWidth: Boolean,
        toolbarTitle: String?, headerTitle: String?, description: TextType?, buttonList: List<ButtonType>?,
        imageRes: Int, lottieRes: Int, isLoopAnimation: Boolean, canceledOnTouchOutside: Boolean,
        isCancelable: Boolean, isOverrideCloseButton: Boolean, imageResFullWidth: Int, defaults: Int,
    ) : this(
        if (defaults and 1 != 0) 1 else toolbarItem,
        if (defaults and 2 != 0) 1 else headerItem,
        if (defaults and 4 != 0) 1 else buttonOrientation,
        if (defaults and 8 != 0) true else buttonSameWidth,
        if (defaults and 16 != 0) null else toolbarTitle,
        if (defaults and 32 != 0) null else headerTitle,
        if (defaults and 64 != 0) null else description,
        if (defaults and 128 != 0) null else buttonList,
        if (defaults and 512 != 0) 0 else imageRes,
        if (defaults and 1024 != 0) 0 else lottieRes,
        if (defaults and 2048 != 0) false else isLoopAnimation,
        if (defaults and 4096 != 0) true else canceledOnTouchOutside,
        if (defaults and 8192 != 0) true else isCancelable,
        if (defaults and 16384 != 0) false else isOverrideCloseButton,
        if (defaults and 32768 != 0) 0 else imageResFullWidth, ArrayList(),
    )

    /**
     * The toolbar and header codes go through EnumHashes.hashOf while equals compares the raw
     * codes. Equal codes still give equal hashes.
     */
    override fun hashCode(): Int {
        var result = EnumHashes.hashOf(toolbarItem)
        result = 31 * result + EnumHashes.hashOf(headerItem)
        // Fields are folded in declaration order with factor 31, and booleans count as 1 or 0.
        result = 31 * result + buttonOrientation
        result = 31 * result + if (buttonSameWidth) 1 else 0
        result = 31 * result + toolbarTitle.hashCode()
        result = 31 * result + headerTitle.hashCode()
        // This relies on TextType being a data class and on List hashing its elements in order.
        result = 31 * result + description.hashCode()
        result = 31 * result + buttonList.hashCode()
        result = 31 * result + editTextList.hashCode()
        result = 31 * result + imageRes
        result = 31 * result + lottieRes
        result = 31 * result + if (isLoopAnimation) 1 else 0
        result = 31 * result + if (canceledOnTouchOutside) 1 else 0
        result = 31 * result + if (isCancelable) 1 else 0
        result = 31 * result + if (isOverrideCloseButton) 1 else 0
        result = 31 * result + imageResFullWidth
        return result
    }

    /**
     * The toolbar and header codes are printed through name lookups rather than as bare numbers.
     */
    override fun toString(): String =
        "DialogType(toolbarItem=${p_2.o(toolbarItem)}, headerItem=${EnumNames.headerItemName(headerItem)}" +
            ", buttonOrientation=$buttonOrientation, buttonSameWidth=$buttonSameWidth" +
            ", toolbarTitle=$toolbarTitle, headerTitle=$headerTitle, description=$description" +
            ", buttonList=$buttonList, editTextList=$editTextList, imageRes=$imageRes" +
            ", lottieRes=$lottieRes, isLoopAnimation=$isLoopAnimation" +
            ", canceledOnTouchOutside=$canceledOnTouchOutside, isCancelable=$isCancelable" +
            ", isOverrideCloseButton=$isOverrideCloseButton, imageResFullWidth=$imageResFullWidth)"

    /**
     * Compares exactly the fields hashCode uses. A field added to one method must be added to the
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogType) return false
        if (toolbarItem != other.toolbarItem) return false
        if (headerItem != other.headerItem) return false
        if (buttonOrientation != other.buttonOrientation) return false
        if (buttonSameWidth != other.buttonSameWidth) return false
        if (toolbarTitle != other.toolbarTitle) return false
        if (headerTitle != other.headerTitle) return false
        if (description != other.description) return false
        // List equality compares elements in order, and ButtonType and EditTextType compare by
        // their data-class fields.
        if (buttonList != other.buttonList) return false
        if (editTextList != other.editTextList) return false
        if (imageRes != other.imageRes) return false
        if (lottieRes != other.lottieRes) return false
        if (isLoopAnimation != other.isLoopAnimation) return false
        if (canceledOnTouchOutside != other.canceledOnTouchOutside) return false
        if (isCancelable != other.isCancelable) return false
        if (isOverrideCloseButton != other.isOverrideCloseButton) return false
        return imageResFullWidth == other.imageResFullWidth
    }

    private companion object {
        /** The first description given: a TextType as it is, any other text as plain text. */
        fun firstText(vararg given: Any?): TextType? = given.firstOrNull { it != null }?.let {
            it as? TextType ?: TextType(it.toString())
        }

        /** The first buttons given: a list (its ButtonType items), an array, or one button. */
        fun firstButtons(vararg given: Any?): List<ButtonType>? = given.firstOrNull { it != null }?.let {
            when (it) {
                is ButtonType -> listOf(it)
                is Array<*> -> it.filterIsInstance<ButtonType>()
                is Iterable<*> -> it.filterIsInstance<ButtonType>()
                else -> null
            }
        }
    }
}
