/*
 * Turns a picked percentage into a target price. The selected coin's last price is passed through
 * formatPrice and parseAmount, moved by that percent, and written into etTargetPrice in a form
 * chosen by currency and pair type. An exception inside the try block is printed and leaves "0" in
 * the field.
 */
package app.alarm.listeners

import app.util.SharedHelpers
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import app.recycler.AutoCalculateAdapter

class PercentSliderListener(private val activity: AddBradaRoActivity): AutoCalculateAdapter.OnPercentSelectedListener {
    override fun onSelected(percent: Int) {
        // Computed outside the try block, so a failure here is not turned into "0".
        var lastPrice: String = SharedHelpers
            .parseAmount(
                SharedHelpers.formatPrice(
                    activity.selectedCoin?.lastPrice.toString(),
                    activity.pairId,
                    true
                )
            ).toString()
        try {
            // For example, a last price of 200 and a percent of 10 give calc 20 and newValue 220;
            // a negative percent lowers the price instead.
            val calc = percent.toDouble() / 100 * lastPrice.toDouble()
            val newValue = lastPrice.toDouble() + calc
            // IDR pairs return after this branch. Fractional ones are written as a plain decimal
            // string, others as returned by SharedHelpers.formatRupiah.
            if (activity.currency == "idr") {
                if (activity.isFractionalPair) {
                    activity.binding.etTargetPrice.setText(
                        SharedHelpers.parseAmount(
                            SharedHelpers.formatRupiah(
                                newValue.toString(),
                                activity.pairId
                            )
                        ).toPlainString()
                    )
                } else {
                    activity.binding.etTargetPrice.setText(
                        SharedHelpers.formatRupiah(
                            newValue.toString(),
                            activity.pairId
                        )
                    )
                }
                return
            }
            // For other currencies, the new value is normalised the same way as the last price and
            // written as a plain decimal string.
            activity.binding.etTargetPrice.setText(
                SharedHelpers.parseAmount(
                    SharedHelpers.formatPrice(
                        newValue.toString(),
                        activity.pairId,
                        true
                    )
                ).toPlainString()
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
            activity.binding.etTargetPrice.setText("0")
        }
    }
}
