/*
 * Shows the detail of one IDR transaction. onCreate reads a JSON navigation contract from the
 * intent, maps its type, stores the identifiers on the view model, posts a loading state and
 * starts the detail request with a callback adapter bound to the view model. Three LiveData
 * streams on the view model then drive the screen through their observers, and each button gets
 * its listener. inflateBinding builds the binding by hand and throws if any required view is
 * missing. setLoadingState switches between the shimmer and the content.
 */
package id.co.alrozo.feature.fund.history.ui.idrtransaction

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.main2.BaseActivity2
import com.google.gson.Gson
import contract.IdrTransactionDetailNavigationContract
import databinding.ActivityIdrTransactionBinding
import app.history.click.HistoryClickListener
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.history.R
import app.transaction2.BackClickLambda
import app.transaction2.IdrDetailClickListener
import app.transaction2.IdrTransactionClickListener
import app.transaction2.RetryLambda
import app.transaction2.StateChangeLambda
import app.transaction2.TransactionCallbackAdapter
import app.transaction2.TransactionDetailStateHandler
import app.transaction2.TransactionDetailViewModel
import app.transaction2.TransactionDetailViewModelFactory
import app.transaction2.TransactionStateObserver
import remote.RemoteDataSource
import app.binding3.ShimmerTransactionBinding
import util.findChildViewById
import util.hide
import util.setSafeClickListener
import util.show

/**
 * The base class is typed with plain ViewBinding, so every use of binding here casts it to
 * ActivityIdrTransactionBinding. inflateBinding must return that concrete type, or those casts
 * throw ClassCastException.
 */
class IdrTransactionDetailActivity : BaseActivity2<ViewBinding>() {

    /**
     * The lambda supplies the factory, built on a RemoteDataSource of this activity. An instance
     * already held in the activity's ViewModelStore is reused across configuration changes.
     */
    val viewModel: TransactionDetailViewModel by viewModels {
        val remoteSetup = RemoteDataSource(this)
        TransactionDetailViewModelFactory(remoteSetup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extras or the "KEY_NAVIGATION" entry are absent, json is null. Gson returns null
        // for null input, so gson and every field read from it may be null, hence the safe calls.
        val intentArguments = intent.extras
        val json  = intentArguments?.getString("KEY_NAVIGATION")
        val gson  = Gson().fromJson(json, IdrTransactionDetailNavigationContract::class.java)

        val transactionType = gson?.type
        // For example, "withdraw_idr" becomes "withdraw" and "deposit_idr" becomes "deposit". Any
        // other value passes through unchanged, and null stays null.
        val typeName =  when(transactionType) {
            "withdraw_idr" -> "withdraw"
            "deposit_idr" -> "deposit"
            else -> gson?.type
        }

        with(viewModel) {
            transactionCode = gson?.referenceId
            sourceId = gson?.asset
            // this. is required because the local transactionType would otherwise shadow the view
            // model's property inside with(viewModel). Without it, this line would try to reassign
            // the local val and not compile.
            this.transactionType = typeName

            // Loading is posted before the request starts, so the first state the observers see is
            // loading. postValue hands the value to the main thread asynchronously.
            transactionState.postValue(ApiResult.Loading())
            // The three arguments are the view model fields set just above. A missing navigation
            // extra therefore sends nulls into the request.
            repository.onFailure( // the history entry's detail (getFinanceHistoryDetail)
                sourceId,
                transactionCode,
                this.transactionType,
                TransactionCallbackAdapter(this)
            )
        }

        // Observe state View from View Model
        viewModel.transactionStateView.observe(this, TransactionDetailStateHandler(this, viewModel))
        // These observers are registered after the request has started. LiveData delivers the
        // latest value once this activity reaches STARTED, so a result posted earlier is still
        // received.
        viewModel.emailStateView.observe(this, TransactionStateObserver(this))
        viewModel.cancelStateView.observe(this, StateChangeLambda(this))

        // This relies on inflateBinding having returned an ActivityIdrTransactionBinding.
        val root = binding as ActivityIdrTransactionBinding
        with(root) {
            // IdrTransactionClickListener serves both the toolbar back action here (0) and
            // btnCancel (1). IdrDetailClickListener likewise takes 0 for tvTotalDepositLabel and 1
            // for tvCs; only the integer differs.
            appbar.setNavBackListener(IdrTransactionClickListener(this@IdrTransactionDetailActivity, 0))
            tvTotalDepositLabel.setOnClickListener(IdrDetailClickListener(this@IdrTransactionDetailActivity, 0))
            // Unlike the other listeners, this one also receives the binding, together with the
            // argument 2.
            tvCopyTrxID.setOnClickListener(
                HistoryClickListener(this@IdrTransactionDetailActivity, root, 2)
            )
            tvHelpCenter.setSafeClickListener(BackClickLambda(this@IdrTransactionDetailActivity))
            btnResendEmail.setSafeClickListener(RetryLambda(this@IdrTransactionDetailActivity))
            btnCancel.setOnClickListener(IdrTransactionClickListener(this@IdrTransactionDetailActivity, 1))
            tvCs.setOnClickListener(IdrDetailClickListener(this@IdrTransactionDetailActivity, 1))
        }
    }

    override fun inflateBinding(): ViewBinding {
        // The view is inflated without a parent, and its root is later cast to LinearLayout. The
        // layout's root element must therefore be a LinearLayout.
        val view = layoutInflater.inflate(R.layout.activity_idr_transaction, null, false)
        // Id of the view looked up last; reported when a required view is missing
        var missingId = R.id.appbar
        // Each lookup sets missingId first and leaves the run block through return@run if its view
        // is absent. For example, a missing tvFee leaves missingId at R.id.tvFee and leads to the
        // exception below. When every view is found, the return inside the block exits
        // inflateBinding itself.
        run {
            val appbar = findChildViewById(missingId, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.btnCancel
            val btnCancel = findChildViewById(missingId, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnResendEmail
            val btnResendEmail = findChildViewById(missingId, view) as AppCompatButton? ?: return@run
            missingId = R.id.clContent
            val clContent = findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.divider
            // divider, guideline and several labels are looked up only to confirm they exist; they
            // are not passed to the binding.
            findChildViewById<View>(missingId, view) ?: return@run
            missingId = R.id.guideline
            findChildViewById(missingId, view) as Guideline? ?: return@run
            missingId = R.id.loading
            val loadingView = findChildViewById<View>(missingId, view) ?: return@run
            // The included loading layout is wrapped in its own binding, which exposes shimmerCopy
            // for setLoadingState.
            val loading = ShimmerTransactionBinding.bind(loadingView)
            missingId = R.id.tvCoinName
            val tvCoinName = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCopyTrxID
            val tvCopyTrxID = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCopyTrxIdLabel
            findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCs
            val tvCs = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvDatetime
            val tvDatetime = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvFee
            val tvFee = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvFeeLabel
            val tvFeeLabel = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvHelpCenter
            val tvHelpCenter = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvInfo
            findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvMethod
            val tvMethod = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvMethodLabel
            val tvMethodLabel = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvSmsFee
            val tvSmsFee = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvSmsFeeLabel
            val tvSmsFeeLabel = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvStatus
            val tvStatus = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvStatusLabel
            val tvStatusLabel = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTimeLabel
            findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTotalDeposit
            val tvTotalDeposit = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTotalDepositLabel
            val tvTotalDepositLabel = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTotalLabel
            findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionDetail
            findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionIdLabel
            findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTrxId
            val tvTrxId = findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvValueIdr
            val tvValueIdr = findChildViewById(missingId, view) as TextView? ?: return@run
            // The argument order must match the constructor parameters exactly, because most of
            // them are TextViews and a swap would still compile.
            return ActivityIdrTransactionBinding(
                view as LinearLayout, appbar,
                btnCancel, btnResendEmail, clContent, loading, tvCoinName,
                tvCopyTrxID, tvCs, tvDatetime, tvFee, tvFeeLabel,
                tvHelpCenter, tvMethod, tvMethodLabel, tvSmsFee, tvSmsFeeLabel,
                tvStatus, tvStatusLabel, tvTotalDeposit, tvTotalDepositLabel, tvTrxId,
                tvValueIdr
            )
        }
        // getResourceName returns the full "package:type/entry" name for the failing id, and that
        // name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        // Shows the loading shimmer while hiding the content, or the reverse
        @JvmStatic
        fun setLoadingState(activity: IdrTransactionDetailActivity, isLoading: Boolean) {
            with(activity.binding as ActivityIdrTransactionBinding) {
                if (isLoading) {
                    // The animation starts before the shimmer becomes visible and is stopped when
                    // it is hidden, so it does not keep running while GONE. clContent is toggled
                    // the opposite way through the util helpers.
                    loading.shimmerCopy.startShimmerAnimation()
                    loading.shimmerCopy.visibility = View.VISIBLE
                    clContent.hide()
                } else {
                    loading.shimmerCopy.stopShimmerAnimation()
                    loading.shimmerCopy.visibility = View.GONE
                    clContent.show()
                }
            }
        }
    }

}
