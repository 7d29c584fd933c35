package databinding

/**
 * The stock mock-data screen's binding: the first commit's [ui.binding.FormWithProgressBinding]
 * (root, three buttons, two inputs, progress bar, toolbar, title), which its helpers take.
 */
typealias ActivityMockDataSettingStockBinding = ui.binding.FormWithProgressBinding
