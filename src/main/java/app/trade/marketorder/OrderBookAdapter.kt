/*
 * Shows open orders as list rows: each row gets its date converted from UTC to Jakarta time, a buy
 * or sell badge, and an estimated price looked up by symbol in a separate market-stock list. That
 * list arrives through updateOrders, which rebinds every row so prices follow it. Row taps and
 * cancel taps go to the OrderActionListener.
 */
package app.trade.marketorder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import databinding.ItemOrderBookStockBinding
import app.ui.common.CurrencyFormatter
import id.co.alrozo.R as appR
import id.co.alrozo.trade.R
import app.ui.list.BindingListAdapter
import app.ui.list.BindingViewHolder
import market.order.model.OrderBook
import stock.market.model.MarketStockResponse
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OrderBookAdapter(@JvmField val listener: OrderActionListener) : BindingListAdapter<OrderBook, OrderBookAdapter.OrderBookViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<OrderBook>() {
            override fun areItemsTheSame(oldItem: OrderBook, newItem: OrderBook): Boolean {
                // Rows are matched by orderId, so an order whose fields change is redrawn in place
                // rather than removed and inserted.
                return oldItem.orderId == newItem.orderId
            }

            override fun areContentsTheSame(oldItem: OrderBook, newItem: OrderBook): Boolean {
                // Uses OrderBook's equals, so a redraw happens only when that equality reports a
                // change.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderBookViewHolder {
        val binding = ItemOrderBookStockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderBookViewHolder(binding)
    }

    inner class OrderBookViewHolder(private val binding: ItemOrderBookStockBinding) : BindingViewHolder<OrderBook>(binding) {
        private val context = binding.root.context

        override fun bind(item: OrderBook) {
            val inputDateTime = item.createdAt
            // The pattern needs exactly six fraction digits and a literal Z; a createdAt in
            // another shape makes parse throw from bind.
            val rawFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // SimpleDateFormat reads the microsecond fraction as milliseconds, so it is zeroed before parsing
            val parsedDate = inputDateTime?.let { rawFormat.parse(it.replace(Regex("\\.\\d{6}Z$"), ".000000Z")) }
            // Parsed times are shown in Asia/Jakarta, UTC+7, so 03:30 UTC displays as 10:30.
            val desiredFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("Asia/Jakarta")
            }
            val formattedDate = parsedDate?.let { desiredFormat.format(it) }

            // A null createdAt still shows the label, ending in an empty date.
            val formattedDateText = "Market Order - ${formattedDate ?: ""}"


            val isBuy = item.side == "buy"
            val orderSymbol = item.symbol
            // The price comes from the list last given to updateOrders; a missing list or symbol
            // shows "0.0" formatted.
            val marketData = currentOrders?.find { it.symbol == orderSymbol }
            val currency = "$"
            val price = marketData?.currentPrice ?: "0.0"
            val formatter = CurrencyFormatter.formatDecimal(3, price)


            val estTotals = binding.tvTotal
            val orderDateDisplay = binding.tvOrderDate
            val orderIconType = binding.tvOrderType
            val stockSymbol = binding.tvStock
            val estPrices = binding.tvEsPrice
            val btnCancel = binding.btnCancel
            // Listeners are set on every bind because holders are reused, so a click always
            // reports the row's current order.
            btnCancel.setOnClickListener { listener.onCancelOrder(item) }
            val order = item
            // Buy rows show the dollar amount before tax; sell rows show the share count, e.g. qty
            // 5 gives "5 Shares".
            estTotals.text = if (isBuy) {
                currency + order.purchaseAmountBeforeTax
            } else {
                "${order.qty} Shares"
            }

            orderDateDisplay.text = formattedDateText
            stockSymbol.text = orderSymbol
            estPrices.text = currency + formatter

            if (isBuy) {
                orderIconType.text = orderIconType.context.resources.getString(R.string.buy)
                orderIconType.setBackgroundResource(appR.drawable.bg_detail_history_buy_status)
                orderIconType.setTextColor(
                    ContextCompat.getColor(
                        orderIconType.context, appR.color.ds_green
                    )
                )
            } else {
                orderIconType.text = orderIconType.context.resources.getString(R.string.sell)
                orderIconType.setBackgroundResource(appR.drawable.bg_detail_history_sell_status)
                orderIconType.setTextColor(
                    ContextCompat.getColor(
                        orderIconType.context, appR.color.red
                    )
                )
            }

            binding.root.setOnClickListener { listener.onOrderSelected(item) }
        }
    }

    /**
     * Market data for price lookups, kept apart from the adapter's OrderBook list and replaced
     * whole on each update.
     */
    private var currentOrders: List<MarketStockResponse>? = null
    fun updateOrders(orders: List<MarketStockResponse>?) {
        currentOrders = orders
        // Rebinds all rows so their estimated prices use the new data; with no rows nothing is
        // notified.
        if (currentList.isNotEmpty()) {
            notifyItemRangeChanged(0, currentList.size)
        }
    }
}
