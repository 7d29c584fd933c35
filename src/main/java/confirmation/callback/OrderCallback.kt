/*
 * Callback receiving either a KycReqBody result or an error, each with its plugin.
 */
package confirmation.callback

import app.form.model.KycReqBody
import plugin.PluginBase

interface OrderCallback {
    fun onResult(data: KycReqBody, plugin: PluginBase<*>)
    fun onError(plugin: PluginBase<*>)
}
