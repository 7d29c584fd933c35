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
