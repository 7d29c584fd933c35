package databinding

/**
 * The indicator value settings screen's views; the same binding as
 * [chartbinding.IndicatorSettingBinding], which its save action reads.
 */
typealias SettingIndicatorValueBinding = chartbinding.IndicatorSettingBinding
