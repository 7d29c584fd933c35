/*
 * Declares four callbacks: a result, a submission carrying several text fields, a failure with
 * label, text and hint, and an error. Each is handed a LegacyPluginBase that may be null.
 */
package app.listeners2

import plugin.LegacyPluginBase

interface ResultListener {

    fun onResult(word: LegacyPluginBase<*>?, description: String?)

    fun onSubmit(
        type: String?,
        option: String?,
        addressLabel: String?,
        hint: String,
        date: String?,
        encrypt: String?,
        nonce: String?,
        plugin: LegacyPluginBase<*>?
    )

    fun onFailure(
        descriptionLabel: String?,
        description: String?,
        descriptionHint: String?,
        plugin: LegacyPluginBase<*>?
    )

    fun onError(word: LegacyPluginBase<*>?, description: String?)

}
