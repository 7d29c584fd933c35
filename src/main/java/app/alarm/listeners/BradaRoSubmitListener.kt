/*
 * On onStop, sends the pair id and the converted target price first to the activity's
 * createBradaRo and then to its view model's createAlarm; onStart does nothing.
 */
package app.alarm.listeners

import app.util.SharedHelpers
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import app.listeners.LifecycleListener

class BradaRoSubmitListener(
    private val activity: AddBradaRoActivity
): LifecycleListener {
    override fun onStop() {
        val pairId = activity.pairId
        val value = inputValue()
        activity.createBradaRo(pairId, value)
        val viewModel = activity._viewModel
        val idPair = activity.pairId
        viewModel.createAlarm(idPair, inputValue())
    }

    override fun onStart() {}

    // price entered by the user, converted depending on currency and pair type
    private fun inputValue(): String {
        // Whole-rupiah parsing applies only to non-fractional idr pairs; every other case,
        // fractional idr included, goes through normalizeAmount.
        return if (activity.currency == "idr" && !activity.isFractionalPair) {
            SharedHelpers.parseWholeRupiah(activity.binding.etTargetPrice.text.toString()).toString()
        } else {
            SharedHelpers.normalizeAmount(activity.binding.etTargetPrice.text.toString())
        }
    }
}
