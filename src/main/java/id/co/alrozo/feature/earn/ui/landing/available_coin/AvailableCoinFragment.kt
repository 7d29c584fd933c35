/*
 * Shows the available-coins list inside a pull-to-refresh layout. createBinding requires the
 * rvStakingList child and passes the root swipe layout into two binding slots. onViewCreated
 * attaches a new adapter and wires the click and refresh callbacks, each of which receives this
 * fragment. It then observes assetsState on the EarnViewModel, which is shared with the activity,
 * for as long as the view lives.
 */
package id.co.alrozo.feature.earn.ui.landing.available_coin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import adapter.AssetListAdapter
import app.main2.BaseFragment
import app.binding2.DualSwipeRefreshBinding
import app.earn.EarnViewModel
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.earn.R
import app.landing.AvailableCoinActions
import app.landing.AvailableCoinStateObserver
import app.landing.LandingCallbacks
import util.ViewLookup

class AvailableCoinFragment : BaseFragment<DualSwipeRefreshBinding>() {
    /**
     * Scoped to the host activity, so this fragment shares the instance with other fragments of
     * that activity, and its state outlives this fragment's view.
     */
    val viewModel by activityViewModels<EarnViewModel>()
    private lateinit var adapter: AssetListAdapter

    override fun createBinding(): DualSwipeRefreshBinding {
        val view = layoutInflater.inflate(R.layout.fragment_available_coin, null, false)
        val recyclerView = ViewLookup.findChildViewById(R.id.rvStakingList, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.rvStakingList)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root view is the swipe refresh layout itself
        val layout = view as CustomSwipeRefreshLayout
        // The same root layout fills both the root slot and a swipe-refresh slot, so a refresh
        // listener set through the binding acts on the root view.
        return DualSwipeRefreshBinding(layout, recyclerView, layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AssetListAdapter()
        binding!!.recyclerView.adapter = adapter
        adapter.onItemClickListener = AvailableCoinActions(this)
        binding!!.secondarySwipeRefresh.setOnRefreshListener(LandingCallbacks(this))
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, and a
        // recreated view registers a fresh observer without stacking old ones.
        viewModel.assetsState.observe(viewLifecycleOwner, AvailableCoinStateObserver(this))
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_POSITION = 0
    }
}
