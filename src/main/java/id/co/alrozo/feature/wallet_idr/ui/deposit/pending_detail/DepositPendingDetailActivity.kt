/*
 * Shows one pending deposit, either a new one opened for a payment channel or an existing one
 * looked up by pending id. The OPEN_DEPOSIT extra picks which load the view model starts.
 * DetailStateObserver and PendingStateObserver react to the view model's live data, and
 * showDeposit checks the loaded DepositPending, switches between content and error layout, fills
 * instructions and notes, and sends an analytics event. The launch flags and the shown deposit are
 * written by onSaveInstanceState and read back by onCreate under the same keys, so a recreated
 * screen redraws the saved deposit without a new load. finishActivity, handleFinishOrNavigate and
 * the time-out dialog's retry all end in finishWithResult, which hands refresh and finish flags
 * back to the caller.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail

import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.main2.BaseActivity2
import app.main2.ViewModelResult
import app.dca.dashboard.ActionClickListener
import app.dca.dashboard.ActivityResultHandler
import app.ui.binding2.AccordionDetailBinding
import app.ui.binding2.ButtonRowBinding
import app.dialogs.DialogHelper
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.CustomAccordions
import id.co.alrozo.wallet_idr.R
import app.listeners.LifecycleListener
import app.dca.model.DepositPending
import analytics.params.DepositInitVaParams
import analytics.params.DepositInvoiceCreatedParams
import analytics.params.RequestValues
import deposit.pendingdetail.ui.CancelDepositClick
import deposit.pendingdetail.ui.DepositDetailCallback
import deposit.pendingdetail.ui.DepositPendingViewModel
import deposit.pendingdetail.ui.DetailStateObserver
import deposit.pendingdetail.ui.OpenPendingListClick
import deposit.pendingdetail.ui.PendingStateObserver
import deposit.pendingdetail.ui.SetStatusTextAction
import deposit.pendingdetail.ui.ToggleDetailClick
import util.runIfAlive
import util.setSafeClickListener
import app.viewmodel3.ViewModelFactory

class DepositPendingDetailActivity : BaseActivity2<AccordionDetailBinding>() {

    /**
     * The deposit last passed to showDeposit. It is saved whole as a Serializable so that a
     * recreated activity can redraw it without loading again.
     */
    var depositPending: DepositPending? = null
    var refreshRequired: Boolean = false
    /**
     * True when the screen opens a new deposit for depositChannel rather than an existing one by
     * pendingId. It picks both the first load in onCreate and the analytics event name in
     * showDeposit.
     */
    var openDeposit: Boolean = false
    /**
     * Only one of depositChannel and pendingId is read from the intent, matching openDeposit. The
     * other one stays empty.
     */
    var depositChannel: String = ""
    var pendingId: String = ""
    /**
     * Decides whether btPaymentPendingList is visible. It is applied once in onCreate.
     */
    var showButtonStatus: Boolean = false
    /**
     * When true, showDeposit sends no analytics event.
     */
    var fromPendingList: Boolean = false

    /**
     * Created lazily on first access through the factory. A view model obtained this way outlives
     * configuration changes, so onCreate only starts a load when there is no saved state.
     */
    val viewModel: DepositPendingViewModel by viewModels { ViewModelFactory.getInstance(context!!) }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, which registerForActivityResult requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4))


    /**
     * Every lookup comes before any binding is built. So a layout missing one required view throws
     * instead of returning a binding that is partly null. fragmentHolder and
     * tvInfoInstructionHeader, and ivError, tvDescError and tvTitleError in the error layout, are
     * checked but not kept.
     */
    override fun inflateBinding(): AccordionDetailBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_deposit_pending_detail, null, false)
        // The first view that cannot be found is reported by its resource name
        var missingId = R.id.btPaymentConfirm
        val btPaymentConfirm = ViewBindings.findChildViewById<Button>(rootView, R.id.btPaymentConfirm)
        if (btPaymentConfirm != null) {
            missingId = R.id.btPaymentPendingList
            val btPaymentPendingList = ViewBindings.findChildViewById<Button>(rootView, R.id.btPaymentPendingList)
            if (btPaymentPendingList != null) {
                missingId = R.id.caInstruction
                val caInstruction = ViewBindings.findChildViewById<CustomAccordions>(rootView, R.id.caInstruction)
                if (caInstruction != null) {
                    missingId = R.id.errorLayout
                    val errorLayoutView = ViewBindings.findChildViewById<View>(rootView, R.id.errorLayout)
                    if (errorLayoutView != null) {
                        // The included error layout is checked the same way inside a labelled run
                        // block. If one of its views is absent, it throws with its own
                        // missingErrorId and the outer lookups after it never run. For example,
                        // with tvDescError absent, the block falls through with missingErrorId set
                        // to tvDescError.
                        val errorLayout = run errorLayoutBinding@{
                            var missingErrorId = R.id.btnTryAgain
                            val btnTryAgain = ViewBindings.findChildViewById<Button>(errorLayoutView, R.id.btnTryAgain)
                            if (btnTryAgain != null) {
                                missingErrorId = R.id.ivError
                                if (ViewBindings.findChildViewById<ImageView>(errorLayoutView, R.id.ivError) != null) {
                                    missingErrorId = R.id.tvDescError
                                    if (ViewBindings.findChildViewById<TextView>(errorLayoutView, R.id.tvDescError) != null) {
                                        missingErrorId = R.id.tvTitleError
                                        if (ViewBindings.findChildViewById<TextView>(errorLayoutView, R.id.tvTitleError) != null) {
                                            // Only the error layout's root and btnTryAgain are
                                            // kept. The other three views are required to exist
                                            // but are not bound.
                                            return@errorLayoutBinding ButtonRowBinding(
                                                errorLayoutView as ConstraintLayout,
                                                btnTryAgain
                                            )
                                        }
                                    }
                                }
                            }
                            val resourceName = errorLayoutView.resources.getResourceName(missingErrorId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        missingId = R.id.fragmentHolder
                        if (ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.fragmentHolder) != null) {
                            // Casting the root means the layout's top view must be a
                            // ConstraintLayout. Any other root type throws ClassCastException here
                            // rather than NullPointerException.
                            val rootLayout = rootView as ConstraintLayout
                            missingId = R.id.svContent
                            val svContent = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.svContent)
                            if (svContent != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<CustomToolbarTextAlign>(rootView, R.id.toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.tvInfoInstructionHeader
                                    if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInfoInstructionHeader) != null) {
                                        missingId = R.id.tvLabelInstruction
                                        val tvLabelInstruction =
                                            ViewBindings.findChildViewById<TextView>(rootView, R.id.tvLabelInstruction)
                                        if (tvLabelInstruction != null) {
                                            missingId = R.id.tvNotes
                                            val tvNotes = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvNotes)
                                            if (tvNotes != null) {
                                                return AccordionDetailBinding(
                                                    rootLayout,
                                                    btPaymentConfirm,
                                                    btPaymentPendingList,
                                                    caInstruction,
                                                    errorLayout,
                                                    svContent,
                                                    toolbar,
                                                    tvLabelInstruction,
                                                    tvNotes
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
        // Reached only after some lookup returned null. missingId then holds the last id that was
        // tried, which is the one that failed.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * On a first start the intent decides what to load. On recreation the saved fields are
     * restored and the saved deposit, if any, is redrawn without asking the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match onSaveInstanceState exactly. A key renamed on one side silently
        // resets that field to false or empty.
        if (savedInstanceState != null) {
            refreshRequired = savedInstanceState.getBoolean("refresh")
            depositPending =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable("deposit_pending", DepositPending::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getSerializable("deposit_pending")
                            as? DepositPending
                }
            openDeposit = savedInstanceState.getBoolean("OPEN_DEPOSIT")
            depositChannel = savedInstanceState.getString("DEPOSIT_CHANNEL").orEmpty()
            pendingId = savedInstanceState.getString("PENDING_ID").orEmpty()
            showButtonStatus = savedInstanceState.getBoolean("showButtonStatus")
            fromPendingList = savedInstanceState.getBoolean("fromPendingList")
        }

        if (savedInstanceState == null) {
            // The two branches are exclusive. With OPEN_DEPOSIT true only DEPOSIT_CHANNEL is read
            // and loadPaymentChannel runs, otherwise only PENDING_ID is read and loadDetail runs.
            // A missing extra becomes an empty string via orEmpty.
            openDeposit = intent.getBooleanExtra("OPEN_DEPOSIT", false)
            if (openDeposit) {
                depositChannel = intent.getStringExtra("DEPOSIT_CHANNEL").orEmpty()
                viewModel.loadPaymentChannel(depositChannel)
            } else {
                pendingId = intent.getStringExtra("PENDING_ID").orEmpty()
                viewModel.loadDetail(pendingId)
            }
            showButtonStatus = intent.getBooleanExtra("showButtonStatus", false)
            fromPendingList = intent.getBooleanExtra("fromPendingList", false)
        } else {
            // Only a restored deposit is drawn here. A fresh start waits for the observers
            // registered below to receive the load result.
            depositPending?.let { showDeposit(v = it) }
        }

        // Applied after both the saved-state and the intent path have set showButtonStatus, so the
        // button follows whichever source was used.
        binding.btPaymentPendingList.visibility = if (showButtonStatus) View.VISIBLE else View.GONE

        binding.toolbar.setNavBackListener(ActionClickListener(this, 3))
        binding.btPaymentPendingList.setSafeClickListener(OpenPendingListClick(this))
        binding.btPaymentConfirm.setSafeClickListener(CancelDepositClick(this))
        binding.errorLayout.btnTryAgain.setSafeClickListener(ToggleDetailClick(this))

        // Observers are attached after the load call. LiveData hands the latest value to an
        // observer once the activity is at least started, so a result set during onCreate still
        // arrives.
        viewModel.detailLiveDataView.observe(this, Observer(DetailStateObserver(this)))
        viewModel.stateLiveDataView.observe(this, Observer(PendingStateObserver(this)))
    }

    /**
     * Writes all seven screen fields under the keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("refresh", refreshRequired)
        outState.putSerializable("deposit_pending", depositPending)
        outState.putBoolean("OPEN_DEPOSIT", openDeposit)
        outState.putString("DEPOSIT_CHANNEL", depositChannel)
        outState.putString("PENDING_ID", pendingId)
        outState.putBoolean("showButtonStatus", showButtonStatus)
        outState.putBoolean("fromPendingList", fromPendingList)
    }

    /**
     * Sends the base class's finish path through finishWithResult. The caller therefore gets
     * RESULT_OK with every finish flag false and an empty is_failed_deposit.
     */
    override fun finishActivity() {
        finishWithResult()
    }

    /**
     * Using replace with a fixed tag leaves at most one detail fragment in fragmentHolder. commit
     * is asynchronous and throws IllegalStateException if called after the state has been saved.
     */
    fun replaceDetailFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentHolder, fragment, "TAG_PAYMENT_DETAIL")
            .commit()
    }

    /**
     * Handles only the two event names below and ignores any other name. Nothing is sent when
     * context is null.
     */
    fun trackDepositEvent(eventName: String, depositPending: DepositPending) {
        when (eventName) {
            "ma_deposit_init_va" -> {
                context?.let {
                    val builder = AnalyticsTracker.Builder<DepositInitVaParams>(it, "", null, null)
                    builder.eventName = "ma_deposit_init_va"
                    builder.values = RequestValues(
                        DepositInitVaParams(
                            it,
                            depositPending.paymentCategory,
                            depositPending.paymentChannel
                        ),
                        null
                    )
                    builder.send()
                }
            }

            "ma_deposit_invoicecreated" -> {
                context?.let {
                    val builder = AnalyticsTracker.Builder<DepositInvoiceCreatedParams>(it, "", null, null)
                    builder.eventName = "ma_deposit_invoicecreated"
                    builder.values = RequestValues(
                        DepositInvoiceCreatedParams(
                            it,
                            depositPending.paymentCategory,
                            "${depositPending.totalPayment?.toInt()}",
                            depositPending.paymentChannel
                        ),
                        null
                    )
                    builder.send()
                }
            }
        }
    }

    /**
     * Called from the observers with a loaded deposit and from onCreate with a restored one. It
     * always stores v first, so a later save keeps the latest deposit.
     */
    fun showDeposit(v: DepositPending) {
        // Made visible first, and setErrorState may hide it again just below.
        binding.svContent.visibility = View.VISIBLE
        depositPending = v

        // Each category has its own checks. bank_transfer needs only a non-blank paymentCode.
        // emoney needs a non-zero expiredDate and both totals but no code. Any other category
        // needs all four. For example, an emoney deposit with expiredDate 0 shows the error layout
        // even when a code is present.
        if (v.paymentCategory == "bank_transfer") {
            if (v.paymentCode.isNullOrBlank()) {
                setErrorState(true)
            } else {
                setErrorState(false)
            }
        } else {
            if (v.paymentCategory == "emoney") {
                if (
                        v.expiredDate == 0L ||
                                v.totalPayment == null ||
                                v.totalDeposit == null
                ) {
                    setErrorState(true)
                } else {
                    setErrorState(false)
                }
            } else {
                if (v.expiredDate == 0L || v.totalPayment == null || v.totalDeposit == null
                ) {
                    setErrorState(true)
                } else {
                    if (v.paymentCode.isNullOrBlank()) {
                        setErrorState(true)
                    } else {
                        setErrorState(false)
                    }
                }
            }
        }

        if (v.depositGuides.isNullOrEmpty()) {
            binding.tvLabelInstruction.visibility = View.GONE
            binding.caInstruction.visibility = View.GONE
        } else {
            // The !! relies on the isNullOrEmpty check just above.
            binding.caInstruction.setData(v.depositGuides!!)
            binding.tvLabelInstruction.visibility = View.VISIBLE
            binding.caInstruction.visibility = View.VISIBLE
        }

        if (v.notes.isNullOrEmpty()) {
            binding.tvNotes.visibility = View.GONE
        } else {
            binding.tvNotes.visibility = View.VISIBLE
            // The notes text is not set here but by SetStatusTextAction, run through runIfAlive.
            runIfAlive(SetStatusTextAction(this, v))
        }

        // Only direct_transfer deposits show btPaymentConfirm, whose click runs
        // CancelDepositClick.
        binding.btPaymentConfirm.visibility =
                if (v.paymentCategory == "direct_transfer") View.VISIBLE else View.GONE
        // Runs on each call of showDeposit, including the redraw from saved state in onCreate,
        // unless the screen was opened from the pending list.
        if (!fromPendingList) {
            if (openDeposit) {
                trackDepositEvent("ma_deposit_init_va", v)
            } else {
                trackDepositEvent("ma_deposit_invoicecreated", v)
            }
        }
    }

    /**
     * Closes the detail after a direct-link payment, as the notification screen does: the deposit
     * is finished, [shouldShowToast] goes out as finish_fund and [paymentId] as is_failed_deposit.
     */
    fun handleFinishOrNavigate(shouldShowToast: Boolean, paymentId: String) =
        finishWithResult(true, shouldShowToast, paymentId)

    /**
     * Always reports RESULT_OK, so the caller can tell outcomes apart only by the extras. For
     * example, handleFinishOrNavigate(true, "p1") gives finish_deposit true, finish_fund true and
     * is_failed_deposit "p1", together with the current refreshRequired.
     */
    fun finishWithResult(
            finishDeposit: Boolean = false,
            finishFund: Boolean = false,
            isFailedDeposit: String = ""
    ) {
        val r = Intent()
        r.putExtra("refresh", refreshRequired)
        r.putExtra("finish_deposit", finishDeposit)
        r.putExtra("finish_fund", finishFund)
        r.putExtra("is_failed_deposit", isFailedDeposit)
        setResult(Activity.RESULT_OK, r)
        finish()
    }

    /**
     * The dialog's listener captures depositId and the view model. The result of the request
     * reaches the screen through DepositDetailCallback and the view model's live data, not through
     * this method.
     */
    fun showCancelDialog(depositId: String?) {

        val callback =
                object : LifecycleListener {
                    // The cancel request is sent only from onStop and only for a non-null id. The
                    // loading state is posted first. onStart sends nothing.
                    override fun onStop() {
                        depositId?.let {
                            // Assigning value instead of using postValue updates the live data at
                            // once and must happen on the main thread. It is set before the
                            // request so the loading state is visible first.
                            viewModel.messageLiveData.value =
                                    ViewModelResult(isLoading = true, errorMessage = null)
                            viewModel.repository.onItemCommented( // the pending deposit's cancel (deletePendingDeposit)
                                DepositDetailCallback(viewModel),
                                it
                            )
                        }
                    }

                    override fun onStart() {}
                }
        DialogHelper.showConfirmDialog(
                getString(R.string.cancel_deposit_title),
                getString(R.string.cancel_deposit_desc),
                getString(R.string.yes_cancel),
                getString(R.string.go_back),
                callback,
                supportFragmentManager
        )
    }

    /** The name the countdown timers call it by. */
    /**
     * Reloads the deposit shown: the payment channel of a deposit just opened when asked, else the
     * pending detail, as ToggleDetailClick does.
     */
    fun reloadDetail(showLoading: Boolean = false, reloadPaymentChannel: Boolean = false) {
        // showLoading(true) is called only when asked. A channel reload also needs openDeposit.
        // For example, reloadDetail(reloadPaymentChannel = true) on a screen opened by pending id
        // still runs loadDetail(pendingId).
        if (showLoading) showLoading(true)
        if (reloadPaymentChannel && openDeposit) {
            viewModel.loadPaymentChannel(depositChannel)
        } else {
            viewModel.loadDetail(pendingId)
        }
    }

    /**
     * Another name that forwards to showDialogTimeOut with the same flag.
     */
    fun showTimeOutDialog(finishDeposit: Boolean) = showDialogTimeOut(finishDeposit)

    fun showDialogTimeOut(finishDeposit: Boolean) {
        runIfAlive {
            // launchWhenResumed holds the block until the activity is resumed. A timeout that
            // fires in the background therefore shows its dialog only when the user returns.
            lifecycleScope.launchWhenResumed {
                TimeOutDialogCoroutine(activity = this@DepositPendingDetailActivity, finishDeposit = finishDeposit).show()
            }
        }
    }

    /**
     * After each call exactly one of svContent and the error layout is visible. The error layout's
     * try-again button runs ToggleDetailClick.
     */
    fun setErrorState(b: Boolean) {
        if (b) {
            binding.svContent.visibility = View.GONE
            binding.errorLayout.rootLayout.visibility = View.VISIBLE
        } else {
            binding.svContent.visibility = View.VISIBLE
            binding.errorLayout.rootLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the intent that opens an existing deposit by id. OPEN_DEPOSIT is always false here,
     * so a screen opened this way loads through loadDetail(pendingId).
     */
    object IntentFactory {
        @JvmStatic
        fun createIntent(
                context: Context?,
                id: String,
                showButtonStatus: Boolean,
                fromPendingList: Boolean
        ): Intent {
            return Intent(context, DepositPendingDetailActivity::class.java).apply {
                putExtra("OPEN_DEPOSIT", false)
                putExtra("PENDING_ID", id)
                putExtra("showButtonStatus", showButtonStatus)
                putExtra("fromPendingList", fromPendingList)
            }
        }
    }
}
