package unnamed

/** The input fields' valid/error backgrounds under the name the sign-up screen sets them by: [InputFieldStyles]. */
typealias ViewStyle = InputFieldStyles
