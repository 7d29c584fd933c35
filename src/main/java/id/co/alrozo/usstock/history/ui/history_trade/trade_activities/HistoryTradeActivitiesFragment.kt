/*
 * Shows a trade's progress with a coloured indicator, a percentage, a description text and a list
 * of its trade activities. The TradeDetailViewModel is kept in the host activity's ViewModelStore,
 * so this fragment shares its state with that activity and with anything else scoped to it.
 * onViewCreated sets up the toolbar and the list, then passes each state emission to
 * HistoryTradeActivitiesViewObserver. That observer is given this fragment so it can reach its
 * binding, adapter and helper methods.
 */
package id.co.alrozo.usstock.history.ui.history_trade.trade_activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseFragment
import app.ui.bindings2.ProgressListBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.remote.ApiRequestGateway
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock_history.R
import app.history.conversion.HistoryClickListener
import observer.HistoryTradeActivitiesViewObserver
import app.history5.StockHistoryAdapter
import util.findChildView
import app.tradedetail.TradeDetailViewModel
import app.tradedetail.TradeDetailViewModelFactory
import id.co.alrozo.R as AlrozoR

class HistoryTradeActivitiesFragment : BaseFragment<ProgressListBinding>() {

    /**
     * The factory lambda runs only when the activity's store has no such ViewModel yet, so one
     * ApiRequestGateway is built per activity, not per fragment instance.
     */
    private val viewModel: TradeDetailViewModel by createViewModelLazy(
        TradeDetailViewModel::class,
        { requireActivity().viewModelStore },
        { TradeDetailViewModelFactory(ApiRequestGateway(requireContext())) }
    )

    /**
     * Exposed as a Lazy rather than through by-delegation, so callers read adapter.value; the
     * StockHistoryAdapter is created on the first such read, which onViewCreated performs.
     */
    val adapter = lazy { StockHistoryAdapter() }

    /** The host context, or null while detached (the state handler reads stored settings with it). */
    fun getContextOrNull() = context

    // Looks up every required child view and fails with the id of the first one missing.
    override fun createBinding(): ProgressListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_history_trade_activities, null, false)
        var missingId = R.id.appbar
        val toolbar = findChildView(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.lpFilled
            val progressIndicator = findChildView(R.id.lpFilled, view) as LinearProgressIndicator?
            if (progressIndicator != null) {
                missingId = R.id.rvTradingActivities
                val listView = findChildView(R.id.rvTradingActivities, view) as RecyclerView?
                if (listView != null) {
                    missingId = R.id.tvFilledTitle
                    // The title view is only checked for presence; the binding keeps no reference
                    // to it.
                    if (findChildView(R.id.tvFilledTitle, view) as TextView? != null) {
                        missingId = R.id.tvPercentageFilled
                        val percentageView = findChildView(R.id.tvPercentageFilled, view) as TextView?
                        if (percentageView != null) {
                            missingId = R.id.tvTradeActivitiesDescription
                            val descriptionView =
                                findChildView(R.id.tvTradeActivitiesDescription, view) as TextView?
                            if (descriptionView != null) {
                                return ProgressListBinding(
                                    view as ConstraintLayout,
                                    toolbar,
                                    progressIndicator,
                                    listView,
                                    percentageView,
                                    descriptionView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; missingId was set just before that lookup, so the
        // message names the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Sets the indicator's track colour and returns the progress paired with a description string.
     * It needs a live binding and an attached fragment, because requireContext throws when the
     * fragment is detached.
     */
    fun resolveProgressInfo(
        isLive: Boolean,
        progress: Int,
        isBuy: Boolean,
        isSellHistory: Boolean,
        progressSellResource: Int,
        progressBuyResource: Int,
        defaultDesc: Int,
    ): Pair<Int, String> {
        // Live items get the shade grayish blue track, and all others get the light grayish blue
        // one.
        when (isLive) {
            true -> binding.progressIndicator.setTrackColor(
                ContextCompat.getColor(
                    requireContext(),
                    AlrozoR.color.shade_grayish_blue
                )
            )
            else -> binding.progressIndicator.setTrackColor(
                ContextCompat.getColor(
                    requireContext(),
                    AlrozoR.color.light_grayish_blue
                )
            )
        }
        // The sell or buy text is used only when isSellHistory is true, with isBuy choosing
        // between them. With isSellHistory false the default text wins whatever isBuy is: isBuy
        // true and isSellHistory false gives defaultDesc.
        val value: String = when {
            !isBuy && isSellHistory -> resources.run {
                getString(progressSellResource)
            }
            isBuy && isSellHistory -> resources.run {
                getString(progressBuyResource)
            }
            else -> resources.run {
                getString(defaultDesc)
            }
        }
        // The progress value passes through unchanged; a progress of 40 returns 40 paired with the
        // chosen text.
        return progress to value
    }

    /** resolveProgressInfo under the name the trade activities state handler calls. */
    fun colorAndDescription(
        isLive: Boolean,
        progress: Int,
        isBuy: Boolean,
        isSellHistory: Boolean,
        progressSellResource: Int,
        progressBuyResource: Int,
        defaultDesc: Int,
    ): Pair<Int, String> = resolveProgressInfo(
        isLive, progress, isBuy, isSellHistory, progressSellResource, progressBuyResource, defaultDesc
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title =
            binding.toolbar.resources.getString(R.string.history_detail_order_filled_order_details)
        binding.toolbar.setNavBackListener(
            HistoryClickListener(
                this,
                5,
            )
        )

        with(binding) {
            // A vertical list layout built from the RecyclerView's own context.
            listView.layoutManager = LinearLayoutManager(listView.context)
            listView.adapter = adapter.value
        }

        val observer = HistoryTradeActivitiesViewObserver(this)
        // Bound to viewLifecycleOwner rather than the fragment, so the observer is removed when
        // the view is destroyed. A recreated view then registers a fresh observer instead of
        // stacking duplicates.
        viewModel.state.observe(viewLifecycleOwner, Observer(observer))
    }

    private companion object {
        const val INITIAL_INDEX = 0
    }
}
