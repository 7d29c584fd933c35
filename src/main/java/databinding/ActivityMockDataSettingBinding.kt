package databinding

/**
 * The coin mock-data screen's binding: the first commit's [ui.binding.FormWithToolbarBinding]
 * (root, three buttons, three inputs, progress bar, toolbar, title), which its helpers take.
 */
typealias ActivityMockDataSettingBinding = ui.binding.FormWithToolbarBinding
