/*
 * Runs a buy/sell order form as a fragment: price, amount and total fields, percentage chips, step
 * buttons and a confirmation bottom sheet. The form state lives in public mutable strings
 * (tradeType, orderMethod, basePair, fee, balances, price, amount), so the listener and watcher
 * objects wired in onViewCreated can read and change it. updateTotal derives the total field from
 * price and amount and stores the cleaned inputs back into price and amount.
 * showConfirmationDialog checks that state, formats the price, and shows a sheet whose confirm
 * button carries a TradeParamsCallback. onAttach must run before dialogHelper is first read,
 * because that holder is built from hostContext.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.main2.BaseFragment
import chart.ChartValueHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog3.AppHelper
import app.dialog3.MarketState
import databinding.BottomSheetTradeBinding
import databinding.FragmentTradeLeftViewFormbuysellBinding
import app.holder.NoOpSubscriber
import util.runIfAttached
import id.co.alrozo.models.response.market.MarketListItemInsideList
import id.co.alrozo.models.response.market.MarketResponse
import id.co.alrozo.trade_pro.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import app.market.model.BuySellResponse
import app.market.model.DataOpenOrderModel
import org.greenrobot.eventbus.EventBus
import prefs.AppPrefs
import app.trade.listeners.BuyResponseHandler
import tradeform.CameraSession
import app.trade.listeners.SellResponseHandler
import app.trade.listeners.TradeFocusListener
import app.trade.listeners.TradeParamsCallback
import app.trade.listeners.TradePercentListener
import app.trade.listeners.TradeQuarterListener
import app.trade.listeners.TradeSpinnerListener
import app.trade.listeners.TradeSubmitListener
import app.trade.click.ActionClickListener
import app.trade.click.AmountTextWatcher
import app.trade.click.DummyContextHolder
import app.trade.click.TradeClickListener
import trade.listeners.TradeProViewModel
import id.co.alrozo.R as AlrozoR

class TradeComponent : BaseFragment<FragmentTradeLeftViewFormbuysellBinding>() {

    /**
     * The owner is the parent fragment, so this fragment and any sibling that asks for the same
     * type under that parent get one shared TradeProViewModel instance. It survives as long as the
     * parent does.
     */
    val viewModel: TradeProViewModel by viewModels({ requireParentFragment() })
    /**
     * Built on first read of value from hostContext. onAttach assigns hostContext, so reading this
     * before attach would capture whatever hostContext held then.
     */
    val dialogHelper: Lazy<DummyContextHolder> = lazy {
        DummyContextHolder(this.hostContext)
    }
    /**
     * Compared by exact string equality against "Buy" and "Sell" throughout. Any other value makes
     * the side-specific branches do nothing.
     */
    var tradeType = "Buy"
    /**
     * Value of adjustmentType in adjustPriceOrAmount that selects the amount field; 0 selects the
     * price field.
     */
    val AMOUNT_FIELD = 1
    /**
     * Value of direction in adjustPriceOrAmount that steps down; 0 steps up.
     */
    val STEP_DIRECTION_DOWN = 1
    /**
     * Checked against "market", "limit" and "stop". The "market" checks sometimes ignore case and
     * sometimes don't, so the stored casing matters.
     */
    var orderMethod = ""
    /**
     * Quote currency code. "idr" switches parsing to point-stripped whole numbers and IDR
     * formatting, and "usdt" picks six decimals when no market list is cached.
     */
    var basePair = ""
    var balance = ""
    var assetBalance = ""
    var fee = ""
    var assetName = ""
    var coinName = ""
    /**
     * Filled by showConfirmationDialog and shown as the estimate for market orders.
     */
    var priceAfterFee = ""
    /**
     * updateTotal overwrites this with the cleaned price input, and showConfirmationDialog then
     * replaces it with the formatted price.
     */
    var price = ""
    var amount = ""
    /**
     * Whole-number step for IDR price buttons. It is parsed with toLong, so the default "0" leaves
     * the price unchanged until it is set.
     */
    var priceStep = "0"
    /**
     * Compared with the entered price for stop orders to choose the above/below wording.
     */
    var lastPrice = ""
    var marketName = ""
    /**
     * True only while setPercentageAmount writes the amount field, so code reacting to amount
     * edits can tell a chip fill from typing.
     */
    var isUpdatingPercentage = false
    val openOrders = ArrayList<DataOpenOrderModel>()
    val orderHistory = ArrayList<DataOpenOrderModel>()
    /**
     * Length beyond which a computed buy amount is rewritten through BigDecimal.toPlainString in
     * setPercentageAmount.
     */
    val maxDecimalLength = 10
    val maxInputLength = 21
    /**
     * Step for IDR-quoted buy amounts, where the amount field holds the quote spend rather than a
     * coin quantity.
     */
    val amountStep = 1000L
    var priceWatcherFlag = "FLAG_TEXTWATCHER_IDR"
    var amountWatcherFlag = "FLAG_TEXTWATCHER_IDR"

    /* The form state under the names its listeners (app.trade.listeners.*) read and write it by. */
    var orderType: String
        get() = orderMethod
        set(value) { orderMethod = value }
    /**
     * Read-only view of tradeType.
     */
    val side: String get() = tradeType
    /** The traded pair id (e.g. "btc_idr"): the one the shared trade view model has loaded. */
    val pair: String get() = viewModel.lastSymbol.orEmpty()
    /**
     * Same value as basePair, under the name the listeners use.
     */
    val baseCurrency: String get() = basePair
    /**
     * Returns the same Lazy instance as priceTextWatcher, so a watcher added through one name can
     * be removed through the other.
     */
    val priceWatcher: Lazy<AmountTextWatcher> get() = priceTextWatcher
    /**
     * Returns the same Lazy instance as amountTextWatcher.
     */
    val amountWatcher: Lazy<AmountTextWatcher> get() = amountTextWatcher

    /**
     * One watcher instance per field, created when onViewCreated first reads value to attach it to
     * etPrice.
     */
    val priceTextWatcher: Lazy<AmountTextWatcher> = lazy {
        AmountTextWatcher(SecondaryFieldBinder(this))
    }

    /**
     * Created when onViewCreated attaches it to etAmount.
     */
    val amountTextWatcher: Lazy<AmountTextWatcher> = lazy {
        AmountTextWatcher(PrimaryFieldBinder(this))
    }


    /**
     * Validates the form, derives priceAfterFee, rewrites the price in its display format, then
     * builds and shows the confirmation sheet. For market orders the input amount must be below
     * the sum of dataOpenOrderModel amounts, or nothing happens. An empty total or amount field
     * shows a toast instead. Parsing errors in amountInput, fee or the stop-order prices are not
     * caught here and propagate to the caller.
     */
    fun showConfirmationDialog(
        amountInput: String,
        type: String,
        coinDesc: String,
        dataOpenOrderModel: ArrayList<DataOpenOrderModel>
    ) {
        val isAmountValid: Boolean
        // Only market orders are checked against the open-order list. Limit and stop orders skip
        // straight to the field checks.
        if (this.orderMethod == "market") {
            val parsedAmount = amountInput.toDouble()
            var openTotal = 0.0
            for (index in dataOpenOrderModel.indices) {
                // An order whose amount fails to parse is logged and skipped, so it adds nothing
                // to the sum.
                try {
                    val orderAmount = dataOpenOrderModel[index].amount
                    openTotal += if (orderAmount != null) orderAmount.toDouble() else 0.0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Strictly greater: open amounts 2 and 3 give 5, so an input of 4 passes, while 5 or
            // more silently returns without a dialog.
            isAmountValid = openTotal > parsedAmount
        } else {
            isAmountValid = true
        }
        if (isAmountValid) {
            // An empty total or empty amount stops here with a toast, leaving priceAfterFee and
            // price as they were.
            if (TextUtils.isEmpty(binding.etTotal.text.toString())) {
                Toast.makeText(
                    this.context,
                    getString(AlrozoR.string.fill_blank_space),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (TextUtils.isEmpty(binding.etAmount.text.toString())) {
                Toast.makeText(
                    this.context,
                    getString(AlrozoR.string.fill_blank_space),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Market orders pass the total through unchanged, and the fee appears only as its own
            // row in the sheet.
            if (this.orderMethod.equals("market", ignoreCase = true)) {
                this.priceAfterFee = binding.etTotal.text.toString()
            } else if (type == "Buy") {
                val total = binding.etTotal.text.toString()
                val currentFee = this.fee
                val afterFee: String
                // A missing total or fee yields an empty estimate instead of a parse error.
                if (TextUtils.isEmpty(total) || TextUtils.isEmpty(currentFee)) {
                    afterFee = ""
                } else {
                    val parsedTotal = total.toDouble()
                    // Deducts the fee percentage: total 1000 with fee "0.3" gives 1000 × 0.997 =
                    // 997.0.
                    afterFee =
                        ((parsedTotal * (1.0 - (currentFee.toDouble() / 100)))).toString()
                }
                this.priceAfterFee = afterFee
            } else {
                val total = binding.etTotal.text.toString()
                val currentFee = this.fee
                // All dots are removed before parsing, treating them as group separators. For
                // example, "1.500.000" with fee "0.3" becomes 1500000 × 0.997 = 1495500.0. An
                // empty fee throws here.
                this.priceAfterFee =
                    (total.replace(".", "").toDouble() * (1.0 - (currentFee.toDouble() / 100))).toString()
            }
            val coin = this.coinName
            val original = this.price
            val basePairs = this.basePair
            val formattedPrice: String
            // IDR prices use IDR number formatting. Other quote currencies round to the market's
            // own decimal count.
            if (basePairs.lowercase(Locale.ROOT) == "idr") {
                formattedPrice = AppHelper.formatIdrNumber(original)
            } else {
                // Loads the cached market list once into MarketState, so later calls reuse it. A
                // null result leaves it null and falls through to fixed decimals.
                if (MarketState.marketResponse == null) {
                    MarketState.marketResponse = AppPrefs.ResponseCache.getObject(
                        null,
                        MarketResponse::class.java,
                        "SHARED_PREF_KEY_MARKET_LIST_DATAFavourite",
                        "additional_data"
                    ) as MarketResponse?
                }
                val marketResponse = MarketState.marketResponse
                val marketItems = marketResponse?.list
                val coinList: List<*>? = if (marketItems == null) null else marketItems.toList()
                if (coinList != null && coinList.isNotEmpty()) {
                    var match: MarketListItemInsideList? = null
                    val iterator = coinList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next() as MarketListItemInsideList
                        // Matches the coin name ignoring case but the quote currency exactly, and
                        // takes the first match.
                        if (item.coinName.lowercase(Locale.ROOT) == coin.lowercase(Locale.ROOT)
                            && item.marketList.baseCurrency == basePairs
                        ) {
                            match = item
                            break
                        }
                    }
                    // No match or a priceRound of 0 both give 6 decimals. A priceRound of 4 gives
                    // 4.
                    var precision = 6
                    val priceRound = match?.marketList?.priceRound ?: 6
                    if (priceRound != 0) {
                        precision = priceRound
                    }
                    formattedPrice = try {
                        // Commas become dots before parsing, and extra digits are cut, not
                        // rounded. For example, "0.123456789" with precision 4 gives 0.1234.
                        val bigDecimal = BigDecimal.valueOf(
                            original.replace(",", ".").toDouble()
                        ).setScale(precision, RoundingMode.DOWN)
                        // A price that truncates to zero shows as "0".
                        if (bigDecimal.compareTo(BigDecimal("0")) != 0) {
                            var value = original
                            // A price typed without a decimal point keeps its original text, so
                            // "2" stays "2" rather than "2.0000".
                            if (value.contains(".")) {
                                value = String.format(Locale.US, "%." + precision + "f", bigDecimal)
                            }
                            // The trim below turns "1.500000" into "1.5" and "3.000000" into "3".
                            var result = value.replace(",", ".")
                            if (result.contains(".")) {
                                // Strip trailing zeros and a dangling decimal point
                                val trimmed = Regex("0*$").replace(result, "")
                                result = Regex("\\.$").replace(trimmed, "")
                            }
                            result
                        } else {
                            "0"
                        }
                    } catch (e: Exception) {
                        // Any parse failure in the rounding shows the price as "0".
                        e.message
                        "0"
                    }
                } else {
                    // With no cached market list, USDT pairs use six decimals and every other
                    // non-IDR pair uses eight.
                    formattedPrice = if (basePairs.lowercase(Locale.ROOT) == "usdt") {
                        AppHelper.formatWithPattern(original, "%.6f")
                    } else {
                        AppHelper.formatWithPattern(original, "%.8f")
                    }
                }
            }
            // Writing etPrice fires the price watcher attached in onViewCreated, so the form
            // reacts to the formatted value before the sheet appears.
            this.price = formattedPrice
            binding.etPrice.setText(this.price)
            // Reading value builds the lazy holder from hostContext if it has not been built yet.
            dialogHelper.value
            val context = this.requireContext()
            // Snapshots taken after the price rewrite, so the sheet shows the formatted price.
            val totalText = binding.etTotal.text.toString()
            val priceValue = this.price
            val amountValue = this.amount
            val method = this.orderMethod
            val lastPriceValue = this.lastPrice
            val afterFee = this.priceAfterFee
            val feeValue = this.fee
            val marketCurrency = this.basePair
            // Built with the side passed in, so the confirm action acts on the side this sheet
            // shows, whatever tradeType holds later.
            val callback = TradeParamsCallback(this, type)
            // The sheet has no title bar. Its layout is inflated from this fragment's context and
            // set as the dialog content just before show.
            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val sheetBinding = BottomSheetTradeBinding.inflate(inflater)
            val noFee = "0.0%"
            if (type == "Buy") {
                // Stop orders hide the estimate row and only say whether the trigger lies above or
                // below the last price. A price equal to the last price counts as above, e.g. 105
                // against 100 is above. Both values must parse as numbers.
                if (method == "stop") {
                    sheetBinding.llEstimation.visibility = View.GONE
                    sheetBinding.llPriceDialog.visibility = View.VISIBLE
                    if (priceValue.toDouble() >= lastPriceValue.toDouble()) {
                        sheetBinding.tvAmount.text =
                            context.resources.getString(R.string.confirmation_above_stop_buy)
                    } else {
                        sheetBinding.tvAmount.text =
                            context.resources.getString(R.string.confirmation_below_stop_buy)
                    }
                    sheetBinding.tvFee.text = feeValue + "%"
                } else if (method == "limit") {
                    sheetBinding.llEstimation.visibility = View.VISIBLE
                    sheetBinding.llPriceDialog.visibility = View.VISIBLE
                    // Limit fees show as a range from zero up to the fee, e.g. "0.0% - 0.3%", or
                    // just "0.0%" when the fee is "0.0".
                    sheetBinding.tvFee.text = if (feeValue != "0.0") "0.0% - " + feeValue + "%" else noFee
                    // On IDR-quoted buys the amount field holds the spend and the total holds the
                    // coin quantity (updateTotal divides amount by price). So the sheet states the
                    // amount in IDR and estimates the total in coins.
                    if (marketCurrency == "idr") {
                        val spend = context.resources.getString(R.string.confirmation_spend)
                        val spend2 = context.resources.getString(R.string.confirmation_spend2)
                        val currency = "idr".lowercase()
                        val formattedAmount = if (currency != "idr") {
                            if (currency != "usdt") {
                                AppHelper.digitalAssetFormat(amountValue)
                            } else {
                                AppHelper.formatWithPattern(amountValue, "%.6f")
                            }
                        } else {
                            AppHelper.formatIdrNumber(amountValue)
                        }
                        val currencyLabel = marketCurrency.uppercase(Locale.ROOT)
                        sheetBinding.tvAmount.text =
                            spend + " " + coinDesc + " " + spend2 + " " + formattedAmount + " " + currencyLabel + " ?"
                        sheetBinding.tvEstimation.text = AppHelper.digitalAssetFormat(totalText) + " " + coinDesc
                    } else {
                        val spend = context.resources.getString(R.string.confirmation_spend)
                        val spend2 = context.resources.getString(R.string.confirmation_spend2)
                        val formattedTotal = AppHelper.digitalAssetFormat(totalText)
                        val currencyLabel = marketCurrency.uppercase(Locale.ROOT)
                        sheetBinding.tvAmount.text =
                            spend + " " + coinDesc + " " + spend2 + " " + formattedTotal + " " + currencyLabel + " ?"
                        sheetBinding.tvEstimation.text = AppHelper.digitalAssetFormat(amountValue) + " " + coinDesc
                    }
                } else {
                    // Market buys hide the price row and estimate with the fee-deducted total.
                    sheetBinding.llEstimation.visibility = View.VISIBLE
                    sheetBinding.llPriceDialog.visibility = View.GONE
                    sheetBinding.tvAmount.text = context.resources.getString(R.string.confirmation_buy) +
                        " " + AppHelper.digitalAssetFormat(totalText) + " " + coinDesc + " ?"
                    sheetBinding.tvEstimation.text = AppHelper.digitalAssetFormat(afterFee)
                    sheetBinding.tvFee.text = feeValue + "%"
                }
                sheetBinding.tvTitle.text =
                    context.resources.getString(R.string.order_book_confirmation_buy)
                sheetBinding.btAction.backgroundTintList =
                    context.resources.getColorStateList(R.color.green)
                sheetBinding.btAction.text = context.resources.getString(R.string.global_buy)
            } else if (type == "Sell") {
                if (method == "stop") {
                    sheetBinding.llEstimation.visibility = View.GONE
                    sheetBinding.llPriceDialog.visibility = View.VISIBLE
                    if (priceValue.toDouble() >= lastPriceValue.toDouble()) {
                        sheetBinding.tvAmount.text =
                            context.resources.getString(R.string.confirmation_above_stop_sell)
                    } else {
                        sheetBinding.tvAmount.text =
                            context.resources.getString(R.string.confirmation_below_stop_sell)
                    }
                    sheetBinding.tvFee.text = feeValue + "%"
                } else if (method == "limit") {
                    // Limit sells show the coin amount sold and the raw total in the quote
                    // currency.
                    sheetBinding.tvFee.text = if (feeValue != "0.0") "0.0% - " + feeValue + "%" else noFee
                    sheetBinding.llEstimation.visibility = View.VISIBLE
                    sheetBinding.llPriceDialog.visibility = View.VISIBLE
                    sheetBinding.tvAmount.text = context.resources.getString(R.string.confirmation_sell) +
                        " " + AppHelper.digitalAssetFormat(amountValue) + " " + coinDesc + " ?"
                    val currencyLabel = marketCurrency.uppercase(Locale.ROOT)
                    sheetBinding.tvEstimation.text = totalText + " " + currencyLabel
                } else {
                    // Market sells estimate with priceAfterFee, the total with the fee deducted.
                    sheetBinding.llEstimation.visibility = View.VISIBLE
                    sheetBinding.llPriceDialog.visibility = View.GONE
                    sheetBinding.tvAmount.text = context.resources.getString(R.string.confirmation_sell) +
                        " " + AppHelper.digitalAssetFormat(amountValue) + " " + coinDesc + " ?"
                    val currencyLabel = marketCurrency.uppercase(Locale.ROOT)
                    sheetBinding.tvEstimation.text = afterFee + " " + currencyLabel
                    sheetBinding.tvFee.text = feeValue + "%"
                }
                sheetBinding.tvTitle.text =
                    context.resources.getString(R.string.order_book_confirmation_sell)
                sheetBinding.btAction.backgroundTintList =
                    context.resources.getColorStateList(R.color.red)
                sheetBinding.btAction.text = context.resources.getString(R.string.global_sell)
            }
            // Shown for every side and method as the formatted price per single coin.
            sheetBinding.tvPrice.text = AppHelper.formatPrice(priceValue, marketCurrency) + " / 1 " + coinDesc
            // ActionClickListener type 0 dismisses the sheet; TradeClickListener kind 0 dismisses it
            // and places the order. The callback carries type, so the confirm action reports the
            // side shown in the sheet.
            sheetBinding.btCancel.setOnClickListener(ActionClickListener(dialog, 0))
            // Kind 0 for both buttons; the existing note above gives what each does.
            sheetBinding.btAction.setOnClickListener(TradeClickListener(0, dialog, callback))
            dialog.setContentView(sheetBinding.root)
            dialog.show()
        }
    }

    /**
     * Fills the amount field with a fraction of the balance when a percentage chip is tapped, and
     * highlights the tapped chip. isUpdatingPercentage stays true for the whole write. Any
     * exception, such as an empty balance, is logged and the flag is still cleared.
     */
    fun setPercentageAmount(
        percentage: Double,
        textView: TextView
    ) {
        isUpdatingPercentage = true
        try {
            // Clears all chip highlights first, so only the tapped one is highlighted afterwards.
            resetInputBackgrounds()
            // The fill runs only when ensureLoggedIn returns false for this context.
            if (!AppHelper.ensureLoggedIn(
                    this.requireContext(),
                    true
                )
            ) {
                textView.setBackgroundResource(AlrozoR.drawable.border_stroke_dark_blue)
                val side = this.tradeType
                if (side == "Buy") {
                    // IDR buys spend quote balance directly, with no decimals: balance "150000" at
                    // 0.5 gives "75000".
                    val newAmount = if (basePair.equals("idr", ignoreCase = true)) {
                        String.format("%.0f", balance.toDouble() * percentage)
                    } else {
                        val quoteAmount =
                            balance.toDouble() * percentage
                        // Non-IDR buys convert the quote balance into units at the entered price
                        // and keep the fractional part, formatted as a digital asset amount like
                        // Sell fills. For example, balance 100 × 0.25 / price 3 = 8.33….
                        var result: String = (quoteAmount / binding.etPrice.text.toString().toDouble())
                            .toString()
                        // Long results go through BigDecimal.toPlainString, so any exponent form
                        // becomes plain digits before formatting.
                        if (result.length > maxDecimalLength) result = BigDecimal(
                            result
                        ).toPlainString()
                        if (!TextUtils.isEmpty(result)) {
                            result = AppHelper.digitalAssetFormat(result)
                        }
                        result
                    }
                    // A zero or empty price makes the division Infinity or NaN, and the field then
                    // shows "0" instead.
                    binding.etAmount.setText(
                        if (java.lang.Double.isInfinite(
                                newAmount.toDouble()
                            ) || java.lang.Double.isNaN(
                                newAmount.toDouble()
                            )
                        ) "0" else newAmount
                    )
                } else if (side == "Sell") {
                    // Sells use the coin balance with BigDecimal arithmetic: "0.5" at 0.25 gives
                    // 0.125 before formatting.
                    val bigDecimal: BigDecimal =
                        BigDecimal(this.assetBalance).multiply(BigDecimal.valueOf(percentage))
                    val format = AppHelper.digitalAssetFormat(bigDecimal.toString())
                    binding.etAmount.setText(
                        if (java.lang.Double.isInfinite(
                                format.toDouble()
                            ) || java.lang.Double.isNaN(
                                format.toDouble()
                            )
                        ) "0" else format
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isUpdatingPercentage = false
    }

    /**
     * Steps the price (adjustmentType 0) or amount (AMOUNT_FIELD) up (direction 0) or down
     * (STEP_DIRECTION_DOWN). The step size depends on the quote currency and side. Down-steps that
     * reach zero or below write "0". Empty fields are left alone, and a parse failure shows the
     * check-your-amount toast. Each setText fires that field's watcher.
     */
    fun adjustPriceOrAmount(
        adjustmentType: Int,
        direction: Int
    ) {
        try {
            if (adjustmentType == 0) {
                if (direction == 0) {
                    // IDR prices are whole numbers: "10000" with priceStep "25" becomes 10025.
                    if (basePair.equals("idr", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(binding.etPrice.text.toString())) {
                            val priceValue =
                                AppHelper.removePointString(binding.etPrice.text.toString())
                                    .toLong()
                            val adjustedPrice = priceValue + priceStep.toLong()
                            binding.etPrice.setText("" + adjustedPrice)
                        }
                    } else if (!TextUtils.isEmpty(
                            binding.etPrice.text.toString()
                        )
                    ) {
                        val priceValue =
                            binding.etPrice.text.toString().toDouble()
                        // Non-IDR prices move by a fixed 0.1, e.g. 1.25 becomes 1.35 before
                        // formatting.
                        val adjustedPrice =
                            priceValue + 0.1
                        binding.etPrice.setText(
                            AppHelper.formatPrice(
                                adjustedPrice.toString(),
                                ""
                            )
                        )
                    }
                } else if (direction == STEP_DIRECTION_DOWN) {
                    if (basePair.equals("idr", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(binding.etPrice.text.toString())) {
                            val priceValue =
                                AppHelper.removePointString(binding.etPrice.text.toString())
                                    .toLong()
                            val adjustedPrice = priceValue - priceStep.toLong()
                            // Clamped at zero: 20 minus a step of 25 shows "0" rather than -5.
                            if (adjustedPrice > 0) {
                                binding.etPrice.setText("" + adjustedPrice)
                            } else {
                                binding.etPrice.setText("0")
                            }
                        }
                    } else if (!TextUtils.isEmpty(
                            binding.etPrice.text.toString()
                        )
                    ) {
                        val priceValue =
                            binding.etPrice.text.toString().toDouble()
                        val adjustedPrice = priceValue - 0.1
                        if (adjustedPrice > 0) {
                            binding.etPrice.setText(
                                AppHelper.formatPrice(
                                    adjustedPrice.toString(),
                                    ""
                                )
                            )
                        } else {
                            binding.etPrice.setText("0")
                        }
                    }
                }
            } else if (adjustmentType == AMOUNT_FIELD) {
                val selectedOption = this.tradeType
                if (selectedOption == "Buy") {
                    if (direction == 0) {
                        // IDR buy amounts are quote spend and move by amountStep, so 5000 becomes
                        // 6000, and 500 stepped down shows "0".
                        if (basePair.equals("idr", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(
                                    binding.etAmount.text.toString()
                                )
                            ) {
                                val amountValue =
                                    AppHelper.removePointString(binding.etAmount.text.toString())
                                        .toLong()
                                val adjustedAmount = amountValue + amountStep
                                binding.etAmount.setText("" + adjustedAmount)
                            }
                        } else if (!TextUtils.isEmpty(
                                binding.etAmount.text.toString()
                            )
                        ) {
                            val amountValue =
                                binding.etAmount.text.toString().toDouble()
                            // Non-IDR buy amounts are coin quantities and move by 1.0.
                            val adjustedAmount =
                                amountValue + 1.0
                            binding.etAmount.setText(
                                AppHelper.formatPrice(
                                    adjustedAmount.toString(),
                                    ""
                                )
                            )
                        }
                    } else if (direction == STEP_DIRECTION_DOWN) {
                        if (basePair.equals("idr", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(
                                    binding.etAmount.text.toString()
                                )
                            ) {
                                val amountValue =
                                    AppHelper.removePointString(binding.etAmount.text.toString())
                                        .toLong()
                                val adjustedAmount = amountValue - amountStep
                                if (adjustedAmount > 0) {
                                    binding.etAmount.setText("" + adjustedAmount)
                                } else {
                                    binding.etAmount.setText("0")
                                }
                            }
                        } else if (!TextUtils.isEmpty(
                                binding.etAmount.text.toString()
                            )
                        ) {
                            val amountValue =
                                binding.etAmount.text.toString().toDouble()
                            val adjustedAmount =
                                amountValue - 1.0
                            if (adjustedAmount > 0) {
                                binding.etAmount.setText(
                                    AppHelper.formatPrice(
                                        adjustedAmount.toString(),
                                        ""
                                    )
                                )
                            } else {
                                binding.etAmount.setText("0")
                            }
                        }
                    }
                } else if (selectedOption == "Sell") {
                    // Sell amounts are always coin quantities, so both quote-currency branches
                    // step by 1.0 and parse the field as a plain decimal.
                    if (direction == 0) {
                        if (basePair.equals("idr", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(
                                    binding.etAmount.text.toString()
                                )
                            ) {
                                val amountValue =
                                    binding.etAmount.text.toString().toDouble()
                                val adjustedAmount =
                                    amountValue + 1.0
                                binding.etAmount.setText(
                                    AppHelper.formatPrice(
                                        adjustedAmount.toString(),
                                        ""
                                    )
                                )
                            }
                        } else if (!TextUtils.isEmpty(
                                binding.etAmount.text.toString()
                            )
                        ) {
                            val amountValue =
                                binding.etAmount.text.toString().toDouble()
                            val adjustedAmount =
                                amountValue + 1.0
                            binding.etAmount.setText(
                                AppHelper.formatPrice(
                                    adjustedAmount.toString(),
                                    ""
                                )
                            )
                        }
                    } else if (direction == STEP_DIRECTION_DOWN) {
                        if (basePair.equals("idr", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(
                                    binding.etAmount.text.toString()
                                )
                            ) {
                                val amountValue =
                                    binding.etAmount.text.toString().toDouble()
                                val adjustedAmount =
                                    amountValue - 1.0
                                if (adjustedAmount > 0) {
                                    binding.etAmount.setText(
                                        AppHelper.formatPrice(
                                            adjustedAmount.toString(),
                                            ""
                                        )
                                    )
                                } else {
                                    binding.etAmount.setText("0")
                                }
                            }
                        } else if (!TextUtils.isEmpty(
                                binding.etAmount.text.toString()
                            )
                        ) {
                            val amountValue =
                                binding.etAmount.text.toString().toDouble()
                            val adjustedAmount =
                                amountValue - 1.0
                            if (adjustedAmount > 0) {
                                binding.etAmount.setText(
                                    AppHelper.formatPrice(
                                        adjustedAmount.toString(),
                                        ""
                                    )
                                )
                            } else {
                                binding.etAmount.setText("0")
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Toast.makeText(
                this.context,
                getContext()?.getString(AlrozoR.string.please_check_your_amount),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Puts all four percentage chips back to their unselected background.
     */
    fun resetInputBackgrounds() {
        binding.tv25Percent.setBackgroundResource(AlrozoR.drawable.bg_rounded_not_transparent)
        binding.tv50Percent.setBackgroundResource(AlrozoR.drawable.bg_rounded_not_transparent)
        binding.tv75Percent.setBackgroundResource(AlrozoR.drawable.bg_rounded_not_transparent)
        binding.tv100Percent.setBackgroundResource(AlrozoR.drawable.bg_rounded_not_transparent)
    }

    /**
     * After an order is placed, posts a ChartValueHolder(13) and a NoOpSubscriber to the default
     * EventBus so any registered subscribers react. The arguments are not read here.
     */
    fun notifyOrderPlaced(
        response: BuySellResponse,
        str: String
    ) {
        EventBus.getDefault().post(ChartValueHolder(13))
        EventBus.getDefault().post(NoOpSubscriber())
        runIfAttached(this) {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the attaching context for dialogHelper, which is lazy so it only reads this
        // afterwards.
        this.hostContext = context
    }

    override fun createBinding(): FragmentTradeLeftViewFormbuysellBinding {
        // Uses the fragment's own layoutInflater, with no parent or container.
        return FragmentTradeLeftViewFormbuysellBinding.inflate(
            layoutInflater
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Fields are cleared before the watchers are attached, so this reset does not trigger
        // them.
        binding.tvBalance.text = "-"
        binding.etAmount.setText("")
        binding.etPrice.setText("")
        binding.etPrice.addTextChangedListener(
            priceTextWatcher.value
        )
        binding.etAmount.addTextChangedListener(
            amountTextWatcher.value
        )
        // Each control gets a listener object holding this fragment and an integer code. Those
        // classes decide what the code selects.
        binding.snJenis.onItemSelectedListener = TradeSpinnerListener(this)
        binding.etPrice.onFocusChangeListener = TradeFocusListener(this, 0)
        binding.etAmount.onFocusChangeListener = CameraSession(this, 2)
        binding.btnBuySell.setOnClickListener(TradeSubmitListener(this, 0))
        binding.tvMinusPrice.setOnClickListener(TradePercentListener(this, 1))
        binding.tvPlusPrice.setOnClickListener(TradeQuarterListener(this, 0))
        binding.tvMinusAmount.setOnClickListener(TradeSubmitListener(this, 1))
        binding.tvPlusAmount.setOnClickListener(TradePercentListener(this, 2))
        binding.tv25Percent.setOnClickListener(TradeQuarterListener(this, 1))
        binding.tv50Percent.setOnClickListener(TradeSubmitListener(this, 2))
        binding.tv75Percent.setOnClickListener(TradePercentListener(this, 3))
        binding.tv100Percent.setOnClickListener(TradePercentListener(this, 0))
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.openOrdersLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(BuyResponseHandler(this)))
        viewModel.orderHistoryLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(SellResponseHandler(this)))
    }

    companion object {
        /**
         * Static for Java callers, so listeners can call TradeComponent.updateTotal(component). It
         * first resets amount and price to "0", so any parse failure leaves them at "0" and shows
         * a toast. IDR buys divide spend by price: cleaned values 1000000 and 500000 give a total
         * of 2.0. Every other case multiplies, e.g. 0.5 × 40000 = 20000.0. Market orders pass the
         * product or quotient through the fee discount before formatting.
         */
        @JvmStatic
        fun updateTotal(component: TradeComponent) {
            try {
                component.amount = "0"
                component.price = "0"
                val selectedTab = component.tradeType
                if (selectedTab == "Buy") {
                    if (component.basePair.equals("idr", ignoreCase = true)) {
                        val quoteAmount =
                            AppHelper.removePointString(component.binding.etAmount.text.toString()).toDouble()
                        val priceValue =
                            AppHelper.removePointString(component.binding.etPrice.text.toString()).toDouble()
                        if (component.orderMethod.equals("market", ignoreCase = true)) {
                            component.binding.etTotal.setText(
                                AppHelper.formatPrice(
                                    AppHelper.discountedPrice(
                                        AppHelper.digitalAssetFormat((quoteAmount / priceValue).toString()),
                                        component.fee
                                    ),
                                    ""
                                )
                            )
                        } else {
                            component.binding.etTotal.setText(
                                AppHelper.formatPrice((quoteAmount / priceValue).toString(), "")
                            )
                        }
                        // Stores the cleaned inputs, which showConfirmationDialog later reads.
                        component.amount = AppHelper.removePointString(component.binding.etAmount.text.toString())
                        component.price = AppHelper.removePointString(component.binding.etPrice.text.toString())
                    } else {
                        val amountValue = component.binding.etAmount.text.toString().toDouble()
                        val priceValue = component.binding.etPrice.text.toString().toDouble()
                        if (component.orderMethod.equals("market", ignoreCase = true)) {
                            component.binding.etTotal.setText(
                                AppHelper.formatPrice(
                                    AppHelper.discountedPrice(
                                        AppHelper.digitalAssetFormat((amountValue * priceValue).toString()),
                                        component.fee
                                    ),
                                    ""
                                )
                            )
                        } else {
                            component.binding.etTotal.setText(
                                AppHelper.formatPrice((amountValue * priceValue).toString(), "")
                            )
                        }
                        component.amount = component.binding.etAmount.text.toString()
                        component.price = component.binding.etPrice.text.toString()
                    }
                } else if (selectedTab == "Sell") {
                    // IDR sells keep the amount as a plain decimal coin quantity but clean the
                    // price. The total uses IDR number formatting rather than formatPrice.
                    if (component.basePair.equals("idr", ignoreCase = true)) {
                        val amountValue = component.binding.etAmount.text.toString().toDouble()
                        val priceValue =
                            AppHelper.removePointString(component.binding.etPrice.text.toString()).toDouble()
                        if (component.orderMethod.equals("market", ignoreCase = true)) {
                            component.binding.etTotal.setText(
                                AppHelper.formatIdrNumber(
                                    AppHelper.applyDiscountFormatted(
                                        (amountValue * priceValue).toString(),
                                        component.fee
                                    )
                                )
                            )
                        } else {
                            component.binding.etTotal.setText(
                                AppHelper.formatIdrNumber((amountValue * priceValue).toString())
                            )
                        }
                        component.amount = component.binding.etAmount.text.toString()
                        component.price = AppHelper.removePointString(component.binding.etPrice.text.toString())
                    } else {
                        val amountValue = component.binding.etAmount.text.toString().toDouble()
                        val priceValue = component.binding.etPrice.text.toString().toDouble()
                        if (component.orderMethod.equals("market", ignoreCase = true)) {
                            component.binding.etTotal.setText(
                                AppHelper.formatPrice(
                                    AppHelper.discountedPrice(
                                        AppHelper.digitalAssetFormat((amountValue * priceValue).toString()),
                                        component.fee
                                    ),
                                    ""
                                )
                            )
                        } else {
                            component.binding.etTotal.setText(
                                AppHelper.formatPrice((amountValue * priceValue).toString(), "")
                            )
                        }
                        component.amount = component.binding.etAmount.text.toString()
                        component.price = component.binding.etPrice.text.toString()
                    }
                }
            } catch (e: Exception) {
                // Any parse failure, such as an empty field, lands here. Division by zero gives
                // Infinity rather than an exception, so it does not.
                Toast.makeText(component.context, "please input valid amount", Toast.LENGTH_SHORT).show()
            }
        }

        const val NO_SELECTION = 0
    }
}
