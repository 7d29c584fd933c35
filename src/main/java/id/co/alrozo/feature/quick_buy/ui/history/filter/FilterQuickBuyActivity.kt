/*
 * Lets the user pick status options and a date range to filter quick-buy history. onCreate
 * restores the current filter from saved state, or from the launching intent the first time. It
 * marks the matching rows in a four-row status list, seeds the date picker with the stored start
 * and end, and asks the view model to compute whether apply is enabled. The view model's
 * applyEnabled value is observed through ApplyButtonEnabledObserver, and changes from the list and
 * the date picker go to listener objects that take this activity. onSaveInstanceState writes the
 * filter back under the same key onCreate reads, so the choice survives recreation.
 */
package id.co.alrozo.feature.quick_buy.ui.history.filter

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import options.FilterModel
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import app.quickbuy.history2.FilterTypeAdapter
import app.util.ViewFinder
import util.runIfAlive
import submit.FilterSubmitClickListener
import app.quickbuy.listeners.QuickBuyClickListener
import app.quickbuy.listeners.QuickBuyNavClickListener
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.quick_buy.ui.QuickBuyViewModelFactory
import id.co.alrozo.quick_buy.R
import java.util.Calendar
import quickbuy.filter.ApplyButtonEnabledObserver
import quickbuy.filter.FilterDatePickerListener
import quickbuy.filter.FilterQuickBuyApplyCallback
import quickbuy.filter.FilterQuickBuyViewModel
import quickbuy2.FilterInfo
import quickbuy2.OptionItem
import ui.binding5.DatePickerBinding

class FilterQuickBuyActivity : BaseActivity2<DatePickerBinding>() {

    /**
     * Created lazily on first access; context!! throws NullPointerException if context is null at
     * that moment.
     */
    val viewModel by viewModels<FilterQuickBuyViewModel> {
        QuickBuyViewModelFactory.getInstance(context!!)
    }

    val filterModel by lazy { FilterModel() }
    val statusAdapter by lazy { FilterTypeAdapter() }
    /**
     * Current filter, null when neither saved state nor the intent carried one; both onCreate and
     * onSaveInstanceState use the key KEY_FILTER_INFO for it.
     */
    var filterInfo: FilterInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the intent, so a recreated screen keeps what it held
        // rather than the value it was launched with.
        filterInfo = if (savedInstanceState != null) {
            // The typed getSerializable overload exists only from API 33; older releases use the
            // untyped call, where the safe cast yields null instead of throwing on a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(
                    "KEY_FILTER_INFO",
                    FilterInfo::class.java
                )
            } else {
                savedInstanceState.getSerializable("KEY_FILTER_INFO") as? FilterInfo
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "KEY_FILTER_INFO",
                    FilterInfo::class.java
                )
            } else {
                intent.getSerializableExtra("KEY_FILTER_INFO") as? FilterInfo
            }
        }

        runIfAlive {
            viewModel.applyEnabled.observe(this, ApplyButtonEnabledObserver(this))
        }

        binding.apply {
            toolbar.title = resources.getString(R.string.history_filter)
            recyclerView.adapter = statusAdapter
            // The selection callback is attached here, before the items are assigned further down.
            statusAdapter.onSelectionChanged = FilterQuickBuyApplyCallback(this@FilterQuickBuyActivity)
        }

        val status = filterInfo?.statusDisplayName

        val statusList = ArrayList<OptionItem>()
        statusList.add(OptionItem("success", resources.getString(R.string.history_status_completed)))
        statusList.add(OptionItem("expired", resources.getString(R.string.history_status_expired)))
        statusList.add(OptionItem("failed", resources.getString(R.string.history_status_failed)))
        // The last row's value joins the three single codes with commas and stands for all of
        // them.
        statusList.add(OptionItem("success,expired,failed", resources.getString(R.string.history_status_all)))

        // Each comma-separated code is trimmed and compared with every row value, so a stored
        // "success, failed" selects the success and failed rows; a null status leaves every row
        // unselected.
        status?.split(",")?.forEach { code ->
            statusList.forEach {
                if (code.trim() == it.value) {
                    it.selected = true
                }
            }
        }

        // Items are handed to the adapter only after their selected flags are set.
        statusAdapter.items = statusList

        // Without a filter both dates become 0L and are passed to the picker as the selected
        // range.
        val startDate = filterInfo?.starDate ?: 0L


        val endDate = filterInfo?.endDate ?: 0L

        binding.datePicker.apply {
            // The trailing apply(this) takes the picker as an argument, so it resolves to the
            // builder's own member rather than the Kotlin scope function, and the configured
            // builder is applied to this picker.
            DatePickerView.Builder().apply {
                fragmentManager = supportFragmentManager
                // Calendar months are zero-based, and set() changes only year, month and day, so
                // the minimum keeps the current time of day.
                setMinimumDate(Calendar.getInstance().apply {
                    this.set(2023, 0, 1)
                }.timeInMillis)
                config.selectedStartDate = startDate
                config.selectedEndDate = endDate
                listener = FilterDatePickerListener(this@FilterQuickBuyActivity)
            }.apply(this)
        }

        // Seeds the apply button's enabled state from the restored filter once the list and the
        // picker are set up.
        viewModel.updateApplyEnabled(filterInfo)

        // All three controls here pass index 1, unlike the 0 used on the first-visit screen; the
        // control bound to btnReset is the one held as backButton.
        binding.toolbar.setNavBackListener(QuickBuyNavClickListener(this, 1))
        binding.nextButton.setOnClickListener(FilterSubmitClickListener(this, 1))
        binding.backButton.setOnClickListener(QuickBuyClickListener(this, 1))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // filterInfo may be null; it is then stored as null and read back as null in onCreate.
        outState.putSerializable("KEY_FILTER_INFO", filterInfo)
    }

    /**
     * Inflates the layout and checks eleven ids in order, setting missingId before each lookup; if
     * only tvOrderLabel is missing, the chain stops with missingId holding it and its name goes
     * into the exception. Six of the ids, cbDepositInformation, lyBottomArea, scrollview,
     * tvObveBex, tvOrderLabel and tvPeriod, are only checked for presence and are not kept.
     */
    override fun inflateBinding(): DatePickerBinding {
        val view = layoutInflater.inflate(R.layout.activity_filter_quick_buy, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        val toolbar = ViewFinder.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.btnReset
            val backButton = ViewFinder.findChildViewById(R.id.btnReset, view) as Button?
            if (backButton != null) {
                missingId = R.id.btnSubmit
                val nextButton = ViewFinder.findChildViewById(R.id.btnSubmit, view) as Button?
                if (nextButton != null) {
                    missingId = R.id.cbDepositInformation
                    if ((ViewFinder.findChildViewById(R.id.cbDepositInformation, view) as CustomBox?) != null) {
                        missingId = R.id.lyBottomArea
                        if ((ViewFinder.findChildViewById(R.id.lyBottomArea, view) as ConstraintLayout?) != null) {
                            missingId = R.id.newDatePicker
                            val datePicker = ViewFinder.findChildViewById(R.id.newDatePicker, view) as DatePickerView?
                            if (datePicker != null) {
                                missingId = R.id.rvStatus
                                val recyclerView = ViewFinder.findChildViewById(R.id.rvStatus, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.scrollview
                                    if ((ViewFinder.findChildViewById(R.id.scrollview, view) as ScrollView?) != null) {
                                        missingId = R.id.tvObveBex
                                        if ((ViewFinder.findChildViewById(R.id.tvObveBex, view) as TextView?) != null) {
                                            missingId = R.id.tvOrderLabel
                                            if ((ViewFinder.findChildViewById(R.id.tvOrderLabel, view) as TextView?) != null) {
                                                missingId = R.id.tvPeriod
                                                if ((ViewFinder.findChildViewById(R.id.tvPeriod, view) as TextView?) != null) {
                                                    // The root is cast to ConstraintLayout, which throws
                                                    // ClassCastException if the layout root is another
                                                    // type, and btnReset and btnSubmit go in as
                                                    // backButton and nextButton.
                                                    return DatePickerBinding(
                                                        view as ConstraintLayout,
                                                        toolbar,
                                                        backButton,
                                                        nextButton,
                                                        datePicker,
                                                        recyclerView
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
        // Reached only when a lookup returned null; getResourceName gives the package-qualified
        // entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
