/*
 * Switches the view model to a newly chosen order id and resets the amount entry and slider for
 * it.
 */
package app.trade.marketorder

import app.trade.marketorder.binding.MarketOrderBinding
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class SymbolSelectedCallback(
    private val fragment: MarketOrderFragment,
    private val binding: MarketOrderBinding
) : OrderIdListener {

    override fun onOrderIdSelected(orderId: String) {

        fragment.orderViewModel.run {

	        // Choosing the already selected id changes nothing, so a typed amount is kept.
	        if (selectedOrderId != orderId) {
		        selectedOrderId = orderId
		        // If no item matches, or orderItems is null, null is selected.
		        setSelectedOrder(orderItems?.firstOrNull { it.symbol == orderId })
		        fragment.updateBalanceLabel()
		        binding.amountInput.setText("")
		        binding.amountInput.setError(null)
		        binding.amountSlider.clearSelection()
	        }
        }
    }
}
