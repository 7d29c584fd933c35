package dialogmodel

/** Layouts of a bottom-sheet [DialogType], as header codes: text with buttons under an image. */
object BottomSheetType {
    const val TEXTWITHBUTTON = HeaderItem.IMAGE
}
