/*
 * Lets the user edit an order-history filter and returns it to the caller as an activity result.
 * The FilterInfo comes from saved state or from the launching intent, and setupFilters rebuilds
 * the type and order pickers, the date picker and the asset label from it. The pickers, the date
 * listener and the coin screen result all write into the same filterInfo. Each change re-runs
 * viewModel.enableApply, whose applyEnabled value turns the submit button on or off. Reset swaps
 * in the default filter and rebuilds the screen, while submit returns filterInfo and finishes.
 */
package id.co.alrozo.feature.fund.history.ui.filter

import app.history.FilterTypeAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.status.model.Asset
import app.main2.BaseActivity2
import extension.setOnSafeClickListener
import app.history4.FilterInfo
import app.history3.HistoryFilterOptions
import app.fund.filter.FilterOrderAssetClickListener
import app.fund.filter.FilterOrderDateListener
import app.fund.filter.FilterOrderListHandler
import app.fund.filter.FilterOrderStatusListHandler
import app.fund.filter.FilterOrderViewModel
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.history.R
import id.co.alrozo.history.databinding.ActivityOrderFilterBinding
import util.runIfAlive
import java.util.Calendar

@Suppress("DEPRECATION")
class FilterOrderActivity : BaseActivity2<ActivityOrderFilterBinding>() {

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_FLAG = 0
        /**
         * The same key is used for the launching intent extra, the saved instance state and the
         * returned result, so the caller reads the filter back under the name it sent it with.
         */
        const val KEY_FILTER_INFO = "KEY_FILTER_INFO"
        /** The coin screen's result (the picked asset), as [resultLauncher] and the merged result
         *  listener (app/fund/filter/HistoryCallback) hand it on. */
        @JvmStatic fun handleActivityResult(activity: FilterOrderActivity, result: ActivityResult) { with(activity) {
            val data = result.data
            if (data != null) {
                // From TIRAMISU on, the typed overload is used; below it, the as? cast yields null
                // for a missing or mistyped extra, and that null is then ignored.
                val asset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("asset", Asset::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializableExtra("asset") as? Asset
                }
                if (asset != null) {
                    applyAssetSelection(asset.name, asset.displayName)
                }
            }
        } }

    }

    /**
     * These are two separate instances of the same adapter class, one for rvType and one for
     * rvOrder, so clearing or refilling one never touches the other.
     */
    val typeAdapter by lazy { FilterTypeAdapter() }
    val orderAdapter by lazy { FilterTypeAdapter() }
    val filterOptions by lazy { HistoryFilterOptions() }

    /**
     * This stays null when neither saved state nor the intent carries a filter, and every later
     * write through ?. is then skipped.
     */
    var filterInfo: FilterInfo? = null
    val viewModel: FilterOrderViewModel by viewModels()

    // Receives the asset picked on the coin selection screen
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult -> handleActivityResult(this, result) }

    /** Set by the reset button (app/fund/deposit/HistoryClickListener) once it restored the default filter. */
    @JvmField var isReset = false

    /** Clears the type and order pickers' selection (the reset button, before the default filter is set). */
    fun resetInputs() {
        typeAdapter.items.forEach { it.selected = false }
        orderAdapter.items.forEach { it.selected = false }
        typeAdapter.notifyDataSetChanged()
        orderAdapter.notifyDataSetChanged()
    }

    var initialized: Boolean = false

    override fun inflateBinding(): ActivityOrderFilterBinding {
        return ActivityOrderFilterBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the intent, so after a rotation the user's unsaved
        // edits survive instead of the caller's original filter.
        if (savedInstanceState != null) {
            filterInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(KEY_FILTER_INFO, FilterInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(KEY_FILTER_INFO) as? FilterInfo
            }
        } else {
            filterInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    KEY_FILTER_INFO,
                    FilterInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(KEY_FILTER_INFO) as? FilterInfo
            }
        }

        binding.apply {
            runIfAlive {
                viewModel.applyEnabled.observe(this@FilterOrderActivity) { status ->
                    btnSubmit.isEnabled = status
                }
            }
            appbar.setTitle(resources.getString(R.string.history_filter))
            setupFilters()
            appbar.setNavBackListener { finish() }
            tvObveBex.setOnSafeClickListener(FilterOrderAssetClickListener(this@FilterOrderActivity))
            // setupFilters reads filterInfo, so the default must be stored before the pickers are
            // rebuilt from it.
            btnReset.setOnClickListener {
                // Reset filter
                val defaultFilter = filterOptions.getDefaultAssetFilterInfo(this@FilterOrderActivity)
                filterInfo = defaultFilter
                setupFilters()
                viewModel.enableApply(filterInfo)
                applyAssetSelection(defaultFilter.assetParamApi, defaultFilter.assetDisplayName)

            }

            // The caller gets filterInfo exactly as the pickers and the asset selection left it,
            // under KEY_FILTER_INFO with RESULT_OK.
            btnSubmit.setOnClickListener {
                // Apply filter
                val result = Intent().apply {
                    putExtra(KEY_FILTER_INFO, filterInfo)
                }
                setResult(RESULT_OK, result)
                finish()

            }
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This feeds the restore branch in onCreate.
        outState.putSerializable(KEY_FILTER_INFO, filterInfo)
    }


    fun setupFilters() {
        binding.apply {
            rvType.adapter = typeAdapter
            // The selection handlers are recreated on each setupFilters call, so after a reset
            // they act on the activity's current filterInfo.
            typeAdapter.onSelectionChanged = FilterOrderListHandler(this@FilterOrderActivity)
            val selectedType = filterInfo?.statusDisplayName
            val selectedHistoryType = filterInfo?.historyType
            typeAdapter.items = filterOptions.createFilterOptions(this@FilterOrderActivity, selectedType, selectedHistoryType)

            // orderMethod is forced to "order" before the order options are built, so the order
            // picker always receives "order" as its selected method, whatever the incoming filter
            // held.
            filterInfo?.orderMethod = "order"
            rvOrder.adapter = orderAdapter
            orderAdapter.onSelectionChanged = FilterOrderStatusListHandler(this@FilterOrderActivity)
            val selectedOrder = filterInfo?.orderMethodDisplayName
            val selectedOrderMethod = filterInfo?.orderMethod
            orderAdapter.items = filterOptions.createFilterOptions(this@FilterOrderActivity, selectedOrder, selectedOrderMethod)

            // A missing filter or a missing date becomes 0L, and that value is passed to the date
            // picker as its selected start and end.
            val startDate = filterInfo?.startDate ?: 0L
            val endDate = filterInfo?.endDate ?: 0L
            val listener = FilterOrderDateListener(this@FilterOrderActivity)
            val builder = DatePickerView.Builder()
            builder.fragmentManager = supportFragmentManager
            // The calendar keeps the current time of day and only has its year, month and day
            // replaced, and the result is used as the picker's lower bound.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, 2023)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            builder.setMinimumDate(calendar.timeInMillis)

            // The builder carries the fragment manager, the minimum date, the saved range and the
            // listener when it is applied to newDatePicker.
            builder.apply {
                config.selectedStartDate = startDate
                config.selectedEndDate = endDate
                this.listener = listener
            }.apply(this.newDatePicker)

            viewModel.enableApply(filterInfo)
            applyAssetSelection(filterInfo?.assetParamApi, filterInfo?.assetDisplayName)
            // Only the "trade" history type relabels the type picker; any other type keeps the
            // layout's label.
            if(filterInfo?.historyType == "trade"){
                tvTypeLabel.text = resources.getString(R.string.transaction_type)
            }

        }
    }

    /**
     * For example, "all" shows R.string.all and leaves assetParamApi null, "idr" shows the
     * filter_display_idr text and keeps "idr", and "btc" with display name "Bitcoin" shows
     * "BITCOIN".
     */
    fun applyAssetSelection(assetParam: String?, displayName: String?) {
        binding.apply {
            if (assetParam == "all") {
                val text = resources.getString(R.string.all)
                tvObveBex.text = text
                filterInfo?.assetParamApi = text
            } else if (assetParam == "idr") {
                val text = resources.getString(R.string.filter_display_idr)
                tvObveBex.text = text
                filterInfo?.assetParamApi = text
            } else {
                filterInfo?.assetParamApi = assetParam
                // A null or empty param shows the "all" label, while a null displayName leaves the
                // text null.
                tvObveBex.text = if (assetParam.isNullOrEmpty()) {
                    resources.getString(R.string.all)
                } else {
                    displayName?.uppercase()?.let {
                        it
                    }
                }
            }

            // This overwrites whatever the branches above stored, so the stored param is always
            // the raw assetParam, except that "all" becomes null.
            filterInfo?.assetParamApi = if (assetParam == "all") null else assetParam
            filterInfo?.assetDisplayName = displayName
            viewModel.enableApply(filterInfo)
        }
    }

}
