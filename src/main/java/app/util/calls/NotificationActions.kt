package app.util.calls

import plugin.LegacyPluginBase

/**
 * The KYC form's lookups and checks; each reports to its callback. The names are the calls'
 * own: account purposes, provinces, NIK check, ID-card OCR, opening reasons, jobs, sources of
 * fund, yearly incomes, monthly trading budgets, document options and the cities of a province.
 */
interface NotificationActions {
    /** The purposes an account may be opened for. */
    fun onFetched(callback: LegacyPluginBase<*>?)

    /** The provinces. */
    fun onSynced(callback: LegacyPluginBase<*>?)

    /** Checks the NIK (national id number). */
    fun onNamed(callback: LegacyPluginBase<*>?, nik: String)

    /** Reads the ID card photo (OCR). */
    fun onPairRecorded(actual: String?, task: String?, callback: LegacyPluginBase<*>?)

    /** The reasons for opening an account. */
    fun onRemoved(callback: LegacyPluginBase<*>?)

    /** The jobs. */
    fun onArchived(callback: LegacyPluginBase<*>?)

    /** The sources of fund. */
    fun onRestored(callback: LegacyPluginBase<*>?)

    /** The yearly income ranges. */
    fun onPinned(callback: LegacyPluginBase<*>?)

    /** The monthly trading budgets. */
    fun onUnpinned(callback: LegacyPluginBase<*>?)

    /** The identity document options. */
    fun onMuted(callback: LegacyPluginBase<*>?)

    /** The cities of [provinceId]. */
    fun onTagged(callback: LegacyPluginBase<*>?, provinceId: String)
}
