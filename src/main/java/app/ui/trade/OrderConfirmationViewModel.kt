/*
 * Holds the state of the order confirmation screen and derives the figures it shows. The stock
 * symbol in orderId looks up both a held asset in the shared waiting-list status and a market
 * stock in the shared search results. The quantity and feeRate strings are parsed again on every
 * calculation, so a missing or unparsable value makes the result null. All arithmetic uses
 * BigDecimal, rounds down to cents and charges a fee of at least 0.01. submitOrder publishes
 * Empty, then Success or Failure, to status, which the screen observes.
 */
package app.ui.trade

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.account.StockAssets
import app.api4.ApiResult
import app.waitinglist.WaitingListStatus
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import java.math.BigDecimal
import java.math.RoundingMode
import market.order.model.SearchStockParams
import plugin.PluginBase
import repository.SearchStockDataSource
import stock.market.model.MarketStockResponse
import app.search.SearchNavigator

class OrderConfirmationViewModel(
    private val marketOrderRepository: SearchStockDataSource
) : ViewModel() {
    // The live data will hold the list of assets
    val orderList = WaitingListStatus.statusLiveData

    val stockList = SearchNavigator.marketStocks

    /**
     * Defaults to a buy until the screen sets the side.
     */
    var orderType: MarketOrderType = MarketOrderType.Buy("buy")

    /** [orderType] under the name the demo confirmation screen sets and reads it by. */
    var markerOrderType: MarketOrderType
        get() = orderType
        set(value) {
            orderType = value
        }

    /**
     * A stock symbol, matched against the symbol field of assets and market stocks.
     */
    var orderId: String? = null

    private val mutableStatus = MutableLiveData<ApiResult<ResponseUnifiedModel<Any>>>()

    val status: MutableLiveData<ApiResult<ResponseUnifiedModel<Any>>> = mutableStatus

    /**
     * For a buy this is read as a money amount that already includes the fee. For a sell it is
     * read as a share count that is multiplied by the price.
     */
    var quantity: String? = null


    var feeRate: String? = null


    /**
     * Returns null when the asset list has not loaded, and otherwise the first asset whose symbol
     * equals orderId.
     */
    fun findOrderById(): StockAssets? {
        val list = orderList.value?.assets ?: return null
        return list.find { it.symbol == orderId }
    }

    fun findStockById(): MarketStockResponse? {
        val list = stockList.value ?: return null
        // Null entries in the list never match, because of the safe call.
        return list.find { it?.symbol == orderId }
    }


    /**
     * Returns the shares a buy amount purchases after the fee. For example, quantity 100, feeRate
     * 0.01 and price 50 give a fee of 0.99 and shares of (100 − 0.99) / 50 = 1.9802.
     */
    fun calculateEstimatedShares(): String? {
        val stock = findStockById()
        val featureCurrentPrice = stock?.currentPrice?.let {
            it.toDoubleOrNull()
        }

        val featureQuantity = quantity?.let {
            it.toDoubleOrNull()
        }

        val featureFeeRate = feeRate?.let {
            it.toDoubleOrNull()
        }

        return if (featureCurrentPrice != null && featureQuantity != null && featureFeeRate != null) {
            // The fee is the fee-rate share of an amount that already includes it, q / (1 + r) ×
            // r. It is cut to cents and raised to 0.01 when smaller.
            val transactionFee = BigDecimal.valueOf(featureQuantity)
                .divide(BigDecimal.valueOf(1 + featureFeeRate), 10, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(featureFeeRate))
                .setScale(2, RoundingMode.DOWN)
                .max(BigDecimal("0.01"))
                .stripTrailingZeros()
                .toPlainString()

            // Parsing the rounded fee back means the share count uses exactly the fee that is
            // shown.
            val transactionFeeFromString = BigDecimal(transactionFee)


            BigDecimal.valueOf(featureQuantity)
                .subtract(transactionFeeFromString)
                .divide(BigDecimal.valueOf(featureCurrentPrice), 9, RoundingMode.DOWN)
                .setScale(9, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString()

        } else {
            null
        }
    }

    /**
     * Returns a sell's net proceeds. For example, price 50, quantity 2 and feeRate 0.01 give a
     * gross of 100, a fee of 1 and a result of "99".
     */
    fun calculateTotal(): String? {
        val stock = findStockById()
        val featureCurrentPrice = stock?.currentPrice?.let {
            it.toDoubleOrNull()
        }
        val featureQuantity = quantity?.let {
            it.toDoubleOrNull()
        }

        val featureFeeRate = feeRate?.let {
            it.toDoubleOrNull()
        }

        return if (featureCurrentPrice != null && featureQuantity != null && featureFeeRate != null) {
            val price = BigDecimal.valueOf(featureCurrentPrice)
            val shareCount = BigDecimal.valueOf(featureQuantity)
            val grossTotal =
                price.multiply(shareCount)  // This is just the unit price times quantity

            // 2. Calculate the transaction fee based on the grossTotal.
            val transactionFee = grossTotal
                .multiply(BigDecimal.valueOf(featureFeeRate))
                .setScale(2, RoundingMode.DOWN)
                .max(BigDecimal("0.01"))
                .stripTrailingZeros()
                .toPlainString()

            // 3. Subtract the fee from the gross total.
            grossTotal
                .subtract(BigDecimal(transactionFee))
                .setScale(2, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString()
        } else {
            null
        }
    }



    /**
     * Returns the gross value, quantity × price, cut down to cents with no fee. For example, 2 ×
     * 50.125 gives "100.25".
     */
    fun calculateAmount(): String? {
        val stock = findStockById()
        val featureCurrentPrice = stock?.currentPrice?.let { it.toDoubleOrNull() }
        val featureQuantity = quantity?.let { it.toDoubleOrNull() }


        return if (featureCurrentPrice != null && featureQuantity != null) {

            BigDecimal
                .valueOf(featureQuantity)
                .multiply(BigDecimal.valueOf(featureCurrentPrice))
                .setScale(2, RoundingMode.DOWN) // Round to 2 decimal places
                .stripTrailingZeros()          // Remove trailing zeros
                .toPlainString()
        } else {
            null
        }

    }

    /**
     * Calculates the transaction fee, dynamically based on the order type.
     * @return The fee as a formatted string, or null if the required data is missing.
     */
    fun calculateTotalWithFee(): String? {
        val featureFeeRate = feeRate?.let { it.toDoubleOrNull() }


        // Dynamically select the value based on the order type at runtime.
        val featureValue = when (orderType) {
            is MarketOrderType.Buy -> quantity?.let { it.toDoubleOrNull() }
            is MarketOrderType.Sell -> calculateAmount()?.let { it.toDoubleOrNull() }
        }

        return if (featureFeeRate != null && featureValue != null) {
            // Use a 'when' expression here too for clarity.
            val totalAmount = when (orderType) {
                is MarketOrderType.Buy -> {
                    // The value already includes the fee, so the fee is its share of that total.
                    BigDecimal.valueOf(featureValue)
                        .divide(BigDecimal.valueOf(1 + featureFeeRate), 10, RoundingMode.DOWN)
                        .multiply(BigDecimal.valueOf(featureFeeRate))
                        .setScale(2, RoundingMode.DOWN)
                        .max(BigDecimal("0.01"))
                        .stripTrailingZeros()
                        .toPlainString()
                }

                is MarketOrderType.Sell -> {
                    // The value is the gross total, so we calculate the fee on it.
                    BigDecimal.valueOf(featureValue)
                        .multiply(BigDecimal.valueOf(featureFeeRate))
                        .setScale(2, RoundingMode.DOWN)
                        .max(BigDecimal("0.01"))
                        .stripTrailingZeros()
                        .toPlainString()
                }
            }
            totalAmount

        } else {
            null
        }
    }


    /**
     * Submits the order through the repository and publishes the result to [status].
     */
    fun submitOrder() {
        // Publishing Empty first lets the observer disable the confirm button and show loading
        // before the request runs.
        mutableStatus.value = ApiResult.Empty()

        // The symbol goes in as the query, and quantity is sent as both quantity and value.
        marketOrderRepository.submit(
            parameters = SearchStockParams(
                query = orderId,
                quantity = quantity,
                value = quantity,
                type = orderType.sideName
            ),
            callback = object : PluginBase<Any>() {
                override fun onSessionCreated(data: ResponseUnifiedModel<Any>) {
                    mutableStatus.value = ApiResult.Success(data)
                }

                override fun onError(description: String) {
                    mutableStatus.value = ApiResult.Failure(description)
                }
            }
        )
    }
}
