/*
 * Displays a pending deposit made by direct transfer and keeps its DepositPending across state
 * restoration. On a fresh view it observes the activity-scoped view model's detailLiveDataView
 * through a PendingDataHandler. On restore it reads the saved deposit back and passes it, with the
 * fragment, to runIfAttached inside an AssetsListDialogListener. createBinding inflates the layout
 * and checks each required child before building a DepositInfoBinding, throwing with the missing
 * view's resource name otherwise.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_transfer

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.ui.binding2.DepositInfoBinding
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.CustomDepositInfo
import id.co.alrozo.wallet_idr.R
import java.io.Serializable
import app.dca.model.DepositPending
import pending.AssetsListDialogListener
import pendingdetail.direct.PendingDataHandler
import util.findChildViewById
import util.runIfAttached
import deposit.pendingdetail.ui.DepositPendingViewModel

class DepositPendingDirectTransferFragment : BaseFragment<ViewBinding>() {
    var depositPending: DepositPending? = null

    /**
     * activityViewModels scopes the view model to the host activity, so it outlives a recreation
     * of this fragment and is shared with other fragments of that activity.
     */
    val viewModel: DepositPendingViewModel by activityViewModels()

    var countDownTimer: CountDownTimer? = null

    companion object {
        const val defaultValue = 0

    }

    override fun onDetach() {
        super.onDetach()
        // Stops any running countdown once the fragment leaves its activity; the safe call does
        // nothing when no timer was set.
        countDownTimer?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onViewCreated reads back; a null deposit is saved as null, and
        // the restore path then skips the listener.
        outState.putSerializable("deposit_pending", depositPending)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // API 33 adds the typed getSerializable overload; older versions use the untyped call
            // with a safe cast, so a value of another type becomes null instead of throwing.
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable("deposit_pending", DepositPending::class.java)
            } else {
                savedInstanceState.getSerializable("deposit_pending") as? DepositPending
            }
            val pending = serializable as DepositPending?
            depositPending = pending
            if (pending != null) {
                runIfAttached(AssetsListDialogListener(this, pending))
            }
        } else {
            // Runs only when there is no saved state, so a restored fragment relies on the saved
            // deposit instead. Binding the observer to viewLifecycleOwner ends observation when
            // the view is destroyed.
            viewModel.detailLiveDataView.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer(PendingDataHandler(this))
            )
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent; the root is later cast to LinearLayout, so the layout's root
        // must be one.
        val view = layoutInflater.inflate(R.layout.fragment_deposit_pending_direct_transfer, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.cbAttention
        val box = findChildViewById(R.id.cbAttention, view) as CustomBox?
        if (box != null) {
            id = R.id.cdInfo
            val info = findChildViewById(R.id.cdInfo, view) as CustomDepositInfo?
            if (info != null) {
                id = R.id.clContent
                // clContent, cvDepositDetail and tvLabelExpired are only checked for presence and
                // are not passed into the binding.
                if (findChildViewById(R.id.clContent, view) as ConstraintLayout? != null) {
                    val layout = view as LinearLayout
                    id = R.id.cvDepositDetail
                    if (findChildViewById(R.id.cvDepositDetail, view) as CardView? != null) {
                        id = R.id.ivLogo
                        val logo = findChildViewById(R.id.ivLogo, view) as ImageView?
                        if (logo != null) {
                            id = R.id.tvDepositMethodName
                            val methodName = findChildViewById(R.id.tvDepositMethodName, view) as TextView?
                            if (methodName != null) {
                                id = R.id.tvLabelExpired
                                if (findChildViewById(R.id.tvLabelExpired, view) as TextView? != null) {
                                    id = R.id.tvValueExpired
                                    val expired = findChildViewById(R.id.tvValueExpired, view) as TextView?
                                    if (expired != null) {
                                        return DepositInfoBinding(layout, box, info, logo, methodName, expired)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last view looked up, e.g. if tvValueExpired is absent the message names
        // tvValueExpired.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
