package spinner2

/** An entry of the spinner bottom sheet: [ItemSpinnerBottomSheet]. */
typealias SpinnerBottomSheetItem = ItemSpinnerBottomSheet
