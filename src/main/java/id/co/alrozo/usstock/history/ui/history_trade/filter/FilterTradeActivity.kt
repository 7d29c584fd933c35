/*
 * Shows a trade-history filter screen whose starting values come from a JSON extra and whose edits
 * are kept in the mutable filter field. onCreate parses the extra into a FilterInfo, then fills
 * the type list, the date range picker and the summary text from it. updateTypeFilter writes the
 * chosen symbol into that filter and passes the filter to the view model, whose hasText LiveData
 * feeds an observer built from SubmitButtonBinder. Click and result handlers all receive this
 * activity, so filter must be built before the views are wired.
 */
package id.co.alrozo.usstock.history.ui.history_trade.filter

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.filter4.FilterDialogHost
import app.filter4.FilterResultHandler
import app.filter4.SearchFilterViewModel
import app.filter4.StockNavigationHandler
import app.filter4.SubmitButtonBinder
import melraro.HistoryActionClickListener
import app.history.handlers.HistoryClickHandler
import app.history.handlers.HistoryResultHandler
import app.history5.FilterStatusAdapter
import app.main2.BaseActivity2
import app.model2.FilterInfo
import app.navigation.FilterTradeContract
import app.util.ViewFinder
import app.util.runIfAlive
import app.ui.bindings2.StockRangeTextBinding
import app.view.setOnSafeClickListener
import history2.HistoryFilters
import com.google.gson.Gson
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import id.co.alrozo.usstock_history.R

internal class FilterTradeActivity() : BaseActivity2<StockRangeTextBinding>() {

    companion object {
        /** The zero value the history handlers read from this class. */
        const val INITIAL_VALUE = 0
    }
    /**
     * Null until onCreate builds it, so every access goes through a safe call.
     */
    @JvmField var filter: FilterInfo? = null

    /**
     * Created on first access, which is the adapter assignment in onCreate.
     */
    val typeAdapter: Lazy<FilterStatusAdapter> = lazy {
        FilterStatusAdapter()
    }

    val filterHelper: Lazy<HistoryFilters> = lazy {
        HistoryFilters()
    }

    /** The filter helper itself, as the filter result handler reads it. */
    val historyFilters: HistoryFilters get() = filterHelper.value

    val viewModel: SearchFilterViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API only accepts
     * registration before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HistoryResultHandler(this, 3)
    )

    override fun inflateBinding(): StockRangeTextBinding {
        // Binds the required views; fails with the id of the first one that is missing.
        val view: View = layoutInflater.inflate(R.layout.activity_filter_trade, null, false)
        // missingId always holds the id being checked, so when the chain falls through it names
        // the first absent view; if btnSubmit is missing, the error names R.id.btnSubmit.
        var missingId = R.id.appbar
        val toolbar = ViewFinder.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.btnReset
            val resetButton = ViewFinder.findChildViewById(R.id.btnReset, view) as Button?
            if (resetButton != null) {
                missingId = R.id.btnSubmit
                val submitButton = ViewFinder.findChildViewById(R.id.btnSubmit, view) as Button?
                if (submitButton != null) {
                    missingId = R.id.llTipeAset
                    // This view, like lyBottomArea, scrollview, separator and tvTypeLabel, is only
                    // checked for presence and is not kept in the binding.
                    if (ViewFinder.findChildViewById(R.id.llTipeAset, view) as LinearLayout? != null) {
                        missingId = R.id.lyBottomArea
                        if (ViewFinder.findChildViewById(R.id.lyBottomArea, view) as ConstraintLayout? != null) {
                            missingId = R.id.rpDate
                            val datePicker = ViewFinder.findChildViewById(R.id.rpDate, view) as StockRangeDatePicker?
                            if (datePicker != null) {
                                missingId = R.id.rvType
                                val typeList = ViewFinder.findChildViewById(R.id.rvType, view) as RecyclerView?
                                if (typeList != null) {
                                    missingId = R.id.scrollview
                                    if (ViewFinder.findChildViewById(R.id.scrollview, view) as ScrollView? != null) {
                                        missingId = R.id.separator
                                        if (ViewFinder.findChildViewById(R.id.separator, view) as View? != null) {
                                            missingId = R.id.tvObveBex
                                            val assetText = ViewFinder.findChildViewById(R.id.tvObveBex, view) as TextView?
                                            if (assetText != null) {
                                                missingId = R.id.tvTypeLabel
                                                if (ViewFinder.findChildViewById(R.id.tvTypeLabel, view) as TextView? != null) {
                                                    // The layout root must be a ConstraintLayout,
                                                    // otherwise this cast throws ClassCastException.
                                                    return StockRangeTextBinding(
                                                        view as ConstraintLayout,
                                                        toolbar,
                                                        resetButton,
                                                        submitButton,
                                                        datePicker,
                                                        typeList,
                                                        assetText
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
        // getResourceName gives the full package:type/entry name, which makes the message easier
        // to trace.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Empty or null shows the localized "all" label and is stored unchanged, while the literal
     * "all" is shown as typed but stored as null; so "all" gives text "all" with stockSymbol null,
     * and "" gives the label with stockSymbol "".
     */
    fun updateTypeFilter(symbol: String?) {
        binding.summaryText.text =
            if (!symbol.isNullOrEmpty()) symbol else resources.getString(R.string.history_filter_all)
        filter?.stockSymbol = if (symbol == "all") null else symbol
        // Runs after every change so the view model recomputes its state from the updated filter.
        viewModel.updateHasText(filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Without the extra this is null, and Gson returns null for null input, so every
        // FilterInfo argument below falls back to null.
        val jsonFilter = extras?.getString("KEY_NAVIGATION")
        val initialData = Gson().fromJson(jsonFilter, FilterTradeContract::class.java)
        filter = FilterInfo(
            initialData?.startDate,
            initialData?.endDate,
            initialData?.status,
            initialData?.asset,
            typeDisplayName = initialData?.type
        )

        runIfAlive {
            // Observing with the activity as lifecycle owner stops delivery once the activity is
            // destroyed.
            viewModel.hasTextLiveData
                .observe(this, Observer(SubmitButtonBinder(this@FilterTradeActivity)))
        }

        binding.toolbar.setTitle(resources.getString(R.string.history_filter_title))

        // Uses the lazy adapter, which also gets the selection callback and the options before the
        // screen is shown.
        binding.listView.adapter = typeAdapter.value

        typeAdapter.value.onSelectionChanged = FilterResultHandler(this)
        // Options are built for the "transaction_type" key, using the incoming type display name
        // to match the entry that is already chosen.
        typeAdapter.value.items =
            filterHelper.value.buildFilterOptions(
                this,
                filter?.typeDisplayName,
                "transaction_type"
            )

        binding.datePicker.let { datePicker ->
            datePicker.setMaxRange(7)
            datePicker.listener = FilterDialogHost(this)
            // Dates are applied only when present, so a missing bound keeps the picker's own
            // default.
            filter?.startDate?.let { datePicker.setStartDate(it) }
            filter?.endDate?.let { datePicker.setEndDate(it) }
        }

        // Runs after the views are set up so the summary text and the view model both start from
        // the incoming filter.
        updateTypeFilter(filter?.stockSymbol)

        // Back closes the screen without going through either button handler.
        binding.toolbar.setNavBackListener {
            finish()
        }
        binding.summaryText.setOnSafeClickListener(StockNavigationHandler(this))
        binding.secondButton.setOnClickListener(app.history.conversion.HistoryClickListener(this, 4))
        binding.firstButton.setOnClickListener(HistoryClickHandler(this, 5))
    }
}
