/*
 * Lets the user narrow the conversion history by date range, status and type. getInstance
 * serializes an optional FilterInfo into a FilterNavigationContract JSON extra, and onCreate
 * rebuilds filterParams from that extra. onCreate then fills the status and type lists with
 * options from HistoryFilters, marking the current display names, and seeds the date picker with
 * any stored dates. It also binds the view model's enabled flag to ApplyButtonEnabler and attaches
 * the back, reset and submit handlers. Each selector, callback and click handler receives this
 * activity, through which it can reach filterParams, viewModel and filterHelper.
 */
package id.co.alrozo.usstock.history.ui.history_conversion.filter

import app.history5.FilterStatusAdapter
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import app.ui.bindings2.StockRangeFilterBinding
import com.google.gson.Gson
import app.history.conversion.HistoryClickListener
import melraro.ApplyButtonEnabler
import melraro.CurrencyFilterSelector
import melraro.FilterConversionViewModel
import melraro.FilterDatePickerCallback
import melraro.HistoryActionClickListener
import melraro.StatusFilterSelector
import history2.HistoryFilters
import app.history.handlers.HistoryClickHandler
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import id.co.alrozo.usstock_history.R
import app.model2.FilterInfo
import navigation.FilterNavigationContract
import util.ViewLookup
import util.runIfAlive

class FilterConversionActivity : BaseActivity2<StockRangeFilterBinding>() {

    companion object {
        /** Zero values the history click handlers read from this class. */
        const val DEFAULT_FLAG = 0
        /**
         * A second zero constant, kept separate from DEFAULT_FLAG.
         */
        const val INITIAL_VALUE = 0

        /**
         * Opens this filter on [filter]: the values travel as a FilterNavigationContract in
         * "KEY_NAVIGATION", which onCreate reads back. The conversion history's filter button
         * (HistoryConversionFragment) launches it for a result.
         */
        @JvmStatic
        fun getInstance(context: android.content.Context, filter: FilterInfo?): android.content.Intent =
            android.content.Intent(context, FilterConversionActivity::class.java).putExtra(
                "KEY_NAVIGATION",
                FilterNavigationContract(
                    filter?.startDate, filter?.endDate, filter?.stockSymbol, filter?.statusDisplayName,
                    filter?.statusParamApi, filter?.typeDisplayName, filter?.typeParamApi
                ).toJSON()
            )
    }

    @JvmField var filterParams: FilterInfo? = null
    /**
     * The status list and the type list each get their own instance of the same adapter class.
     * Both are created lazily on first use in onCreate.
     */
    private val statusAdapter by lazy { FilterStatusAdapter() }

    private val typeAdapter by lazy { FilterStatusAdapter() }

    val filterHelper by lazy { HistoryFilters() }

    val viewModel: FilterConversionViewModel by viewModels()

    override fun inflateBinding(): StockRangeFilterBinding {
        // Uses the same nested lookup pattern as the detail screen: missingId always holds the id
        // currently being checked, so the exception names the first absent view.
        val view = layoutInflater.inflate(R.layout.activity_filter_conversion, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        val appBar = ViewLookup.findChildView(R.id.appbar, view) as CustomToolbarTextAlign?
        if (appBar != null) {
            missingId = R.id.btnReset
            val resetButton = ViewLookup.findChildView(R.id.btnReset, view) as Button?
            if (resetButton != null) {
                missingId = R.id.btnSubmit
                val submitButton = ViewLookup.findChildView(R.id.btnSubmit, view) as Button?
                if (submitButton != null) {
                    missingId = R.id.lyBottomArea
                    // The bottom area, scroll view, separator and both labels are only checked for
                    // presence and are not stored in the binding.
                    if ((ViewLookup.findChildView<android.view.View>(R.id.lyBottomArea, view) as ConstraintLayout?) != null) {
                        missingId = R.id.rpDate
                        val datePicker = ViewLookup.findChildView(R.id.rpDate, view) as StockRangeDatePicker?
                        if (datePicker != null) {
                            missingId = R.id.rvStatus
                            val statusList = ViewLookup.findChildView(R.id.rvStatus, view) as RecyclerView?
                            if (statusList != null) {
                                missingId = R.id.rvType
                                val typeList = ViewLookup.findChildView(R.id.rvType, view) as RecyclerView?
                                if (typeList != null) {
                                    missingId = R.id.scrollview
                                    if ((ViewLookup.findChildView(R.id.scrollview, view) as NestedScrollView?) != null) {
                                        missingId = R.id.separator
                                        if (ViewLookup.findChildView<android.view.View>(R.id.separator, view) != null) {
                                            missingId = R.id.tvStatusLabel
                                            if ((ViewLookup.findChildView(R.id.tvStatusLabel, view) as TextView?) != null) {
                                                missingId = R.id.tvTypeLabel
                                                if ((ViewLookup.findChildView(R.id.tvTypeLabel, view) as TextView?) != null) {
                                                    return StockRangeFilterBinding(
                                                        view as ConstraintLayout, appBar, resetButton, submitButton,
                                                        datePicker, statusList, typeList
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
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inisialisasi FilterInfo dari intent navigation contract
        val navigationContract = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            FilterNavigationContract::class.java
        ) as FilterNavigationContract?

        filterParams = FilterInfo(
            startDate = navigationContract?.startDate,
            endDate = navigationContract?.endDate,
            stockSymbol = navigationContract?.stockSymbol,
            statusDisplayName = navigationContract?.statusDisplayName,
            statusParamApi = navigationContract?.statusParamApi,
            typeDisplayName = navigationContract?.typeDisplayName,
            typeParamApi = navigationContract?.typeParamApi
        )

        // Registers the observer of viewModel.enabled through runIfAlive; the observer is
        // ApplyButtonEnabler, which holds this activity.
        runIfAlive {
            viewModel.enabled.observe(this@FilterConversionActivity, androidx.lifecycle.Observer(ApplyButtonEnabler(this@FilterConversionActivity)))
        }

        with(binding!!) {
            // Set title
            toolbar.setTitle(this@FilterConversionActivity.resources.getString(R.string.history_filter_title))

            // ==== RVType ====
            detailListView.adapter = typeAdapter
            // The type list feeds CurrencyFilterSelector. Its options come from the
            // "conversion_type" key, with the incoming typeDisplayName passed in as the current
            // choice.
            typeAdapter.onSelectionChanged = CurrencyFilterSelector(this@FilterConversionActivity)
            typeAdapter.items = filterHelper.buildFilterOptions(this@FilterConversionActivity, filterParams?.typeDisplayName, "conversion_type")

            // ==== RVStatus ====
            listView.adapter = statusAdapter
            // The status list uses the same pattern with StatusFilterSelector and the
            // "conversion_status" key, passing in statusDisplayName.
            statusAdapter.onSelectionChanged = StatusFilterSelector(this@FilterConversionActivity)
            statusAdapter.items = filterHelper.buildFilterOptions(this@FilterConversionActivity, filterParams?.statusDisplayName, "conversion_status")

            datePicker.apply {
                setListener(FilterDatePickerCallback(this@FilterConversionActivity))

                // Only non-null dates are applied, so a filter that has just a start date leaves
                // the picker's end date untouched.
                fun setInitialDates(params: FilterInfo) {
                    params.startDate?.let { setStartDate(it) }
                    params.endDate?.let { setEndDate(it) }
                }

                // Set initial dates
                filterParams?.let { setInitialDates(it) }
            }

            // Called after the lists and dates are seeded, so the enabled state is first computed
            // from the incoming filter.
            viewModel.updateEnabled(filterParams)

            // Set click listeners
            toolbar.setNavBackListener(HistoryActionClickListener(this@FilterConversionActivity, 0))
            // The three listeners receive integer codes 0, 1 and 2 across different handler
            // classes; what each code selects is decided inside those classes.
            secondButton.setOnClickListener(HistoryClickListener(this@FilterConversionActivity, 1))
            firstButton.setOnClickListener(HistoryClickHandler(this@FilterConversionActivity, 2))
        }
    }
}
