/*
 * Response callback whose onResponse ignores the value it receives.
 */
package app.marketdetail.observers

import app.api4.GeneralModel2
import app.listeners.ResponseCallback

internal class ValueConsumer : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
    }
}
