/*
 * Builds a filter screen for history entries from navigation data passed as JSON in the launching
 * intent. onCreate decodes that JSON into a FilterInfo kept in filterState, seeds the date range
 * picker and the type list from it, and wires the toolbar and both buttons to handlers that
 * receive this activity. inflateBinding must succeed first because onCreate reads the binding
 * right after the base call. applyFilter is the shared path that writes a status into filterState
 * and pushes the whole state to the view model.
 */
package id.co.alrozo.usstock.history.ui.history_nta.filter

import melraro.HistoryActionClickListener
import app.history5.FilterStatusAdapter
import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.ui.bindings2.StockRangeDateBinding
import com.google.gson.Gson
import contracts.ResultContract
import app.history.handlers.HistoryClickHandler
import history2.HistoryFilters
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import id.co.alrozo.usstock_history.R
import app.history.conversion.HistoryClickListener
import app.model2.FilterInfo
import app.navigation.NavigationContract
import app.navigation.FilterNtaContract
import app.filter3.FilterListHandler
import app.filter3.FilterNtaCallbacks
import app.filter3.FilterViewModel
import ntafilter.FilterVisibilityObserver
import results.ResultHandler
import app.util.ViewFinder
import utils.runIfAlive

/**
 * Uses the view-binding base, but every binding access casts to StockRangeDateBinding, the only
 * type inflateBinding returns.
 */
class FilterNtaActivity : BaseActivity2<ViewBinding>() {

    companion object {
        /** The zero value the history click handlers read from this class. */
        const val defaultIndex = 0
    }

    /**
     * Holds the current filter criteria as a public JVM field so handlers can read and change it;
     * it stays null until onCreate runs.
     */
    @JvmField var filterState: FilterInfo? = null
    /**
     * Both helpers are lazy, so they are created on first use in onCreate rather than during
     * construction.
     */
    private val typeAdapter by lazy { FilterStatusAdapter() }
    private val typeHelper by lazy { HistoryFilters() }

    /** The type filter helper, as the filter list handler reads it. */
    val historyFilters: HistoryFilters get() = typeHelper
    /**
     * The view model is scoped to this activity and is kept across configuration changes.
     */
    val viewModel by viewModels<FilterViewModel>()

    init {
        // Registration happens in the initializer because result callers must be registered before
        // the activity reaches the started state.
        registerForActivityResult(ResultContract(), ResultHandler(this, 1))
    }

    // Inflates the layout and resolves every required child view, failing on the first missing one.
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_filter_nta, null, false)
        // missingId always names the view being looked up, so the error can report the first one
        // that is absent; for example, a missing rpDate leaves missingId at R.id.rpDate.
        var missingId = R.id.appbar
        val toolbar = ViewFinder.find(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.btnReset
            val resetButton = ViewFinder.find(R.id.btnReset, view) as Button?
            if (resetButton != null) {
                missingId = R.id.btnSubmit
                val submitButton = ViewFinder.find(R.id.btnSubmit, view) as Button?
                if (submitButton != null) {
                    missingId = R.id.lyBottomArea
                    // Some views are only checked for presence and are not passed to the binding.
                    if (ViewFinder.find(R.id.lyBottomArea, view) as ConstraintLayout? != null) {
                        missingId = R.id.rpDate
                        val datePicker = ViewFinder.find(R.id.rpDate, view) as StockRangeDatePicker?
                        if (datePicker != null) {
                            missingId = R.id.rvType
                            val typeList = ViewFinder.find(R.id.rvType, view) as RecyclerView?
                            if (typeList != null) {
                                missingId = R.id.scrollview
                                if (ViewFinder.find(R.id.scrollview, view) as ScrollView? != null) {
                                    missingId = R.id.separator
                                    if (ViewFinder.find<android.view.View>(R.id.separator, view) != null) {
                                        missingId = R.id.tvTypeLabel
                                        if (ViewFinder.find(R.id.tvTypeLabel, view) as TextView? != null) {
                                            return StockRangeDateBinding(
                                                view as ConstraintLayout,
                                                toolbar,
                                                resetButton,
                                                submitButton,
                                                datePicker,
                                                typeList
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
        val resourceName = view.resources.getResourceName(missingId)
        // Turns an incomplete layout into an immediate failure naming the resource, instead of a
        // null view later.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun applyFilter(status: String?) {
        // The literal "all" clears the field, so "all" stores null while any other value is stored
        // unchanged; with no filterState nothing is stored, but the view model is still updated
        // with null.
        filterState?.stockSymbol = if (status == "all") null else status
        viewModel.updateFromFilter(filterState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a missing extra, so every FilterInfo field then starts as null.
        val navigation = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            FilterNtaContract::class.java
        ) as FilterNtaContract?
        filterState = FilterInfo(
            navigation?.startDate,
            navigation?.endDate,
            navigation?.status,
            navigation?.asset,
            navigation?.type
        )
        // The visibility observer is tied to this activity's lifecycle, so it stops getting
        // updates once the activity is destroyed.
        runIfAlive { viewModel.visible.observe(this, FilterVisibilityObserver(this)) }

        (binding!! as StockRangeDateBinding).toolbar.setTitle(resources.getString(R.string.history_filter_title))
        (binding!! as StockRangeDateBinding).listView.adapter = typeAdapter
        typeAdapter.onSelectionChanged = FilterListHandler(this)
        // The list is built from the current type display name, so that entry can show as
        // selected, under the "nta_type" key.
        typeAdapter.items = typeHelper.buildFilterOptions(this, filterState?.typeDisplayName, "nta_type")

        val dateRange = (binding!! as StockRangeDateBinding).datePicker
        dateRange.apply {
            // The range cap and listener are set before the saved dates are applied.
            setMaxRange(30)
            setListener(FilterNtaCallbacks(this@FilterNtaActivity))
        }

        // Each saved date is applied only when present, so the picker keeps its own defaults for
        // missing ones.
        filterState?.startDate?.let { dateRange.setStartDate(it) }
        filterState?.endDate?.let { dateRange.setEndDate(it) }
        // Pushes the initial state to the view model through the same path used for later changes.
        applyFilter(filterState?.stockSymbol)

        with(binding!! as StockRangeDateBinding) {
            toolbar.setNavBackListener(HistoryClickHandler(this@FilterNtaActivity, 3))
            secondButton.setOnClickListener(HistoryActionClickListener(this@FilterNtaActivity, 3))
            firstButton.setOnClickListener(HistoryClickListener(this@FilterNtaActivity, 2))
        }
    }
}
