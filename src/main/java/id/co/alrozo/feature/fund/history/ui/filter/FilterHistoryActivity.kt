/*
 * A filter screen for a history list: it loads a FilterInfo, shows type options, a date-range
 * picker and an asset label, and writes the user's choices back into that same FilterInfo object.
 * inflateBinding builds the view binding by looking up every required child view, and onCreate
 * then fills the widgets from filterInfo and hands this activity to outside listener classes.
 * Asset changes, both at startup and when the asset picker returns through onAssetResult, go
 * through applyFilterLabels, which pushes filterInfo to the view model. filterInfo is saved and
 * restored under the key IntentBuilder uses, so edits survive recreation.
 */
package id.co.alrozo.feature.fund.history.ui.filter

import app.history.FilterTypeAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.status.model.Asset
import app.obvebex.HistoryClickListener
import app.main2.BaseActivity2
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import click.setOnSafeClickListener
import app.cointransaction.ClickHandler
import databinding.ActivityHistoryFilterBinding
import app.fund.filter.FilterHistoryAssetClickListener
import app.fund.filter.FilterHistoryDateListener
import app.fund.filter.FilterHistoryListHandler
import app.fund.filter.FilterHistoryViewModel
import app.history4.FilterInfo
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.history.R
import app.history3.HistoryFilterOptions
import util.findChildViewById
import util.runIfAlive
import java.util.Calendar
import java.util.Locale

class FilterHistoryActivity : BaseActivity2<ActivityHistoryFilterBinding>() {

    /**
     * Null when neither saved state nor the intent carries a FilterInfo; every write goes through
     * ?. so in that case only the labels change.
     */
    var filterInfo: FilterInfo? = null
    private val typeAdapter by lazy { FilterTypeAdapter() }
    val filterHelper by lazy { HistoryFilterOptions() }

    val viewModel by viewModels<FilterHistoryViewModel>()

    /**
     * Registered in a property initializer, which runs during construction, before the activity is
     * started as the result API requires; each result is forwarded to onAssetResult.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onAssetResult(this, result) }

    override fun inflateBinding(): ActivityHistoryFilterBinding {
        val view = layoutInflater.inflate(R.layout.activity_history_filter, null, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var missingId = R.id.appbar
        // When every lookup succeeds, the return inside this block leaves inflateBinding with the
        // binding; the first null lookup jumps out via return@run to the throw below, with
        // missingId still naming that view (if btnSubmit is absent, missingId was just set to
        // R.id.btnSubmit).
        run {
            val appbar = findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.btnReset
            val btnReset = findChildViewById(R.id.btnReset, view) as Button? ?: return@run
            missingId = R.id.btnSubmit
            val btnSubmit = findChildViewById(R.id.btnSubmit, view) as Button? ?: return@run
            missingId = R.id.cbDepositInformation
            val cbDepositInformation =
                findChildViewById(R.id.cbDepositInformation, view) as CustomBox? ?: return@run
            missingId = R.id.llTipeAset
            val llTipeAset = findChildViewById(R.id.llTipeAset, view) as LinearLayout? ?: return@run
            missingId = R.id.lyBottomArea
            val lyBottomArea = findChildViewById(R.id.lyBottomArea, view) as ConstraintLayout? ?: return@run
            missingId = R.id.newDatePicker
            val newDatePicker = findChildViewById(R.id.newDatePicker, view) as DatePickerView? ?: return@run
            missingId = R.id.rvType
            val rvType = findChildViewById(R.id.rvType, view) as RecyclerView? ?: return@run
            missingId = R.id.scrollview
            val scrollview = findChildViewById(R.id.scrollview, view) as ScrollView? ?: return@run
            missingId = R.id.separator
            val separator = findChildViewById<View>(R.id.separator, view) ?: return@run
            missingId = R.id.tvObveBex
            val tvObveBex = findChildViewById(R.id.tvObveBex, view) as TextView? ?: return@run
            missingId = R.id.tvPeriod
            val tvPeriod = findChildViewById(R.id.tvPeriod, view) as TextView? ?: return@run
            missingId = R.id.tvTypeLabel
            val tvTypeLabel = findChildViewById(R.id.tvTypeLabel, view) as TextView? ?: return@run
            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return ActivityHistoryFilterBinding(
                view as ConstraintLayout,
                appbar,
                btnReset,
                btnSubmit,
                cbDepositInformation,
                llTipeAset,
                lyBottomArea,
                newDatePicker,
                rvType,
                scrollview,
                separator,
                tvObveBex,
                tvPeriod,
                tvTypeLabel
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Sets both the shown asset label and the stored asset fields. For example, coinValue "btc"
     * with coinLabel "Bitcoin" shows "BITCOIN" and stores "btc"; a null coinValue, as at startup
     * with no asset chosen, takes the else branch and keeps the parameter null.
     */
    fun applyFilterLabels(coinValue: String?, coinLabel: String?) {
        when {
            coinValue == "all" -> {
                val display = resources.getString(id.co.alrozo.R.string.history_filter_asset_all_coin)
                filterInfo?.assetParamApi = display
                binding.tvObveBex.text = display
            }

            coinValue == "idr" -> {
                val idr = resources.getString(R.string.filter_display_idr)
                filterInfo?.assetParamApi = idr
                binding.tvObveBex.text = idr
            }

            else -> {
                val label = coinLabel
                filterInfo?.assetParamApi = coinValue
                // An empty or null label falls back to the generic "all" text rather than a blank
                // field.
                binding.tvObveBex.text = if (label.isNullOrEmpty()) {
                    resources.getString(R.string.all)
                } else {
                    label.uppercase(Locale.ROOT)
                }
            }
        }

        // This assignment decides the stored value: "all" becomes null, and any other value, "idr"
        // included, is kept as given.
        filterInfo?.assetParamApi = if (coinValue == "all") null else coinValue
        filterInfo?.assetDisplayName = coinLabel
        // Runs on every asset change so the view model sees the updated filter.
        viewModel.updateApplyState(filterInfo)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred over the intent, so edits made before a configuration change
        // are not replaced by the filter the screen was opened with; API 33 and above use the
        // typed getSerializable overloads.
        filterInfo = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(
                    "KEY_FILTER_INFO",
                    FilterInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("KEY_FILTER_INFO") as? FilterInfo
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("KEY_FILTER_INFO", FilterInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("KEY_FILTER_INFO") as? FilterInfo
            }
        }

        this.runIfAlive(HistoryFilterObserver(this))

        binding.appbar.setTitle(resources.getString(R.string.history_filter))
        binding.rvType.adapter = typeAdapter
        // The handler gets this activity so selection changes can write into filterInfo.
        typeAdapter.onSelectionChanged = FilterHistoryListHandler(this)

        // Options are built from the current status name and history type, so the previous
        // selection is shown again.
        typeAdapter.items = filterHelper.createFilterOptions(
            this@FilterHistoryActivity,
            filterInfo?.statusDisplayName,
            filterInfo?.historyType
        )

        // Missing dates are passed to the picker as DEFAULT_FLAG, that is 0L.
        val selectedStartDate: Long = filterInfo?.starDate ?: DEFAULT_FLAG.toLong()
        val selectedEndDate: Long = filterInfo?.endDate ?: DEFAULT_FLAG.toLong()

        val onDateRangeSelected = FilterHistoryDateListener(this@FilterHistoryActivity)

        val datePicker =
            DatePickerView.Builder().apply {
                this.fragmentManager = supportFragmentManager
                // Calendar months are zero-based, and set(year, month, day) keeps the time of day
                // from getInstance.
                val calendar = Calendar.getInstance().apply { set(2023, 0, 1) }
                setMinimumDate(calendar.timeInMillis)
                config.selectedStartDate = selectedStartDate
                config.selectedEndDate = selectedEndDate
                this.listener = onDateRangeSelected
            }

        // The configured builder is applied to the picker view already in the layout.
        datePicker.apply(binding.newDatePicker)

        viewModel.updateApplyState(filterInfo)

        // Replays the stored asset through the same path a picker result takes, so the label
        // matches the existing filter.
        applyFilterLabels(filterInfo?.assetParamApi, filterInfo?.assetDisplayName)
        when {
            // Only "trade" changes the type label; other history types keep the layout's text.
            filterInfo?.historyType == "trade" -> binding.tvTypeLabel.text =
                resources.getString(R.string.transaction_type)
        }
        when {
            // The info box is filled and shown only for "deposit"; for other types its visibility
            // stays as set in the layout.
            filterInfo?.historyType == "deposit" -> {
                binding.cbDepositInformation.visibility = View.VISIBLE
                binding.cbDepositInformation.setLayoutBackground(id.co.alrozo.R.drawable.bg_rounded_10_alice)
                binding.cbDepositInformation.setData(
                    CustomBoxData(
                        headerData = BoxHeaderData(
                            iconStart = id.co.alrozo.R.drawable.ic_info_blue
                        ),
                        bodyData = BoxBodyData(
                            textBody = getString(R.string.history_filter_deposit_information_box_description)
                        ),
                        footerData = BoxFooterData()
                    )
                )
            }
        }
        binding.appbar.setNavBackListener(ClickHandler(this@FilterHistoryActivity, 1))
        binding.tvObveBex.setOnSafeClickListener(FilterHistoryAssetClickListener(this@FilterHistoryActivity))
        // Submit and reset use two different HistoryClickListener classes, from app.fund.deposit
        // and app.obvebex.
        binding.btnSubmit.setOnClickListener(
            app.fund.deposit.HistoryClickListener(
                this@FilterHistoryActivity,
                1
            )
        )
        binding.btnReset.setOnClickListener(HistoryClickListener(this@FilterHistoryActivity, 1))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key onCreate reads, so recreation restores the edited filter rather than
        // the intent's copy.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
    }



    companion object {
        /**
         * Used as the start and end date when filterInfo has none.
         */
        const val DEFAULT_FLAG = 0

        /** The asset picker's result, as [resultLauncher] and the merged result listener (app/fund/deposit) hand it on. */
        @JvmStatic fun onAssetResult(activity: FilterHistoryActivity, result: androidx.activity.result.ActivityResult) { with(activity) {
            // A result without data, or without a readable Asset under "asset", leaves the filter
            // unchanged.
            val intent = result.data
            if (intent != null) {
                val asset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("asset", Asset::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("asset") as? Asset
                }
                if (asset != null) {
                    // The asset's name becomes the API value and its displayName the shown label.
                    applyFilterLabels(asset.name, asset.displayName)
                }
            }
        } }
    }

    object IntentBuilder {
        /**
         * Stores the filter under the key onCreate reads when no saved state exists.
         */
        @JvmStatic fun buildIntent(context: Context, filterInfo: FilterInfo): Intent {
            return Intent(context, FilterHistoryActivity::class.java).apply {
                putExtra("KEY_FILTER_INFO", filterInfo)
            }
        }
    }

}
