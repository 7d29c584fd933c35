package dialogmodel

import androidx.fragment.app.p_2
import common.EnumNames
import enumsupport.EnumHashes

/** Dialog settings; the toolbar and header items are held as enum codes. */
class DialogType(
    @JvmField var toolbarItem: Int = 1,
    @JvmField var headerItem: Int = 1,
    @JvmField var buttonOrientation: Int = 1,
    @JvmField var buttonSameWidth: Boolean = true,
    @JvmField var toolbarTitle: String = "",
    @JvmField var headerTitle: String = "",
    @JvmField var description: TextType = TextType(),
    @JvmField var buttonList: List<ButtonType> = ArrayList(),
    @JvmField var editTextList: List<EditTextType> = ArrayList(),
    @JvmField var imageRes: Int = 0,
    @JvmField var lottieRes: Int = 0,
    @JvmField var isLoopAnimation: Boolean = false,
    @JvmField var canceledOnTouchOutside: Boolean = true,
    @JvmField var isCancelable: Boolean = true,
    @JvmField var isOverrideCloseButton: Boolean = false,
    @JvmField var imageResFullWidth: Int = 0,
) {

    /** Every setting but the edit-text list, given in order (dialogs that show no fields). */
    constructor(
        toolbarItem: Int, headerItem: Int, buttonOrientation: Int, buttonSameWidth: Boolean,
        toolbarTitle: String?, headerTitle: String?, description: TextType?, buttonList: List<ButtonType>?,
        imageRes: Int, lottieRes: Int, isLoopAnimation: Boolean, canceledOnTouchOutside: Boolean,
        isCancelable: Boolean, isOverrideCloseButton: Boolean, imageResFullWidth: Int,
    ) : this(
        toolbarItem, headerItem, buttonOrientation, buttonSameWidth, toolbarTitle ?: "", headerTitle ?: "",
        description ?: TextType(), buttonList ?: ArrayList(), ArrayList(), imageRes, lottieRes, isLoopAnimation,
        canceledOnTouchOutside, isCancelable, isOverrideCloseButton, imageResFullWidth,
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
        if (defaults and 32768 != 0) 0 else imageResFullWidth,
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
}
