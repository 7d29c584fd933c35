/*
 * Formats and validates the target-price field on the add-alarm screen as callbacks from the
 * amount input watcher. The length limit and flag come from the activity. beginUpdate detaches the
 * activity's text watcher from the field, and applyFormat re-attaches it, so the two must run as a
 * pair or the field stops reacting to typing. applyFormat compares the typed target with the
 * displayed buy price and labels it higher or lower. endUpdate launches an IDR estimation unless
 * the pair is rupiah and not fractional.
 */
package id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro

import app.alarm.listeners.FetchEstimationInIdr
import app.util.AmountInputWatcher

import android.text.Editable
import android.text.TextUtils
import android.view.View

import app.util.SharedHelpers

import id.co.alrozo.price_alarm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddBradaRoInputListener internal constructor(private val activity: AddBradaRoActivity) : AmountInputWatcher.AmountInputCallback {
    /**
     * The activity's precision is used as the watcher's maximum input length.
     */
    override val maxLength: Int
        get() = activity.precision

    /**
     * Runs only when the target field has text.
     */
    override fun endUpdate() = with(activity) {
        if (!TextUtils.isEmpty(binding.etTargetPrice.text.toString()) && !TextUtils.isEmpty(binding.etTargetPrice.text.toString())) {
            // For a rupiah pair that is not fractional, no estimation is launched.
            if (currency == "idr" && !isFractionalPair) return@with
            try {
                val price = SharedHelpers.normalizeAmount(binding.etTargetPrice.text.toString())
                if (price.toDouble() != 0.0) {
                    // Each call creates a new scope on the Default dispatcher and runs
                    // FetchEstimationInIdr as the coroutine block, passing the parsed price and
                    // the activity.
                    CoroutineScope(Dispatchers.Default).launch(block = FetchEstimationInIdr(price, activity))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun beginUpdate() = with(activity) {
        binding.etTargetPrice.removeTextChangedListener(textWatcher)
    }

    /**
     * The activity's textWatcherFlag is passed through to the watcher unchanged.
     */
    override val flag: String
        get() = activity.textWatcherFlag

    override fun applyFormat(cursorPosition: Int, s: Editable) = with(activity) {
        /**
         * Handle cursor position after formatting
         */
        try {
            // setSelection can throw if the position is past the formatted text. Catching it here
            // means the watcher is still re-attached afterwards.
            binding.etTargetPrice.setSelection(
                cursorPosition
            )
        } catch (e: Exception) {
            e.printStackTrace()
            /**
             * Ignore this exception
             */
        }
        /**
         * Refresh Text Watcher
         */
        binding.etTargetPrice.addTextChangedListener(textWatcher)

        /**
         * Handle warning section visibility
         */
        binding.warningSection.visibility = View.GONE

        /**
         * Add checking current target price with ticker buy price
         */
        val target = s.toString()
        // An empty target takes the else branch, which sets the label to a dash but keeps it
        // hidden.
        if (target.isNotEmpty()) {
            try {
                // The label is cleared and shown first, so only the equal case hides it again.
                binding.tvPriceValidation.text = ""
                binding.tvPriceValidation.visibility = View.VISIBLE
                // Rupiah pairs that are not fractional are compared as whole-rupiah longs. All
                // other pairs are compared as doubles after normalisation.
                if (currency == "idr" && !isFractionalPair) {
                    val targetLong = SharedHelpers.parseWholeRupiah(target)
                    val buyPriceLong = SharedHelpers.parseWholeRupiah(binding.tvBuyPrice.text.toString())
                    when {
                        // For example, a target of 1500 against a buy price of 1400 shows the
                        // higher message with the more-than icon.
                        targetLong > buyPriceLong -> {
                            /**
                             *  Target > Beli
                             */
                            binding.tvPriceValidation.text =
                                resources.getString(R.string.add_price_alarm_validation_target_price_higher)
                            binding.tvPriceValidation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                id.co.alrozo.R.drawable.ic_alarm_more_than,
                                0,
                                0,
                                0
                            )
                        }
                        // A target below the buy price shows the lower message with the less-than
                        // icon.
                        targetLong < buyPriceLong -> {
                            /**
                             *  Target < Beli
                             */
                            binding.tvPriceValidation.text =
                                resources.getString(R.string.add_price_alarm_validation_target_price_lower)
                            binding.tvPriceValidation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                id.co.alrozo.R.drawable.ic_alarm_less_than,
                                0,
                                0,
                                0
                            )
                        }
                        else -> {
                            /**
                             * Target = Beli
                             */
                            binding.tvPriceValidation.text = ""
                            // When the target equals the buy price, the label is hidden.
                            binding.tvPriceValidation.visibility = View.GONE
                        }
                    }
                } else {
                    // Both the typed text and the buy-price label go through the same normaliser,
                    // so they compare on one scale.
                    val targetDouble = SharedHelpers.normalizeAmount(target).toDouble()
                    val buyPriceDouble =
                        SharedHelpers.normalizeAmount(binding.tvBuyPrice.text.toString()).toDouble()
                    when {
                        targetDouble > buyPriceDouble -> {
                            /**
                             *  Target > Beli
                             */
                            binding.tvPriceValidation.text =
                                resources.getString(R.string.add_price_alarm_validation_target_price_higher)
                            binding.tvPriceValidation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                id.co.alrozo.R.drawable.ic_alarm_more_than,
                                0,
                                0,
                                0
                            )
                        }
                        targetDouble < buyPriceDouble -> {
                            /**
                             *  Target < Beli
                             */
                            binding.tvPriceValidation.text =
                                resources.getString(R.string.add_price_alarm_validation_target_price_lower)
                            binding.tvPriceValidation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                id.co.alrozo.R.drawable.ic_alarm_less_than,
                                0,
                                0,
                                0
                            )
                        }
                        else -> {
                            /**
                             * Target = Beli
                             */
                            binding.tvPriceValidation.text = ""
                            binding.tvPriceValidation.visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                // If either value fails to parse, the label stays visible with the empty text set
                // above.
                e.printStackTrace()
                /**
                 * Ignore this exception
                 */
            }
        } else {
            binding.tvPriceValidation.text = "-"
            // Hiding the label here undoes any earlier visible state once the field is cleared.
            binding.tvPriceValidation.visibility = View.GONE
        }
    }
}
