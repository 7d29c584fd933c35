/*
 * Shows a pending deposit's payment notice and drives its payment and closing. Details come from
 * the activity-scoped DepositPendingViewModel on a fresh start, or from the saved-instance bundle
 * after recreation. Handler objects that receive this fragment do the binding. The companion's
 * handlePaymentMethod chooses an action from the payment-method string and submits through the
 * fragment-scoped PendingViewModel, whose result onViewCreated observes. Closing goes through
 * dismissNotification, where the shared static isStandalone flag decides between simply finishing
 * the host and returning a result to DepositPendingDetailActivity.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif

import util.findChildViewById
import util.runIfAttached

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.deposit.pending.BindDetailsAction
import app.deposit.pending.OnConfirmStatusHandler
import app.deposit.pending.OnPaymentStatusHandler
import app.deposit.pending.OnPendingDetailHandler
import app.deposit.pending.OnPendingStatusHandler
import app.deposit.pending.PendingCountdownTimer
import app.deposit.pending.PendingViewModel

import app.dca.model.DepositPending

import databinding.DepositPendingBinding

import app.main2.BaseFragment

import app.viewmodel3.ViewModelFactory

import deposit.pendingdetail.ui.DepositPendingViewModel

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import id.co.alrozo.wallet_idr.R

import toast.ToastHelper

class DepositPendingNotificationFragment : BaseFragment<DepositPendingBinding>() {
    /**
     * Closes this notification after the payment's answer, as its dialog actions do: a success
     * also finishes the fund flow (finish_fund), and a failure is passed on as is_failed_deposit.
     */
    fun dismissNotification(isFailed: Boolean, isSuccess: Boolean) =
        dismissNotification(this, cashtag = if (isFailed) "true" else "", isNeedShowOTP = isSuccess)

    /**
     * Companion state is process-wide, so whichever screen last set isStandalone decides how the
     * next dismiss behaves.
     */
    companion object {
        var isStandalone: Boolean = true

        /** [isStandalone] under the name the detail screen sets it by: true for a deposit just opened. */
        var isNewDeposit: Boolean
            get() = isStandalone
            set(value) { isStandalone = value }

        // When standalone, only the host is finished and the other arguments are ignored.
        // Otherwise the host must be a DepositPendingDetailActivity, because the cast throws
        // ClassCastException for any other host. The list screen starts first if refreshList is
        // set. The host then finishes with true, the OTP flag and the cashtag, with null turned
        // into an empty string.
        fun dismissNotification(f: DepositPendingNotificationFragment, refreshList: Boolean = false, cashtag: String? = "", isNeedShowOTP: Boolean = false) {
            if (isStandalone) {
                f.activity?.finish()
            } else {
                if (refreshList) {
                    val intent = Intent(f.hostContext, DepositPendingListActivity::class.java)
                    f.startActivity(intent)
                }
                (f.activity as DepositPendingDetailActivity).finishWithResult(true, isNeedShowOTP, cashtag.orEmpty())
            }
        }

        // Unknown method strings match no branch and do nothing. Both OVO variants submit the
        // cashtag. duitku_ovo also keeps its timer in countDownTimer, so onDetach can cancel it,
        // and reveals the expiry and warning views before submitting.
        fun handlePaymentMethod(f: DepositPendingNotificationFragment, totalPayment: Long, cashtag: String, paymentMethod: String) {
            when (paymentMethod) {
                "xendit_kki_ovo" -> {
                    f.notifViewModel.submitPayment(cashtag)
                }
                "duitku_ovo" -> {
                    f.countDownTimer = PendingCountdownTimer(totalPayment, f).start()
                    f.showWarningViews()
                    f.notifViewModel.submitPayment(cashtag)
                }
                "jenius_pay" -> {
                    // jenius_pay only shows a toast and submits nothing.
                    ToastHelper.showToast(f.hostContext, "Coming Soon", 103)
                }
            }
        }
    }

    /**
     * onDetach cancels both timers, so they stop once the fragment leaves its activity.
     */
    var countDownTimer: CountDownTimer? = null
    var refreshTimer: CountDownTimer? = null
    var isPaying = false
    /**
     * Saved only when non-null. If it was never saved, restore reads it back as 0, because
     * Bundle.getLong defaults to 0.
     */
    var lastPayClickTime: Long? = null
    var depositPending: DepositPending? = null
    var elapsedTime: Long = 0L
    /**
     * 1000 × 60 = 60,000 ms, so timeoutSeconds is 60000 / 1000 = 60.
     */
    val timeoutMillis = 1000L * 60L
    val timeoutSeconds = (timeoutMillis / 1000L).toInt()

    /**
     * Activity-scoped, so one instance is shared with the host activity.
     */
    private val detailViewModel: DepositPendingViewModel by activityViewModels()
    /**
     * Fragment-scoped and built by the factory from the host context; it holds the payment
     * submission and its result.
     */
    val notifViewModel: PendingViewModel by viewModels {
        val factory = ViewModelFactory.getInstance(this.hostContext)
        factory
    }

    override fun createBinding(): DepositPendingBinding {
        val view = layoutInflater.inflate(R.layout.fragment_deposit_pending_notif, null, false)
        // Holds the id of the view being looked up. A null lookup leaves run early, so the throw
        // below names exactly that view; a missing ivLogo, for example, reports R.id.ivLogo's
        // resource name.
        var missingId = R.id.btPay
        // Each lookup records its id first so a missing view can be reported by name
        run {
            val btPay = findChildViewById(R.id.btPay, view) as Button? ?: return@run
            missingId = R.id.cbWarningInfo
            val cbWarningInfo = findChildViewById(R.id.cbWarningInfo, view) as CustomBox? ?: return@run
            missingId = R.id.clContent
            // clContent, the label views and the dividers are only checked for presence and are
            // not kept in the binding.
            findChildViewById(R.id.clContent, view) as ConstraintLayout? ?: return@run
            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // instead of the missing-view error.
            val rootView = view as LinearLayout
            missingId = R.id.ivLogo
            val ivLogo = findChildViewById(R.id.ivLogo, view) as ImageView? ?: return@run
            missingId = R.id.ivMoreMenu
            val ivMoreMenu = findChildViewById(R.id.ivMoreMenu, view) as ImageView? ?: return@run
            missingId = R.id.tvCashTagLabel
            val tvCashTagLabel = findChildViewById(R.id.tvCashTagLabel, view) as TextView? ?: return@run
            missingId = R.id.tvCashTagValue
            val tvCashTagValue = findChildViewById(R.id.tvCashTagValue, view) as TextView? ?: return@run
            missingId = R.id.tvDepositMethodName
            val tvDepositMethodName = findChildViewById(R.id.tvDepositMethodName, view) as TextView? ?: return@run
            missingId = R.id.tvLabelExpired
            val tvLabelExpired = findChildViewById(R.id.tvLabelExpired, view) as TextView? ?: return@run
            missingId = R.id.tvLabelServiceFee
            findChildViewById(R.id.tvLabelServiceFee, view) as TextView? ?: return@run
            missingId = R.id.tvLabelTotalDeposit
            findChildViewById(R.id.tvLabelTotalDeposit, view) as TextView? ?: return@run
            missingId = R.id.tvLabelTotalPayment
            findChildViewById(R.id.tvLabelTotalPayment, view) as TextView? ?: return@run
            missingId = R.id.tvValueExpired
            val tvValueExpired = findChildViewById(R.id.tvValueExpired, view) as TextView? ?: return@run
            missingId = R.id.tvValueServiceFee
            val tvValueServiceFee = findChildViewById(R.id.tvValueServiceFee, view) as TextView? ?: return@run
            missingId = R.id.tvValueTotalDeposit
            val tvValueTotalDeposit = findChildViewById(R.id.tvValueTotalDeposit, view) as TextView? ?: return@run
            missingId = R.id.tvValueTotalPayment
            val tvValueTotalPayment = findChildViewById(R.id.tvValueTotalPayment, view) as TextView? ?: return@run
            missingId = R.id.viewDivider
            findChildViewById<View>(R.id.viewDivider, view) ?: return@run
            missingId = R.id.viewDivider2
            findChildViewById<View>(R.id.viewDivider2, view) ?: return@run
            missingId = R.id.viewDivider3
            findChildViewById<View>(R.id.viewDivider3, view) ?: return@run
            return DepositPendingBinding(
                rootView, btPay, cbWarningInfo, ivLogo,
                ivMoreMenu, tvCashTagLabel, tvCashTagValue, tvDepositMethodName, tvLabelExpired,
                tvValueExpired, tvValueServiceFee, tvValueTotalDeposit, tvValueTotalPayment
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    fun showWarningViews() {
        // The !! throws NullPointerException whenever binding is null.
        val views = binding!!
        views.tvLabelExpired.isVisible = true
        views.tvValueExpired.isVisible = true
        views.cbWarningInfo.isVisible = true
    }

    override fun onDetach() {
        super.onDetach()
        countDownTimer?.cancel()
        refreshTimer?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole DepositPending is stored as Serializable, so the details can be rebound after
        // recreation without the view model.
        outState.putSerializable("deposit_pending", depositPending)
        if (lastPayClickTime != null)
            outState.putLong("last_pay_button_clicked", lastPayClickTime!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // API 33 and up use the typed getSerializable. Older versions use the deprecated call
            // with a safe cast, which gives null for a missing or mismatched value.
            depositPending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("deposit_pending", DepositPending::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("deposit_pending") as? DepositPending
            }
            lastPayClickTime = savedInstanceState.getLong("last_pay_button_clicked")
            // Only a restored deposit is rebound. If nothing was restored, the view stays unbound
            // and the detail LiveData is not observed.
            depositPending?.let { it1 -> runIfAttached(BindDetailsAction(this, it1, true)) }
        } else {
            // A fresh start waits for the activity's detail data instead.
            detailViewModel.detailLiveDataView.observe(viewLifecycleOwner, Observer(OnPendingDetailHandler(this)))
        }
        // These observers are registered in both cases and tied to viewLifecycleOwner, so they
        // stop delivering once the view is destroyed.
        notifViewModel.result.observe(viewLifecycleOwner, Observer(OnPaymentStatusHandler(this)))
        detailViewModel.linkLiveDataView.observe(viewLifecycleOwner, Observer(OnPendingStatusHandler(this)))
        detailViewModel.messageLiveDataView.observe(viewLifecycleOwner, Observer(OnConfirmStatusHandler(this)))
    }
}
