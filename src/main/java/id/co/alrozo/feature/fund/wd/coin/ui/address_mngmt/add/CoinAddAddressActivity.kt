/*
 * Runs the form for adding or editing a coin withdrawal address or username. onCreate copies
 * intent extras and any saved state into the activity's fields, then chooses add or edit mode from
 * whether an address id arrived. It then builds either a verification use case or an
 * AddressManagementHandler, sets up the views, pushes the starting values into AddAddressViewModel
 * and attaches watchers and click listeners. The save path runs triggerSaveProcess, then
 * submitAddressForm (add) or submitSimpleForm (edit), or starts verification first. Repository
 * callbacks and result launchers return through the companion's handleResult, showInlineErrors and
 * reloadOptions, and the needConfirm and needVerif flags fix the order of these steps.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add

import addaddress.AddAddressViewModel
import addaddress.AddAddressViewModelFactory
import addaddress.AddressClickListener
import addaddress.AddressInputWatcher
import addaddress.AddressOptionsClickListener
import addaddress.AddressOrUsernameWatcher
import addaddress.AddressResultHandler
import addaddress.AddressTextWatcher
import addaddress.ExchangeWalletWatcher
import addaddress.FailedVerifyDialogCoroutine
import addaddress.disableBiometric
import addaddress.LabelInputWatcher
import addaddress.MfaCheckAction
import addaddress.NameInputWatcher
import addaddress.PrimaryDataCallback
import addaddress.ResultDispatcher
import addaddress.ScanQrClickAction
import addaddress.SecondaryDataCallback
import addaddress.SubmitClickHandler
import addaddress.SubmitWithTwoFactorLambda
import addaddress.WithdrawResultHandler
import wd.coin.adapter.CoinListAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import app.main2.BaseActivity2
import app.status.model.AssetDetail
import app.status.model.GroupNetwork
import app.liveness.callback.BiometricHelper
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import coroutines.CoroutineLauncher
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wd_coin.R
import id.co.alrozo.R as Res
import app.listeners.ResultHandler
import management.AddressManagementHandler
import app.withdraw.model.ErrorType
import app.withdraw.model.PostAddressResponse
import app.withdraw.model.WalletExchange
import remote.FormRemoteSource
import app.ui.search.AddressPickListener
import app.ui.search.CoinWdClickHandler
import app.ui.search.SearchFilterWatcher
import wd.coin.adapter.BellaVexListener
import session.AssetSession
import state.UiState
import app.glide2.PictureLoader
import tracking.VerificationTracker
import unnamed.InputErrorStyler
import util.AndroidExtensions
import app.util.ViewUtils
import app.verification.VerificationState
import viewbinding.AddAddressBinding
import viewbinding.DialogSearchCoinBinding
import java.util.Locale

/**
 * Activity for adding or editing a coin withdrawal address or username.
 */
class CoinAddAddressActivity : BaseActivity2<AddAddressBinding>() {

    /**
     * Form values copied from intent extras in onCreate. Most string fields become an empty
     * string, not null, when their extra is absent.
     */
    var coinName: String? = null
    /**
     * Read from AssetSession.selectedAsset rather than the intent. Its name is the fallback
     * network description and the coin name shown in the header.
     */
    var coinNetwork: AssetDetail? = null
    var coinLogo: String? = null
    var methodWithdrawCoin: String? = null
    var networkDescription: String? = null
    var networkId: String? = null
    /**
     * A non-empty value switches the activity into edit mode (see onCreate). It is sent as the
     * address id in both add and update requests.
     */
    var addressId: String? = null
    /**
     * Sent to the repository as the order value when adding, and pushed into the view model as
     * order.
     */
    var addressIndex: String? = null
    var address: String? = null
    var memo: String? = null
    var memoName: String? = null
    /**
     * Stays null when the extra is absent. The memo field is shown only when this is true and the
     * method is "address". It is saved as false when null.
     */
    var memoEnabled: Boolean? = null
    var label: String? = null
    /**
     * Parsed with Boolean.parseBoolean, so a missing extra or any text other than "true" (any
     * letter case) gives false. It drives the personal-address checkbox in edit mode.
     */
    var active: Boolean? = null
    /**
     * Origin type of the address. Edit mode compares it to "exchange" and "wallet" ignoring case,
     * so "Exchange" also picks the exchange layout.
     */
    var type: String? = null
    /**
     * Id of the chosen exchange or wallet. The value "other" shows the free-text origin name
     * field, both in onCreate and in showSelectionSheet.
     */
    var selectedExchangeId: String? = null
    var selectedName: String? = null
    var username: String? = null
    var recipientName: String? = null
    var selectedNetwork: List<GroupNetwork>? = null
    /**
     * Title and search hint for the selection bottom sheet. They are set by the edit-mode exchange
     * or wallet branch and restored from saved state.
     */
    var listTitle: String? = null
    var listSearch: String? = null
    var editMode: Boolean = false
    var setWhitelist: Boolean = false
    /**
     * When true and needConfirm is false, triggerSaveProcess starts verification instead of
     * submitting. navigateWithVerificationFlow and handleResult clear it.
     */
    var needVerif: Boolean = false
    /**
     * Takes priority over needVerif in triggerSaveProcess and is passed to the repository as the
     * callback-mode flag. handleResult clears it after an error-free response and then continues
     * the flow.
     */
    var needConfirm: Boolean = false
    /**
     * Saved and restored under the WITHDRAW_BIOMETRIC_FALLBACK key across recreation.
     */
    var readyToAdd: Boolean = false
    /**
     * Cleared by reloadOptions whenever the failed-verification dialog is scheduled.
     */
    var submitRequest: Boolean = false
    /**
     * Assigned in onCreate only on the branch where needsVerification() returns false.
     */
    lateinit var _addressManagementHandler: AddressManagementHandler

    /** The verification flow the address result handlers drive; null until one is set up. */
    @JvmField var addressHandler: app.verification4.VerificationFlow? = null

    /** Set by the result handlers when biometric verification falls back to another method. */
    @JvmField var biometricFallback = false
    /**
     * Created in onCreate only when needsVerification() returns true. Its onVerified hook is set
     * near the end of onCreate, and handleResult uses it to show verification options.
     */
    var citcallVerif: NewVerificationUseCase? = null
    /**
     * Built through a factory with a FormRemoteSource bound to this activity. Its LiveData values
     * are what the submit methods read, trim and send.
     */
    val viewModel: AddAddressViewModel by viewModels { AddAddressViewModelFactory(FormRemoteSource(this)) }
    /**
     * Filled from the "exchange" and "wallet" JSON extras. showSelectionSheet tells them apart by
     * comparing the list it was given to each one with ==, which compares contents.
     */
    var exchangeModels: ArrayList<WalletExchange> = ArrayList()
    var walletModels: ArrayList<WalletExchange> = ArrayList()
    /**
     * Key passed to NewVerificationUseCase.isEnabled. It must be set before the first
     * needsVerification() call, which onCreate does by assigning it first.
     */
    var featureName: String = ""
    /**
     * The JvmName annotations give both the getter and the setter the JVM name screenNameValue, so
     * Java callers see that name instead of getScreenName/setScreenName.
     */
    @get:JvmName("screenNameValue") @set:JvmName("screenNameValue") var screenName: String = ""
    var actionName: String = ""
    /**
     * Created on first access and then reused. It is passed to AddressManagementHandler when that
     * handler is built.
     */
    val helper: BiometricHelper by lazy { BiometricHelper(this) }

    /*
     * The form state under the names its listeners (addaddress.*) read and write it by.
     */
    var withdrawMethod: String?
        get() = methodWithdrawCoin
        set(value) { methodWithdrawCoin = value }
    /**
     * Maps to type, the address origin type.
     */
    var addressOriginType: String?
        get() = type
        set(value) { type = value }
    /**
     * Maps to selectedExchangeId, so writes through this name also change what showSelectionSheet
     * marks as selected.
     */
    var addressOriginId: String?
        get() = selectedExchangeId
        set(value) { selectedExchangeId = value }
    var otherOriginName: String?
        get() = selectedName
        set(value) { selectedName = value }
    /**
     * The two dialog names map to listTitle and listSearch, which showSelectionSheet reads when it
     * opens.
     */
    var sheetTitle: String?
        get() = listTitle
        set(value) { listTitle = value }
    var dialogHintTitle: String?
        get() = listSearch
        set(value) { listSearch = value }
    var isUpdateMode: Boolean
        get() = editMode
        set(value) { editMode = value }
    var isWhitelist: Boolean
        get() = setWhitelist
        set(value) { setWhitelist = value }
    /**
     * Maps to needConfirm, not to needVerif.
     */
    var pendingVerification: Boolean
        get() = needConfirm
        set(value) { needConfirm = value }
    /**
     * Maps to active, the personal-address flag.
     */
    var isPersonalAddress: Boolean?
        get() = active
        set(value) { active = value }
    /**
     * Maps to readyToAdd, so it survives recreation through onSaveInstanceState.
     */
    var pendingSave: Boolean
        get() = readyToAdd
        set(value) { readyToAdd = value }
    var pendingItems: List<*>? = null
    /**
     * Exposes the base class's _binding under its declared nullable type, so callers must handle
     * null.
     */
    val viewBinding: AddAddressBinding? get() = _binding

    /**
     * Public entry points that forward to the submit methods.
     */
    fun submitForm() = triggerSaveProcess()

    fun submitFullAddress() = submitAddressForm()

    fun submitSimpleAddress() = submitSimpleForm()

    /**
     * Forwards to the companion's static handleResult, passing this activity. The overload with
     * two parameters resolves to the companion version, so the call does not recurse.
     */
    fun handleResult(result: PostAddressResponse?) = handleResult(this, result)

    fun showInlineErrors(errors: ArrayList<ErrorType>?) = showInlineErrors(this, errors)

    /**
     * Forwards to the companion version with this activity as the first argument.
     */
    fun reloadOptions(errorText: String?, errors: ArrayList<ErrorType>?) = reloadOptions(this, errorText, errors)
    /**
     * Launchers are registered as property initializers, which happens during construction. The
     * ActivityResult API requires registration before the activity is started.
     */
    var scanQrResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), AddressResultHandler(this, 0))
    var selectAddressOriginResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), WithdrawResultHandler(this, 0))
    var faceIdVerifResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), ResultDispatcher(this, 0))
    /**
     * Uses the same handler class as scanQrResult, told apart only by the integer passed with the
     * activity.
     */
    var addAddressResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), AddressResultHandler(this, 1))

    /**
     * Builds the binding by hand: the layout is inflated without a parent, then each required
     * child is looked up in turn. Any missing view stops construction.
     */
    override fun inflateBinding(): AddAddressBinding {
        // Inflated without a parent and not attached, so the root is handed to the binding as is.
        val view = layoutInflater.inflate(R.layout.activity_coin_add_address, null, false)
        // Tracks the id of the view being looked up so a missing one can be reported
        var missingId = R.id.appbar
        // run is inline, so return@run only leaves this block. A failed lookup therefore falls
        // through to the throw below, with missingId still naming the view that was not found.
        run {
            // Before each lookup, missingId is set to the id about to be searched. For example, if
            // etMemo is absent, missingId still holds R.id.etMemo when the block exits.
            val appbar: CustomToolbarTextAlign = AndroidExtensions.findChildView(R.id.appbar, view) ?: return@run
            missingId = R.id.btnSaveCoinAddress
            val btnSaveCoinAddress: Button = AndroidExtensions.findChildView(R.id.btnSaveCoinAddress, view) ?: return@run
            missingId = R.id.cbAttention
            val cbAttention: CustomBox = AndroidExtensions.findChildView(R.id.cbAttention, view) ?: return@run
            missingId = R.id.cbWhiteList
            val cbWhiteList: CheckBox = AndroidExtensions.findChildView(R.id.cbWhiteList, view) ?: return@run
            missingId = R.id.clRecipientAddress
            val clRecipientAddress: ConstraintLayout = AndroidExtensions.findChildView(R.id.clRecipientAddress, view) ?: return@run
            missingId = R.id.etAddressLabel
            val etAddressLabel: EditText = AndroidExtensions.findChildView(R.id.etAddressLabel, view) ?: return@run
            missingId = R.id.etMemo
            val etMemo: EditText = AndroidExtensions.findChildView(R.id.etMemo, view) ?: return@run
            missingId = R.id.etOtherExchangeOrWallet
            val etOtherExchangeOrWallet: EditText = AndroidExtensions.findChildView(R.id.etOtherExchangeOrWallet, view) ?: return@run
            missingId = R.id.etRecipientAddress
            val etRecipientAddress: EditText = AndroidExtensions.findChildView(R.id.etRecipientAddress, view) ?: return@run
            missingId = R.id.etRecipientsName
            val etRecipientsName: EditText = AndroidExtensions.findChildView(R.id.etRecipientsName, view) ?: return@run
            missingId = R.id.etSelectAddressOrigin
            val etSelectAddressOrigin: EditText = AndroidExtensions.findChildView(R.id.etSelectAddressOrigin, view) ?: return@run
            missingId = R.id.etSelectExchanged
            val etSelectExchanged: EditText = AndroidExtensions.findChildView(R.id.etSelectExchanged, view) ?: return@run
            missingId = R.id.etSelectWallet
            val etSelectWallet: EditText = AndroidExtensions.findChildView(R.id.etSelectWallet, view) ?: return@run
            missingId = R.id.filterCheckBox
            val filterCheckBox: CheckBox = AndroidExtensions.findChildView(R.id.filterCheckBox, view) ?: return@run
            missingId = R.id.ivCoin
            val ivCoin: ImageView = AndroidExtensions.findChildView(R.id.ivCoin, view) ?: return@run
            missingId = R.id.ivScanQR
            val ivScanQR: ImageView = AndroidExtensions.findChildView(R.id.ivScanQR, view) ?: return@run
            missingId = R.id.ivWhiteListInfo
            val ivWhiteListInfo: ImageView = AndroidExtensions.findChildView(R.id.ivWhiteListInfo, view) ?: return@run
            missingId = R.id.llWhitelist
            val llWhitelist: ConstraintLayout = AndroidExtensions.findChildView(R.id.llWhitelist, view) ?: return@run
            missingId = R.id.lyAddressOrigin
            val lyAddressOrigin: LinearLayout = AndroidExtensions.findChildView(R.id.lyAddressOrigin, view) ?: return@run
            missingId = R.id.lySelectNetwork
            val lySelectNetwork: LinearLayout = AndroidExtensions.findChildView(R.id.lySelectNetwork, view) ?: return@run
            missingId = R.id.lyWithdrawalRules
            val lyWithdrawalRules: LinearLayout = AndroidExtensions.findChildView(R.id.lyWithdrawalRules, view) ?: return@run
            missingId = R.id.tvAddressLabelError
            val tvAddressLabelError: TextView = AndroidExtensions.findChildView(R.id.tvAddressLabelError, view) ?: return@run
            missingId = R.id.tvCoinName
            val tvCoinName: TextView = AndroidExtensions.findChildView(R.id.tvCoinName, view) ?: return@run
            missingId = R.id.tvLabelAddressUsername
            val tvLabelAddressUsername: TextView = AndroidExtensions.findChildView(R.id.tvLabelAddressUsername, view) ?: return@run
            missingId = R.id.tvLabelAddressUsernameRecipient
            val tvLabelAddressUsernameRecipient: TextView = AndroidExtensions.findChildView(R.id.tvLabelAddressUsernameRecipient, view) ?: return@run
            missingId = R.id.tvMemo
            val tvMemo: TextView = AndroidExtensions.findChildView(R.id.tvMemo, view) ?: return@run
            missingId = R.id.tvMemoError
            val tvMemoError: TextView = AndroidExtensions.findChildView(R.id.tvMemoError, view) ?: return@run
            missingId = R.id.tvOtherExchangeOrWallet
            val tvOtherExchangeOrWallet: TextView = AndroidExtensions.findChildView(R.id.tvOtherExchangeOrWallet, view) ?: return@run
            missingId = R.id.tvRecipientAddressError
            val tvRecipientAddressError: TextView = AndroidExtensions.findChildView(R.id.tvRecipientAddressError, view) ?: return@run
            missingId = R.id.tvRecipientsNameError
            val tvRecipientsNameError: TextView = AndroidExtensions.findChildView(R.id.tvRecipientsNameError, view) ?: return@run
            missingId = R.id.tvSelectAddressOriginError
            // Looked up only to require that the view exists; the result is not stored or passed
            // to the binding.
            AndroidExtensions.findChildView<TextView>(R.id.tvSelectAddressOriginError, view) ?: return@run
            missingId = R.id.tvSelectExchanged
            val tvSelectExchanged: TextView = AndroidExtensions.findChildView(R.id.tvSelectExchanged, view) ?: return@run
            missingId = R.id.tvSelectNetwork
            val tvSelectNetwork: TextView = AndroidExtensions.findChildView(R.id.tvSelectNetwork, view) ?: return@run
            missingId = R.id.tvSelectNetworkError
            // Same presence-only check as the origin error view above.
            AndroidExtensions.findChildView<TextView>(R.id.tvSelectNetworkError, view) ?: return@run
            missingId = R.id.tvSelectWallet
            val tvSelectWallet: TextView = AndroidExtensions.findChildView(R.id.tvSelectWallet, view) ?: return@run
            // A non-local return: it leaves inflateBinding itself with the finished binding, so
            // the throw below runs only after a failed lookup. The root is cast to
            // ConstraintLayout.
            return AddAddressBinding(
                    view as ConstraintLayout,
                    appbar, btnSaveCoinAddress, cbAttention, cbWhiteList, clRecipientAddress, etAddressLabel,
                    etMemo, etOtherExchangeOrWallet, etRecipientAddress, etRecipientsName, etSelectAddressOrigin,
                    etSelectExchanged, etSelectWallet, filterCheckBox, ivCoin, ivScanQR, ivWhiteListInfo,
                    llWhitelist, lyAddressOrigin, lySelectNetwork, lyWithdrawalRules,
                    tvAddressLabelError, tvCoinName, tvLabelAddressUsername, tvLabelAddressUsernameRecipient, tvMemo,
                    tvMemoError, tvOtherExchangeOrWallet, tvRecipientAddressError, tvRecipientsNameError, tvSelectExchanged,
                    tvSelectNetwork, tvSelectWallet
            )
        }
        // Turns the failing id into its full resource name so the exception message names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Starts the address management verification for the current add or edit action.
     */
    fun navigateWithVerificationFlow() {
        // The action string follows editMode in the same way as actionName in onCreate. The
        // verification data also depends on editMode.
        _addressManagementHandler.startVerification(if (editMode) "EDIT_COIN_ADDRESS" else "ADD_COIN_ADDRESS", viewModel.getVerificationData(editMode), null)
        // Both flags are cleared, so the next triggerSaveProcess call goes straight to a submit
        // method.
        needVerif = false
        needConfirm = false
    }

    /**
     * Decides what the save step does. needConfirm is checked before needVerif, and editMode
     * chooses submitSimpleForm over submitAddressForm. Example: edit mode with needConfirm false
     * and needVerif true starts verification. Add mode with both flags false calls
     * submitAddressForm.
     */
    fun triggerSaveProcess() {
        if (editMode) {
            if (needConfirm) {
                submitSimpleForm()
            } else if (needVerif) {
                navigateWithVerificationFlow()
            } else {
                submitSimpleForm()
            }
        } else if (needConfirm) {
            submitAddressForm()
        } else if (needVerif) {
            navigateWithVerificationFlow()
        } else {
            submitAddressForm()
        }
    }

    /**
     * Sends a full add request. It snapshots the whitelist checkbox and every form value from the
     * view model and passes the repository a PrimaryDataCallback that holds the optional callback
     * below and the view model.
     */
    fun submitAddressForm() {
        val viewModel = viewModel
        // Reads the checkbox directly rather than from the view model, so the value sent is
        // whatever is ticked at submit time.
        val isWhitelist = this.binding!!.cbWhiteList.isChecked()
        // The confirm flag at the moment of submit is sent as the callback-mode flag. handleResult
        // later reads needConfirm to decide between finishing and continuing.
        val isCallbackMode = needConfirm
        // A progress and tracking callback exists only when the verification use case is enabled
        // and this is not a confirm-mode request. Otherwise null is passed on.
        val responseCallback: ResultHandler<PostAddressResponse>? = if (needsVerification() && !needConfirm) {
            object : ResultHandler<PostAddressResponse> {
                /**
                 * On failure, every returned error is collected as type to message for the
                 * tracker. If there are no errors at all, the failed-verification dialog is shown
                 * with the message instead.
                 */
                override fun onError(result: PostAddressResponse?, message: String) {
                    hideLoading()
                    val params = HashMap<String?, String?>()
                    val errors: Collection<ErrorType>? = result?.errors
                    // The null-or-empty check covers a null result, a null list and an empty list,
                    // all three of which go to reloadOptions.
                    if (!errors.isNullOrEmpty()) {
                        val errorList = result?.errors
                        if (errorList != null) {
                            if (errorList.isNotEmpty()) {
                                for (error in errorList) {
                                    params[error.type] = error.message
                                    // The server asks for the stored biometric to be reset
                                    if (error.type == "is_reset_biometric") {
                                        // An "is_reset_biometric" error launches disableBiometric
                                        // in the activity's lifecycle scope while the loop keeps
                                        // going through the remaining errors.
                                        CoroutineLauncher.launch(AndroidExtensions.lifecycleScope(this@CoinAddAddressActivity), null,
                                                { this@CoinAddAddressActivity.disableBiometric() }, 3)
                                    }
                                }
                            } else {
                                reloadOptions(this@CoinAddAddressActivity, message, null)
                            }
                        }
                    } else {
                        reloadOptions(this@CoinAddAddressActivity, message, null)
                    }
                    // Failure is reported to the tracker as not loading and not successful, with
                    // the collected params, which may be empty.
                    VerificationTracker.listener?.onVerificationResult(false, false, params)
                }

                override fun onLoading() {
                    // Called once directly before the request is sent (see below), so loading
                    // shows immediately.
                    showLoading(true)
                    VerificationTracker.listener?.onVerificationResult(true, false, null)
                }

                override fun onSuccess(result: PostAddressResponse?) {
                    // Success only hides loading and reports to the tracker. Finishing or
                    // continuing happens elsewhere, through the result path.
                    hideLoading()
                    VerificationTracker.listener?.onVerificationResult(false, true, null)
                }
            }
        } else {
            null
        }
        // Starts the callback's loading state before the view model state changes.
        responseCallback?.onLoading()
        // Add state goes to Loading before the request, so observers see progress even when there
        // is no callback.
        viewModel.addAddressState.value = UiState.Loading()
        val repo = viewModel.repo
        // Each text value is trimmed and null becomes an empty string. For example, a coin name of
        // " btc " is sent as "btc" and a missing label as "".
        val coin = viewModel.coinName.value?.trim() ?: ""
        val network = viewModel.networkId.value?.trim() ?: ""
        val addressIdValue = viewModel.addressId.value?.trim() ?: ""
        val recipient = viewModel.recipientName.value?.trim() ?: ""
        val addressValue = viewModel.address.value?.trim() ?: ""
        val memoValue = viewModel.memo.value?.trim() ?: ""
        // A missing personal flag is sent as false.
        val isPersonal = viewModel.isPersonal.value ?: false
        val originType = viewModel.originType.value?.trim() ?: ""
        val originId = viewModel.originId.value?.trim() ?: ""
        val otherOriginName = viewModel.otherOriginName.value?.trim() ?: ""
        val labelValue = viewModel.label.value?.trim() ?: ""
        val usernameValue = viewModel.username.value?.trim() ?: ""
        val order = viewModel.order.value?.trim() ?: ""
        // Verification token and method are trimmed but stay null when absent, unlike the fields
        // above.
        val verificationToken = viewModel.verificationToken.value?.trim()
        val verificationMethod = viewModel.verificationMethod.value?.trim()
        val signedData = viewModel.twoFactorValues.value
        // Missing two-factor values are sent as an empty map. The argument order must match the
        // repository's addAddress signature.
        repo.addAddress(coin, network, addressIdValue, recipient, addressValue, memoValue, isPersonal, originType, originId, otherOriginName, labelValue, usernameValue, order, isWhitelist, isCallbackMode, verificationToken, verificationMethod, signedData ?: emptyMap(), PrimaryDataCallback(responseCallback, viewModel))
    }

    /**
     * Sends an update request with only the address id, label, whitelist flag and verification
     * data. This matches edit mode, which locks the other inputs.
     */
    fun submitSimpleForm() {
        val viewModel = viewModel
        val isWhitelist = this.binding!!.cbWhiteList.isChecked()
        // Same confirm-mode capture as in submitAddressForm.
        val isCallbackMode = needConfirm
        val needVerification = needsVerification()
        // Same rule as the add path: the tracking callback exists only when verification is
        // enabled and this is not a confirm request.
        val responseCallback: ResultHandler<PostAddressResponse>? = if (needVerification && !needConfirm) {
            object : ResultHandler<PostAddressResponse> {
                /**
                 * Same failure handling as the add path: errors collected for the tracker, a
                 * biometric reset on the "is_reset_biometric" error, and the failed dialog when no
                 * error list came back.
                 */
                override fun onError(result: PostAddressResponse?, message: String) {
                    hideLoading()
                    val params = HashMap<String?, String?>()
                    val errors: Collection<ErrorType>? = result?.errors
                    if (!errors.isNullOrEmpty()) {
                        val errorList = result?.errors
                        if (errorList != null) {
                            if (errorList.isNotEmpty()) {
                                for (error in errorList) {
                                    params[error.type] = error.message
                                    // The server asks for the stored biometric to be reset
                                    if (error.type == "is_reset_biometric") {
                                        // Launched in the activity's lifecycle scope, so the reset
                                        // runs apart from this callback.
                                        CoroutineLauncher.launch(AndroidExtensions.lifecycleScope(this@CoinAddAddressActivity), null,
                                                { this@CoinAddAddressActivity.disableBiometric() }, 3)
                                    }
                                }
                            } else {
                                reloadOptions(this@CoinAddAddressActivity, message, null)
                            }
                        }
                    } else {
                        reloadOptions(this@CoinAddAddressActivity, message, null)
                    }
                    // Reports the failure with the collected error params.
                    VerificationTracker.listener?.onVerificationResult(false, false, params)
                }

                override fun onLoading() {
                    // Shows loading and reports the in-progress state.
                    showLoading(true)
                    VerificationTracker.listener?.onVerificationResult(true, false, null)
                }

                override fun onSuccess(result: PostAddressResponse?) {
                    // Hides loading and reports success to the tracker.
                    hideLoading()
                    VerificationTracker.listener?.onVerificationResult(false, true, null)
                }
            }
        } else {
            null
        }
        responseCallback?.onLoading()
        // Edit state goes to Loading, not add state, so observers of the update result see
        // progress.
        viewModel.editAddressState.value = UiState.Loading()
        val repo = viewModel.repo
        // Trimmed, with null becoming "", as in the add request.
        val addressIdValue = viewModel.addressId.value?.trim() ?: ""
        val labelValue = viewModel.label.value?.trim() ?: ""
        val verificationToken = viewModel.verificationToken.value?.trim()
        val verificationMethod = viewModel.verificationMethod.value?.trim()
        val signedData = viewModel.twoFactorValues.value
        // Two-factor values default to an empty map. SecondaryDataCallback carries the optional
        // callback and the view model.
        repo.updateAddress(addressIdValue, labelValue, isWhitelist, isCallbackMode, verificationToken, verificationMethod, signedData ?: emptyMap(), SecondaryDataCallback(responseCallback, viewModel))
    }

    /**
     * Links a server error type to the input to style and the text view that shows the message.
     */
    val inlineErrorMap: Map<String, InlineError>
        /**
         * Maps error type strings to their corresponding views for inline error display.
         */
        get() {
            // Built anew on each access from the current binding, so it fails if the binding is
            // null.
            val binding = this.binding!!
            // "address" and "username" share the recipient container and its error text, because
            // one field holds either value depending on the method.
            return hashMapOf(
                    "recipient_name" to InlineError(binding.etRecipientsName, binding.tvRecipientsNameError),
                    "label" to InlineError(binding.etAddressLabel, binding.tvAddressLabelError),
                    "address" to InlineError(binding.clRecipientAddress, binding.tvRecipientAddressError),
                    "memo" to InlineError(binding.etMemo, binding.tvMemoError),
                    "username" to InlineError(binding.clRecipientAddress, binding.tvRecipientAddressError)
            )
        }

    /** Holds a pair of views used for displaying field-specific errors.  */
    data class InlineError(
            /** The input field view.  */
            val view: View? = null,
            /** The error message text view.  */
            val textView: TextView? = null
    )

    /**
     * The answer depends on featureName, so it changes with edit or add mode. onCreate calls it
     * only after featureName is set.
     */
    fun needsVerification(): Boolean {
        return NewVerificationUseCase.isEnabled(this, featureName)
    }

    /**
     * Shows a bottom sheet dialog for selecting an address/wallet origin.
     */
    fun showSelectionSheet(listData: ArrayList<WalletExchange>) {
        // Title, hint and selected id are read when the sheet opens, so later field changes do not
        // affect an open sheet.
        val title = listTitle
        val searchHint = listSearch
        val selectedId = selectedExchangeId
        val listener = object : BellaVexListener {
            // Runs when a list item is picked. It updates the matching picker field and the hint
            // for the free-text name, then stores the new origin id and revalidates.
            override fun onSelected(msg: WalletExchange) {
                val binding = this@CoinAddAddressActivity.binding!!
                // Compares contents, and the exchange branch is checked first. A list equal to
                // neither stored list updates neither picker field.
                if (listData == exchangeModels) {
                    binding.etSelectExchanged.setText(msg.exchangeName) // Update UI
                    binding.tvOtherExchangeOrWallet.setText(getResources().getString(R.string.exchange_name_hint))
                    binding.etOtherExchangeOrWallet.setHint(getResources().getString(R.string.exchange_name_hint))
                } else if (listData == walletModels) {
                    binding.etSelectWallet.setText(msg.exchangeName)
                    binding.tvOtherExchangeOrWallet.setText(getResources().getString(R.string.wallet_name_hint))
                    binding.etOtherExchangeOrWallet.setHint(getResources().getString(R.string.wallet_name_hint))
                }

                // The new id is stored on the activity and pushed into the view model, then
                // updateFormData reruns validation for the current method.
                selectedExchangeId = msg.exchangeId
                val vm = viewModel
                vm.updateState(originId = selectedExchangeId)
                vm.updateFormData(methodWithdrawCoin)

                // Show/hide custom input field
                if (msg.exchangeId == "other") {
                    binding.tvOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                    binding.etOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                    val otherVm = viewModel
                    otherVm.updateState(isOtherOrigin = true)
                    otherVm.updateFormData(methodWithdrawCoin)
                } else {
                    binding.tvOtherExchangeOrWallet.setVisibility(View.GONE)
                    binding.etOtherExchangeOrWallet.setVisibility(View.GONE)
                    // Clearing the text also fires the field's text watcher added in onCreate.
                    binding.etOtherExchangeOrWallet.setText("")
                    val otherVm = viewModel
                    otherVm.updateState(isOtherOrigin = false)
                    otherVm.updateFormData(methodWithdrawCoin)
                }
            }
        }
        // Any exception while building or showing the sheet is printed and the sheet is not shown.
        try {
            val dialog = BottomSheetDialog(this, Res.style.AppBottomSheetDialogTheme)
            dialog.requestWindowFeature(1)
            dialog.window?.setSoftInputMode(16)
            // The sheet layout is inflated with the system layout inflater service rather than the
            // activity's own inflater property.
            val sheetBinding = DialogSearchCoinBinding.inflate(getSystemService("layout_inflater") as LayoutInflater)
            dialog.setContentView(sheetBinding.root)
            dialog.behavior.state = 4
            dialog.behavior.isDraggable = true
            sheetBinding.tvTitle.setText(title)
            sheetBinding.etSearch.setHint(searchHint)
            // The close icon uses CoinWdClickHandler with the dialog, the same class the wallet
            // picker uses with the activity.
            sheetBinding.ivClose.setOnClickListener(CoinWdClickHandler(dialog, 0))
            // AddressPickListener gets the dialog, the activity, the sheet binding and the
            // selection listener above, so a picked row can reach onSelected.
            val adapter = CoinListAdapter(AddressPickListener(dialog, this, sheetBinding, listener))
            val recyclerView = sheetBinding.rvList
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.adapter = adapter
            // Both the full list and the filtered list start with every item. The search watcher
            // narrows filteredItems from that start.
            adapter.items.addAll(listData)
            adapter.filteredItems.clear()
            adapter.filteredItems.addAll(listData)
            adapter.notifyDataSetChanged()
            // Set after the data is loaded so the adapter can mark the currently chosen origin.
            adapter.selectedCoin = selectedId
            // Typing in the search field filters through the same adapter instance.
            sheetBinding.etSearch.addTextChangedListener(SearchFilterWatcher(adapter))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Initializes the activity, sets up data from intents, and configures the UI layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs first, so the binding from inflateBinding is in place before the
        // views are used below.
        super.onCreate(savedInstanceState)

        // Load stored asset/network/user details from intent
        coinNetwork = AssetSession.selectedAsset.value as AssetDetail?
        coinLogo = getIntent().getStringExtra("img") ?: ""
        // The method extra decides the whole layout: "address", "username", or anything else.
        // Anything else finishes the activity in add mode or shows a toast in edit mode.
        coinName = getIntent().getStringExtra("coin_name") ?: ""
        methodWithdrawCoin = getIntent().getStringExtra("method_wd") ?: ""
        networkDescription = getIntent().getStringExtra("WITHDRAW_CONFIRMATION_NETWORK") ?: ""
        networkId = getIntent().getStringExtra("WITHDRAW_CONFIRMATION_NETWORK_ID") ?: ""
        addressId = getIntent().getStringExtra("KEY_NAME_ADDRESS_ID") ?: ""
        addressIndex = getIntent().getStringExtra("KEY_NAME_ADDRESS_ORDER") ?: ""
        address = getIntent().getStringExtra("KEY_NAME_RECIPIENT_ADDRESS") ?: ""
        memo = getIntent().getStringExtra("KEY_NAME_MEMO") ?: ""
        label = getIntent().getStringExtra("KEY_NAME_ADDRESS_LABEL") ?: ""
        // parseBoolean turns null into false, so the personal flag is never null after this line.
        active = java.lang.Boolean.parseBoolean(getIntent().getStringExtra("KEY_NAME_IS_PERSONAL_ADDRESS"))
        type = getIntent().getStringExtra("KEY_NAME_ADDRESS_ORIGIN_TYPE") ?: ""
        selectedExchangeId = getIntent().getStringExtra("KEY_NAME_ADDRESS_ORIGIN_ID") ?: ""
        selectedName = getIntent().getStringExtra("KEY_NAME_OTHER_ADDRESS_ORIGIN_NAME") ?: ""
        recipientName = getIntent().getStringExtra("KEY_NAME_RECIPIENTS_NAME") ?: ""
        username = getIntent().getStringExtra("KEY_NAME_USERNAME") ?: ""
        memoName = getIntent().getStringExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME") ?: ""
        // Stays null when the extra is absent, which hides the memo field.
        memoEnabled = getIntent().getStringExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE")?.toBoolean()
        // Edit mode is true exactly when an address id arrived. For example, an id of "" or a
        // missing extra means add mode.
        editMode = !addressId.isNullOrEmpty()
        // A missing whitelist extra means false.
        setWhitelist = getIntent().getStringExtra("KEY_NAME_IS_WHITELIST")?.toBoolean() ?: false

        // Determine Edit vs Add mode
        if (editMode) {
            // These three names select the verification feature, the screen and the action. They
            // must be set before needsVerification() is called just below.
            featureName = "edit_coin_address"
            screenName = "EDIT_ADDRESS_MANAGEMENT_WD_COIN"
            actionName = "EDIT_COIN_ADDRESS"
        } else {
            featureName = "add_coin_address"
            screenName = "ADD_ADDRESS_MANAGEMENT_WD_COIN"
            actionName = "ADD_COIN_ADDRESS"
        }

        // Initialize the verification flow
        if (needsVerification()) {
            // Only one verification route is prepared: this use case when the feature is enabled,
            // otherwise the address management handler with the launchers and the biometric
            // helper.
            citcallVerif = NewVerificationUseCase(this, screenName, featureName, actionName, true)
        } else {
            _addressManagementHandler = AddressManagementHandler(this, scanQrResult, selectAddressOriginResult, faceIdVerifResult, helper)
        }

        // Parse JSON exchange & wallet lists from intent
        val exchangeListType = object : TypeToken<List<WalletExchange>>() {}.type
        // Both lists are parsed with the same list type token.
        exchangeModels = Gson().fromJson(getIntent().getStringExtra("exchange"), exchangeListType)
        walletModels = Gson().fromJson(getIntent().getStringExtra("wallet"), exchangeListType)
        // The literal text "null" in the network extra is treated as no network.
        if (networkId == "null") {
            networkId = null
        }
        // An empty network description falls back to the selected asset's name.
        if (networkDescription.isNullOrEmpty()) {
            networkDescription = coinNetwork?.name
        }
        // After recreation, the saved values replace those from the intent for origin, sheet
        // texts, memo settings and readyToAdd. The restored origin id is then pushed into the view
        // model.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("KEY_NAME_ADDRESS_ORIGIN_TYPE")
            selectedExchangeId = savedInstanceState.getString("KEY_NAME_ADDRESS_ORIGIN_ID")
            listTitle = savedInstanceState.getString("KEY_NAME_DIALOG_TITLE")
            listSearch = savedInstanceState.getString("KEY_NAME_HINT_DIALOG_TITLE")
            // getBoolean gives false when the key is missing.
            memoEnabled = savedInstanceState.getBoolean("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE")
            memoName = savedInstanceState.getString("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME")
            readyToAdd = savedInstanceState.getBoolean("WITHDRAW_BIOMETRIC_FALLBACK")
            viewModel.updateState(originId = selectedExchangeId)
        }

        // Configure toolbar title based on type (address or username)
        val binding = this.binding!!
        // The toolbar back action uses AddressClickListener, the same class the exchange picker
        // uses with a different integer.
        binding.appbar.setNavBackListener(AddressClickListener(this, 0))
        // Title follows both method and mode. An unknown method leaves the title unchanged.
        if (methodWithdrawCoin == "address") {
            binding.appbar.setTitle(if (editMode) getResources().getString(R.string.title_set_coin_address) else getResources().getString(R.string.title_add_coin_address))
        } else if (methodWithdrawCoin == "username") {
            binding.appbar.setTitle(if (editMode) getResources().getString(R.string.title_set_coin_username) else getResources().getString(R.string.title_add_coin_username))
        }

        // Init Glide and set coin logo
        if (PictureLoader.instance == null) {
            // The shared PictureLoader is created here only if none exists yet, and later screens
            // reuse it.
            PictureLoader.instance = PictureLoader(this, true)
        }
        val pictureLoader = PictureLoader.instance
        if (pictureLoader != null) {
            // Every step of the image request is null-checked, so a missing loader or builder just
            // leaves the coin icon empty.
            val requestBuilder: RequestBuilder<PictureDrawable>? = pictureLoader.requestBuilder
            if (requestBuilder != null) {
                val loader = requestBuilder.load(coinLogo)
                if (loader != null) {
                    loader.into(binding.ivCoin)
                }
            }
        }

        // Set coin info UI
        binding.tvCoinName.setText(coinNetwork?.name ?: "")
        // Shows the network description chosen above, either from the intent or the asset name
        // fallback.
        binding.tvSelectNetwork.setText(networkDescription)
        binding.tvSelectNetwork.setTextColor(ContextCompat.getColor(this, Res.color.grayish_blue))
        // Withdrawal rules stay hidden on this screen in every mode, and the branches below hide
        // them again.
        binding.lyWithdrawalRules.setVisibility(View.GONE)

        // Disable direct editing of these fields
        binding.etSelectAddressOrigin.setFocusable(false)
        // Picker fields are made non-focusable so they act only as click targets for the selection
        // lists.
        binding.etSelectExchanged.setFocusable(false)
        binding.etSelectWallet.setFocusable(false)

        // MEMO visibility logic
        if ((memoEnabled == true) && (methodWithdrawCoin == "address")) {
            // Shown only when the memo is required and the method is address. The view model is
            // then told the memo label and that the memo is required, and revalidates.
            binding.tvMemo.setVisibility(View.VISIBLE)
            binding.etMemo.setVisibility(View.VISIBLE)
            binding.tvMemo.setText(memoName)
            binding.etMemo.setHint(memoName)
            val vm = viewModel
            vm.updateState(memoFieldName = memoName, isMemoRequired = memoEnabled)
            vm.updateFormData(methodWithdrawCoin)
        }

        // Observe the verification result
        VerificationState.result.observe(this, Observer(MfaCheckAction(this, binding)))

        // Edit mode fills the form from the stored address and locks every field except the label
        // and the whitelist checkbox. This matches submitSimpleForm, which sends only those two
        // plus verification data.
        if (editMode) {
            binding.ivScanQR.setVisibility(View.GONE)
            binding.etRecipientsName.setText(recipientName)
            binding.etAddressLabel.setText(label)
            binding.cbWhiteList.setChecked(setWhitelist)
            // These views are greyed with the disabled colour attribute and made non-focusable so
            // their values cannot be changed.
            val views = arrayOf<TextView>(
                    binding.etRecipientsName,
                    binding.etRecipientAddress,
                    binding.etSelectAddressOrigin,
                    binding.etSelectWallet,
                    binding.etSelectExchanged,
                    binding.etMemo,
                    binding.etOtherExchangeOrWallet
            )
            for (view in views) {
                view.setTextColor(ViewUtils.getColorFromAttr(Res.attr.walletColorDisabled, this))
                view.setInputType(0)
                view.setFocusable(false)
            }

            // Disable inputs
            val filterCheckBox: View = binding.filterCheckBox
            // The three origin pickers and the personal checkbox are also disabled so their click
            // listeners cannot open selection sheets.
            val viewsDisabled = arrayOf<TextView>(binding.etSelectWallet, binding.etSelectExchanged, binding.etSelectAddressOrigin)
            for (v in viewsDisabled) {
                v.setEnabled(false)
            }
            filterCheckBox.setEnabled(false)
            // Removing the compound drawables takes away the pickers' trailing icons while locked.
            val editTextsNoDrawables = arrayOf<TextView>(binding.etSelectAddressOrigin, binding.etSelectWallet, binding.etSelectExchanged)
            for (editText in editTextsNoDrawables) {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // For addresses, the stored address, memo and checkboxes are filled in, then the
            // origin layout is chosen from type.
            if (methodWithdrawCoin == "address") {
                binding.etRecipientAddress.setText(address)
                binding.etMemo.setText(memo)
                binding.filterCheckBox.isChecked = active ?: false
                binding.cbWhiteList.isChecked = setWhitelist
                binding.etSelectAddressOrigin.setText(type)
                binding.btnSaveCoinAddress.setText(R.string.btn_save_address)
                // Lowercased with Locale.ROOT, so the comparison does not depend on the device
                // language.
                val equalsExchange = (type?.lowercase(Locale.ROOT) == "exchange")
                if (equalsExchange) {
                    binding.tvSelectExchanged.visibility = View.VISIBLE
                    binding.etSelectExchanged.visibility = View.VISIBLE
                    binding.tvSelectWallet.visibility = View.GONE
                    binding.etSelectWallet.visibility = View.GONE
                    binding.etSelectAddressOrigin.setText(getString(R.string.item_exchange_bottom_sheet_select_origin))
                    listTitle = getString(R.string.title_bottom_sheet_select_exchange)
                    listSearch = getString(R.string.search_hint_bottom_sheet_select_exchanged)
                    binding.tvOtherExchangeOrWallet.setText(getResources().getString(R.string.exchange_name_hint))
                    binding.etOtherExchangeOrWallet.setText("")
                    // The stored origin id is looked up in the exchange list. If nothing matches,
                    // the name is null and setText(null) leaves the field empty.
                    val exchangeList = exchangeModels.filter { it.exchangeId == selectedExchangeId.toString() }
                    val exchangeListid = exchangeList.map { it.exchangeId }.firstOrNull()
                    val exchangeListname = exchangeList.map { it.exchangeName }.firstOrNull()
                    binding.etSelectExchanged.setText(exchangeListname)
                    // A stored origin of "other" shows the saved free-text name and marks the
                    // origin as other in the view model.
                    if (exchangeListid == "other") {
                        binding.tvOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                        binding.etOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                        binding.etOtherExchangeOrWallet.setText(selectedName)
                        viewModel.updateState(isOtherOrigin = true)
                    } else {
                        binding.tvOtherExchangeOrWallet.setVisibility(View.GONE)
                        binding.etOtherExchangeOrWallet.setVisibility(View.GONE)
                        viewModel.updateState(isOtherOrigin = false)
                    }
                    val vm = viewModel
                    // All stored values go into the view model in one call, then validateEditForm
                    // checks the edit form.
                    vm.updateState(addressId = addressId, coinName = coinName, recipientName = recipientName, label = label, address = address, networkId = networkId, originType = type, originId = selectedExchangeId, otherOriginName = selectedName, order = addressIndex)
                    vm.validateEditForm()
                } else {
                    // The wallet branch mirrors the exchange branch but searches walletModels and
                    // uses the wallet texts.
                    val equalsWallet = (type?.lowercase(Locale.ROOT) == "wallet")
                    if (equalsWallet) {
                        binding.tvSelectExchanged.visibility = View.GONE
                        binding.etSelectExchanged.visibility = View.GONE
                        binding.tvSelectWallet.visibility = View.VISIBLE
                        binding.etSelectWallet.visibility = View.VISIBLE
                        binding.etSelectAddressOrigin.setText(getString(R.string.item_wallet_bottom_sheet_select_origin))
                        listTitle = getString(R.string.title_bottom_sheet_select_wallet)
                        listSearch = getString(R.string.search_hint_bottom_sheet_select_wallet)
                        binding.tvOtherExchangeOrWallet.setText(getResources().getString(R.string.wallet_name_hint))
                        binding.etOtherExchangeOrWallet.setText("")
                        val walletList = walletModels.filter { it.exchangeId == selectedExchangeId }
                        val walletListid = walletList.map { it.exchangeId }.firstOrNull()
                        val walletListname = walletList.map { it.exchangeName }.firstOrNull()
                        binding.etSelectWallet.setText(walletListname)
                        // Shows the saved free-text wallet name when the stored wallet id is
                        // "other".
                        if ((walletListid == "other")) {
                            binding.tvOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                            binding.etOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                            binding.etOtherExchangeOrWallet.setText(selectedName)
                        }
                        val vm = viewModel
                        // Same view model push and edit validation as the exchange branch.
                        vm.updateState(addressId = addressId, coinName = coinName, recipientName = recipientName, label = label, address = address, networkId = networkId, originType = type, originId = selectedExchangeId, otherOriginName = selectedName, order = addressIndex)
                        vm.validateEditForm()
                    } else {
                        val vm = viewModel
                        // An origin type that is neither exchange nor wallet keeps the default
                        // layout but still pushes the stored values and validates.
                        vm.updateState(addressId = addressId, coinName = coinName, recipientName = recipientName, label = label, address = address, networkId = networkId, originType = type, originId = selectedExchangeId, otherOriginName = selectedName, order = addressIndex)
                        vm.validateEditForm()
                    }
                }
            } else if (methodWithdrawCoin == "username") {
                // Username mode reuses the address field for the username and hides the network,
                // origin and rules sections.
                binding.tvLabelAddressUsername.setText(getResources().getString(R.string.hint_address_label_username))
                binding.tvLabelAddressUsernameRecipient.setText(getResources().getString(R.string.hint_recipient_username))
                binding.etAddressLabel.setHint(getResources().getString(R.string.hint_address_label_username))
                binding.etRecipientAddress.setHint(getResources().getString(R.string.hint_enter_indodax_username))
                binding.lyWithdrawalRules.setVisibility(View.GONE)
                binding.lySelectNetwork.setVisibility(View.GONE)
                binding.lyAddressOrigin.setVisibility(View.GONE)
                binding.etRecipientAddress.setText(username)
                binding.btnSaveCoinAddress.setText(R.string.btn_save_username)
                val vm = viewModel
                // Only the fields that apply to usernames are pushed, with the username taking the
                // place of an address.
                vm.updateState(addressId = addressId, coinName = coinName, recipientName = recipientName, label = label, networkId = networkId, username = username, order = addressIndex)
                vm.validateEditForm()
            } else {
                // An unknown method in edit mode shows a toast but keeps the activity open.
                Toast.makeText(this, "Address or Username not found", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Add mode uses blank fields with hints. The QR scan icon is shown only for addresses.
            if (methodWithdrawCoin == "address") {
                binding.tvLabelAddressUsername.setText(getResources().getString(R.string.hint_address_label))
                binding.tvLabelAddressUsernameRecipient.setText(getResources().getString(R.string.hint_recipient_address))
                binding.etRecipientAddress.setHint(getResources().getString(R.string.hint_paste_the_coin_address_here))
                binding.ivScanQR.setVisibility(View.VISIBLE)
                binding.etSelectAddressOrigin.setHint(getResources().getString(R.string.hint_choose_origin_address))
                binding.lyWithdrawalRules.setVisibility(View.GONE)
                binding.lySelectNetwork.setVisibility(View.VISIBLE)
                binding.lyAddressOrigin.setVisibility(View.VISIBLE)
                binding.btnSaveCoinAddress.setText(R.string.btn_save_address)
                // selectedExchangeId can already be "other" here from the intent extra or the
                // restored state, so the free-text name field is shown right away.
                if (selectedExchangeId == "other") {
                    binding.tvOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                    binding.etOtherExchangeOrWallet.setVisibility(View.VISIBLE)
                    val vm = viewModel
                    vm.updateState(isOtherOrigin = true)
                    vm.updateFormData(methodWithdrawCoin)
                } else {
                    binding.tvOtherExchangeOrWallet.setVisibility(View.GONE)
                    binding.etOtherExchangeOrWallet.setVisibility(View.GONE)
                    val vm = viewModel
                    vm.updateState(isOtherOrigin = false)
                    vm.updateFormData(methodWithdrawCoin)
                }
            } else if (methodWithdrawCoin == "username") {
                binding.tvLabelAddressUsername.setText(getResources().getString(R.string.hint_address_label_username))
                binding.tvLabelAddressUsernameRecipient.setText(getResources().getString(R.string.hint_recipient_username))
                binding.etAddressLabel.setHint(getResources().getString(R.string.hint_address_label_username))
                binding.etRecipientAddress.setHint(getResources().getString(R.string.hint_enter_indodax_username))
                binding.ivScanQR.setVisibility(View.GONE)
                binding.lyWithdrawalRules.setVisibility(View.GONE)
                binding.lySelectNetwork.setVisibility(View.GONE)
                binding.lyAddressOrigin.setVisibility(View.GONE)
                // The memo field is hidden for usernames even when the intent asked for a memo.
                binding.etMemo.setVisibility(View.GONE)
                binding.btnSaveCoinAddress.setText(R.string.btn_save_username)
            } else {
                // Any other method finishes the activity. The view model update below still runs
                // in this call.
                finish()
            }
            val vm = viewModel
            // Only ids, coin, network and order are pushed. The user fills the rest, and
            // updateFormData validates for the chosen method.
            vm.updateState(addressId = addressId, coinName = coinName, networkId = networkId, order = addressIndex)
            vm.updateFormData(methodWithdrawCoin)
        }

        // Listen for scan QR clicks
        ViewUtils.setSafeClickListener(binding.ivScanQR, ScanQrClickAction(this))

        // Attach validation watchers
        binding.etRecipientsName.addTextChangedListener(NameInputWatcher(this))
        // Each input gets a watcher that feeds the view model. The address field's watcher handles
        // both address and username values.
        binding.etAddressLabel.addTextChangedListener(LabelInputWatcher(this))
        binding.etRecipientAddress.addTextChangedListener(AddressOrUsernameWatcher(this))
        // The origin field opens the origin options on click, and its text watcher switches
        // between the exchange and wallet fields.
        binding.etSelectAddressOrigin.setOnClickListener(AddressOptionsClickListener(this, 0))
        binding.etSelectAddressOrigin.addTextChangedListener(ExchangeWalletWatcher(this, binding))
        // Exchange and wallet pickers use different listener classes, each given the activity and
        // an integer.
        binding.etSelectExchanged.setOnClickListener(AddressClickListener(this, 1))
        binding.etSelectWallet.setOnClickListener(CoinWdClickHandler(this, 1))
        // Memo text is stored as destinationTag, then the form is revalidated for the current
        // method.
        binding.etMemo.doAfterTextChanged { viewModel.updateState(destinationTag = it.toString()); viewModel.validateByType(methodWithdrawCoin) }
        binding.etOtherExchangeOrWallet.addTextChangedListener(AddressTextWatcher(this, binding))
        if (needsVerification()) {
            val verificationUseCase = citcallVerif
            if (verificationUseCase != null) {
                // The hook is set only when the use case was created, which happens on the same
                // needsVerification() condition.
                verificationUseCase.onVerified = SubmitWithTwoFactorLambda(this)
            }
        }
        // The save button goes through the safe-click helper with the activity and the binding.
        ViewUtils.setSafeClickListener(binding.btnSaveCoinAddress, SubmitClickHandler(this, binding))
        binding.ivWhiteListInfo.setOnClickListener(AddressOptionsClickListener(this, 1))
        // View model observers are started through launchWhenStarted, tied to this activity.
        ViewUtils.launchWhenStarted(this, ViewModelObservers(this))
    }

    /**
     * Saves the same keys onCreate restores when savedInstanceState is not null. A null
     * memoEnabled is saved as false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("KEY_NAME_ADDRESS_ORIGIN_TYPE", type)
        outState.putString("KEY_NAME_ADDRESS_ORIGIN_ID", selectedExchangeId)
        outState.putString("KEY_NAME_DIALOG_TITLE", listTitle)
        outState.putString("KEY_NAME_HINT_DIALOG_TITLE", listSearch)
        outState.putBoolean("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", memoEnabled ?: false)
        outState.putString("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME", memoName)
        outState.putBoolean("WITHDRAW_BIOMETRIC_FALLBACK", readyToAdd)
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Finishes with a success message, or continues to verification once the check returned no errors.
         */
        @JvmStatic
        fun handleResult(activity: CoinAddAddressActivity, result: PostAddressResponse?) {
            // Outside confirm mode, a response here means the save is done: the handler state is
            // reset when verification is off, then the activity finishes with RESULT_OK and a
            // message extra.
            if (!activity.needConfirm) {
                if (!activity.needsVerification()) {
                    AddressManagementHandler.resetState()
                }
                // The extra key says update or add, and the text depends on the method. With any
                // other method the intent has no extra but the result is still RESULT_OK.
                val resultIntent = Intent()
                if (activity.methodWithdrawCoin == "address") {
                    if (activity.editMode) {
                        resultIntent.putExtra("KEY_NAME_RESULT_UPDATE_ADDRESS_OR_USERNAME", activity.getResources().getString(R.string.toast_address_successfully_edited))
                    } else {
                        resultIntent.putExtra("KEY_NAME_RESULT_ADD_ADDRESS_OR_USERNAME", activity.getResources().getString(R.string.toast_address_successfully_added))
                    }
                } else if (activity.methodWithdrawCoin == "username") {
                    if (activity.editMode) {
                        resultIntent.putExtra("KEY_NAME_RESULT_UPDATE_ADDRESS_OR_USERNAME", activity.getResources().getString(R.string.toast_username_successfully_edited))
                    } else {
                        resultIntent.putExtra("KEY_NAME_RESULT_ADD_ADDRESS_OR_USERNAME", activity.getResources().getString(R.string.toast_username_successfully_added))
                    }
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            } else if (result?.errors.isNullOrEmpty()) {
                // Clearing the confirm flag first means the next submit sends a real request. For
                // example, add mode with verification off and needVerif false goes confirm submit,
                // then here, then triggerSaveProcess, then submitAddressForm, then here again,
                // which finishes.
                activity.needConfirm = false
                // Pushes the personal flag into the view model before any verification or
                // resubmit.
                activity.viewModel.updateState(isPersonal = activity.active)
                if (activity.needsVerification()) {
                    val verificationUseCase = activity.citcallVerif
                    if (verificationUseCase != null) {
                        // Verification options are shown only if the use case has any, with a
                        // header text for the prompt. Loading is turned off either way.
                        if (verificationUseCase.hasVerificationOptions()) {
                            val headers = HashMap<String, String>()
                            headers.put("citcall_text", activity.getResources().getString(Res.string.general_verify_google))
                            verificationUseCase.showVerificationOptions(activity.viewModel.getVerificationData(activity.editMode), headers)
                        }
                        verificationUseCase.setLoading(false)
                    }
                } else if (activity.needVerif) {
                    // On the handler path, verification starts with the same action name and data
                    // as navigateWithVerificationFlow, and needVerif is cleared.
                    activity._addressManagementHandler.startVerification(if (activity.editMode) "EDIT_COIN_ADDRESS" else "ADD_COIN_ADDRESS", activity.viewModel.getVerificationData(activity.editMode), null)
                    activity.needVerif = false
                } else {
                    // With needConfirm now false and needVerif false, this submits the form for
                    // real.
                    activity.triggerSaveProcess()
                }
            }
        }

        /**
         * Displays inline field-level errors returned by the server.
         */
        @JvmStatic
        fun showInlineErrors(activity: CoinAddAddressActivity, errors: ArrayList<ErrorType>?) {
            // A null or empty list does nothing. An error type missing from inlineErrorMap is
            // skipped.
            if (!errors.isNullOrEmpty()) {
                for (error in errors) {
                    // The map is rebuilt on each lookup, so two lookups per error read the same
                    // pairs.
                    val field = activity.inlineErrorMap[error.type]?.view
                    val errorText = activity.inlineErrorMap[error.type]?.textView
                    val message = error.message
                    if (field != null) {
                        // Styles the linked input as an error. For example, type "memo" styles
                        // etMemo and shows the message in tvMemoError.
                        InputErrorStyler.showError(field)
                    }
                    // The message is set before the visibility check, and the text view is shown
                    // only when the error type has one mapped.
                    errorText?.setText(message)
                    if (errorText == null) {
                        continue
                    }
                    errorText.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Called when the verification fails; shows the failed verification dialog.
         */
        @JvmStatic
        fun reloadOptions(activity: CoinAddAddressActivity, errorText: String?, errors: ArrayList<ErrorType>?) {
            // Clears submitRequest, then shows the failed-verification dialog from a coroutine in
            // the activity's lifecycle scope, with the message and any errors.
            activity.submitRequest = false
            CoroutineLauncher.launch(AndroidExtensions.lifecycleScope(activity), null,
                    { FailedVerifyDialogCoroutine(activity, errorText, errors).show() }, 3)
        }

        /** Merges provided parameters with persisted signed data.  */
        @JvmStatic
        fun mergeParams(params: Map<String, String?>): Map<String, String?> {
            // Starts from the signed data kept by AddressManagementHandler.
            var merged: MutableMap<String, String?> = AddressManagementHandler.signedDataStore.data
            // Empty stored data means the result is just a copy of params, null values included.
            // Example: params {"a":"2","b":null} gives {"a":"2","b":null}.
            if (merged.isEmpty()) {
                merged = params.toMutableMap()
            } else {
                // Otherwise each non-null value from params overwrites the stored one, and null
                // values keep the stored entry. Example: stored {"a":"1"} with params
                // {"a":"2","b":null} gives {"a":"2"}.
                for (key in params.keys) {
                    val value = params[key]
                    if (value != null) {
                        merged[key] = value
                    }
                }
            }
            return merged
        }
    }
}
