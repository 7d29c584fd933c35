/*
 * Shows a pending deposit's details on the QRIS layout, using a view binding that it builds by
 * hand. On a fresh start, onViewCreated subscribes a QrisStateHandler to the activity-scoped view
 * model's detail LiveData. After recreation it instead reads back the DepositPending that
 * onSaveInstanceState stored under "deposit_pending" and passes it to a QrisDetailBinder through
 * runIfAttached. In both cases a QrisStateObserver listens to the message LiveData. The
 * depositPending and countDownTimer fields are public vars, and onDetach cancels any timer held in
 * the latter.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris

import app.util.findChildViewById
import app.util.runIfAttached
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.dca.model.DepositPending
import app.deposit.qris.QrisDetailBinder
import app.deposit.qris.QrisStateHandler
import app.deposit.qris.QrisStateObserver
import app.ui.binding2.FragmentDepositPendingQrisBinding
import id.co.alrozo.wallet_idr.R
import app.main2.BaseFragment
import deposit.pendingdetail.ui.DepositPendingViewModel

/**
 * BaseFragment is parameterised with the plain ViewBinding type, so createBinding can return the
 * concrete generated binding as that supertype.
 */
class DepositPendingQrisFragment : BaseFragment<ViewBinding>() {
    /**
     * Scoped to the host activity, so this fragment shares one DepositPendingViewModel instance
     * with any other fragment of that activity that uses activityViewModels, and that instance
     * outlives this fragment's view.
     */
    val viewModel: DepositPendingViewModel by activityViewModels()

    /**
     * The state carried across recreation: onSaveInstanceState writes it and onViewCreated reads
     * it back. Within this class it is assigned only on that restore path.
     */
    var depositPending: DepositPending? = null

    /**
     * Cancelled in onDetach when non-null. This class never assigns it itself, so a timer must be
     * stored here for onDetach to stop it.
     */
    var countDownTimer: CountDownTimer? = null

    // Inflates the layout and binds its views, failing on the first required view that is missing.
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and with attachToRoot false, so the root gets no layout params
        // from a container.
        val view = layoutInflater.inflate(R.layout.fragment_deposit_pending_qris, null, false)
        // missingId is set to each ID just before that ID is looked up, so when the chain falls
        // through it holds the first view that was not found. For example, if ivQrCode is absent,
        // the lookups of btDownloadQr, clContent, ivLogo and ivMoreMenu succeed, missingId ends at
        // R.id.ivQrCode, and later views are never searched.
        var missingId = R.id.btDownloadQr
        val btDownloadQr = findChildViewById(R.id.btDownloadQr, view) as Button?
        if (btDownloadQr != null) {
            missingId = R.id.clContent
            // clContent and the label and divider views are only checked for presence and are not
            // passed into the binding, so the layout must still contain them.
            if ((findChildViewById(R.id.clContent, view) as ConstraintLayout?) != null) {
                // The root is cast only after clContent is found. If the layout's root were not a
                // LinearLayout, this cast would throw ClassCastException instead of the
                // missing-view error.
                val root = view as LinearLayout
                missingId = R.id.ivLogo
                val ivLogo = findChildViewById(R.id.ivLogo, view) as ImageView?
                if (ivLogo != null) {
                    missingId = R.id.ivMoreMenu
                    val ivMoreMenu = findChildViewById(R.id.ivMoreMenu, view) as ImageView?
                    if (ivMoreMenu != null) {
                        missingId = R.id.ivQrCode
                        val ivQrCode = findChildViewById(R.id.ivQrCode, view) as ImageView?
                        if (ivQrCode != null) {
                            missingId = R.id.tvDepositMethodName
                            val tvDepositMethodName = findChildViewById(R.id.tvDepositMethodName, view) as TextView?
                            if (tvDepositMethodName != null) {
                                missingId = R.id.tvLabelExpired
                                if ((findChildViewById(R.id.tvLabelExpired, view) as TextView?) != null) {
                                    missingId = R.id.tvLabelServiceFee
                                    if ((findChildViewById(R.id.tvLabelServiceFee, view) as TextView?) != null) {
                                        missingId = R.id.tvLabelTotalDeposit
                                        if ((findChildViewById(R.id.tvLabelTotalDeposit, view) as TextView?) != null) {
                                            missingId = R.id.tvLabelTotalPayment
                                            if ((findChildViewById(R.id.tvLabelTotalPayment, view) as TextView?) != null) {
                                                missingId = R.id.tvValueExpired
                                                val tvValueExpired = findChildViewById(R.id.tvValueExpired, view) as TextView?
                                                if (tvValueExpired != null) {
                                                    missingId = R.id.tvValueServiceFee
                                                    val tvValueServiceFee = findChildViewById(R.id.tvValueServiceFee, view) as TextView?
                                                    if (tvValueServiceFee != null) {
                                                        missingId = R.id.tvValueTotalDeposit
                                                        val tvValueTotalDeposit = findChildViewById(R.id.tvValueTotalDeposit, view) as TextView?
                                                        if (tvValueTotalDeposit != null) {
                                                            missingId = R.id.tvValueTotalPayment
                                                            val tvValueTotalPayment = findChildViewById(R.id.tvValueTotalPayment, view) as TextView?
                                                            if (tvValueTotalPayment != null) {
                                                                missingId = R.id.viewDivider
                                                                if (findChildViewById<View>(R.id.viewDivider, view) != null) {
                                                                    missingId = R.id.viewDivider2
                                                                    if (findChildViewById<View>(R.id.viewDivider2, view) != null) {
                                                                        missingId = R.id.viewDivider3
                                                                        if (findChildViewById<View>(R.id.viewDivider3, view) != null) {
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The binding keeps the root plus nine of the child
                                                                            // views.
                                                                            return FragmentDepositPendingQrisBinding(
                                                                                root,
                                                                                btDownloadQr,
                                                                                ivLogo,
                                                                                ivMoreMenu,
                                                                                ivQrCode,
                                                                                tvDepositMethodName,
                                                                                tvValueExpired,
                                                                                tvValueServiceFee,
                                                                                tvValueTotalDeposit,
                                                                                tvValueTotalPayment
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so the message names the failed view,
        // ending in id/ivQrCode in the example above.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetach() {
        super.onDetach()
        // Stops any remaining ticks or finish callback once the fragment has left its activity. A
        // null timer is skipped by the safe call.
        countDownTimer?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored even when null. The key must match the one read in onViewCreated, and
        // DepositPending must be Serializable for the bundle to accept it.
        outState.putSerializable("deposit_pending", depositPending)
    }

    /**
     * DEPRECATION covers the untyped getSerializable used below API 33.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the saved deposit is used
        // and the detail LiveData is not subscribed again.
        if (savedInstanceState != null) {
            // From API 33 (TIRAMISU) the typed overload checks the class. On a device running API
            // 32, the deprecated call plus as? turns a value of another type into null rather than
            // throwing.
            depositPending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("deposit_pending", DepositPending::class.java)
            } else {
                savedInstanceState.getSerializable("deposit_pending") as? DepositPending
            }
            // If nothing was saved, or the value did not match, no binder runs and this method
            // fills nothing from the deposit details.
            if (depositPending != null) {
                runIfAttached(
                    QrisDetailBinder(this, depositPending!!)
                )
            }
        } else {
            // Tied to viewLifecycleOwner, so the subscription ends when the view is destroyed. A
            // LiveData that already holds a value delivers it to the new observer.
            viewModel.detailLiveDataView.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer(QrisStateHandler(this))
            )
        }
        // Registered after the branch, on both paths, so messages are observed whether the details
        // came from the bundle or from the view model.
        viewModel.messageLiveDataView.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(QrisStateObserver(this))
        )
    }

    companion object {
        @JvmField
        var isEnabled = true

        /** [isEnabled] under the name the detail screen sets it by: true for a deposit just opened. */
        var isNewDeposit: Boolean
            get() = isEnabled
            set(value) { isEnabled = value }
    }
}
