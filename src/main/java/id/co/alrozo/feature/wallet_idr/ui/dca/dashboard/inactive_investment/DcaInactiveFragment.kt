/*
 * Shows the inactive DCA investments in a vertical list, fed by the same DcaDashboardViewModel
 * instance that other fragments of the host activity get. createBinding inflates the layout and
 * checks its child views. onViewCreated then attaches the adapter and layout manager, observes
 * pagedLiveData, and adds the scroll and item-click listeners. Each of these handlers is given
 * this fragment itself.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.inactive_investment

import app.deposit.adapter.InactiveDcaAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseFragment
import databinding.FragmentDcaInactiveBinding
import id.co.alrozo.wallet_idr.R
import dca.inactive.DcaInactiveItemListener
import dca.inactive.DcaInactiveScrollListener
import dca.inactive.DcaInactiveStateObserver
import util.ViewUtils
import androidx.viewbinding.ViewBinding
import app.dca.dashboard.DcaDashboardViewModel

class DcaInactiveFragment : BaseFragment<ViewBinding>() {

    var position = DEFAULT_INDEX
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its
     * pagedLiveData.
     */
    val viewModel: DcaDashboardViewModel by activityViewModels()

    /**
     * Reading it before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: InactiveDcaAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = InactiveDcaAdapter()
        // The cast holds because createBinding only ever returns a FragmentDcaInactiveBinding;
        // binding!! throws if the binding is null.
        val panelBinding = binding!! as FragmentDcaInactiveBinding
        panelBinding.recyclerView.adapter = adapter
        panelBinding.recyclerView.layoutManager = LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and are not sent
        // to a stale view.
        viewModel.pagedLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(DcaInactiveStateObserver(this@DcaInactiveFragment)))
        (binding!! as FragmentDcaInactiveBinding).recyclerView.addOnScrollListener(DcaInactiveScrollListener(this@DcaInactiveFragment))
        adapter.onItemClickListener = DcaInactiveItemListener(this@DcaInactiveFragment)
    }

    // Inflates the layout and binds its required child views, failing on the first one missing.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dca_inactive, null, false)
        // Each check first sets missingId to the view about to be looked up, so a failure reports
        // the first absent view by name.
        var missingId = R.id.llEmptyList
        val emptyListLayout = ViewUtils.findChildViewById(R.id.llEmptyList, view) as LinearLayout?
        if (emptyListLayout != null) {
            missingId = R.id.rvDcaInactive
            val recyclerView = ViewUtils.findChildViewById(R.id.rvDcaInactive, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tvDescriptionEmptyList
                // Both TextViews must be present, though only the root, the empty-list layout and
                // the RecyclerView go into the binding.
                if (ViewUtils.findChildViewById(R.id.tvDescriptionEmptyList, view) as TextView? != null) {
                    missingId = R.id.tvTitleEmptyList
                    if (ViewUtils.findChildViewById(R.id.tvTitleEmptyList, view) as TextView? != null) {
                        return FragmentDcaInactiveBinding(view as LinearLayout, emptyListLayout, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
