/*
 * Hosts a pending direct-link deposit. It builds its view binding by hand, binds a DepositPending
 * through DepositDataBinder, and reacts to view-model LiveData through separate observer classes.
 * On a fresh start, binding is driven by the detail LiveData of the activity-scoped
 * DepositPendingViewModel. After recreation, the saved DepositPending is rebound directly and that
 * observer is not registered. A countdown timer and a main-looper timeout runnable live on the
 * fragment, so DepositDataBinder can start them, PendingCountDownTimer can clear the timeout, and
 * stopCountdown can cancel both. Leaving the screen goes through finishOrNavigate, which depends
 * on the isDirectLink flag shared by all instances.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.main2.BaseFragment
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.dca.ResultHandler
import common.ViewLookup
import common.runIfAttached
import contract.IntentForResultContract
import app.ui.binding2.DepositPendingBinding
import directlink.DepositPendingLinkViewModel
import deposit.pending.directlink.PaymentInfoObserver
import deposit.pending.directlink.PendingLinkRunnable
import deposit.pending.directlink.PendingStatusHandler
import deposit.pending.directlink.PendingStatusObserver
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import id.co.alrozo.wallet_idr.R
import app.dca.model.DepositPending
import pendingdetail.DepositPendingViewModel
import app.viewmodel3.ViewModelFactory

class DepositPendingLinkFragment : BaseFragment<LayoutBinding>() {

    /**
     * Values in this companion are shared by every fragment instance, so a flag set for one screen
     * still holds for the next until it is changed.
     */
    companion object {
        /**
         * This is the bundle key under which depositData is saved and restored.
         */
        const val KEY_DEPOSIT_PENDING = "deposit_pending"
        var isDirectLink = true

        /** [isDirectLink] under the name the detail screen sets it by: true for a deposit just opened. */
        var isNewDeposit: Boolean
            get() = isDirectLink
            set(value) { isDirectLink = value }

        /**
         * Finishes the host activity when [isDirectLink] is set; otherwise optionally opens the
         * pending deposit list and passes [paymentId] and [shouldShowToast] on to
         * [DepositPendingDetailActivity].
         */
        fun finishOrNavigate(
            fragment: DepositPendingLinkFragment,
            shouldOpenPendingList: Boolean = false,
            paymentId: String = "",
            shouldShowToast: Boolean = false,
        ) {
            // With the flag set, only the host activity finishes, and shouldOpenPendingList,
            // paymentId and shouldShowToast are ignored.
            if (isDirectLink) {
                fragment.activity?.finish()
            } else {
                // The list activity is started before the detail activity handles the rest, so
                // both happen in the same call.
                if (shouldOpenPendingList) {
                    fragment.startActivity(
                        Intent(
                            fragment.mContext,
                            DepositPendingListActivity::class.java,
                        ),
                    )
                }
                (fragment.activity as? DepositPendingDetailActivity)?.let {
                    // If the host is not a DepositPendingDetailActivity, the safe cast yields null
                    // and nothing further happens.
                    it.handleFinishOrNavigate(
                        shouldShowToast = shouldShowToast,
                        paymentId = paymentId,
                    )
                }
            }
        }
    }

    /**
     * This view model is scoped to this fragment and built through ViewModelFactory with mContext;
     * its status LiveData drives PendingStatusHandler.
     */
    val depositViewModel by viewModels<DepositPendingLinkViewModel>(
        ownerProducer = { this },
        factoryProducer = { ViewModelFactory.getInstance(mContext) },
    )
    /**
     * This view model is scoped to the host activity, so the activity and this fragment share one
     * instance, including its detail and message LiveData.
     */
    val pendingLinkViewModel by activityViewModels<DepositPendingViewModel>()

    /**
     * Registration happens in a field initializer because the Activity Result API requires
     * registering before the fragment is started.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentForResultContract(), ResultHandler(this, 3))

    /**
     * Holds the deposit being shown; it is written to the bundle in onSaveInstanceState and read
     * back in onViewCreated.
     */
    var depositData: DepositPending? = null

    var paymentUrl: String? = null

    /**
     * Set by DepositDataBinder and null until the first bind, which the safe call in stopCountdown
     * allows for.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * The 30000 ms default stays in effect whenever the bound data has no gopay block.
     */
    var timeoutMillis = 30000L // Dynamic timeout
    /**
     * The handler is tied to the main looper, so the timeout is queued and removed on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val timeoutRunnable: Runnable = TimeoutRunnable()

    /**
     * Runs when the posted delay elapses; if the fragment has no activity by then, the safe call
     * skips PendingLinkRunnable.
     */
    inner class TimeoutRunnable : Runnable {
        override fun run() {
            activity?.runOnUiThread(PendingLinkRunnable(this@DepositPendingLinkFragment, this))
        }
    }

    /**
     * The timer and timeout are cancelled here because PendingCountDownTimer.onFinish casts
     * activity to a non-null type, which would throw once the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        stopCountdown()
    }

    /**
     * This can be called repeatedly: removeCallbacks with nothing posted has no effect, and a null
     * timer is skipped.
     */
    fun stopCountdown() {
        handler.removeCallbacks(timeoutRunnable)
        countDownTimer?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // depositData is stored as a Serializable, matching the typed read in onViewCreated.
        outState.putSerializable(KEY_DEPOSIT_PENDING, depositData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null bundle means the fragment is being recreated, so the saved deposit is rebound
        // at once instead of waiting for LiveData.
        savedInstanceState?.let { bundle ->
            depositData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed overload exists only from API 33. Older versions use the
                    // untyped call with a safe cast, which yields null for a missing value or one
                    // of another type.
                    bundle.getSerializable(
                        KEY_DEPOSIT_PENDING,
                        DepositPending::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(KEY_DEPOSIT_PENDING) as? DepositPending
                }
            // A bundle without a saved deposit binds nothing here.
            depositData?.let { data ->
                runIfAttached(
                    DepositDataBinder(data = data, fragment = this),
                )
            }
        }

        // A restored fragment is bound from its saved state instead.
        if (savedInstanceState == null) {
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed,
            // even if the fragment itself lives on.
            pendingLinkViewModel.detailLiveDataView.observe(
                viewLifecycleOwner,
                Observer(PaymentInfoObserver(fragment = this)),
            )
        }

        // This observer is registered on every creation, restored or not, unlike the detail
        // observer.
        depositViewModel.status.observe(viewLifecycleOwner, Observer(PendingStatusHandler(fragment = this)))

        pendingLinkViewModel.messageLiveDataView.observe(
            viewLifecycleOwner,
            Observer(PendingStatusObserver(fragment = this)),
        )
    }

    /**
     * Builds DepositPendingBinding by looking up each child id by hand. Several views are looked
     * up only to prove they exist and are not kept in the binding.
     */
    override fun createBinding(): LayoutBinding {
        val root = layoutInflater.inflate(R.layout.fragment_deposit_pending_link, null, false)

        // Every view of the layout must be present; the first missing one is reported by its id.
        var missingId = R.id.btPay
        // The do-while(false) runs once and serves as a block that break@bind can leave, so only a
        // missing view reaches the throw after it.
        bind@ do {
            val btPay = ViewLookup.findChildViewById(R.id.btPay, root) as Button? ?: break@bind
            missingId = R.id.cbWarningInfo
            val cbWarningInfo =
                ViewLookup.findChildViewById(R.id.cbWarningInfo, root) as CustomBox? ?: break@bind
            missingId = R.id.clContent
            ViewLookup.findChildViewById(R.id.clContent, root) as ConstraintLayout? ?: break@bind
            // The root itself must be a LinearLayout; otherwise this cast throws
            // ClassCastException rather than the missing-view error.
            val rootLayout = root as LinearLayout
            missingId = R.id.ivLogo
            val ivLogo = ViewLookup.findChildViewById(R.id.ivLogo, root) as ImageView? ?: break@bind
            missingId = R.id.ivMoreMenu
            val ivMoreMenu = ViewLookup.findChildViewById(R.id.ivMoreMenu, root) as ImageView? ?: break@bind
            missingId = R.id.tvDepositMethodName
            val tvDepositMethodName =
                ViewLookup.findChildViewById(R.id.tvDepositMethodName, root) as TextView? ?: break@bind
            missingId = R.id.tvLabelExpired
            ViewLookup.findChildViewById(R.id.tvLabelExpired, root) as TextView? ?: break@bind
            missingId = R.id.tvLabelServiceFee
            ViewLookup.findChildViewById(R.id.tvLabelServiceFee, root) as TextView? ?: break@bind
            missingId = R.id.tvLabelTotalDeposit
            ViewLookup.findChildViewById(R.id.tvLabelTotalDeposit, root) as TextView? ?: break@bind
            missingId = R.id.tvLabelTotalPayment
            ViewLookup.findChildViewById(R.id.tvLabelTotalPayment, root) as TextView? ?: break@bind
            missingId = R.id.tvValueExpired
            val tvValueExpired =
                ViewLookup.findChildViewById(R.id.tvValueExpired, root) as TextView? ?: break@bind
            missingId = R.id.tvValueServiceFee
            val tvValueServiceFee =
                ViewLookup.findChildViewById(R.id.tvValueServiceFee, root) as TextView? ?: break@bind
            missingId = R.id.tvValueTotalDeposit
            val tvValueTotalDeposit =
                ViewLookup.findChildViewById(R.id.tvValueTotalDeposit, root) as TextView? ?: break@bind
            missingId = R.id.tvValueTotalPayment
            val tvValueTotalPayment =
                ViewLookup.findChildViewById(R.id.tvValueTotalPayment, root) as TextView? ?: break@bind
            missingId = R.id.viewDivider
            ViewLookup.findChildViewById<View>(R.id.viewDivider, root) ?: break@bind
            missingId = R.id.viewDivider2
            ViewLookup.findChildViewById<View>(R.id.viewDivider2, root) ?: break@bind
            missingId = R.id.viewDivider3
            ViewLookup.findChildViewById<View>(R.id.viewDivider3, root) ?: break@bind

            return DepositPendingBinding(
                rootLayout,
                btPay,
                cbWarningInfo,
                ivLogo,
                ivMoreMenu,
                tvDepositMethodName,
                tvValueExpired,
                tvValueServiceFee,
                tvValueTotalDeposit,
                tvValueTotalPayment,
            )
        } while (false)

        // missingId still holds the id whose lookup failed, so, for example, a missing
        // tvLabelExpired is reported by its full resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
