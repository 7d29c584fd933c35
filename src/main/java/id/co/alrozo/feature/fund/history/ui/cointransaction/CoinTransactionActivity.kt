/*
 * Shows the details of a single coin transaction. Its own inflateBinding builds the view binding
 * by hand. onCreate reads a JSON navigation payload from the intent, copies asset, referenceId and
 * type into the view model, posts a Loading state and requests the detail. It then observes the
 * view model's LiveData and wires every click through small handler classes that receive this
 * activity. setLoadingState switches between the shimmer placeholder and the content, and
 * showFailedLoadDialog offers a retry when loading fails.
 */
package id.co.alrozo.feature.fund.history.ui.cointransaction

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.main2.BaseActivity2
import app.history.click.HistoryClickListener
import com.google.gson.Gson
import contract.CoinTransactionNavigationContract
import app.binding3.ShimmerDetailBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.ui.binding7.TransactionDetailBinding
import id.co.alrozo.R as ResR
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.history.R
import remote.RemoteDataSource
import app.cointransaction.BackClickHandler
import app.cointransaction.ClickHandler
import app.cointransaction.CloseClickHandler
import app.cointransaction.CoinTransactionClickListener
import app.cointransaction.CoinTransactionObserver
import app.cointransaction.CoinTransactionStateHandler
import app.cointransaction.EmptyObserver
import app.cointransaction.InfoClickHandler
import app.cointransaction.TransactionCallback
import app.cointransaction.TransactionResultHandler
import app.cointransaction.TransactionStateHandler
import app.cointransaction.TransactionViewModel
import app.cointransaction.TransactionViewModelFactory
import app.util.ViewFinder
import util.hide
import util.setSafeClickListener
import util.show

class CoinTransactionActivity : BaseActivity2<TransactionDetailBinding>() {
    /**
     * The viewModels delegate calls the factory only when no view model exists yet for this
     * activity. A RemoteDataSource is built from this activity at that point, on first access of
     * the property.
     */
    val viewModel: TransactionViewModel by viewModels {
        TransactionViewModelFactory(RemoteDataSource(this))
    }

    /**
     * Looks up every required child view in a fixed order, setting missingId before each lookup.
     * When a lookup returns null, return@run leaves the run block early and execution falls
     * through to the throw, which reports the last recorded id. A view of the wrong type fails the
     * cast with a ClassCastException rather than a null. Several ids, such as divider, guideline
     * and the plain labels, are only checked for presence and are not passed to the binding.
     */
    override fun inflateBinding(): TransactionDetailBinding {
        // Inflated with no parent and not attached, so the returned view is the layout's own root.
        val view = layoutInflater.inflate(R.layout.activity_coin_transaction, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.appbar
        run {
            val toolbar = ViewFinder.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.btnCancel
            val btnCancel = ViewFinder.findChildViewById(R.id.btnCancel, view) as AppCompatButton? ?: return@run
            missingId = R.id.btnResendEmail
            val btnResendEmail =
                ViewFinder.findChildViewById(R.id.btnResendEmail, view) as AppCompatButton? ?: return@run
            missingId = R.id.clContent
            val clContent = ViewFinder.findChildViewById(R.id.clContent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.divider
            ViewFinder.findChildViewById<android.view.View>(R.id.divider, view) ?: return@run
            missingId = R.id.guideline
            ViewFinder.findChildViewById(R.id.guideline, view) as Guideline? ?: return@run
            missingId = R.id.ivCoin
            val ivCoin = ViewFinder.findChildViewById(R.id.ivCoin, view) as ImageView? ?: return@run
            missingId = R.id.loading
            val loadingView = ViewFinder.findChildViewById<android.view.View>(R.id.loading, view) ?: return@run
            // The loading id is an included layout, so it is wrapped in its own
            // ShimmerDetailBinding rather than passed as a raw view.
            val loading = ShimmerDetailBinding.bind(loadingView)
            missingId = R.id.tvAddressReceiver
            val tvAddressReceiver =
                ViewFinder.findChildViewById(R.id.tvAddressReceiver, view) as TextView? ?: return@run
            missingId = R.id.tvAddressReceiverValue
            val tvAddressReceiverValue =
                ViewFinder.findChildViewById(R.id.tvAddressReceiverValue, view) as TextView? ?: return@run
            missingId = R.id.tvCoinName
            val tvCoinName = ViewFinder.findChildViewById(R.id.tvCoinName, view) as TextView? ?: return@run
            missingId = R.id.tvCopyTrxID
            val tvCopyTrxID = ViewFinder.findChildViewById(R.id.tvCopyTrxID, view) as TextView? ?: return@run
            missingId = R.id.tvCopyTrxIdLabel
            ViewFinder.findChildViewById(R.id.tvCopyTrxIdLabel, view) as TextView? ?: return@run
            missingId = R.id.tvCs
            val tvCs = ViewFinder.findChildViewById(R.id.tvCs, view) as TextView? ?: return@run
            missingId = R.id.tvDatetime
            val tvDatetime = ViewFinder.findChildViewById(R.id.tvDatetime, view) as TextView? ?: return@run
            missingId = R.id.tvFee
            val tvFee = ViewFinder.findChildViewById(R.id.tvFee, view) as TextView? ?: return@run
            missingId = R.id.tvFeeLabel
            val tvFeeLabel = ViewFinder.findChildViewById(R.id.tvFeeLabel, view) as TextView? ?: return@run
            missingId = R.id.tvHelpCenter
            val tvHelpCenter = ViewFinder.findChildViewById(R.id.tvHelpCenter, view) as TextView? ?: return@run
            missingId = R.id.tvInfo
            ViewFinder.findChildViewById(R.id.tvInfo, view) as TextView? ?: return@run
            missingId = R.id.tvMemoLabel
            val tvMemoLabel = ViewFinder.findChildViewById(R.id.tvMemoLabel, view) as TextView? ?: return@run
            missingId = R.id.tvMemoValue
            val tvMemoValue = ViewFinder.findChildViewById(R.id.tvMemoValue, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmount
            val tvReceivedAmount =
                ViewFinder.findChildViewById(R.id.tvReceivedAmount, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountLabel
            ViewFinder.findChildViewById(R.id.tvReceivedAmountLabel, view) as TextView? ?: return@run
            missingId = R.id.tvStatus
            val tvStatus = ViewFinder.findChildViewById(R.id.tvStatus, view) as TextView? ?: return@run
            missingId = R.id.tvStatusLabel
            val tvStatusLabel = ViewFinder.findChildViewById(R.id.tvStatusLabel, view) as TextView? ?: return@run
            missingId = R.id.tvTXValue
            val tvTXValue = ViewFinder.findChildViewById(R.id.tvTXValue, view) as TextView? ?: return@run
            missingId = R.id.tvTimeLabel
            ViewFinder.findChildViewById(R.id.tvTimeLabel, view) as TextView? ?: return@run
            missingId = R.id.tvTitleCoin
            val tvTitleCoin = ViewFinder.findChildViewById(R.id.tvTitleCoin, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionDetails
            val tvTransactionDetails =
                ViewFinder.findChildViewById(R.id.tvTransactionDetails, view) as TextView? ?: return@run
            missingId = R.id.tvTxLabel
            ViewFinder.findChildViewById(R.id.tvTxLabel, view) as TextView? ?: return@run
            missingId = R.id.tvValueCoin
            val tvValueCoin = ViewFinder.findChildViewById(R.id.tvValueCoin, view) as TextView? ?: return@run
            // The root must be a LinearLayout or the cast throws. Arguments are positional, so
            // their order must match the TransactionDetailBinding constructor exactly.
            return TransactionDetailBinding(
                view as LinearLayout, toolbar, btnCancel, btnResendEmail, clContent, ivCoin, loading,
                tvAddressReceiver, tvAddressReceiverValue, tvCoinName, tvCopyTrxID, tvCs, tvDatetime, tvFee,
                tvFeeLabel, tvHelpCenter, tvMemoLabel, tvMemoValue, tvReceivedAmount, tvStatus, tvStatusLabel,
                tvTXValue, tvTitleCoin, tvTransactionDetails, tvValueCoin
            )
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its full
        // resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives null, Gson returns null for null input, and all three view-model
        // fields then become null and are still sent to the repository.
        val dataIntent = intent.extras?.getString("KEY_NAVIGATION")
        val action = Gson().fromJson(dataIntent, CoinTransactionNavigationContract::class.java) as CoinTransactionNavigationContract?
        viewModel.asset = action?.asset
        viewModel.referenceId = action?.referenceId
        viewModel.type = action?.type
        // Inside run, `this` is the view model, so TransactionCallback wraps the view model. The
        // activity is named explicitly where it is needed as lifecycle owner and handler target.
        viewModel.run {
            val currentAsset = asset
            val currentReferenceId = referenceId
            val currentType = type
            // postValue hands the value to the main thread later rather than setting it
            // immediately.
            state.postValue(ApiResult.Loading())
            repository.onFailure(currentAsset, currentReferenceId, currentType, TransactionCallback(this))
            // Registered after the request has been started, with the activity as lifecycle owner,
            // so updates stop when the activity is destroyed.
            stateAlias.observe(this@CoinTransactionActivity, Observer(TransactionStateHandler(this@CoinTransactionActivity)))
        }
        // A fresh TransactionResultHandler is built for each emission and invoked as a function
        // with the value cast to ApiResult<*>?.
        viewModel.detailState.observe(this) { TransactionResultHandler(this)(it as app.api4.ApiResult<*>?) }
        viewModel.actionState.observe(this, Observer(CoinTransactionStateHandler(this)))

        binding.run {
            // The same listener class serves the toolbar back action (0) and btnCancel (1); only
            // the integer argument distinguishes the two.
            toolbar.setNavBackListener(CoinTransactionClickListener(this@CoinTransactionActivity, 0))
            tvCs.setSafeClickListener(BackClickHandler(this@CoinTransactionActivity))
            tvTitleCoin.setOnClickListener(ClickHandler(this@CoinTransactionActivity, 0))
            // Inside binding.run `this` is the binding, so this handler receives both the activity
            // and the binding.
            tvCopyTrxID.setOnClickListener(HistoryClickListener(this@CoinTransactionActivity, this, 1))
            tvHelpCenter.setSafeClickListener(InfoClickHandler(this@CoinTransactionActivity))
            btnResendEmail.setSafeClickListener(CloseClickHandler(this@CoinTransactionActivity))
            btnCancel.setOnClickListener(
                CoinTransactionClickListener(
                    this@CoinTransactionActivity,
                    1
                )
            )
        }
    }

    /**
     * Builds and shows a modal with a title, a styled subtitle and two buttons. The first button
     * retries through CoinTransactionObserver; the second closes it with an EmptyObserver. Each
     * call creates and shows a new ActionDialog instance.
     */
    fun showFailedLoadDialog() {
        val dialogTitle = getString(ResR.string.wallet_failed_load_page_title)
        // The subtitle carries its text together with a theme colour attribute and the value 17.
        val dialogSubtitle = TextType(
            getString(ResR.string.wallet_failed_load_page_desc),
            ResR.attr.design_system_dark_graylish_blue,
            17
        )
        val dialogButton = listOf(
            ButtonType(
                ResR.style.ButtonPrimaryMatchWidth_Small,
                getString(ResR.string.wallet_failed_load_page_button_try_again),
                CoinTransactionObserver(this)
            ),
            ButtonType(
                ResR.style.ButtonMediumWhiteMatchWidth,
                getString(ResR.string.wallet_failed_load_page_button_close),
                EmptyObserver()
            )
        )
        // DialogType is constructed positionally, so each value's meaning depends on its
        // constructor position; keep the order when editing.
        val dialogType = DialogType(
            1, 5, 0, true, null, dialogTitle, dialogSubtitle, dialogButton,
            ResR.drawable.ic_email_otp, 0, false, false, false, false, 0
        )
        // Both listeners are set to null, so dismissing or closing runs no extra callback beyond
        // the button observers.
        ActionDialog().apply {
            dialogData = dialogType
            gravity = 17
            dismissListener = null
            closeListener = null
        }.show(supportFragmentManager, "DialogFailedLoadHistoryDetail")
    }

    /**
     * true starts the shimmer and hides the content; false stops the shimmer and shows the content
     * again. The animation is stopped as well as hidden, so it does not keep running while
     * invisible.
     */
    fun setLoadingState(show: Boolean) {
        with(binding) {
            if (show) {
                loading.shimmerCopy.startShimmerAnimation()
                loading.shimmerCopy.show()
                binding.clContent.hide()
            } else {
                loading.shimmerCopy.stopShimmerAnimation()
                loading.shimmerCopy.hide()
                binding.clContent.show()
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
