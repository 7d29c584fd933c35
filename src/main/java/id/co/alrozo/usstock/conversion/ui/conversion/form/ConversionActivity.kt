/*
 * Collects an amount to convert between rupiah and US dollars, shows the estimated amount
 * received, and passes the values to the confirmation screen. Mode 101 converts rupiah to dollars
 * and 201 converts dollars to rupiah. updateCurrencyMode relabels both inputs and attaches the
 * text watcher for that direction, and the watcher's listener calls back into calculateConversion.
 * The estimate travels through viewModel.error, whose observer writes it into the read-only second
 * input and sets the Next button. Config and preview results from the view model fill in the
 * rates, limits, fee and estimates, and the percentage chips fill the first input from the
 * balance.
 */
package id.co.alrozo.usstock.conversion.ui.conversion.form

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.main2.BaseActivity2 as BaseActivity
import com.google.gson.Gson
import databinding.ActivityConversionBinding
import conversion.ConversionDataSource
import extensions.setSafeClickListener as setSafeClick
import app.ui.common.CurrencyFormatter
import id.co.alrozo.R
import id.co.alrozo.conversion.R as ConversionR
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomCurrencyEditText
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity
import app.input.decimal.DecimalTextWatcher
import itembinding.ComponentStockPercentageItemBinding
import java.math.BigDecimal
import java.math.RoundingMode
import app.navigation.ConversionContract
import rate.ExchangeRateProvider
import app.api4.ApiResult
import app.usstock.style.DefaultConversionStyle
import util.findChildViewById
import util.resolveThemeColor
import conversion.form.ConversionViewModel
import conversion.form.ConversionViewModelCallback
import conversion.form.ViewModelFactory
import app.conversion.confirmation.TooltipClickListener

/**
 * The binding type parameter is built by inflateBinding below rather than by a generated inflate
 * call.
 */
class ConversionActivity : BaseActivity<ActivityConversionBinding>() {

    companion object {
        /**
         * Fallback for each limit the config leaves null, so a missing limit becomes 0.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Current direction, 101 or 201; onCreate may take it from the navigation extras or from saved
     * state, and onSaveInstanceState stores it.
     */
    private var mode: Int = 101
    /**
     * Rate strings copied from each config emission; they feed the rate label and the confirmation
     * extras and stay "0" until a config arrives.
     */
    private var rateIdrToUsd = "0"
    private var rateUsdToIdr = "0"
    private var idrBalance = "0"
    private var usdBalance = "0.0"
    /**
     * Filled only by a successful preview result or by restored state.
     */
    private var convertionFee = "0"
    /**
     * Raw first-input value written by the form listener and sent to the confirmation as
     * amount_input.
     */
    var amountInput: String = "0"
    /**
     * calculateConversion sets both estimates to the same string, while a preview result sets them
     * separately with 0 and 2 decimals.
     */
    private var estReceiveIdr: String = "0"
    private var estReceiveUsd: String = "0"

    /**
     * Defaults until a config arrives, which replaces all four; the minimums appear in the first
     * input's hint.
     */
    private var minIdrAmount: Long = 200_000
    private var maxIdrAmount: Long = 1_000_000_000

    private var minUsdAmount: Double = 10.0
    private var maxUsdAmount: Double = 70000.0

    /**
     * userTyped is flipped by resetPercentageSelection; skipNextTextChange is set by a chip click
     * and cleared by the form listener on the next text result.
     */
    var userTyped = false
    var skipNextTextChange = false

    /**
     * One chip per value, in this order, so a chip's index is its position in this list.
     */
    private val percentOptions = listOf(25, 50, 75, 100)
    /**
     * Fraction of the balance picked by the last chip, e.g. 0.5 for 50; the form listener resets
     * it to 0 when the user types.
     */
    var percentValue: Double = 0.0

    /**
     * Built through the factory with a data source bound to this activity.
     */
    private val viewModel: ConversionViewModel by viewModels { ViewModelFactory(ConversionDataSource(this)) }

    // Binds the layout views, failing with the id of the first missing one.
    override fun inflateBinding(): ActivityConversionBinding {
        val view = layoutInflater.inflate(ConversionR.layout.activity_conversion, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // holds that view's id for the message below.
        var missingId = ConversionR.id.appBar
        val appBar = findChildViewById(ConversionR.id.appBar, view) as CustomToolbarTextAlign?
        if (appBar != null) {
            missingId = ConversionR.id.btnNext
            val btnNext = findChildViewById(ConversionR.id.btnNext, view) as Button?
            if (btnNext != null) {
                missingId = ConversionR.id.clLineSeparator
                val clLineSeparator = findChildViewById(ConversionR.id.clLineSeparator, view) as ConstraintLayout?
                if (clLineSeparator != null) {
                    missingId = ConversionR.id.etFirstInput
                    val etFirstInput =
                        findChildViewById(ConversionR.id.etFirstInput, view) as CustomCurrencyEditText?
                    if (etFirstInput != null) {
                        missingId = ConversionR.id.etSecondInput
                        val etSecondInput =
                            findChildViewById(ConversionR.id.etSecondInput, view) as CustomCurrencyEditText?
                        if (etSecondInput != null) {
                            missingId = ConversionR.id.ivConversion
                            val ivConversion = findChildViewById(ConversionR.id.ivConversion, view) as ImageView?
                            if (ivConversion != null) {
                                missingId = ConversionR.id.scrollViewConversion
                                val scrollViewConversion = findChildViewById(ConversionR.id.scrollViewConversion, view) as ScrollView?
                                if (scrollViewConversion != null) {
                                    missingId = ConversionR.id.spcAssetPercentage
                                    val spcAssetPercentage =
                                        findChildViewById(ConversionR.id.spcAssetPercentage, view) as StockPercentageComponent?
                                    if (spcAssetPercentage != null) {
                                        missingId = ConversionR.id.tvCurrentBalance
                                        val tvCurrentBalance =
                                            findChildViewById(ConversionR.id.tvCurrentBalance, view) as TextView?
                                        if (tvCurrentBalance != null) {
                                            missingId = ConversionR.id.tvRate
                                            val tvRate = findChildViewById(ConversionR.id.tvRate, view) as TextView?
                                            if (tvRate != null) {
                                                // The root view is cast to ConstraintLayout, so the
                                                // layout's root must be one.
                                                return ActivityConversionBinding(
                                                    view as ConstraintLayout,
                                                    appBar,
                                                    btnNext,
                                                    clLineSeparator,
                                                    etFirstInput,
                                                    etSecondInput,
                                                    ivConversion,
                                                    scrollViewConversion,
                                                    spcAssetPercentage,
                                                    tvCurrentBalance,
                                                    tvRate
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Resets the form for the given mode. Both inputs are emptied, the second becomes a grey,
     * disabled output field, and the first gets the label, hint, currency, flag and text watcher
     * for that direction. Only 101 and 201 set labels; any other value still clears the form.
     */
    private fun updateCurrencyMode(mode: Int) {
        binding.apply {
            etFirstInput.setText("")
            etSecondInput.setText("")
            etSecondInput.setTextColor(
                resolveThemeColor(
                    R.attr.design_system_dark_graylish_blue,
                    etSecondInput.context
                )
            )
            etSecondInput.binding.clMain.background =
                ContextCompat.getDrawable(etSecondInput.context, R.drawable.card_border_inactive)
            etSecondInput.binding.etValue.isEnabled = false
            etSecondInput.binding.etValue.isFocusable = false
            // An input type of 0 means the output field opens no soft keyboard.
            etSecondInput.binding.etValue.inputType = 0
            when (mode) {
                101 -> {
                    etFirstInput.setLabelEditText(resources.getString(ConversionR.string.conversion_form_input_label_from_rupiah))
                    etFirstInput.setHintEditText(
                        resources.getString(
                            ConversionR.string.conversion_form_min_idr_value_hint,
                            CurrencyFormatter.formatCompactCurrency(minIdrAmount.toString())
                        )
                    )
                    etFirstInput.setCurrencyText(resources.getString(ConversionR.string.label_rp))
                    etFirstInput.setRightImage(
                        ContextCompat.getDrawable(
                            this@ConversionActivity,
                            R.drawable.ic_rounded_flag_id
                        )
                    )
                    // Removing both watchers first keeps exactly one watcher on the field,
                    // however often the mode is set (each config that arrives sets it) or toggled.
                    etFirstInput.removeTextChangeListener(inputWatcher.value)
                    etFirstInput.removeTextChangeListener(formWatcher.value)
                    etFirstInput.setTextChangeListener(formWatcher.value)

                    etSecondInput.setLabelEditText(resources.getString(ConversionR.string.conversion_form_input_label_to_usd))
                    // The output starts at 0.00 for dollars and at 0 for rupiah, matching the two
                    // and zero decimals that calculateConversion produces.
                    etSecondInput.setText("0.00")
                    etSecondInput.setCurrencyText(resources.getString(ConversionR.string.label_dollar))
                    etSecondInput.setRightImage(
                        ContextCompat.getDrawable(
                            this@ConversionActivity,
                            R.drawable.ic_rounded_flag_en
                        )
                    )

                    // The rupiah balance is shown as a whole number, and the dollar branch below
                    // shows the withdrawable balance with two decimals.
                    tvCurrentBalance.text = resources.getString(
                        ConversionR.string.conversion_balance,
                        resources.getString(ConversionR.string.label_rp),
                        CurrencyFormatter.formatWholeNumber(idrBalance)
                    )
                    tvRate.text = resources.getString(
                        ConversionR.string.conversion_rate,
                        CurrencyFormatter.formatCompactCurrency(rateIdrToUsd)
                    )

                }

                201 -> {
                    etFirstInput.setLabelEditText(resources.getString(ConversionR.string.conversion_form_input_label_from_usd))
                    etFirstInput.setHintEditText(
                        resources.getString(
                            ConversionR.string.conversion_form_min_usd_value_hint,
                            CurrencyFormatter.formatDecimal(2, minUsdAmount.toString())
                        )
                    )
                    etFirstInput.setCurrencyText(resources.getString(ConversionR.string.label_dollar))
                    etFirstInput.setRightImage(
                        ContextCompat.getDrawable(
                            this@ConversionActivity,
                            R.drawable.ic_rounded_flag_en
                        )
                    )
                    // Same swap as the rupiah branch, but here the dollar watcher is the one left
                    // attached.
                    etFirstInput.removeTextChangeListener(formWatcher.value)
                    etFirstInput.removeTextChangeListener(inputWatcher.value)
                    etFirstInput.setTextChangeListener(inputWatcher.value)

                    etSecondInput.setLabelEditText(resources.getString(ConversionR.string.conversion_form_input_label_to_idr))
                    etSecondInput.setText("0")
                    etSecondInput.setCurrencyText(resources.getString(ConversionR.string.label_rp))
                    etSecondInput.setRightImage(
                        ContextCompat.getDrawable(
                            this@ConversionActivity,
                            R.drawable.ic_rounded_flag_id
                        )
                    )

                    tvCurrentBalance.text = resources.getString(
                        ConversionR.string.conversion_withdrawable_balance,
                        resources.getString(ConversionR.string.label_dollar),
                        CurrencyFormatter.formatFixedDecimals(2, usdBalance)
                    )
                    tvRate.text = resources.getString(ConversionR.string.conversion_rate, CurrencyFormatter.formatCompactCurrency(rateUsdToIdr))

                }
            }

            this@ConversionActivity.mode = mode
        }
    }

    /**
     * Sends the current direction and values to the confirmation screen, with the estimate and
     * rate chosen for the active direction; confirmLauncher closes this screen when that one
     * returns RESULT_OK.
     */
    private fun openConfirmation() {
        val intent = Intent(this, ConfirmationConversionActivity::class.java).apply {
            putExtra("type_conversion", mode)
            putExtra("amount_input", amountInput)
            // In 101 the dollar estimate is sent and in 201 the rupiah one; after
            // calculateConversion both hold the same string.
            putExtra("est_receive_amount", if (mode == 101) estReceiveUsd else estReceiveIdr)
            putExtra("rate", if (mode == 101) rateIdrToUsd else rateUsdToIdr)
            putExtra("convertion_fee", convertionFee)
        }
        confirmLauncher.launch(intent)
    }


    /**
     * Estimates the amount received from the raw first-input value and publishes it through
     * viewModel.error. Rupiah to dollars divides by buyRate and truncates to cents, so 1000000 at
     * 16000 gives 62.50. Dollars to rupiah multiplies by sellRate and truncates to whole rupiah,
     * so 100 at 15500 gives 1550000.
     */
    fun calculateConversion(input: String) {
        val rate = if (mode == 101) {
            viewModel.buyRate
        } else viewModel.sellRate

        try {
            // Unparseable input counts as 0, which gives an estimate of zero.
            val value = input.toDoubleOrNull() ?: 0.0

            val estimate = if (mode == 101) {
                // RoundingMode.DOWN never rounds up, so 62.509 becomes 62.50. A zero rate gives an
                // infinite or NaN quotient, which the BigDecimal constructor rejects by throwing;
                // the catch below handles that.
                BigDecimal(value / rate).setScale(2, RoundingMode.DOWN)
            } else {
                BigDecimal(value * rate).setScale(0, RoundingMode.DOWN)
            }

            // The estimate the confirmation shows, under either name openConfirmation reads.
            estReceiveIdr = estimate.toPlainString().also { estReceiveUsd = it }
            // A zero estimate such as 0.00 is published as plain "0", which the error observer
            // treats as disabling Next.
            viewModel.error.value = if (estimate.signum() == 0) "0" else estimate.toPlainString()

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure shows 0 and disables Next through the same observer.
            viewModel.error.value = "0"
        }
    }

    /**
     * Rebuilds the chips only when userTyped is set, then flips the flag. The form listener sets
     * the flag before calling, so each non-empty typed change rebuilds once and leaves the flag
     * false.
     */
    fun resetPercentageSelection() {
        if (userTyped) {
            binding.spcAssetPercentage.setItems(percentOptions)
        }
        userTyped = !userTyped

    }

    /**
     * Registered in a property initializer, which meets the AndroidX rule that result launchers
     * must be registered before the activity is started.
     */
    private val confirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    /**
     * Lazy, so every mode switch adds and removes the same instance. The pattern matches leading
     * zeros that are not directly before a dot: in 007 it matches 00, in 00.5 only the first 0,
     * and in 0.5 nothing.
     */
    val formWatcher = lazy {
        DecimalTextWatcher(
            sanitizer = Regex("^0+(?!\\.)"),
            listener = ConversionFormListener(this)
        )
    }

    /**
     * Dollar-side counterpart, attached in mode 201 with AmountInputListener.
     */
    val inputWatcher = lazy {
        DecimalTextWatcher(
            sanitizer = Regex("^0+(?!\\.)"),
            listener = AmountInputListener(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Navigation extras arrive as JSON for a ConversionContract. An asset of IDR_TO_USD
        // selects 101 and any other value selects 201; price sets the dollar balance and amount
        // sets the rupiah balance, with zero defaults when null.
        intent.extras?.getString("KEY_NAVIGATION")
            ?.let { Gson().fromJson(it, ConversionContract::class.java) }
            ?.let {
                mode =
                    if (it.asset == "IDR_TO_USD") 101 else 201
                usdBalance = it.price ?: "0.0"
                idrBalance = it.amount ?: "0"
            }

        // Read after the extras, so on recreation the saved mode, balances and fee win over the
        // intent.
        savedInstanceState?.also {
            mode = it.getInt("type", 101)
            idrBalance = it.getString("idr_balance", "0")
            usdBalance = it.getString("usd_balance", "0.0")
            convertionFee = it.getString("convertion_fee", "0.0")
        }

        // Only a Success that carries a PreviewOrderModel is acted on; other states and payload
        // types are ignored.
        viewModel.result.observe(this) { appResult ->
            when (appResult) {
                is ApiResult.Empty -> {}

                is ApiResult.Error -> {}

                is ApiResult.Success -> {
                    val result = appResult.data as? PreviewOrderModel ?: return@observe
                    // The same totalNet is kept twice, truncated to whole rupiah and to cents, so
                    // openConfirmation can pick by mode; 62.509 gives 62 and 62.50.
                    estReceiveIdr =
                        BigDecimal(result.totalNet.toString()).setScale(0, RoundingMode.DOWN)
                            .toPlainString()
                    estReceiveUsd =
                        BigDecimal(result.totalNet.toString()).setScale(2, RoundingMode.DOWN)
                            .toPlainString()
                    convertionFee = result.conversionFee.toString()
                    // Here the rate label shows adjustedRate as given, without the compact
                    // formatting used elsewhere.
                    binding.tvRate.text = getString(
                        ConversionR.string.conversion_rate,
                        result.conversionRate.adjustedRate
                    )
                }

                is ApiResult.Loading -> {}
                else -> {}
            }
        }

        // Each config emission stores the rates and limits and then calls updateCurrencyMode,
        // which clears both inputs, so an amount typed before it arrives is discarded.
        viewModel.config.observe(this) { config ->
            rateIdrToUsd = config.buyRate.toString()
            rateUsdToIdr = config.sellRate.toString()

            if (mode == 101) {
                binding.tvRate.text = resources.getString(
                    ConversionR.string.conversion_rate,
                    CurrencyFormatter.formatCompactCurrency(rateIdrToUsd)
                )
            } else {
                binding.tvRate.text = resources.getString(
                    ConversionR.string.conversion_rate,
                    CurrencyFormatter.formatCompactCurrency(rateUsdToIdr)
                )
            }
            minIdrAmount = config.buyMin?.toLong() ?: DEFAULT_VALUE.toLong()
            maxIdrAmount = config.buyMax?.toLong() ?: DEFAULT_VALUE.toLong()
            minUsdAmount = config.sellMin ?: DEFAULT_VALUE.toDouble()
            maxUsdAmount = config.sellMax ?: DEFAULT_VALUE.toDouble()

            updateCurrencyMode(mode)
        }

        // This LiveData carries the estimate text, not only errors. The output field shows
        // whatever arrives, and Next is enabled unless the text is empty or "0".
        viewModel.error.observe(this) { messageError ->
            binding.apply {
                etSecondInput.setText(messageError)
                btnNext.isEnabled = !(messageError.isEmpty() || messageError == "0")
            }
        }

        binding.apply {
            appBar.setTitle(resources.getString(ConversionR.string.title_appbar_conversion))
            // Placeholder rate until the config observer replaces it.
            tvRate.text = resources.getString(ConversionR.string.conversion_rate, "0")

            // Creates the view model before registering the activity
            viewModel
            ExchangeRateProvider.register(this@ConversionActivity)
            // Marks conversionResult as loading, then asks the data source for the config with a
            // callback bound to the view model.
            viewModel.run {
                conversionResult.value = ApiResult.Loading()
                dataSource.fetchConfig(ConversionViewModelCallback(this))
            }

            val percentage = spcAssetPercentage
            // Sets skipNextTextChange so the text change caused here keeps the chip selected. It
            // then fills the first input with that share of the active balance, so 50 on a rupiah
            // balance of 1000000 gives 500000.0 before formatting.
            val onPercentageClick: (Int, List<Int>, Int) -> Unit = { _, _, percent ->
                skipNextTextChange = true
                percentValue = percent / 100.0
                if (mode == 101) {
                    etFirstInput.setText(CurrencyFormatter.formatRawValue((percentValue * idrBalance.toDouble()).toString()))
                } else {
                    etFirstInput.setText(CurrencyFormatter.formatRawValue((percentValue * usdBalance.toDouble()).toString()))
                }
            }
            val percentageStyle = DefaultConversionStyle()

            // Builds one weighted percentage item per option
            percentage.style = percentageStyle
            // Existing child views are removed first, so the row holds just the chips added below.
            percentage.binding.llItems.removeAllViews()
            percentOptions.forEachIndexed { index, percent ->
                val itemView = LayoutInflater.from(percentage.context)
                    .inflate(R.layout.component_stock_percentage_item, percentage.binding.llItems, false)
                    ?: throw NullPointerException("rootView")
                // The item layout's root must be a TextView, or this cast throws.
                val textView = itemView as TextView
                val itemBinding = ComponentStockPercentageItemBinding(textView, textView)
                // The template yields text such as 25%%, which format turns into 25%.
                textView.text = String.format("$percent%%")
                TextViewCompat.setTextAppearance(textView, percentageStyle.textAppearanceRes)
                // Deselects the previous chip, if any, before selecting this one, so at most one
                // chip is marked; a selectedIndex of -1 means none.
                textView.setOnClickListener {
                    val prevIndex = percentage.selectedIndex
                    if (prevIndex != -1) {
                        (percentage.items[prevIndex] as TextView).isSelected = false
                    }
                    percentage.selectedIndex = index
                    itemBinding.textView.isSelected = true
                    onPercentageClick(index, percentOptions, percent)
                }
                // Zero width with weight 1 gives every chip an equal share of the row; each chip
                // after the first gets a left margin from the style spacing.
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (index != 0) {
                    params.setMargins(
                        percentage.context.resources.getDimensionPixelSize(percentage.style.getSpacing()),
                        0,
                        0,
                        0
                    )
                }
                params.weight = 1.0f
                textView.layoutParams = params
                // Added to items as well as to the row, because selection lookups index into
                // items.
                percentage.items.add(textView)
                percentage.binding.llItems.addView(textView)
            }
        }

        binding.apply {
            appBar.setNavBackListener {
                finish()
            }
            // Flips between 101 and 201, with any other value going to 101, then rebuilds the
            // form, which clears both inputs.
            ivConversion.setSafeClick {
                mode = if (mode == 101) {
                    201
                } else {
                    101
                }
                updateCurrencyMode(mode)
            }
            tvRate.setOnClickListener(TooltipClickListener(this@ConversionActivity, 1))
            btnNext.setSafeClick {
                openConfirmation()
            }
        }

    }

    /**
     * Saves the mode, balances and fee under the keys onCreate reads back; the amount, rates and
     * estimates are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", mode)
        outState.putString("idr_balance", idrBalance)
        outState.putString("usd_balance", usdBalance)
        outState.putString("convertion_fee", convertionFee)
    }
}
