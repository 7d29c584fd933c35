/*
 * Binds one MarketResponse to a market row showing the coin logo, short pair name, full name,
 * scaled price, percent change and a non-deliverable marker. create inflates the layout, collects
 * its child views into a CoinImagePairBinding and throws if any is missing. bind then refills
 * those views each time the row is shown. It loads the logo through a shared PictureLoader and
 * colours the price by the item's realtime update flag.
 */
package app.market.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.glide2.PictureLoader
import app.market.list.MarketItemViewHolder
import databinding.CoinImagePairBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview
import market.MarketResponse
import percent.showPercentChange
import app.util.ViewFinder

class CoinImagePairViewHolder(
    val binding: CoinImagePairBinding,
    val onItemClick: ((MarketResponse) -> Unit)?
) : MarketItemViewHolder(binding) {

    override fun bind(item: MarketResponse) = with(binding) {
        val context = itemView.context
        // The shared loader is created on the first bind, using this row's context, and every
        // later bind reuses it.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, true)
        }
        PictureLoader.instance?.requestBuilder?.load(item.urlLogo)?.into(binding.ivCoinPair)
        val title = item.desc
        // Keeps the part before the first slash, so a desc of BTC/IDR shows BTC. A desc with no
        // slash is shown whole.
        val pairName = title.split("/").let {
            if (it.isNotEmpty()) it[0] else ""
        }
        tvMarketPairName.text = pairName
        tvMarketPairFullName.text = item.displayName

        // priceRound must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        tvMarketPairPrice.text = app.util.SharedHelpers.formatPriceToScale(
            item.lastPrice,
            item.id,
            Integer.parseInt(item.priceRound), item.idrSubpricingEnable,
        )
        itemView.context.showPercentChange(tvPercent, item.changePercent)
        if (item.nonDeliverable) {
            ivNds.visibility = View.VISIBLE
        } else {
            ivNds.visibility = View.GONE
        }

        // A flag of 1 passes the theme's green to animateTextColor and 2 passes red. Any other
        // nonzero value passes colour 0. A flag of 0 sets the neutral gray-blue at once, with no
        // animation.
        if (item.updateFromRealtime != 0) {
            val colorInt = when (item.updateFromRealtime) {
                1 -> {
                    val priceContext = tvMarketPairPrice.context
                    // Resolves the theme attribute to a colour resource id. If the theme lacks it,
                    // the default -1 makes getColor throw. The TypedArray is recycled after the
                    // read.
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
        // Set on every bind so a reused row reports the item it currently shows, not one it showed
        // earlier.
        itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    companion object {
        // Inflates the item layout and looks up its child views; throws when one is missing.
        fun create(parent: ViewGroup, onItemClick: ((MarketResponse) -> Unit)?): CoinImagePairViewHolder {
            // The parent supplies layout params, but attachToRoot is false because the
            // RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapteritem_market_coin_data_with_coinimage, parent, false)
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = view as ConstraintLayout
            // missingId always names the lookup about to run, so the exception at the end reports
            // the first view that was not found.
            var missingId = R.id.ivCoinPair
            val ivCoinPair = ViewFinder.findChild(R.id.ivCoinPair, view) as ImageView?
            if (ivCoinPair != null) {
                missingId = R.id.ivNds
                val ivNds = ViewFinder.findChild(R.id.ivNds, view) as ImageView?
                if (ivNds != null) {
                    missingId = R.id.llName
                    // llName only has to exist; it is not kept in the binding.
                    if ((ViewFinder.findChild(R.id.llName, view) as RelativeLayout?) != null) {
                        missingId = R.id.tvMarketPairFullName
                        val tvMarketPairFullName =
                            ViewFinder.findChild(R.id.tvMarketPairFullName, view) as TextView?
                        if (tvMarketPairFullName != null) {
                            missingId = R.id.tvMarketPairName
                            val tvMarketPairName = ViewFinder.findChild(R.id.tvMarketPairName, view) as TextView?
                            if (tvMarketPairName != null) {
                                missingId = R.id.tvMarketPairPrice
                                val tvMarketPairPrice =
                                    ViewFinder.findChild(R.id.tvMarketPairPrice, view) as RealtimeTextview?
                                if (tvMarketPairPrice != null) {
                                    missingId = R.id.tvPercent
                                    val tvPercent = ViewFinder.findChild(R.id.tvPercent, view) as TextView?
                                    if (tvPercent != null) {
                                        val binding = CoinImagePairBinding(
                                            root,
                                            ivCoinPair,
                                            ivNds,
                                            tvMarketPairFullName,
                                            tvMarketPairName,
                                            tvMarketPairPrice,
                                            tvPercent
                                        )
                                        return CoinImagePairViewHolder(binding, onItemClick)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. getResourceName turns the id into its
            // package:type/name form for the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
