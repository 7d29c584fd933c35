package callback

import plugin.PluginBase

/**
 * A request callback (see [PluginBase]) that also hears the failure message or code of a request
 * that did not succeed, through [onAnyCodesExecuted].
 */
abstract class BaseCallback<T> : PluginBase<T>() {

    /** The message or code of a failed request; empty by default. */
    open fun onAnyCodesExecuted(code: String) {}

    override fun onFailure(message: String) {
        super.onFailure(message)
        onAnyCodesExecuted(message)
    }
}
