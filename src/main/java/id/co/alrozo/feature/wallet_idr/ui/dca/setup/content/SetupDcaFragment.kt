/*
 * Runs the screen that sets up a recurring purchase, where the user picks a coin, a source of
 * funds, an amount, a frequency and a start date, then continues. Payment options arrive as a JSON
 * fragment argument and feed both picker dialogs. Each dialog can open only after
 * applySelectedCoin or applyPaymentOption has built its data. Every choice is written into the
 * activity-scoped InvestmentViewModel, which the state handlers and later steps read.
 * updateNextButtonState runs again after each date pick, checkbox toggle and amount edit, and it
 * enables Next from the start date, the payment option and the checkbox.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import app.deposit.adapter.FrequencyAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.main2.BaseFragment
import app.util.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.binding2.SetupDcaBinding
import app.datepicker2.DatePickerSheet
import app.api4.GeneralModel2
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.core.core_common.shared_component.dca.NominalSuggestionComponent
import id.co.alrozo.wallet_idr.R
import app.glide2.PictureLoader
import java.math.BigDecimal
import java.util.Calendar
import app.dca.model.DcaAvailableAsset
import app.dca.model.DcaDateConfig
import app.dca.model.DcaPaymentOption
import app.dca.model.DcaRegistrationConfigResponse
import app.dca.setup.SetupStateHandler
import app.api4.ApiResult
import showcase.ShowcaseChain
import util.runIfAttached
import util.setSafeClickListener
import app.investment.viewmodel.InvestmentViewModel
import id.co.alrozo.R as AlrozoR

class SetupDcaFragment : BaseFragment<SetupDcaBinding>() {

    /**
     * The activity scope lets other fragments in the same activity see the one instance and every
     * field set here.
     */
    val viewModel: InvestmentViewModel by activityViewModels()

    /**
     * Stays an empty list when the fragment has no KEY_DCA_PAYMENT_OPTIONS argument; both dialogs
     * receive this list.
     */
    var paymentOptions: List<DcaPaymentOption> = ArrayList()
    /**
     * Stays null until applySelectedCoin runs, and while it is null a tap on the coin row opens
     * nothing.
     */
    var assetDialogData: GeneralModel2? = null
    var tradingRiskUrl: String = "trading-risk?lang=en"
    lateinit var frequencyAdapter: FrequencyAdapter
    /**
     * Set by applyPaymentOption; while it is null a tap on the source-of-funds row opens nothing.
     */
    var sourceOfFundsDialogData: GeneralModel2? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text watcher is attached further down, so restoring the saved text here does not run
        // it and does not write viewModel.monthlyInvestment.
        savedInstanceState?.getString(KEY_AMOUNT)?.let { amount ->
            binding.etAmount.setText(amount)
        }

        // Must exist before it is attached to the RecyclerView and before onFrequencySelected is
        // assigned below, because it is lateinit.
        frequencyAdapter = FrequencyAdapter()

        binding.rvTransactionFrequency.adapter = frequencyAdapter
        binding.rvTransactionFrequency.layoutManager =
            LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
        // The TypeToken keeps the generic element type, so Gson builds DcaPaymentOption objects
        // instead of plain maps.
        arguments?.getString(KEY_DCA_PAYMENT_OPTIONS)?.let { paymentOptionsJson ->
            val type = object : TypeToken<List<DcaPaymentOption>>() {}.type
            paymentOptions = Gson().fromJson(paymentOptionsJson, type)
        }

        runIfAttached {
            initView()
        }

        binding.apply {
            appbar.setNavBackListener {
                findNavController().popBackStack()
            }

            // The coin dialog gets both callbacks, so picking either a payment option or a coin
            // updates the screen.
            clAssetCrypto.setSafeClickListener {
                assetDialogData?.let {
                    AssetDialog(
                        it,
                        paymentOptions,
                        { option ->
                            applyPaymentOption(option)
                        },
                        { item ->
                            applySelectedCoin(item)
                        },
                        getString(R.string.select_asset)
                    ).show(parentFragmentManager, AssetDialog.TAG)
                }
            }
            //amount
            etAmount.doOnTextChanged { text, _, _, _ ->
                viewModel.monthlyInvestment = text.toString().filter { it.isDigit() }
                // monthlyInvestment keeps only the digits, so typed text "150.000" is stored as
                // "150000". This lets validateAmount parse it with toBigDecimal.
                updateNextButtonState()

                // The Boolean result is dropped here; the call only recolours the field and sets
                // the error text, and it has no effect on the Next button.
                validateAmount()
            }
            //end amount

            clSourceOfFunds.setSafeClickListener {
                // Passes null for the coin callback, so this dialog can only change the payment
                // option; its right icon opens an info popup with a single OK button.
                sourceOfFundsDialogData?.let {
                    AssetDialog(
                        it,
                        paymentOptions,
                        { option ->
                            applyPaymentOption(option)
                        },
                        null,
                        getString(R.string.select_a_source_of_funds_dca),
                        rightImage = R.drawable.ic_popup,
                        showAppBar = true,
                        onRightImageClicked = {
                            BidCustomPopup(
                                this@SetupDcaFragment.requireActivity(),
                                isFullScreen = false
                            ).showGeneralLabelPopup(
                                titleText = getString(R.string.content_title_dca_wallet_idr),
                                bodyText = getString(R.string.content_message_dca_wallet_idr),
                                primaryButtonText = getString(R.string.lbl_ok_action),
                                onPrimaryButtonClick = {},
                                showSecondaryButton = false
                            )
                        }
                    ).show(parentFragmentManager, AssetDialog.TAG)
                }
            }

            // isAgree is stored for later steps, and the checkbox state is also read directly by
            // updateNextButtonState.
            cbAgree.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isAgree = isChecked
                updateNextButtonState()
            }

            btnNext.setSafeClickListener {
                // ContinueClickHandler is created and invoked inside the lambda given to
                // saveDepositRequest, so it runs only when the view model calls that lambda.
                viewModel.saveDepositRequest(0) { app.dca.setup.ContinueClickHandler(this@SetupDcaFragment).invoke(btnNext) }
            }

        }

        //Frequency
        frequencyAdapter.onFrequencySelected = { selectedFrequency ->
            // The picked frequency is marked and becomes the plan's (FrequencySelectedHandler).
            app.dca.setup.FrequencySelectedHandler(this).invoke(selectedFrequency)

            binding.tvNote.visibility = View.VISIBLE

            viewModel.duration = selectedFrequency.duration
            viewModel.frequencyUnit = selectedFrequency.durationUnit?.uppercase()?.replace("[", "")?.replace("]", "")

            viewModel.dateConfig?.let {
                // The line above turns a unit such as "[month]" into "MONTH". The picker is then
                // rebuilt so that its initial date is worked out again for the new plan.
                showDatePicker(it)
            }

            viewModel.recurringTemplate?.let {
                // Fills the template's placeholders. With duration 2, template "every {value}
                // {frequency}" and the label "Week" in the list's first laid-out child, the
                // message becomes "every 2 Week".
                viewModel.messageResult.value =
                    it.replace("{value}", viewModel.duration.toString()).replace(
                        "{frequency}",
                        binding.rvTransactionFrequency.getChildAt(0)
                            .findViewById<TextView>(R.id.dcaFrequencyTextView).text.toString()
                    )
            }
        }
        //end frequency

        viewModel.feeState.observe(viewLifecycleOwner) { state ->
            SetupStateHandler(this).invoke(state as ApiResult<*>)
        }

        // The observed value has an erased generic type, so this cast cannot be checked at runtime
        // and the warning is suppressed.
        viewModel.depositState.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            DcaSetupStateHandler(this).invoke(it as ApiResult<DcaRegistrationConfigResponse?>)
        }
    }

    /**
     * Writes the option into the view model and rebuilds the picker, because the prohibited days
     * come from inputForm.dayDisable. It also refreshes the labels and builds the data the next
     * source-of-funds dialog shows.
     */
    fun applyPaymentOption(selected: DcaPaymentOption) {
        viewModel.selectedMonth = selected.notesFee
        viewModel.messageResult.value = selected.notes ?: ""
        viewModel.inputForm = selected
        viewModel.dateConfig?.let {
            showDatePicker(it)
        }
        binding.apply {
            tvBalanceName.text = selected.name

            selected.image?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                val context = requireContext()
                // The image loader is a shared singleton that is created on first use with this
                // fragment's context.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance?.requestBuilder?.load(imageUrl)?.into(ivSourceOfFunds)
            }
            // Three display cases: wallet_idr shows its formatted rupiah balance, or hides the
            // line when it has no balance; an unlinked wallet hides the line; a linked wallet
            // shows its phone number.
            if (selected.id == "wallet_idr") {
                if (selected.balance.isNullOrEmpty()) {
                    tvSaldo.visibility = View.GONE
                } else {
                    tvSaldo.visibility = View.VISIBLE
                    tvSaldo.text = resources.getString(
                        R.string.amount_idr,
                        SharedHelpers.formatRupiah(selected.balance.toString(), null)
                    )
                }
            } else if (selected.isWalletLinked.not()) {
                tvSaldo.visibility = View.GONE
            } else {
                tvSaldo.visibility = View.VISIBLE
                tvSaldo.text = selected.phoneNumber
            }

            // itemBody is null when the balance is null or empty, and otherwise holds the same
            // formatted amount shown in tvSaldo.
            sourceOfFundsDialogData = GeneralModel2(
                dialogTitle = resources.getString(R.string.title_dialog_source_funds_dca),
                dialogBody = selected.name,
                itemTitle = selected.name,
                itemBody = if (selected.balance.isNullOrEmpty()) {
                    null
                } else {
                    resources.getString(
                        R.string.amount_idr,
                        SharedHelpers.formatRupiah(selected.balance.toString(), null)
                    )
                },
                image = selected.image
            )
        }
    }

    private fun initView() {
        app.dca.setup.SetupViewsInitializer(this).invoke()
        binding.run {
            initNominalSuggestionComponent(nominalSuggestion, nominalListener)
        }
    }

    /** Shows the view model's amount suggestions as chips; a tapped chip goes to [listener]. */
    fun initNominalSuggestionComponent(
        component: NominalSuggestionComponent,
        listener: NominalSuggestionComponent.NominalComponentCallback
    ) {
        // Null entries in viewModel.options are dropped before the chips are built.
        component.setSuggestions(viewModel.options.filterNotNull(), listener)
    }

    /**
     * Shows the allowed range in the hint. A lone "0" is cleared first because the hint only
     * appears when the field is empty, and clearing it also runs the amount text watcher.
     */
    fun updateAmountHint(minimum: Int?, maximum: Int?) {
        binding.etAmount.apply {
            if (this.text.toString() == "0"){
                this.text?.clear()
            }
            hint = getString(
                R.string.hint_amount_setup_dca,
                SharedHelpers.formatRupiah(minimum.toString(), null),
                SharedHelpers.formatRupiah(maximum.toString(), null),
            )
        }
    }

    private val datePickerDialog by lazy {
        DatePickerSheet()
    }

    val dependency = lazy {
        ShowcaseChain()
    }

    /**
     * Tapping a suggestion chip removes focus from the field and writes the chip's value into it.
     * Setting the text runs the text watcher, which stores the digits, before validateAmount
     * checks them again.
     */
    val nominalListener = object : NominalSuggestionComponent.NominalComponentCallback {
        override fun onSuggestionSelected(nominal: String) {
            binding.etAmount.apply {
                clearFocus()
            }
            binding.etAmount.setText(nominal)
            validateAmount()
        }
    }

    /**
     * Valid only when the amount is non-blank, is not "0", period is set, and minimum ≤ amount ≤
     * maximum, inclusive. With minimum 100000 and maximum 50000000, "50000" fails and shows the
     * below-minimum message.
     */
    fun validateAmount(): Boolean {
        val amount = viewModel.monthlyInvestment
        val minimum = viewModel.period

        // monthlyInvestment holds digits only, so toBigDecimal parses it at any length without
        // overflow; an empty string is already excluded by isBlank.
        val valid = !amount.isBlank() &&
                amount != "0" &&
                minimum != null &&
                amount.toBigDecimal() >= BigDecimal(viewModel.period?.minimum ?: 0) &&
                amount.toBigDecimal() <= BigDecimal(viewModel.period?.maximum ?: 0)

        binding.apply {
            if (valid) {
                llInputAmount.setBackgroundResource(R.drawable.bg_layout_box)
                tvMonthlyInvestmentError.visibility = View.GONE
            } else {
                llInputAmount.setBackgroundResource(AlrozoR.drawable.bg_wallet_error_field_default)
                tvMonthlyInvestmentError.visibility = View.VISIBLE
                val currentAmount = viewModel.monthlyInvestment
                // An empty amount is parsed as "0" so that it reaches the empty-state branch
                // below.
                val enteredAmount = currentAmount.ifEmpty { "0" }.toBigDecimal()
                val minInvestment = viewModel.period?.minimum ?: 0

                // Handle error messages based on conditions
                when {
                    // The branches are checked in order (zero, below minimum, above maximum); when
                    // none matches, the error text keeps its previous value.
                    enteredAmount == BigDecimal(0) -> {
                        // Empty state error
                        tvMonthlyInvestmentError.text =
                            resources.getString(R.string.nominal_must_be_filled)
                    }

                    enteredAmount < BigDecimal(minInvestment) -> {
                        // Below minimum error
                        tvMonthlyInvestmentError.text = resources.getString(
                            R.string.minimum_dca_error,
                            getString(
                                R.string.amount_idr,
                                SharedHelpers.formatRupiah(viewModel.period?.minimum.toString(), null)
                            )
                        )
                    }

                    enteredAmount > BigDecimal(viewModel.period?.maximum ?: 0) -> {
                        // Above maximum error
                        tvMonthlyInvestmentError.text = resources.getString(
                            R.string.maximum_dca_error,
                            getString(
                                R.string.amount_idr,
                                viewModel.period?.maximum?.toString()?.let { SharedHelpers.formatRupiah(it, null) }
                            )
                        )
                    }
                }
            }
        }

        return valid
    }

    /**
     * A null selection is ignored and leaves the view model, the labels and assetDialogData
     * unchanged.
     */
    fun applySelectedCoin(selected: DcaAvailableAsset?) {
        if(selected != null) {
            viewModel.selectedOption = selected
            binding.apply {
                tvCoinName.text = resources.getString(
                    R.string.select_coin_name_dca,
                    selected.coinName,
                    selected.coinId
                )

                selected.coinImage?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                    val context = requireContext()
                    if (PictureLoader.instance == null) {
                        PictureLoader.instance = PictureLoader(context, true)
                    }
                    PictureLoader.instance?.requestBuilder?.load(imageUrl)?.into(ivCoinImg)
                }

                selected.coinImage?.let {
                    viewModel.currencyCode = it
                }
                // displayValue takes the label exactly as it was just rendered from the
                // select_coin_name_dca string.
                viewModel.displayValue = tvCoinName.text.toString()

                assetDialogData = GeneralModel2(
                    dialogTitle = resources.getString(R.string.title_dialog_asset_coin_dca),
                    dialogBody = selected.pair,
                    itemTitle = resources.getString(
                        R.string.select_coin_name_dca,
                        selected.coinName,
                        selected.coinId
                    ),
                    image = selected.coinImage,
                )
            }
        }
    }

    companion object {
        private const val KEY_AMOUNT = "KEY_AMOUNT"
        const val KEY_DCA_PAYMENT_OPTIONS = "KEY_DCA_PAYMENT_OPTIONS"

        /** The default index the screen's Java listeners read, as the other screens' DEFAULT_INDEX. */
        const val initialIndex = 0

        /** [SetupDcaFragment.applySelectedCoin] as the registration-config handler calls it. */
        fun applySelectedCoin(fragment: SetupDcaFragment, selected: DcaAvailableAsset?) =
            fragment.applySelectedCoin(selected)

        /** [SetupDcaFragment.updateAmountHint] as the registration-config handler calls it. */
        fun updateAmountHint(fragment: SetupDcaFragment, minimum: Int?, maximum: Int?) =
            fragment.updateAmountHint(minimum, maximum)
    }

    /**
     * Selectable dates run from today plus minimum days (default 1) to today plus maximum days
     * (default 90). For example, minimum "3" and maximum "30" allow days 3 to 30 ahead, at the
     * current time of day.
     */
    fun showDatePicker(dateConfig: DcaDateConfig) {
        val startCal: Calendar = Calendar.getInstance()
        startCal.add(Calendar.DAY_OF_MONTH, dateConfig.minimum?.toIntOrNull() ?: 1)
        val startDate = startCal.timeInMillis

        val endCal: Calendar = Calendar.getInstance()
        endCal.add(Calendar.DAY_OF_MONTH, dateConfig.maximum?.toIntOrNull() ?: 90)
        val endDate = endCal.timeInMillis

        //init prohibited date
        val prohibitDateList = viewModel.inputForm?.dayDisable
            ?.map { it.toIntOrNull() ?: 0 }
            ?: emptyList()

        // Get today's date
        val today = Calendar.getInstance()
        // Prohibited days are day-of-month numbers, and non-numeric entries become 0, which
        // matches no calendar day. The initial date steps forward one day at a time while its day
        // is prohibited. For example, a start on the 29th with 29, 30 and 31 prohibited moves to
        // the 1st of the next month.
        today.add(Calendar.DAY_OF_MONTH, dateConfig.minimum?.toIntOrNull() ?: 1)
        // Skip dates until we find one that's not in prohibitDateList
        if (prohibitDateList.isNotEmpty()) {
            while (prohibitDateList.contains(today.get(Calendar.DAY_OF_MONTH))) {
                today.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        val initialDate = today.timeInMillis

        val datePickerListener = object : DatePickerView.DatePickerListener {
            override fun onStartDateSelected(startDateTimeMillis: Long) {
                val startDateCalendar = Calendar.getInstance()
                startDateCalendar.timeInMillis = startDateTimeMillis
                // The picked date gets inputForm's schedule time, or 11:00:00 by default.
                // Milliseconds are not reset here, but the division by 1000 below drops them.
                startDateCalendar.set(Calendar.HOUR_OF_DAY, viewModel.inputForm?.scheduleTime?.hour?.toIntOrNull() ?: 11)
                startDateCalendar.set(Calendar.MINUTE, viewModel.inputForm?.scheduleTime?.minute?.toIntOrNull() ?: 0)
                startDateCalendar.set(Calendar.SECOND, viewModel.inputForm?.scheduleTime?.seconds?.toIntOrNull() ?: 0)

                val startTimeInSeconds = startDateCalendar.timeInMillis / 1000

                // Stored as epoch seconds in a string; updateNextButtonState parses it back with
                // toLongOrNull.
                viewModel.startDate = startTimeInSeconds.toString()

                updateNextButtonState()
            }

            override fun onEndDateSelected(endDateTimeMillis: Long) {

            }
        }
        val builder: DatePickerView.Builder = DatePickerView.Builder()
            .setFragmentManager(childFragmentManager)
            .setListener(datePickerListener)
            .setSelectedDate(initialDate)
        val config = builder.config
        config.maximumDate = endDate
        config.minimumDate = startDate
        config.prohibitedDays = prohibitDateList

        //calculate start date error message by prohibited days
        val startDateError = if (prohibitDateList.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val lastDay = lastDayOfMonth
            // Get all days that are NOT in prohibited list
            val availableDays = (1..lastDay).filter { day ->
                !prohibitDateList.contains(day)
            }

            // Get the first available date
            val firstDay = availableDays.firstOrNull() ?: 1
            // If every day is prohibited, the range falls back to day 1 and the month's last day.
            val lastAvailableDay = availableDays.lastOrNull() ?: lastDay

            resources.getString(R.string.select_date_error_message, viewModel.inputForm?.name.orEmpty(), firstDay.toString(), lastAvailableDay.toString())

        } else ""

        config.startDateErrorMessage = startDateError
        config.excludedDays = prohibitDateList
        // The pattern shows the day without padding, the short month name and a four-digit year.
        config.dateFormat = "d MMM yyyy" // Customize date format
        builder
            .apply(binding.datePickerView)
    }

    /**
     * Turns the stored seconds back into a day of the month in the default time zone and checks
     * that day against inputForm.dayDisable. Next is enabled only with a parsable start date, a
     * chosen payment option, a day that is not prohibited and a checked box; an empty startDate
     * disables it.
     */
    fun updateNextButtonState() {
        val timeInSeconds = viewModel.startDate.toLongOrNull()
        val selectedDay = timeInSeconds?.let { seconds ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = seconds * 1000
            calendar.get(Calendar.DAY_OF_MONTH)
        }

        val isDayProhibited = selectedDay?.let { day ->
            viewModel.inputForm?.dayDisable?.map { it.toIntOrNull() ?: 0 }?.contains(day) ?: false
        } ?: false

        val enableButton = timeInSeconds != null &&
                !viewModel.startDate.isBlank() &&
                viewModel.inputForm != null &&
                !isDayProhibited

        binding.btnNext.isEnabled = if (enableButton) {
            binding.cbAgree.isChecked
        } else {
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the raw field text, formatting included, which onViewCreated puts back into the
        // field.
        binding.etAmount.text?.toString()?.let { amount ->
            outState.putString(KEY_AMOUNT, amount)
        }
    }

    override fun createBinding(): SetupDcaBinding {
        return SetupDcaBinding.inflate(layoutInflater)
    }
}
