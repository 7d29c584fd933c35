package unnamed

/** The form fields' error look (the coin address screen's inline errors): [InputFieldStyles]. */
typealias InputErrorStyler = InputFieldStyles
