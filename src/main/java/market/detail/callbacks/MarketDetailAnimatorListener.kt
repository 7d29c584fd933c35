/*
 * Drives the colour and final text of the market detail header price around a price animation. On
 * start it compares threshold with the number held in priceRef and tints the price view red or
 * green from the theme's design-system colours. On end it writes priceText, formatted for the
 * fragment's base currency, pair category and attention setting. Both updates go through
 * runIfAttached and interactBindingSafety.
 */
package market.detail.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import app.util.interactBindingSafety
import app.util.runIfAttached
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import kotlin.jvm.internal.Ref

internal class MarketDetailAnimatorListener(
    private val fragment: MarketDetailFragment,
    private val threshold: Float,
    private val priceRef: Ref.ObjectRef<String>,
    private val priceText: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Formatting happens before the attachment check, so it runs even when the fragment is
        // detached.
        val result = SharedHelpers.formatPriceToScale(priceText, fragment.viewModel.baseCurrency, fragment.pairCategory, fragment.isAttentionChecked)

        fragment.runIfAttached {
            // The animation's end value, formatted, is the header price's final text.
            fragment.interactBindingSafety { priceView().text = result }
        }
    }
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        fragment.runIfAttached {
            fragment.interactBindingSafety {
                // priceRef.element must parse as a float. For example, threshold 100 and a price
                // of "105" gives 100 < 105, so red; an equal or lower price gives green.
                if (threshold < priceRef.element.toFloat()) {
                    // redColor
                    val textView = priceView()
                    val context = priceView().context
                    // The theme attribute resolves to a colour resource id, read at index 0 with
                    // -1 as the default.
                    val typedArray = context.theme.obtainStyledAttributes(
                        intArrayOf(R.attr.design_system_red)
                    )

                    animatePriceColor(textView, ContextCompat.getColor(context, typedArray.getResourceId(
                        0,
                        -1
                    )))
                    // The TypedArray is recycled only after the colour has been read, since it may
                    // not be read after recycling.
                    typedArray.recycle()

                } else {
                    // greenColor
                    val textView = priceView()
                    val context = priceView().context
                    val typedArray = context.theme.obtainStyledAttributes(
                        intArrayOf(R.attr.design_system_green)
                    )

                    animatePriceColor(textView, ContextCompat.getColor(context, typedArray.getResourceId(
                        0,
                        -1
                    )))
                    typedArray.recycle()

                }
            }
        }

        // super runs only after the colour change has been dispatched.
        super.onAnimationStart(animation, isReverse)
    }

    /** The header price (market_detail's tvPriceDetail) that the animation drives. */
    private fun priceView(): android.widget.TextView =
        (fragment.binding as app.ui.bindings.MarketDetailBinding).tvPriceDetail

    /** A realtime price view fades to [color]; a plain text view just takes it. */
    private fun animatePriceColor(view: android.widget.TextView, color: Int) {
        if (view is id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview) {
            view.animateTextColor(color)
        } else {
            view.setTextColor(color)
        }
    }
}
