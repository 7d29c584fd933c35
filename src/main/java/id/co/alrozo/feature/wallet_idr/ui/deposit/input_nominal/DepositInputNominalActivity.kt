/*
 * Lets the user enter a deposit amount, and for one payment channel a cash tag, then submits the
 * deposit through the view model's repository and logs an analytics event. onCreate reads the
 * payment method from the launching intent, attaches text watchers, focus and toolbar listeners,
 * and observers on the view model's two LiveData streams, and then loads the deposit detail for
 * the channel. The two validity flags are combined by updateSubmitButton to enable the Next
 * button. submitAmount derives per-channel request options from methodDetail, so methodDetail must
 * be set in onCreate before a submit does anything.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import app.main2.ViewModelResult
import app.dca.model.DepositMethodDetailModel
import common.LoadingDialog
import contract.IntentForResultContract
import app.ui.binding2.DepositInputNominalBinding
import deposit.input_nominal.callbacks.DepositClickListener
import deposit.input_nominal.callbacks.DepositFocusListener
import deposit.input_nominal.callbacks.DepositNominalViewModel
import deposit.input_nominal.callbacks.DepositResultObserver
import deposit.input_nominal.callbacks.DepositStateObserver
import deposit.input_nominal.callbacks.MinLengthTextWatcher
import deposit.input_nominal.callbacks.NonEmptyTextWatcher
import deposit.input_nominal.callbacks.ViewModelResultCallback
import analytics.params.DepositInfoSubmitParams
import analytics.params.RequestValues
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wallet_idr.R
import app.dca.dashboard.ActivityResultHandler
import viewlookup.ViewLookup
import app.viewmodel3.ViewModelFactory

class DepositInputNominalActivity : BaseActivity2<DepositInputNominalBinding>() {

    /**
     * Created on first access only, so no dialog exists until something uses it.
     */
    val loadingDialog2 by lazy { LoadingDialog(this) }

    /**
     * Built with no title, message or buttons; nothing is set on it here.
     */
    val alertDialog: AlertDialog by lazy { AlertDialog.Builder(this).create() }

    /**
     * Both flags start false, so Next stays disabled until updateSubmitButton sees both true.
     */
    var isAmountValid = false
    var isCashTagValid = false
    /**
     * Stays null if the intent carried no matching extra; then the detail load, submitAmount's
     * repository call and the per-channel options are all skipped.
     */
    var methodDetail: DepositMethodDetailModel? = null
    /**
     * submitAmount sets this to false for duitku_ovo and xendit_kki_dana; nothing in this class
     * sets it back to true.
     */
    var amountEnabled = true

    /**
     * Resolved lazily through ViewModelFactory.create and scoped to this activity, so it survives
     * configuration changes.
     */
    val viewModel by viewModels<DepositNominalViewModel>(
        factoryProducer = { ViewModelFactory.create(this) }
    )

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentForResultContract(), ActivityResultHandler(this, 2))

    /** [resultLauncher] under the name the deposit-created callback opens the pending detail with. */
    val pendingDetailLauncher: ActivityResultLauncher<Intent> get() = resultLauncher

    // Binds the required views, reporting the first one that is missing.
    override fun inflateBinding(): DepositInputNominalBinding {
        // Inflated without a parent, so the layout's root view becomes the binding root.
        val view: View = layoutInflater.inflate(R.layout.activity_deposit_input_nominal, null, false)
        // Always holds the ID currently being looked up. When a lookup returns null, the exception
        // names that view. For example, if btNext is found but clCashTag is not, the message names
        // clCashTag.
        var missingId = R.id.btNext
        val btNext = ViewLookup.findChildViewById(R.id.btNext, view) as Button?
        if (btNext != null) {
            missingId = R.id.clCashTag
            val clCashTag = ViewLookup.findChildViewById(R.id.clCashTag, view) as ConstraintLayout?
            if (clCashTag != null) {
                missingId = R.id.clContent
                // This view, ivDollar, tvTotalDeposit and viewDivider are checked only for
                // presence and are not passed to the binding.
                if ((ViewLookup.findChildViewById(R.id.clContent, view) as ConstraintLayout?) != null) {
                    // The root is passed to the binding constructor twice, as its first and fourth
                    // arguments.
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.etAmount
                    val etAmount = ViewLookup.findChildViewById(R.id.etAmount, view) as FormattedEditText?
                    if (etAmount != null) {
                        missingId = R.id.etCashTag
                        val etCashTag = ViewLookup.findChildViewById(R.id.etCashTag, view) as EditText?
                        if (etCashTag != null) {
                            missingId = R.id.ivCashTagInfo
                            val ivCashTagInfo = ViewLookup.findChildViewById(R.id.ivCashTagInfo, view) as ImageView?
                            if (ivCashTagInfo != null) {
                                missingId = R.id.ivDollar
                                if ((ViewLookup.findChildViewById(R.id.ivDollar, view) as ImageView?) != null) {
                                    missingId = R.id.toolbar
                                    val toolbar =
                                        ViewLookup.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                                    if (toolbar != null) {
                                        missingId = R.id.tvCashTagLabel
                                        val tvCashTagLabel =
                                            ViewLookup.findChildViewById(R.id.tvCashTagLabel, view) as TextView?
                                        if (tvCashTagLabel != null) {
                                            missingId = R.id.tvDepositInfoDetail
                                            val tvDepositInfoDetail =
                                                ViewLookup.findChildViewById(R.id.tvDepositInfoDetail, view) as TextView?
                                            if (tvDepositInfoDetail != null) {
                                                missingId = R.id.tvErrorAmountInfo
                                                val tvErrorAmountInfo =
                                                    ViewLookup.findChildViewById(R.id.tvErrorAmountInfo, view) as TextView?
                                                if (tvErrorAmountInfo != null) {
                                                    missingId = R.id.tvErrorCashTagInfo
                                                    val tvErrorCashTagInfo =
                                                        ViewLookup.findChildViewById(R.id.tvErrorCashTagInfo, view) as TextView?
                                                    if (tvErrorCashTagInfo != null) {
                                                        missingId = R.id.tvTotalDeposit
                                                        if ((ViewLookup.findChildViewById(R.id.tvTotalDeposit, view) as TextView?) != null) {
                                                            missingId = R.id.viewDivider
                                                            if (ViewLookup.findChildViewById<View>(R.id.viewDivider, view) != null) {
                                                                return DepositInputNominalBinding(
                                                                    rootLayout,
                                                                    btNext,
                                                                    clCashTag,
                                                                    rootLayout,
                                                                    etAmount,
                                                                    etCashTag,
                                                                    ivCashTagInfo,
                                                                    toolbar,
                                                                    tvCashTagLabel,
                                                                    tvDepositInfoDetail,
                                                                    tvErrorAmountInfo,
                                                                    tvErrorCashTagInfo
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
        // Reached only after a lookup failed; getResourceName turns the numeric ID into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The amount field gets a format watcher before the text watcher below, so both see each
        // edit.
        binding.etAmount.setFormatWatcher(FormattedEditText.FormatWatcherData(1, null))
        binding.etCashTag.onFocusChangeListener = DepositFocusListener(this, 0)
        binding.etCashTag.addTextChangedListener(MinLengthTextWatcher(this))
        binding.etAmount.addTextChangedListener(NonEmptyTextWatcher(this))
        binding.toolbar.setNavBackListener(DepositClickListener(this, 0))
        // Both observers use this activity as lifecycle owner, so they receive values only while
        // it is started and are removed when it is destroyed.
        viewModel.cashtagStateView.observe(this, DepositStateObserver(this))
        viewModel.depositStateView.observe(this, DepositResultObserver(this))
        // The typed getSerializableExtra overload exists only from API 33. Older versions use the
        // untyped call, and the safe cast gives null if the extra has another type.
        methodDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("method_detail_model", DepositMethodDetailModel::class.java)
        } else {
            intent.getSerializableExtra("method_detail_model") as? DepositMethodDetailModel
        }
        // Nothing is loaded when the method or its channel is missing.
        methodDetail?.paymentChannel?.let {
            viewModel.loadDepositDetail(it)
        }
    }

    /**
     * Logs the submit with the flag true before any request, then sets options per channel. For
     * xendit_kki_dana: useCrypto is true, amountEnabled becomes false and cashTag stays null. For
     * jenius_pay: useCrypto stays null and cashTag is the cash tag field's text. For any other
     * channel not named here, both are null.
     */
    fun submitAmount(amount: String) {
        logDepositInfoSubmit(true)
        var useCrypto: Boolean? = null
        var cashTag: String? = null
        if (methodDetail?.paymentChannel == "midtrans_gopay"
            || methodDetail?.paymentChannel == "xendit_kki_dana"
        ) {
            useCrypto = true
        }
        if (methodDetail?.paymentChannel == "duitku_ovo"
            || methodDetail?.paymentChannel == "xendit_kki_dana"
        ) {
            amountEnabled = false
        }
        if (methodDetail?.paymentChannel == "jenius_pay") {
            cashTag = binding.etCashTag.text.toString()
        }
        methodDetail?.paymentChannel?.let {
            val model = viewModel
            // Uses postValue, so the state is delivered on the main thread later rather than at
            // once. It is posted before the repository call so observers get it ahead of any
            // result.
            model.depositStateView.postValue(ViewModelResult(null, null, null, true))
            // The callback wraps the same view model, so the repository's outcome goes back
            // through it to depositStateView's observer.
            model.repository.onItemUpdated(it, amount, useCrypto, cashTag, ViewModelResultCallback(model)) // createDeposit
        }
    }

    /**
     * For every channel except jenius_pay the cash tag counts as valid, so only isAmountValid
     * decides. Once set true here, the flag stays true.
     */
    fun updateSubmitButton() {
        if (methodDetail?.paymentChannel != "jenius_pay") {
            isCashTagValid = true
        }
        binding.btNext.isEnabled = isCashTagValid && isAmountValid
    }

    /**
     * Runs only when context is non-null. A missing method is sent as empty category and channel
     * strings, the amount is the trimmed raw field text, and the flag is sent as the string "true"
     * or "false".
     */
    fun logDepositInfoSubmit(baseValidateSuccess: Boolean) {
        context?.let {
            AnalyticsTracker.Builder(it, "", null, null).apply {
                eventName = "ma_deposit_infosubmit"

                values = RequestValues(
                    DepositInfoSubmitParams(
                        it,
                        methodDetail?.paymentCategory ?: "",
                        binding.etAmount.text.toString().trim(),
                        methodDetail?.paymentChannel ?: "",
                        baseValidateSuccess.toString()
                    ),
                    null
                )
            }.send()
        }
    }


    /**
     * Puts the method under the same key onCreate reads back. The show_success_binding_account
     * flag is not read anywhere in this class.
     */
    object IntentFactory {
        fun createIntent(
            context: Context,
            methodDetail: DepositMethodDetailModel?,
            showSuccessBindingAccount: Boolean
        ) = Intent(
            context,
            DepositInputNominalActivity::class.java
        ).apply {
            putExtra("method_detail_model", methodDetail)
            putExtra("show_success_binding_account", showSuccessBindingAccount)
        }
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE = 0
    }
}
