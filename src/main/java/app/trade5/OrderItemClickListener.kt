/*
 * Reacts to a tap on one order-book row by highlighting the row, giving haptic feedback and
 * broadcasting the row's price. The adapter builds one instance per bound row and passes in
 * itself, the row's view holder and the row's model. The listener therefore reads the side and
 * timing values from the adapter at tap time. It hands four animation models to AnimationPlayer in
 * a single call, each with the same start, hold and end durations, and then posts the price on the
 * default EventBus. Any exception thrown along the way is caught and printed.
 */
package app.trade5

import id.co.alrozo.R
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.animation.AnimationEvent
import app.animation.AnimationModel
import app.bus.EventBus
import app.holder.TextHolder
import app.market.model.DataOpenOrderModel
import app.ui.util.ThemeAttrs
import app.util.resolveThemeAttr
import ui.animation2.AnimationPlayer

/**
 * Implements a plain View-to-Unit function type, so an instance can be passed wherever such a
 * click callback is accepted, as the adapter does through setSafeClickListener.
 */
class OrderItemClickListener(
    private val adapter: SingleOrderBookAdapter,
    private val holder: SingleOrderBookAdapter.OrderBookViewHolder,
    private val item: DataOpenOrderModel
) : (View) -> Unit {

    override
    fun invoke(view: View) {
        try {
            val isBuyAction = adapter.side == "Buy"

            // Visual feedback on tap
            val colorResId = holder.binding.rootLayout.context.resolveThemeAttr(R.attr.design_system_separator_light_secondary_light_grayish_blue).resourceId
            // The theme attribute is resolved to a resource id first and then to a concrete color
            // through ContextCompat; the container animates from transparent to this separator
            // shade.
            val colorResValue = ContextCompat.getColor(holder.binding.rootLayout.context, colorResId)
            // The divider starts from its side's chip color and fades to transparent. The second
            // text view changes from regular to semibold caption style and keeps its side color at
            // both ends. The first text view makes the same font change with no color. Side tests
            // differ per view: "Sell" picks red for the divider, but only "Buy" picks green for
            // the text, so any other side value gives a green divider and red text.
            AnimationPlayer.playAnimations(arrayListOf(
                AnimationModel(
                    view = holder.binding.container,
                    animationEvents = AnimationEvent.BackgroundChange(fromColor = Color.TRANSPARENT, toColor = colorResValue),
                    startDuration = adapter.highlightDuration,
                    holdDuration = adapter.startDelay,
                    endDuration = adapter.endDuration
                ),
                AnimationModel(
                    view = holder.binding.divider,
                    animationEvents = AnimationEvent.BackgroundChange(
                        fromColor = if (adapter.side == "Sell")
                            ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.bg_chip_red)
                        else
                            ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.bg_chip_green)
                        , toColor = Color.TRANSPARENT
                    ),
                    startDuration = adapter.highlightDuration,
                    holdDuration = adapter.startDelay,
                    endDuration = adapter.endDuration
                ),
                AnimationModel(
                    view = holder.binding.secondTextView,
                    animationEvents = AnimationEvent.FontChange(
                        fromFont = R.style.CaptionRegular,
                        fromColor = if(adapter.side == "Buy")
                            ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.design_system_green)
                        else ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.design_system_red)
                        , toFont = R.style.CaptionSemiBold,
                        toColor = if(adapter.side == "Buy")
                            ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.design_system_green)
                        else ThemeAttrs.resolveColor(holder.binding.rootLayout.context, R.attr.design_system_red)
                        ,
                        withFade = true
                    ),
                    startDuration = adapter.highlightDuration,
                    holdDuration = adapter.startDelay,
                    endDuration = adapter.endDuration
                ),
                AnimationModel(
                    view = holder.binding.firstTextView,
                    animationEvents = AnimationEvent.FontChange(R.style.CaptionRegular, R.style.CaptionSemiBold),
                    startDuration = adapter.highlightDuration,
                    holdDuration = adapter.startDelay,
                    endDuration = adapter.endDuration
                )
            ))
            // VIRTUAL_KEY requests the standard key-press feedback; whether it is felt still
            // depends on the view's haptic setting.
            view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)

            // Only the price goes out, wrapped in a TextHolder; subscribers to that type on the
            // default bus receive it.
            EventBus.getDefault().post(TextHolder(item.price));
        } catch (e: Exception) {
            // Catching here keeps a tap from crashing the list; the exception is only printed.
            e.printStackTrace()
        }
    }
}
