/*
 * Displays the list of active DCA investments: createBinding inflates fragment_dca_active and
 * checks its required views, then onViewCreated connects the activity-scoped
 * DcaDashboardViewModel's two LiveData streams to result handlers and sets up a vertical list with
 * ActiveDcaAdapter. Item clicks go to DcaAssetActionHandler and activity results to ResultHandler,
 * each given this fragment.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.active_investment

import app.deposit.adapter.ActiveDcaAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseFragment
import contract.IntentResultContract
import app.dca.dashboard.DcaDashboardViewModel
import databinding.FragmentDcaActiveBinding
import app.dca.DcaAssetActionHandler
import app.dca.DcaListResultHandler
import app.dca.DcaRetryResultHandler
import app.dca.ResultHandler
import id.co.alrozo.wallet_idr.R
import util.ViewUtils

class DcaActiveFragment : BaseFragment<FragmentDcaActiveBinding>() {

    lateinit var adapter: ActiveDcaAdapter
    /**
     * Scoped to the host activity, so sibling fragments share this instance and its data.
     */
    val viewModel: DcaDashboardViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties both observers to the view; LiveData delivers
        // only once that owner is STARTED, after this method returns, so adapter below is set
        // before any value arrives.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer(DcaListResultHandler(this)))
        viewModel.voidLiveData.observe(viewLifecycleOwner, Observer(DcaRetryResultHandler(this)))
        adapter = ActiveDcaAdapter()
        val fragmentBinding = binding!!
        fragmentBinding.recyclerView.adapter = adapter
        fragmentBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter.onItemClickListener = DcaAssetActionHandler(this)
    }

    override fun createBinding(): FragmentDcaActiveBinding {
        // Inflated with no parent, so the root's layout_ attributes are not applied here.
        val view = layoutInflater.inflate(R.layout.fragment_dca_active, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.llEmptyList
        val llEmptyList = ViewUtils.findChildViewById(R.id.llEmptyList, view) as LinearLayout?
        if (llEmptyList != null) {
            missingId = R.id.rvDcaActive
            val rvDcaActive = ViewUtils.findChildViewById(R.id.rvDcaActive, view) as RecyclerView?
            if (rvDcaActive != null) {
                missingId = R.id.tvDescriptionEmptyList
                // Both empty-state texts must exist, but only the container and the list are kept.
                if (ViewUtils.findChildViewById(R.id.tvDescriptionEmptyList, view) as TextView? != null) {
                    missingId = R.id.tvTitleEmptyList
                    if (ViewUtils.findChildViewById(R.id.tvTitleEmptyList, view) as TextView? != null) {
                        return FragmentDcaActiveBinding(view as LinearLayout, llEmptyList, rvDcaActive)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Registered as a property initializer so it runs during construction, before the fragment is
     * created, as the Activity Result API requires.
     */
    val activityLauncher = registerForActivityResult(
        IntentResultContract(),
        ResultHandler(this, 0)
    )


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE6 = 0
    }
}
