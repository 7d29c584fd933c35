/*
 * Renders market stock rows in a RecyclerView, with StockDiffCallback deciding which rows change
 * when a new list is submitted. Each view holder wraps a binding built by hand from the inflated
 * item layout, and creation fails fast if a child view is missing. Binding fills in the logo,
 * symbol, name, price and change percentage, colours the percentage background by its sign, and
 * tints the price by its realtime update flag, animating only when that flag is set. Row clicks go
 * to the optional listener, and submitList also keeps a plain copy of the latest list in stocks.
 */
package app.marketlist

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.RealtimeCardBinding
import app.liveness.AppUtils
import app.ui.common.CurrencyFormatter
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import app.glide2.PictureLoader
import stock.market.model.MarketStockResponse
import app.util.ViewFinder
import util.formatPercentage
import util.setSafeClickListener

class MarketListAdapter :
    ListAdapter<MarketStockResponse, MarketListAdapter.StockViewHolder>(StockDiffCallback()) {

    var listener: MarketListFragmentComponent.ItemListener? = null
    /**
     * Copy of the last non-null list passed to submitList; a null submit leaves the old copy in
     * place.
     */
    var stocks: List<MarketStockResponse> = ArrayList()

    inner class StockViewHolder(val binding: RealtimeCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        val view = AppUtils.inflateView(parent, R.layout.item_stock_market, parent, false)
        val layout = view as ConstraintLayout
        // Looks up each required child view; the last id tried is reported when one is missing
        var missingId = R.id.glItemMarket
        if (ViewFinder.findChildViewById(R.id.glItemMarket, view) as Guideline? != null) {
            missingId = R.id.ivStockImg
            val ivStockImg = ViewFinder.findChildViewById(R.id.ivStockImg, view) as ImageView?
            if (ivStockImg != null) {
                missingId = R.id.lyStockInfo
                if (ViewFinder.findChildViewById(R.id.lyStockInfo, view) as LinearLayout? != null) {
                    missingId = R.id.tvChanges
                    val tvChanges = ViewFinder.findChildViewById(R.id.tvChanges, view) as TextView?
                    if (tvChanges != null) {
                        missingId = R.id.tvLastPrice
                        val tvLastPrice = ViewFinder.findChildViewById(R.id.tvLastPrice, view) as RealtimeTextview?
                        if (tvLastPrice != null) {
                            missingId = R.id.tvStockFullName
                            val tvStockFullName = ViewFinder.findChildViewById(R.id.tvStockFullName, view) as TextView?
                            if (tvStockFullName != null) {
                                missingId = R.id.tvStockName
                                val tvStockName = ViewFinder.findChildViewById(R.id.tvStockName, view) as TextView?
                                if (tvStockName != null) {
                                    val binding = RealtimeCardBinding(
                                        layout, layout, ivStockImg, tvChanges, tvLastPrice, tvStockFullName, tvStockName
                                    )
                                    return StockViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null, and missingId then holds that view's id; for
        // example, a layout without tvChanges reports R.id.tvChanges.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun submitList(list: MutableList<MarketStockResponse>?) {
        // toList makes a separate copy, so later edits to the caller's mutable list do not change
        // stocks.
        list?.let { stocks = it.toList() }
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        val stock = getItem(position)
        val binding = holder.binding
        val context = holder.itemView.context

        // Logo
        stock.icon?.let {
            // The shared loader is created on the first row that has an icon and is reused for
            // every row after that.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, true)
            }
            val url = it.iconImageSvg
            // A null iconImageSvg falls back to an empty string, so a load is still requested for
            // the image view.
            PictureLoader.instance?.pictureRequest?.load(url ?: "")?.into(binding.iconImage)
        }

        binding.footerText.text = stock.symbol ?: "-"
        binding.subtitleText.text = stock.name ?: "-"
        // A missing price is formatted as "0.00" instead of being left blank.
        binding.valueText.text = "$" + CurrencyFormatter.formatDecimal(
            3, stock.currentPrice ?: "0.00"
        )
        val changePercent = (stock.changePercent?.takeIf { it.isNotEmpty() }?.replace(",", ".")
            ?.replace("%", "")) ?: "0.00"
        binding.titleText.text = formatPercentage(changePercent)

        // The background follows the sign: for example, "1.5" gives green, "-0.3" gives red and
        // "0.00" gives grey.
        when {
            changePercent.toDouble() > 0 -> binding.titleText.setBackgroundResource(R.drawable.bg_percentage_green)
            changePercent.toDouble() < 0 -> binding.titleText.setBackgroundResource(R.drawable.bg_percentage_red)
            else -> binding.titleText.setBackgroundResource(R.drawable.bg_percentage_grey)
        }

        // The lambda captures this row's stock, so a rebound holder reports the item it currently
        // shows.
        binding.cardLayout.setSafeClickListener {
            listener?.onItemClick(stock)
        }

        // Flag 1 maps to the theme's green attribute, 2 to red, and anything else to
        // dark_graylish_blue; each branch resolves the attribute to a resource id, then to a
        // colour, and recycles the array.
        val colorInt = when (stock.updateFromRealtimeColor) {
            1 -> {
                val textContext = binding.valueText.context
                val array = textContext.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_green))
                ContextCompat.getColor(textContext, array.getResourceId(0, -1)).also { array.recycle() }
            }
            2 -> {
                val textContext = binding.valueText.context
                val array = textContext.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_red))
                ContextCompat.getColor(textContext, array.getResourceId(0, -1)).also { array.recycle() }
            }
            else -> {
                val textContext = binding.valueText.context
                val array = textContext.theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_dark_graylish_blue))
                ContextCompat.getColor(textContext, array.getResourceId(0, -1)).also { array.recycle() }
            }
        }

        // Any non-zero flag, including values other than 1 and 2, animates to the colour, while
        // zero sets it instantly.
        if (stock.updateFromRealtimeColor != 0) {
            binding.valueText.animateTextColor(colorInt)
        } else {
            binding.valueText.setTextColor(colorInt)
        }
    }
}
