/*
 * Reacts to a newly selected stock: it refreshes the exchange-rate view and reloads that symbol's
 * open orders. It also clears the amount entry and sets the maintenance banner. A null selection
 * falls back to placeholder text and loads open orders with a null symbol.
 */
package app.trade.marketorder

import app.util.hide
import app.util.show
import extensions.setSafeClickListener
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import app.glide2.PictureLoader
import stock.market.model.MarketStockResponse

/**
 * Observer of the selected stock.
 *
 * @property fragment The MarketOrderFragment instance
 */
class OrderDetailUpdater(private val fragment: MarketOrderFragment) : (MarketStockResponse?) -> Unit {

    /**
     * Invoked when the selected order item changes to update UI elements.
     *
     * @param value The updated MarketStockResponse
     */
    override fun invoke(value: MarketStockResponse?) {
        // A null selection shows "-" as the symbol and "0" as the price.
        MarketOrderFragment.showExchangeRate(fragment, value?.symbol ?: "-", value?.currentPrice ?: "0")
        with(fragment.orderBookBinding) {
            // The select-all box and cancel button are reset before the new symbol's open orders
            // load, so no earlier selection carries over.
            allOrdersCheckBox.setChecked(false)
            fragment.setCancelButtonVisible(false)
            fragment.orderViewModel.loadOpenOrders(value?.symbol)
        }
        with(fragment.binding) {
            tvStock.text = value?.symbol
            value?.icon?.iconImageSvg?.let {
                val context = fragment.hostContext
                // Lazily create the shared loader
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, false)
                }
                PictureLoader.instance?.requestBuilder?.load(it)?.into(ivStockLogo)
            }
            // The amount text, its error and the slider are cleared so an amount entered for the
            // previous stock is not reused.
            amountInput.setText("")
            amountInput.error = null
            amountSlider.clearSelection()
        }
        with(fragment.maintenanceBinding) {
            llMaintenance.setSafeClickListener(NoOpViewListener.instance)
            // The banner is hidden only when maintenance is explicitly false; a null stock or null
            // flag shows it.
            if (value?.maintenance == false) llMaintenance.hide() else llMaintenance.show()
        }
    }

}
