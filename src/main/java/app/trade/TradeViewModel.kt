/*
 * Holds the state of the trade entry screens for one pair: the side (orderSide), the trade type
 * (idr or coin), the two amount fields and the pair details in productInfo. Many properties
 * re-expose the same LiveData under the names other screens read. Keypad calls go through
 * appendDigit, backspace or setPercentage into updateAmount, which rewrites coinInput and
 * fiatInput together and recomputes inputValid. Conversions between the two fields use the top
 * entry of the side's order book plus the pair's taker fee and markup. Before confirmation,
 * validateOrder checks minimum and balance limits and refreshDisplayValues fills the summary,
 * after which createOrder runs the buy or sell action. Nearly every calculation reads productInfo,
 * orderSide and tradeType, so these must be set first; with no trade type set, updateAmount
 * changes nothing.
 */
package app.trade

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.status.model.AssetSummary
import app.calculator.AmountCalculator
import app.feature.FeatureStatusCache
import app.fund.FundUseCase
import app.market5.CoinLookup
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.usecase.OpenOrderUseCase
import app.orderbook.TradeStore
import app.pricing.PriceCalculator
import app.verification.VerificationState
import app.util.SharedHelpers
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import text.utils.replaceCommaWithDot
import trade2.BuySellResponse
import trade2.DataOpenOrderModel
import trade2.OrderBookModel
import trade2.SelectedCoin
import trade2.TradeResponse

class TradeViewModel(
    val useCase: TradeStore,
    val orderService: OpenOrderUseCase,
) : ViewModel() {
    val orderInfo = useCase.depthLiveData
    private val defaultValue = FundUseCase.balanceAlias
    private val errorEvent = MutableLiveData<ErrorState>()
    val errorEventLive = errorEvent
    private val buyTotal = MutableLiveData<String>()
    val buyTotalLive = buyTotal
    private val sellTotal = MutableLiveData<String>()
    val sellTotalLive = sellTotal
    private val buyMinOrder = MutableLiveData<String>()
    val buyMinOrderLive = buyMinOrder
    private val sellMinOrder = MutableLiveData<String>()
    val sellMinOrderLive = sellMinOrder
    /**
     * Scale passed to SharedHelpers.formatPriceToScale for the idr amount; updateAmount's own
     * scale parameter shadows it, so there it is read as this.scale.
     */
    var scale: Int = 0
    /**
     * Passed through to formatPriceToScale and to AmountCalculator.calculateTotal.
     */
    var feeIncluded = false
    var balanceResource: LiveData<ApiResult<BuySellResponse>> =
        useCase.orderResultLiveData
    var feeResource: LiveData<ApiResult<OrderCoinResponse>> = orderService.feeLiveData

    val connectedFlag = MutableLiveData<Boolean>()
    val connectedFlagLive = connectedFlag
    var currency = useCase.pair

    /** The store and the pair id ([currency], e.g. "btc_idr") under the names the lite screens use. */
    val tradeStore: TradeStore get() = useCase
    var pairId: String
        get() = currency
        set(value) { currency = value }
    val tradingPair: String get() = currency

    /** Applies a socket order-book frame to the current pair ([TradeStore.applyOrderBookUpdate]). */
    fun updateOrderBook(data: String) = useCase.applyOrderBookUpdate(data, currency)

    /*
     * The screen state under the names the lite trade screen (TradeMainFragment) observes it by.
     * In the idr trade type the IDR amount is typed into coinInput and fiatInput holds the coin
     * amount it buys; in the coin trade type the coin amount is typed into fiatInput.
     */
    val coinAmount: LiveData<String> get() = fiatInput
    val idrAmount: LiveData<String> get() = coinInput
    val percentage: LiveData<Int> get() = percent
    /** The price the order book gives for the current input ([refreshEstimatedPrice]). */
    val lastPrice: LiveData<String> get() = estimatedPrice
    val orders: LiveData<SelectedCoin> get() = productInfo
    val errorMessage: LiveData<ErrorState> get() = errorEvent
    val tradeState: LiveData<ApiResult<TradeResponse>> get() = marketResource
    val buttonEnabled: LiveData<Boolean> get() = inputValid
    val orderList: LiveData<OrderBookModel> get() = orderInfo
    /** The user's balances (FundUseCase.balanceResult). */
    val balance: LiveData<AssetSummary> get() = defaultValue

    /** The side ("Buy"/"Sell") and the market price under the names the confirmation screen reads. */
    val orderTypeLive: LiveData<String> get() = orderSide
    val marketPrice: String
        @JvmName("marketPriceValue") get() = getMarketPrice()

    /**
     * Places the confirmed order: [BuyOrderAction] on the buy side, [SellOrderAction] on the sell
     * side (as the confirmation button's app.vallevex.ActionClickListener does).
     */
    fun createOrder() {
        // These are two independent checks, but orderSide holds a single value, so at most one
        // action runs, and none when the side is unset.
        if (isBuy()) BuyOrderAction(this).execute()
        if (isSell()) SellOrderAction(this).execute()
    }
    var marketResource: LiveData<ApiResult<TradeResponse>> = useCase.orderBookLiveData

    /** Whether an order is being placed; the confirmation clears it before confirming. */
    @JvmField
    val isProcessing = MutableLiveData<Boolean>(false)

    /** [createOrder] as the confirmation's button calls it. */
    fun confirm() = createOrder()

    /** The coin of the pair ([currency]'s first part, e.g. "btc" of "btc_idr") whose trade history the success screen opens, as its coin filter. */
    fun getSymbol(): String = currency.substringBefore('_')

    /** Whether the pair's market is open (the market cache's isActive), set when the trade screen opens. */
    var isMarketActive: Boolean = false

    /** The pair's coin entry as CoinLookup.lookup gives it, set when the trade screen opens. */
    var coinInfo: Any? = null

    /** The confirmation's pending one-shot work; the confirmation cancels it when its view goes. */
    val singleRunnable: Job = Job()

    val productInfo = MutableLiveData<SelectedCoin>()
    val productInfoLive = productInfo
    /** The selected pair's details ([productInfo]), under the name the trade screens read them by. */
    val selectedCoin: MutableLiveData<SelectedCoin> get() = productInfo

    val percent = MutableLiveData<Int>()
    val percentLive = percent
    val pricePrecision = MutableLiveData<Int>(8)
    val pricePrecisionLive = pricePrecision
    private val decimalCount = MutableLiveData<Int>(0)
    val decimalCountLive = decimalCount

    // Input displayed in fiat (IDR)
    private val totalFiat = MutableLiveData<String>()
    val totalFiatLive = totalFiat

    // Input displayed in coin (amount)
    val totalCoin = MutableLiveData<String>()
    val totalCoinLive = totalCoin
    /**
     * Starts at "0", so the !! reads in backspace and appendDigit have a value before the first
     * key.
     */
    val coinInput = MutableLiveData<String>("0")
    val coinInputLive = coinInput
    val fiatInput = MutableLiveData<String>("0")
    val fiatInputLive = fiatInput
    val minAmount = MutableLiveData<String>()
    val coinEquivalent = MutableLiveData<String>()
    val coinEquivalentLive = coinEquivalent
    private val coinDisplay = MutableLiveData<String>()
    private val estimatedPrice = MutableLiveData<String>()
    val estimatedPriceLive = estimatedPrice
    val orderSide = MutableLiveData<String>()
    val orderSideLive = orderSide
    val tradeType = MutableLiveData<String>()
    val tradeTypeLive = tradeType
    val price = MutableLiveData<String>()
    val pricePerUnit = MutableLiveData<String>()
    val pricePerUnitLive = pricePerUnit
    val sellBook = MutableLiveData<List<DataOpenOrderModel>>()
    val buyBook = MutableLiveData<List<DataOpenOrderModel>>()
    // The same two books under the names the order book handlers fill them by.
    val sellOrders = sellBook
    val buyOrders = buyBook
    /**
     * False until a positive amount is entered; every input change recomputes it through
     * isPositiveAmount.
     */
    val inputValid = MutableLiveData<Boolean>().apply { setValue(false) }
    val inputValidLive = inputValid

    /**
     * Above this many characters, setPercentage rewrites the converted coin amount with
     * BigDecimal.toPlainString, so an exponent form such as 1E-8 becomes 0.00000001.
     */
    private val maxPlainLength = 10
    /**
     * Cap on the idr amount's length, counted on coinInputDigits, i.e. after every '.' is removed.
     */
    private val maxTotalDigits = 17
    /**
     * Cap on the integer part of the coin amount; appendDigit checks it before each key, whatever
     * that key is.
     */
    private val maxDecimalDigits = 11

    /**
     * The two values tradeType takes; isIdrTradeType and isCoinTradeType compare against them, and
     * a tradeType equal to neither makes updateAmount do nothing.
     */
    val tradeTypeIdr = "idr"
    val tradeTypeCoin = "coin"
    var pendingOrder: OrderBookModel? = null

    val walletResource: LiveData<ApiResult<OrderHistoryDetailResponse>> =
        orderService.walletLiveData
    val confirmInput = MutableLiveData<String>()
    val confirmInputLive = confirmInput

    /**
     * True only when the verification LiveData holds true and the feature cache reports
     * is_new_trade_endpoint; a null LiveData value counts as false.
     */
    fun isNewTradeEndpointEnabled(): Boolean {
        val enabled = VerificationState.newTradeEndpointLive.value == true
        val flag = FeatureStatusCache.getFlag(null, "is_new_trade_endpoint")
        return enabled && flag
    }

    /**
     * With value false, removes the last character of the active field, and a one-character entry
     * becomes "0" rather than empty; with value true, clears the entry to "0".
     */
    fun backspace(value: Boolean) {
        if (!value) {
            // In idr mode inputValid is set here from the shortened text, and updateAmount then
            // sets it again.
            val input = if (isIdrTradeType()) {
                (coinInputLive.value!!.takeIf { it.length != 1 }?.dropLast(1) ?: "0")
                    .also { value -> inputValid.setValue(isPositiveAmount(value)) }
            } else {
                fiatInput.value!!.takeIf { it.length != 1 }?.run {
                    // Inside a decimal part, decimalCount becomes the digits left after the comma
                    // once this character goes: "1,25" gives ",25", length 3, 3 − 2 = 1 decimal,
                    // and the result is "1,2".
                    if (length >= 3 && contains(",")) {
                        val index = indexOf(",")

                        decimalCount.value = (substring(index).length - 2).coerceAtLeast(0)

                        dropLast(1)
                    } else if (length == 3 && contains(",")) {
                        val index = indexOf(",")

                        decimalCount.value = substring(index).length - 2

                        substring(0, index)
                    } else {
                        dropLast(1)
                    }
                } ?: "0"
            }

            // Both fields are rebuilt from the shortened text with the current decimalCount.
            updateAmount(input, null, false)
        } else {
            // Clearing also resets the decimal count, so the next entry starts without decimals.
            decimalCount.value = 0
            inputValid.value = isPositiveAmount("0")
            updateAmount("0", null, false)
        }

    }

    /**
     * In idr mode the rupiah amount goes to coinInput and its coin counterpart from computeTotal
     * goes to fiatInput. In coin mode the coin amount goes to fiatInput and its rupiah counterpart
     * from convertAmount goes to coinInput. A non-null scale overrides decimalCount for the coin
     * amount's decimals, and is_reserve is passed on to scaleDecimals.
     */
    fun updateAmount(input: String, scale: Int?, is_reserve: Boolean) {
        var decimal = scale ?: decimalCount.value!!
        if (isIdrTradeType()) {
            // Only the whole-rupiah value of the input counts; a zero result sets both fields to
            // "0".
            val amount = SharedHelpers.parseWholeRupiah(input).toString()
            if (amount != "0") {
                coinInput.value = SharedHelpers.formatPriceToScale(amount, currency, this.scale, feeIncluded)
                fiatInput.value = computeTotal(amount, true)
            } else {
                coinInput.value = "0"
                fiatInput.value = "0"
            }

            if (amount != "0")
                inputValid.value = isPositiveAmount(amount)
            else
                inputValid.value = isPositiveAmount(amount)
        } else if (isCoinTradeType()) {
            val last = input.lastOrNull()
            if (last != null) {
                // A trailing comma is stored as typed and nothing is converted, so the user can go
                // on to the decimals: "12," stays "12," and coinInput keeps its last value.
                if (last == ',') {
                    fiatInput.value = input
                    return
                }
            }

            // Calculations use '.' as the decimal separator and the screen uses ','; below, the
            // last '.' of the scaled value is turned back into ','.
            val amount = input.replaceCommaWithDot()

            if (amount != "0") {
                var to = SharedHelpers.scaleDecimals(amount, decimal, is_reserve)
                val index = to.lastIndexOf(".")

                if (index != -1) {
                    val firstPart = to.substring(0, index)
                    val secondPart = to.substring(to.lastIndexOf(".") + 1)

                    to = "$firstPart,$secondPart"
                }

                fiatInput.value = to
                coinInput.value = convertAmount(amount)
            } else {
                coinInput.value = "0"
                fiatInput.value = "0"
            }
            // Validity is judged on the amount scaled with is_reserve false.
            val inputIdr = SharedHelpers.scaleDecimals(amount, decimal, false)
            inputValid.value = isPositiveAmount(inputIdr)
        }

    }

    /**
     * Appends a keypad character (a digit or ",") to the active field. It enforces the length
     * caps, a single comma and at most pricePrecision decimals, then routes the result through
     * updateAmount.
     */
    fun appendDigit(digit: String) {
        val currentText = if (isIdrTradeType()) {
            coinInputLive.value!!
        } else {
            fiatInputLive.value!!
        }

        var newText = currentText + digit
        if (isIdrTradeType()) {
            if (coinInputDigits.length >= maxTotalDigits) return
            // A lone "0" is replaced rather than extended, so "0" followed by "5" gives "5".
            if (currentText.length == 1 && currentText == "0") {
                newText = digit
            }
        } else {
            val leadingDigits = fiatAmount.split(".").firstOrNull()

            if ((leadingDigits
                    ?: "0").length >= maxDecimalDigits
            ) {
                return
            }

            if (currentText.length == 1 && currentText == "0") {
                // In coin mode, "0" followed by "," keeps "0," so a fraction can start.
                if (digit != ",") {
                    newText = digit
                }
            } else {
                if (digit == "," && !currentText.contains(",")) {
                    newText = currentText + digit
                } else if (digit == ",") {
                    if (currentText.contains(",")) {
                        return
                    }
                } else newText = currentText + digit
            }


            // decimalCount is measured on the text before this key, from the comma on, comma
            // included, so it equals the decimals already typed plus one. With pricePrecision 8,
            // "1,1234567" gives 8 and the eighth decimal is taken, while "1,12345678" gives 9 and
            // the key is dropped.
            if (newText.length >= 3 && currentText.contains(",")) {
                val index = currentText.indexOf(",")

                decimalCount.value = currentText.substring(index).length

                if (decimalCountLive.value!! > pricePrecisionLive.value!!) {
                    return
                }
            }
        }

        updateAmount(newText, null, false)
        // Set after updateAmount, so this check on the raw new text is the value that stands.
        inputValid.value = isPositiveAmount(newText)
    }

    /**
     * Turns an idr amount into coin at the top price of the side's book via
     * AmountCalculator.calculateTotal. With coinEquivalent true, the fee from the taker fee and
     * markup is applied; with false no fee is passed, as validateOrder does for the minimum order.
     */
    fun computeTotal(amount: String, coinEquivalent: Boolean): String {
        return AmountCalculator.calculateTotal(
            amount,
            getBestPrice(isBuy()),
            if (coinEquivalent) AmountCalculator.calculateFee(
                minPriceValue.toString(),
                maxPriceValue.toString(),
                true
            ) else null,
            isBuy(),
            CoinLookup.getCoinLimit(quoteCurrency),
            currencyScale,
            quoteCurrency,
            feeIncluded,
            false
        )
    }


    /**
     * The reverse of computeTotal: turns a coin amount into its idr value at the same best price,
     * always applying the fee from the taker fee and markup.
     */
    fun convertAmount(amount: String): String {
        return AmountCalculator.calculateAmount(
            amount,
            getBestPrice(isBuy()),
            quoteCurrency,
            AmountCalculator.calculateFee(minPriceValue.toString(), maxPriceValue.toString(), true), isBuy(),
            currencyScale
        )
    }


    /**
     * Fills the confirmation values from the current entry: minAmount from PriceCalculator over
     * the side's book, the market price and the price field, then the coin and fiat totals for the
     * active trade type. The summary fields are reset to "0" first, so values from an earlier
     * entry don't remain.
     */
    fun refreshDisplayValues() {
        coinEquivalent.value = "0"
        coinDisplay.value = "0"
        totalCoin.value = "0"
        minAmount.value = "0"

        val input = price.value
        val minOrder = if (this.isBuy()) {
            input?.let {
                PriceCalculator.calculatePrice(
                    buyBook.value,
                    getMarketPrice().toDouble(),
                    it.toDouble(),
                    true, currencyScale
                )
            }
        } else {
            input?.let {
                PriceCalculator.calculatePrice(
                    sellBook.value,
                    getMarketPrice().toDouble(),
                    it.toDouble(),
                    false,
                    currencyScale
                )
            }
        }.toString()

        minAmount.value = minOrder

        var coinOutput = ""

        if (isIdrTradeType()) {
            val coinAmount = coinInput.value?.let { SharedHelpers.parseWholeRupiah(it) }

            // The coin amount is recomputed from the whole-rupiah input and written back to
            // fiatInput with ',' as the decimal separator.
            if (pricePrecision.value != null && coinAmount != null)
                coinOutput = computeTotal(coinAmount.toString(), true)

            coinDisplay.value = coinInput.value
            coinEquivalent.value = coinInput.value?.let { SharedHelpers.parseWholeRupiah(it) }.toString()
            totalCoin.value = SharedHelpers.truncateAmount(coinOutput, quoteCurrency)
            fiatInput.value = coinOutput.replace(".", ",")
            totalFiat.value = coinEquivalent.value ?: "0"
        } else if (isCoinTradeType()) {
            val rawInput = fiatInput.value
            // The coin amount in fiatInput is normalized and converted, and coinInput then takes
            // the whole-rupiah value of that conversion.
            val amount = rawInput?.let { BigDecimal(SharedHelpers.normalizeAmount(it)) }

            if (amount != null) {
                coinOutput = convertAmount(amount.toString())
            }

            coinDisplay.value = coinOutput
            coinEquivalent.value = SharedHelpers.parseWholeRupiah(coinOutput).toString()

            totalCoin.value = fiatInputLive.value?.let { SharedHelpers.normalizeAmount(it) }
            totalFiat.value = coinEquivalent.value
            coinInput.value = coinEquivalent.value
        }

    }

    /**
     * Fills the amount with a share of the available funds: the quote balance on the buy side, the
     * coin holdings on the sell side.
     */
    fun setPercentage(value: Int) {
        percent.value = value

        if (isBuy()) {
            // On buy, the share is taken of the quote balance (maxAmount): 25 of 1000000 gives
            // 250000.0, formatted "250000" in idr mode or converted to coin in coin mode.
            val percentValue = (value.toDouble() / 100) * maxAmount.toDouble()

            var output = if (isIdrTradeType()) {
                String.format("%.0f", percentValue)
            } else {
                computeTotal(percentValue.toString(), true).run {
                    if (length > maxPlainLength) {
                        BigDecimal(this).toPlainString()
                    } else this
                }.run {
                    // Trailing zeros are stripped, then a trailing point: "1.2300" becomes "1.23"
                    // and "5.000" becomes "5".
                    if (!TextUtils.isEmpty(this) && contains(".")) {
                        replace("0*$".toRegex(), "")
                            .replace("\\.$".toRegex(), "")
                    } else this
                }
            }

            if (output.toDouble().isInfinite() || output.toDouble()
                    .isNaN()
            )
                output = "0"

            // In coin mode is_reserve is true, and pricePrecision replaces decimalCount as the
            // scale.
            updateAmount(output, pricePrecision.value, !isIdrTradeType())
            inputValid.value = isPositiveAmount(output)
        } else if (isSell()) {
            // On sell, the share is taken of the coin holdings (productAmount): 50 of 0.5 gives
            // 0.5 × 0.5 = 0.25. In coin mode this is cut down to pricePrecision decimals; in idr
            // mode it is converted and cut to whole rupiah.
            val total = BigDecimal(productAmount).multiply(BigDecimal(value).divide(BigDecimal(100)))

            val output = if (isIdrTradeType()) {
                BigDecimal(SharedHelpers.parseWholeRupiah(convertAmount(total.toString())).toString())
                    .setScale(0, RoundingMode.DOWN)
                    .toPlainString().run {
                        if (this.toDouble().isInfinite() || this.toDouble().isNaN()) {
                            "0"
                        } else {
                            this
                        }
                    }
            } else {
                val rounded = total.setScale(pricePrecision.value!!, RoundingMode.DOWN).toString()
                SharedHelpers.truncateDecimals(pricePrecision.value!!, rounded)
            }

            updateAmount(output, pricePrecision.value, !isIdrTradeType())
            inputValid.value = isPositiveAmount(output)
        }
    }

    /**
     * The coin holdings from assetBalance with ',' turned into '.', or "0" when no pair details
     * are loaded.
     */
    val productAmount: String
        get() = productInfoLive.value?.assetBalance?.run {
            replaceCommaWithDot()
        } ?: "0"

    @get:JvmName("productCodeValue")
    val productCode: String
        get() = productInfoLive.value?.coin ?: "-"

    @get:JvmName("productNameValue")
    val productName: String
        get() = productInfoLive.value?.baseCurrency ?: "-"

    @get:JvmName("productUnitValue")
    val productUnit: String
        get() = productInfoLive.value?.coinDesc ?: "-"

    // The same three under the getter names the trade screen's handlers call.
    fun getProductCode(): String = productCode

    fun getProductName(): String = productName

    fun getProductUnit(): String = productUnit


    fun refreshEstimatedPrice() {

        if (this.isBuy()) {
            val input = price.value

            estimatedPrice.setValue(input?.let {
                PriceCalculator.calculatePrice(
                    buyBook.value,
                    getMarketPrice().toDouble(),
                    it.toDouble(),
                    true,
                    currencyScale
                ).toString()
            })
        } else {
            val input = price.value

            estimatedPrice.setValue(input?.let {
                PriceCalculator.calculatePrice(
                    sellBook.value,
                    getMarketPrice().toDouble(),
                    it.toDouble(),
                    false, currencyScale
                ).toString()
            })
        }
    }

    /**
     * The current side's taker fee (takerFeeBuy or takerFeeSell), 0.0 when null or empty; it is
     * the first argument of calculateFee in both conversions.
     */
    val minPriceValue: Double
        get() = (if (isBuy()) {
            productInfoLive.value?.takerFeeBuy
        } else {
            productInfoLive.value?.takerFeeSell
        }).run {
            when {
                this.isNullOrEmpty() -> "0".toDouble()
                else -> this.toDouble()
            }
        }

    /**
     * The pair's markupPrice, 0.0 when missing or not a number; it is the second argument of
     * calculateFee.
     */
    val maxPriceValue: Double
        get() = productInfoLive.value?.markupPrice?.toDoubleOrNull() ?: 0.0


    /**
     * The first entry of the side's book, or "0" when the book is unset or empty; every conversion
     * runs at this price.
     */
    fun getBestPrice(isBuy: Boolean): String =
        run {
            if (isBuy) {
                buyBook.value?.firstOrNull()?.price ?: "0"
            } else {
                sellBook.value?.firstOrNull()?.price ?: "0"
            }
        }

    /**
     * The pair's lastPrice, or "0" when it is null or empty or no pair is loaded.
     */
    fun getMarketPrice(): String {
        return productInfoLive.value?.let {
            it.lastPrice?.takeIf { it.isNotEmpty() }
        } ?: "0"
    }

    /**
     * The quote balance (marketBalance) with ',' turned into '.', "0" when missing or empty; buy
     * limits and buy percentages use it.
     */
    val maxAmount: String
        get() = productInfoLive.value?.marketBalance?.run { replaceCommaWithDot() }
            ?.let {
                when {
                    it.isEmpty() -> "0"
                    else -> it
                }
            } ?: "0"


    val quoteCurrency: String
        get() = productInfoLive.value?.name ?: ""

    /**
     * Precision of the quote currency from CoinLookup; quoteCurrency is "" until productInfo is
     * set.
     */
    val currencyScale: Int
        get() = CoinLookup.getCoinPrecision(quoteCurrency)

    /**
     * fiatInput with ',' turned into '.'; fiatInput starts at "0", so the !! needs a value to have
     * been cleared to null.
     */
    val fiatAmount: String
        get() = fiatInputLive.value?.run { replaceCommaWithDot() }!!

    /**
     * coinInput with every '.' removed, so "1.500.000" gives "1500000"; "0" when unset.
     */
    val coinInputDigits: String
        get() {
            val input = coinInputLive.value

            return input?.replace(".", "") ?: "0"
        }

    // The entry state under the names the keypad and the Java click listeners of the trade screen
    // use: quote mode is the idr trade type, whose typed amount is coinInput (the base amount is
    // fiatInput); the active unit is the trade type; decimal places are the decimals an amount may
    // carry (pricePrecision), so that the comma key is taken; the input mode is the selected
    // percentage chip (0 = none).
    fun isQuoteMode(): Boolean = isIdrTradeType()

    @JvmField
    val quoteAmount = coinInput

    @JvmField
    val baseAmount = fiatInput

    @JvmField
    val activeUnit = tradeType

    @JvmField
    val quoteUnit = tradeTypeIdr

    @JvmField
    val baseUnit = tradeTypeCoin

    @JvmField
    val decimalPlaces = pricePrecision

    @JvmField
    val inputMode = percent

    /** The pair's price step (priceRound), whose decimals the idr amount may carry; "0" when unknown. */
    fun getMinimumStep(): String = productInfoLive.value?.priceRound ?: "0"

    /** The coin side of the pair (coinDesc), the output label in quote mode. */
    fun getBaseCurrency(): String = productUnit

    fun appendInput(input: String) = appendDigit(input)

    /** The order checks before the confirmation screen ([validateOrder]). */
    fun isAmountValid(): Boolean = validateOrder()

    /** Fills the confirmation values ([refreshDisplayValues]). */
    fun prepareConfirmation() = refreshDisplayValues()

    // The order's values under the names the success screen reads them by: a buy receives coin
    // (shown with the pair's coin name), a sell receives the quote currency (shown with its code).
    val isBuyMode: Boolean get() = isBuy()

    val isCoinMode: Boolean get() = isBuy()

    val coinSymbol: String get() = quoteCurrency

    fun getPairName(): String = productUnit

    fun getPairCode(): String = productName

    /**
     * On the success screen the amount shows totalFiat and the price shows totalCoin, both filled
     * by refreshDisplayValues.
     */
    val amountLiveData: LiveData<String> get() = totalFiatLive

    val priceLiveData: LiveData<String> get() = totalCoinLive

    val typeLiveData: LiveData<String> get() = tradeTypeLive

    fun getPrice(): String = getBestPrice(isBuy())

    fun isCoinTradeType(): Boolean = tradeTypeLive.value == tradeTypeCoin

    fun isIdrTradeType(): Boolean = tradeTypeLive.value == tradeTypeIdr

    /**
     * The side is compared with the exact strings "Buy" and "Sell". With any other value,
     * setPercentage only stores the percentage and validateOrder returns true without checks.
     */
    fun isBuy() = orderSideLive.value == "Buy"

    fun isSell() = orderSideLive.value == "Sell"

    /**
     * Checks the entry against the pair's minimumTradeBaseCurrency and the available balance,
     * posting ErrorState(2) below the minimum and ErrorState(0) above the balance, and returns
     * false on the first failure. Any exception, such as a missing minimum reaching !! or an
     * unparsable number, returns false without posting an error.
     */
    fun validateOrder(): Boolean {
        try {
            if (isBuy()) {
                buyMinOrder.setValue(productInfo.value?.minimumTradeBaseCurrency?.toBigDecimal()
                    ?.toPlainString())

                if (isIdrTradeType()) {
                    // Buy in idr: the typed rupiah must reach the minimum and must not exceed the
                    // quote balance.
                    val coinValue = coinInput.value
                    if (coinValue != null &&
                        BigDecimal.valueOf(SharedHelpers.parseWholeRupiah(coinValue)) < buyMinOrder.value?.let { BigDecimal(it) }!!
                    ) {
                        errorEvent.value = ErrorState(2)
                        return false
                    }
                    if (BigDecimal(coinInputDigits) > BigDecimal(maxAmount)) {
                        errorEvent.value = ErrorState(0)
                        return false
                    }
                } else {
                    // Buy in coin: the minimum is converted to coin without a fee (buyTotal) and
                    // compared with the typed coin amount. The amount's idr value, with every '.'
                    // removed, must not exceed the quote balance.
                    val orderPrice = productInfo.value?.minimumTradeBaseCurrency?.toBigDecimal()
                        ?.toPlainString()
                    buyTotal.value = computeTotal(orderPrice!!, false)

                    if (BigDecimal(fiatAmount) < buyTotal.value?.let { BigDecimal(it) }!!) {
                        errorEvent.value = ErrorState(2)
                        return false
                    } else if (BigDecimal(convertAmount(fiatAmount).replace(".", "")) >
                        BigDecimal(maxAmount)
                    ) {
                        errorEvent.value = ErrorState(0)
                        return false
                    }
                }
            }

            if (isSell()) {
                // The minimum in coin (sellTotal) is computed for both trade types; in coin mode
                // the typed coin must reach it and must not exceed the holdings.
                val orderPrice = productInfo.value?.minimumTradeBaseCurrency?.toBigDecimal()
                    ?.toPlainString()
                sellTotal.value = computeTotal(orderPrice!!, false)

                if (isCoinTradeType()) {
                    if (BigDecimal(fiatAmount) < sellTotal.value?.let { BigDecimal(it) }!!) {
                        errorEvent.value = ErrorState(2)
                        return false
                    } else if (BigDecimal(productAmount) < BigDecimal(fiatAmount)) {
                        errorEvent.value = ErrorState(0)
                        return false
                    }
                } else {
                    // Sell in idr: the typed rupiah must reach the minimum and stay within the
                    // whole-rupiah value of the holdings.
                    val orderPrice =
                        productInfo.value?.minimumTradeBaseCurrency?.toBigDecimal()
                            ?.toPlainString()

                    sellMinOrder.value = orderPrice

                    if (BigDecimal(coinInputDigits) < sellMinOrder.value?.let { BigDecimal(it) }!!) {
                        errorEvent.value = ErrorState(2)
                        return false
                    }

                    val assetLimit = SharedHelpers.parseWholeRupiah(convertAmount(productAmount))
                    if (BigDecimal(coinInputDigits) > BigDecimal.valueOf(assetLimit)) {
                        errorEvent.value = ErrorState(0)
                        return false
                    }
                }
            }

            return true
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * In idr mode only the whole-rupiah value is compared with zero. In coin mode a value ending
     * in '.' is not yet valid, so "1." gives false while "0.01" gives true.
     */
    fun isPositiveAmount(input: String) =
        if (isIdrTradeType()) {
            val inputValue = BigDecimal.valueOf(SharedHelpers.parseWholeRupiah(input))
            inputValue > BigDecimal.ZERO
        } else {
            val inputValue = SharedHelpers.normalizeAmount(input)

            if (inputValue.contains(".")) {
                if (inputValue.last() == '.') {
                    false
                } else {
                    BigDecimal(inputValue) > BigDecimal.ZERO
                }
            } else {
                BigDecimal(inputValue) > BigDecimal.ZERO
            }
        }
}
