package province

/** The province screen's view model factory: [province.ui.ProvinceViewModelFactory]. */
typealias ProvinceViewModelFactory = province.ui.ProvinceViewModelFactory
