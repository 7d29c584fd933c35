/*
 * Binds one MarketResponse to a text-only market row: upper-cased pair name, full name,
 * base-volume line, scaled price, percent change and non-deliverable marker. create inflates the
 * layout, gathers its six child views into a MarketPairBinding and throws if any is absent. bind
 * refills them on every display and colours the price by the item's realtime update flag.
 */
package app.market.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.market.list.MarketItemViewHolder
import databinding.MarketPairBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview
import market.MarketResponse
import percent.showPercentChange
import app.util.ViewFinder
import volume.formatVolume

class MarketPairViewHolder(
    val binding: MarketPairBinding,
    val onItemClick: ((MarketResponse) -> Unit)?
) : MarketItemViewHolder(binding) {

    override fun bind(item: MarketResponse) = with(binding) {
        // desc is shown whole and upper-cased, unlike the logo row, which keeps only the part
        // before the slash.
        tvMarketPairName.text = item.desc.uppercase()
        tvMarketPairFullName.text = item.displayName
        // For a baseCurrency of btc this reads Vol(BTC), then a space, then whatever formatVolume
        // makes of volumeBase.
        tvMarketVolume.text = "Vol(".plus(item.baseCurrency.uppercase()).plus(") ")
            .plus(item.volumeBase.formatVolume())
        // Integer.parseInt throws NumberFormatException unless priceRound is a decimal integer
        // string.
        tvMarketPairPrice.text = app.util.SharedHelpers.formatPriceToScale(
            item.lastPrice, item.id, Integer.parseInt(item.priceRound), item.idrSubpricingEnable
        )
        if (item.nonDeliverable) {
            ivNds.visibility = View.VISIBLE
        } else {
            ivNds.visibility = View.GONE
        }
        // Flag 1 passes the theme green to animateTextColor, 2 passes red, and other nonzero
        // values pass colour 0. Flag 0 sets the gray-blue immediately.
        if (item.updateFromRealtime != 0) {
            val colorInt = when (item.updateFromRealtime) {
                1 -> {
                    val priceContext = tvMarketPairPrice.context
                    // getResourceId falls back to -1 when the theme lacks the attribute, which
                    // makes getColor throw. The array is recycled once the colour is read.
                    val typedArray = priceContext.theme.obtainStyledAttributes(
                        intArrayOf(R.attr.design_system_green)
                    )
                    ContextCompat.getColor(priceContext, typedArray.getResourceId(0, -1)).also { typedArray.recycle() }
                }

                2 -> {
                    val priceContext = tvMarketPairPrice.context
                    val typedArray = priceContext.theme.obtainStyledAttributes(
                        intArrayOf(R.attr.design_system_red)
                    )
                    ContextCompat.getColor(priceContext, typedArray.getResourceId(0, -1)).also { typedArray.recycle() }
                }

                else -> 0

            }
            binding.tvMarketPairPrice.animateTextColor(colorInt)
        } else {
            val priceContext = tvMarketPairPrice.context
            val typedArray = priceContext.theme.obtainStyledAttributes(
                intArrayOf(R.attr.design_system_dark_graylish_blue)
            )
            binding.tvMarketPairPrice.setTextColor(
                ContextCompat.getColor(priceContext, typedArray.getResourceId(0, -1))
            )
            typedArray.recycle()
        }
        itemView.context.showPercentChange(tvPercent, item.changePercent)
        // Reassigned on each bind so a recycled row passes its current item to the callback.
        itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    companion object {
        // Inflates the item layout and looks up its child views; throws when one is missing.
        fun create(parent: ViewGroup, onItemClick: ((MarketResponse) -> Unit)?): MarketPairViewHolder {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself;
            // the parent still supplies layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapteritem_market_coin_data, parent, false)
            // A root of any other type fails this cast with ClassCastException.
            val root = view as ConstraintLayout
            // missingId is advanced before each lookup, so the thrown message names the first
            // child that was absent.
            var missingId = R.id.ivNds
            val ivNds = ViewFinder.findChild(R.id.ivNds, view) as ImageView?
            if (ivNds != null) {
                missingId = R.id.tvMarketPairFullName
                val tvMarketPairFullName = ViewFinder.findChild(R.id.tvMarketPairFullName, view) as TextView?
                if (tvMarketPairFullName != null) {
                    missingId = R.id.tvMarketPairName
                    val tvMarketPairName = ViewFinder.findChild(R.id.tvMarketPairName, view) as TextView?
                    if (tvMarketPairName != null) {
                        missingId = R.id.tvMarketPairPrice
                        val tvMarketPairPrice =
                            ViewFinder.findChild(R.id.tvMarketPairPrice, view) as RealtimeTextview?
                        if (tvMarketPairPrice != null) {
                            missingId = R.id.tvMarketVolume
                            val tvMarketVolume = ViewFinder.findChild(R.id.tvMarketVolume, view) as TextView?
                            if (tvMarketVolume != null) {
                                missingId = R.id.tvPercent
                                val tvPercent = ViewFinder.findChild(R.id.tvPercent, view) as TextView?
                                if (tvPercent != null) {
                                    val binding = MarketPairBinding(
                                        root,
                                        ivNds,
                                        tvMarketPairFullName,
                                        tvMarketPairName,
                                        tvMarketPairPrice,
                                        tvMarketVolume,
                                        tvPercent
                                    )
                                    return MarketPairViewHolder(binding, onItemClick)
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the id's package:type/name form for the message. The
            // NullPointerException propagates out of MarketPairAdapter.onCreateViewHolder.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
