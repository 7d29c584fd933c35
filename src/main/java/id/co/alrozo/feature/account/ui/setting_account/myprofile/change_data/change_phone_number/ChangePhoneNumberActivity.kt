/*
 * Screen where the user enters a new phone number and picks a reason, then submits a change
 * request through the view model's use case in one of two modes taken from the "CHANGE_DATA"
 * intent extra: "CHANGE_DATA_LIVENESS" or "LOST_CREDENTIAL". The phone field and reason sheet
 * fragments report input through listener objects that write into this activity's public fields.
 * The Save button's handler and onResult both feed validateAndSubmit, which checks those fields
 * and builds reasonState.extraParams before calling the use case. View model results arrive
 * through the three observed LiveData handlers. onSuccess sets SessionState.isReady, and onResume
 * then shows the success dialog.
 */
package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import analytics.Analytics.AnalyticsTracker
import app.attestation.AttestationFlow
import app.attestation.IntegrityManager2
import app.main2.BaseActivity2
import app.changedata.ChangeDataViewModel
import app.changedata.ChangeDataViewModelFactory
import app.changedata.ContactListStateHandler
import app.changedata.FinishActivityAction
import app.changedata.IntegrityCallbacks
import changedata.LostCredentialOkAction
import app.changedata.LostPhoneStateHandler
import app.changedata.PhoneChangeStateHandler
import app.changedata.PhoneInputCallback
import app.changedata.PhoneNumberChangeListener
import app.changedata.ResetContextAction
import changedata.RetryChangeDataTask
import app.changedata.SpinnerSelectionListener
import app.changedata.VerificationCallback
import country.OcrResultStore
import ui.binding.ToolbarButtonBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.account.registration.LoginController
import errors.ErrorItem
import app.register.InlineError
import app.feature.GeneralUseCase
import app.util.CommonHelpers
import app.util.HtmlTextHelper
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import account.ui.ActionClickListener
import account.ui.ClickHandler
import liveness.LivenessManager
import accountmodel.ChangePhoneNumber
import analytics.params.ChangeDataParam
import analytics.params.RequestValues as EventProperties
import analytics.params.SingleValueParam
import analytics.params.ValueParam
import app.prefs.SessionState
import app.signin.SignInRepository
import spinner2.SpinnerBottomSheetData
import spinner2.SpinnerBottomSheetItem
import toast.ToastHelper
import unnamed.InputFieldStyles
import firebase.auth.AuthState.AuthListener
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.launch
import id.co.alrozo.account.R as AccountR

/**
 * Hosts the change-number form and is also the AuthListener whose onSuccess records the new number
 * on the stored account.
 */
class ChangePhoneNumberActivity : BaseActivity2<ToolbarButtonBinding>(), AuthListener {
    /**
     * Looked up lazily by container id; the nullable cast yields null when no fragment is there,
     * so every use goes through a safe call.
     */
    private val fragmentPhoneNumber by lazy {
        supportFragmentManager.findFragmentById(R.id.fragmentPhoneNumber) as CustomEditTextCountry?
    }
    private val fragmentReason by lazy {
        supportFragmentManager.findFragmentById(R.id.fragmentReason) as SpinnerBottomSheet?
    }
    /**
     * Only restored from saved state; when non-empty, initView uses it to preselect the country
     * and derive countryCode.
     */
    var isoCountry: String? = null
    /**
     * Dial code without a plus, used both in the same-number check and in fullPhoneNumber.
     */
    var countryCode = "62"
    var phoneNumber: String? = null
    /**
     * "+" followed by countryCode and phoneNumber; sent as the "no" request parameter and written
     * to the account in onSuccess.
     */
    var fullPhoneNumber: String? = null
    /**
     * The list handed to the reason sheet as its item data in initView.
     */
    val reasonItems: ArrayList<SpinnerBottomSheetItem> = ArrayList<SpinnerBottomSheetItem>()
    /**
     * Key, display value and free text of the chosen reason, saved and restored across recreation;
     * a key of "other" in any case makes submit send the free text instead of the key.
     */
    var selectedReasonKey: String? = null
    var selectedReasonValue: String? = null
    var selectedReasonFreeBox: String? = null

    /** [selectedReasonFreeBox], the text typed for an "other" reason, as the reason sheet's listener sets it. */
    var otherInput: String?
        get() = selectedReasonFreeBox
        set(value) { selectedReasonFreeBox = value }

    fun getReasonSheet(): SpinnerBottomSheet? = fragmentReason

    /** Called as the number is typed: an earlier error is cleared; the next submit checks it again. */
    fun validatePhoneInput() = hideErrorAndKeyboard()
    /**
     * Blank means the liveness-mode request goes out without a liveness id and without the
     * attestation step.
     */
    var livenessId = ""
    /**
     * Set by onResult from "email_pin", falling back to "email_otp", else empty.
     */
    var verificationCode = ""
    var tempValue = ""
    /**
     * Read from the intent on every creation and not saved; initView finishes the screen for any
     * value other than the two modes.
     */
    var changeDataType: String? = null
    var hasPendingUpdate: Boolean = false

    /**
     * Only consulted on the liveness path when livenessId is not blank, to decide whether
     * attestation runs before the request.
     */
    val dialogHelper by lazy {
        IntegrityManager2(
            this,
            AttestationFlow.LivenessChangePhoneNumberFlow
        )
    }

    /**
     * Created once, so its extraParams map keeps earlier entries across submits; each submit
     * overwrites "no" and "reason" by key.
     */
    val reasonState by lazy { ChangePhoneNumber() }

    /**
     * The factory wires the view model to a LoginController over an AccountRepositoryImpl bound to
     * this activity.
     */
    val viewModel: ChangeDataViewModel by viewModels<ChangeDataViewModel> {
        ChangeDataViewModelFactory(LoginController(AccountRepositoryImpl(this)))
    }

    val livenessHandler = LivenessManager(this)

    /**
     * Held as one instance so onDestroy can compare it by identity with the shared static
     * listener.
     */
    private val verificationCallback = VerificationCallback(this)

    /**
     * Checks the required views in a fixed order; missingId always holds the id being checked, so
     * the exception names the first absent view. For example, if btnSave exists but nsView does
     * not, the message names nsView. tvNewPhoneTitle must exist even though it is not passed to
     * the binding.
     */
    override fun inflateBinding(): ToolbarButtonBinding {
        val view = layoutInflater.inflate(R.layout.activity_change_phone_number, null, false)
        var missingId = R.id.btnSave
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnSave)
        if (button != null) {
            missingId = R.id.nsView
            if (ViewBindings.findChildViewById<ScrollView>(view, R.id.nsView) != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<CustomToolbarTextAlign>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tvChangePhoneDesc
                    val description = ViewBindings.findChildViewById<TextView>(view, R.id.tvChangePhoneDesc)
                    if (description != null) {
                        missingId = R.id.tvNewPhoneError
                        val error = ViewBindings.findChildViewById<TextView>(view, R.id.tvNewPhoneError)
                        if (error != null) {
                            missingId = R.id.tvNewPhoneTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvNewPhoneTitle) != null) {
                                return ToolbarButtonBinding(
                                    view as ConstraintLayout,
                                    button,
                                    toolbar,
                                    description,
                                    error
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The incoming map is copied, so the caller's map is left unchanged. "email_pin" is renamed to
     * "email_otp": {"email_pin":"1234"} gives verificationCode "1234" and a submit map of
     * {"email_otp":"1234"}. If both keys are present, the pin value replaces the otp value. Null
     * data becomes an empty map, which on the lost-credential path sends an empty map with no
     * listener.
     */
    override fun onResult(data: HashMap<String, String>?) {
        verificationCode = data?.get("email_pin") ?: data?.get("email_otp") ?: ""
        val newData: HashMap<String, String> = if (data != null) {
            HashMap(
                data
            )
        } else {
            HashMap()
        }

        if (newData.containsKey("email_pin")) {
            newData.remove("email_pin")?.let {
                newData["email_otp"] = it
            }
        }

        validateAndSubmit(newData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Restored before initView because initView reads isoCountry and the selected reason to
        // prefill the fields.
        savedInstanceState?.apply {
            isoCountry = getString("KEY_ISO_COUNTRY")
            livenessId = getString("KEY_LIVENESS_ID").orEmpty()
            selectedReasonKey = getString("SELECTED_REASON_KEY")
            selectedReasonValue = getString("SELECTED_REASON_VALUE")
            selectedReasonFreeBox = getString("SELECTED_REASON_FREE_BOX")
        }
        changeDataType = intent.getStringExtra("CHANGE_DATA")
        GeneralUseCase.refreshGeneralData(this)

        // Observers are registered before the views are set up, so any result the view model
        // already holds is delivered to the handlers once the activity starts.
        viewModel.eventHolder.observe(this, androidx.lifecycle.Observer(ContactListStateHandler(this)))
        viewModel.changeDataState.observe(this, PhoneChangeStateHandler(this))
        viewModel.changeDataEvent.observe(this, LostPhoneStateHandler(this))

        initView()

        setupViews(binding.toolbar, binding.button)

        // The listener is a static slot; onDestroy clears it only if it still points to this
        // instance's callback, so a newer screen's callback is not wiped.
        LivenessManager.listener = verificationCallback

    }

    override fun onDestroy() {
        if (LivenessManager.listener === verificationCallback) LivenessManager.listener = null
        super.onDestroy()
    }

    /**
     * SessionState.isReady is set in onSuccess; the tag check keeps repeated resumes from stacking
     * a second copy of the success dialog.
     */
    override fun onResume() {
        super.onResume()
        if (SessionState.isReady && !this.isDialogShown("DIALOG_SUCCESS_RESET_PHONE_NUMBER")) {
            val title = resources.getString(R.string.lost_credential_success_title)
            val descriptionText = resources.getString(R.string.lost_credential_success_desc)
            val description = TextType(
                descriptionText,
                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                17
            )
            val okButtonText = resources.getString(R.string.lost_credential_oke_button)
            val buttons = listOf(
                ButtonType(
                    id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                    okButtonText,
                    LostCredentialOkAction(this)
                )
            )
            val dialogType = DialogType(
                1, 5, 0, true, null, title, description, buttons, 2131232273, 0,
                false, false, false, false, 0
            )
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = 17
            dialog.onDismissListener = null
            dialog.onCancelListener = null
            dialog.show(supportFragmentManager, "DIALOG_SUCCESS_RESET_PHONE_NUMBER")
        }
    }

    /**
     * Keys mirror the ones read in onCreate; changeDataType is not saved because it comes from the
     * intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("KEY_ISO_COUNTRY", isoCountry)
        outState.putString("KEY_LIVENESS_ID", livenessId)
        outState.putString("SELECTED_REASON_KEY", selectedReasonKey)
        outState.putString("SELECTED_REASON_VALUE", selectedReasonValue)
        outState.putString("SELECTED_REASON_FREE_BOX", selectedReasonFreeBox)
    }

    /**
     * The mode chooses the toolbar title and description text. In liveness mode the description
     * embeds the current number with a plus sign.
     */
    private fun initView() {
        if (changeDataType == "CHANGE_DATA_LIVENESS") {
            binding.toolbar.setTitle(getString(id.co.alrozo.account.R.string.change_phone_number_toolbar))
            val changePhoneDescription = getString(
                R.string.change_phone_description_label,
                "+${CommonHelpers.getMobilePhoneNumber()}"
            )

            // Built the same way as the value inserted into the description, so the helper can
            // find that exact text and bold it.
            val boldTextToFind = "+${CommonHelpers.getMobilePhoneNumber()}"
            HtmlTextHelper.setTextWithBoldPart(
                this,
                binding.textView1,
                changePhoneDescription,
                boldTextToFind
            )
        } else if (changeDataType == "LOST_CREDENTIAL") {
            binding.toolbar.setTitle(getString(id.co.alrozo.account.R.string.lost_credential_toolbar))
            binding.textView1.setText(getString(id.co.alrozo.account.R.string.lost_credential_description))

        } else {
            finish()
            ToastHelper.toastShortTime(this, getString(id.co.alrozo.R.string.general_error_ocurred), 102)
        }

        fragmentPhoneNumber?.apply {
            toolbarTitle = getString(AccountR.string.create_account_toolbar_title_country_code)
            labelTitle = getString(AccountR.string.create_account_label_title_country)
            hintSearch = getString(AccountR.string.create_account_search_hint_country)
            setPhoneHint(getString(AccountR.string.create_account_phone_hint))
            listener = PhoneInputCallback(this@ChangePhoneNumberActivity)
        }

        // countryCode and fullPhoneNumber are rebuilt here from the restored country; the selected
        // country is only set when the lookup finds a match.
        isoCountry?.let { iso ->
            if (iso.isNotEmpty()) {
                val countryFromIso = OcrResultStore.findByIso(iso)

                if (countryFromIso != null) {
                    fragmentPhoneNumber?.setSelectedCountry(countryFromIso)
                }

                val ocrResult = OcrResultStore.findByIso(iso)
                countryCode = (ocrResult?.dialCode).toString()
                fullPhoneNumber = "+${countryCode}${phoneNumber}"

            }
        }


        // Configures the reason sheet and seeds it with the restored key, value and free text,
        // which are all null on a first start.
        fragmentReason?.apply {
            spinnerData = SpinnerBottomSheetData(
                getString(AccountR.string.change_phone_dialog_title_reason),
                reasonItems
            )
            setTitleText(getString(AccountR.string.change_phone_reason_title_field))
            maxLength = 1
            minLength = 1
            setSelectedItem(
                SpinnerBottomSheetItem(
                    selectedReasonKey,
                    selectedReasonValue,
                    selectedReasonFreeBox
                )
            )
            setHint(
                1,
                getString(AccountR.string.change_phone_reason_place_holder_spinner)
            )
            setHint(2, getString(AccountR.string.change_phone_reason_hint_freebox))
            listener = SpinnerSelectionListener(this@ChangePhoneNumberActivity, this)
        }

        // Only after a restore with a reason value does the spinner show that text again.
        selectedReasonValue?.let {
            fragmentReason?.setSpinnerText(
                it
            )
            fragmentReason?.setSelectedItem(
                SpinnerBottomSheetItem(
                    selectedReasonKey,
                    selectedReasonValue,
                    selectedReasonFreeBox
                )
            )
        }
    }

    /**
     * Back navigation and the Save button are delegated to handler objects that receive this
     * activity and a code.
     */
    private fun setupViews(toolbar: CustomToolbarTextAlign, button: Button) {
        toolbar.setNavBackListener(ActionClickListener(this, 11))
        button.setOnClickListener(ClickHandler(this, 8))
    }

    /**
     * The entered number with dial code and no plus (named oldNumber) is checked in order, and
     * only the first failing rule shows an error. With countryCode "62" and phoneNumber "81234"
     * while the current number is "+6281234", the same-number error shows. A different phoneNumber
     * "12345" passes both equality checks but fails with length 5 < 6. The reason check runs
     * regardless, and nothing is sent unless both pass.
     */
    fun validateAndSubmit(data: HashMap<String, String>) {
        hideErrorAndKeyboard()
        var successFieldPhoneNumber = false
        var successFieldReason = false

        val oldNumber = "${countryCode}${phoneNumber}"

        when {
            oldNumber == CommonHelpers.getMobilePhoneNumber().replace(
                "+",
                ""
            )
                -> {
                val warningMessage =
                    resources.getString(id.co.alrozo.account.R.string.change_phone_error_same_previous_number)
                showError(warningMessage)
            }

            oldNumber == CommonHelpers.alternativeAddress
                -> {
                val warningMessage = resources.getString(
                    id.co.alrozo.account.R.string.change_phone_error_same_with_emergency
                )
                showError(warningMessage)
            }

            phoneNumber!!.length < 6 -> {
                val warningMessage =
                    resources.getString(id.co.alrozo.account.R.string.change_phone_error_length)
                showError(warningMessage)
            }

            else -> {
                successFieldPhoneNumber = true
            }
        }

        // A missing reason sheet leaves successFieldReason false, so submit is blocked.
        fragmentReason?.let {
            if (it.isInputValid()) {
                successFieldReason = true
            }
        }

        if (successFieldPhoneNumber && successFieldReason) {
            fullPhoneNumber?.let { reasonState.extraParams["no"] = it }

            // To set whether the reason is from freebox or not
            when (selectedReasonKey?.lowercase(Locale.ROOT)) {
                "other" -> selectedReasonFreeBox?.let {
                    reasonState.extraParams.put(
                        "reason",
                        it
                    )
                }

                else -> selectedReasonKey?.let { reasonState.extraParams.put("reason", it) }
            }

            // Liveness mode: a blank livenessId sends "primary_phone" with no id. Otherwise,
            // attestation runs first when enabled, with IntegrityCallbacks taking over; when it is
            // disabled, the id is sent directly.
            when (changeDataType) {
                "CHANGE_DATA_LIVENESS" -> {
                    if (livenessId.isBlank()) {
                        viewModel.changeDataUseCase.changeData(
                            null,
                            "primary_phone",
                            null,
                            reasonState.extraParams
                        )
                    } else {
                        context?.let {
                            if (dialogHelper.isAttestationEnabled(it)) {
                                dialogHelper.requestAttestation(it, IntegrityCallbacks(this))
                            } else {
                                viewModel.changeDataUseCase.changeData(
                                    null,
                                    "primary_phone",
                                    livenessId,
                                    reasonState.extraParams
                                )
                            }
                        }
                    }
                }

                "LOST_CREDENTIAL" -> {
                    // Lost-credential mode sends the verification map only when onResult supplied
                    // one. Values are uppercased with Locale.ROOT, so {"email_otp":"ab12"} is sent
                    // as {"email_otp":"AB12"} together with a change listener.
                    if (data.isEmpty()) {
                        viewModel.changeDataUseCase.changeLostCredential(
                            HashMap<String, String>(),
                            reasonState.extraParams,
                            null
                        )
                    } else {
                        val uppercaseData = LinkedHashMap<String, String>()
                        data.forEach { (key, value) ->
                            uppercaseData[key] = value.uppercase(Locale.ROOT)
                        }
                        viewModel.changeDataUseCase.changeLostCredential(
                            uppercaseData,
                            reasonState.extraParams,
                            PhoneNumberChangeListener(this)
                        )
                    }
                }
            }
        } else {
            // Phone errors were already shown by showError, so only a failed reason needs its
            // message here, on the sheet's free-text box.
            if (!successFieldReason) {
                fragmentReason?.showOtherInput(
                    getString(
                        id.co.alrozo.account.R.string.change_phone_error_freebox
                    )
                )
            }
        }
    }

    /**
     * Hides the error line and puts the phone field back to its normal background; also called
     * while typing through validatePhoneInput.
     */
    private fun hideErrorAndKeyboard() {
        binding.textView2.visibility = View.GONE
        fragmentPhoneNumber?.view?.let { InputFieldStyles.setSelectorBackground(it) }
    }

    /**
     * True only when a fragment with that tag exists and is added, which is used to avoid showing
     * the same dialog twice.
     */
    fun isDialogShown(tag: String?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        return fragment != null && fragment.isAdded()
    }

    /**
     * Shows the message under the phone field and marks the field invalid; the pair is undone by
     * hideErrorAndKeyboard.
     */
    private fun showError(message: String) {
        binding.textView2.visibility = View.VISIBLE
        fragmentPhoneNumber?.view?.let { InputFieldStyles.setInvalidBackground(it) }
        binding.textView2.setText(message)
    }


    /**
     * Sends one of three events under the "change_data_phone" label. reason is used only for the
     * failed event, and any other type sends nothing.
     */
    fun trackAnalyticsEvent(type: String, reason: String) {
        when (type) {
            "ma_change_data_attempt" -> {
                val tracker = AnalyticsTracker<SingleValueParam>(this, "", null, null)
                tracker.eventName = "ma_change_data_attempt"
                tracker.properties = EventProperties(
                    SingleValueParam("change_data_phone", 0),
                    null
                )
                tracker.send()
            }

            "ma_change_data_success" -> {
                val tracker = AnalyticsTracker<ValueParam>(this, "", null, null)
                tracker.eventName = "ma_change_data_success"
                tracker.properties = EventProperties(
                    ValueParam("change_data_phone", 0),
                    null
                )
                tracker.send()
            }

            "ma_change_data_failed" -> {
                val tracker = AnalyticsTracker<ChangeDataParam>(this, "", null, null)
                tracker.eventName = "ma_change_data_failed"
                tracker.properties = EventProperties(
                    ChangeDataParam("change_data_phone", reason),
                    null
                )
                tracker.send()
            }
        }

    }

    /**
     * Static entry points that take the activity explicitly, so they can be called from listener
     * classes.
     */
    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE = 0
        /**
         * Save is enabled only when both phoneNumber and selectedReasonKey are non-empty; for
         * example, a typed number with no reason leaves it disabled.
         */
        @JvmStatic
        fun updateSaveButtonState(activity: ChangePhoneNumberActivity) {
            activity.binding.button.isEnabled = !(
                    activity.phoneNumber.isNullOrEmpty() ||
                            activity.selectedReasonKey.isNullOrEmpty()
                    )
        }

        /**
         * Only errors whose field is "no" are shown, on the phone field and its error line; errors
         * for any other field are skipped silently.
         */
        @JvmStatic
        fun showFieldErrors(
            activity: ChangePhoneNumberActivity,
            errorList: ArrayList<ErrorItem>?
        ) {
            if (errorList.isNullOrEmpty()) return

            errorList.forEach { errorItem ->
                val errorComponent = mapOf(
                    "no" to InlineError(
                        activity.fragmentPhoneNumber?.view,
                        activity.binding.textView2
                    )
                )[errorItem.field]

                errorComponent?.let {
                    it.view?.let { view -> InputFieldStyles.setInvalidBackground(view) }
                    it.textView?.text = errorItem.message
                    it.textView?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Returns early while the retry dialog is showing. Otherwise, it runs the retry task in
         * lifecycleScope, which is cancelled when the activity is destroyed.
         */
        @JvmStatic
        fun retryChangeData(activity: ChangePhoneNumberActivity) {
            if (activity.isDialogShown("DIALOG_RETRY_CHANGE_DATA")) {
                return
            }

            activity.lifecycleScope.launch(block = RetryChangeDataTask(activity))
        }

        /**
         * Shows the failed-load dialog once, with one action that resets context and one that
         * finishes this activity.
         */
        @JvmStatic
        fun showLoadFailedDialog(activity: ChangePhoneNumberActivity) {
            if (activity.isDialogShown("DIALOG_FAILED_LOAD_PAGE")) {
                return
            }

            CommonHelpers.showFailedLoadPageDialog(
                activity,
                activity.supportFragmentManager,
                ResetContextAction(activity),
                FinishActivityAction(activity)
            )
        }
    }

    /**
     * Marks the session ready, which makes the next onResume show the success dialog, and stores
     * fullPhoneNumber as the current number on the saved account.
     */
    override fun onSuccess() {
        SessionState.isReady = true
        val account = SignInRepository.readAccount(this)
        account?.setCurrentPhoneNumber(fullPhoneNumber)
        SignInRepository.saveAccount(this, account, null)
    }

    /**
     * No action is taken on failure or dismiss.
     */
    override fun onFailure() {
    }

    override fun onDismiss() {
    }
}
