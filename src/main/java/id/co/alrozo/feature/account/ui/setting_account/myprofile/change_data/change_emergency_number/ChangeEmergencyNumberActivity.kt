/*
 * Runs the form for changing the account's emergency contact number: a phone field with a country
 * picker, a name field, and bottom-sheet pickers for relation and reason. Form state lives in
 * public mutable fields on the activity. The static companion helpers read those fields, and the
 * listener and handler objects built in onCreate are handed the activity itself. On submit the
 * phone number is checked first, then the reason. The analytics params map is filled, and
 * changeData is called either directly or only after attestation, depending on whether a liveness
 * id is held. Selections and the liveness id survive recreation through the saved-instance bundle.
 */
package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number

import accountmodel.ChangeEmergencyNumber
import analytics.params.ChangeDataParam
import analytics.EventPayload
import analytics.params.SingleValueParam
import analytics.params.ValueParam
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.attestation.AttestationFlow
import app.attestation.IntegrityManager2
import app.main2.BaseActivity2
import app.util.CommonHelpers
import common.setSafeClickListener
import common.setTextWithBoldPart
import country.OcrResultStore
import databinding.ActivityChangeEmergencyNumberBinding
import account.emergencycontact.AttemptClickAction
import account.emergencycontact.ChangeDataResultHandler
import account.emergencycontact.ChangeEmergencyNumberViewModel
import account.emergencycontact.ChangeEmergencyNumberViewModelFactory
import account.emergencycontact.ContactListHandler
import account.emergencycontact.ContextHelper
import account.emergencycontact.EmergencyNumberInputListener
import account.emergencycontact.EmergencyNumberSpinnerListener
import account.emergencycontact.EmergencyNumberWatcher
import account.emergencycontact.FinishActivityAction
import account.emergencycontact.IntegrityResultListener
import account.emergencycontact.ItemSelectionListener
import account.emergencycontact.RelativeListHandler
import account.emergencycontact.RetryDialogCoroutine
import account.emergencycontact.ValidateFieldsAction
import account.emergencycontact.VerificationListener
import general.refreshGeneralData
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import extensions.setInvalidBackground
import extensions.setSelectorBackground
import kotlinx.coroutines.launch
import liveness.LivenessManager
import spinner2.SpinnerBottomSheetData
import spinner2.SpinnerBottomSheetItem
import app.analytics2.AnalyticsTracker
import account.ui.ClickHandler
import account.ui.ViewClickHandler
import app.account.registration.LoginController

class ChangeEmergencyNumberActivity : BaseActivity2<ActivityChangeEmergencyNumberBinding>() {
    companion object {
        const val UNSET_FLAG = 0

        @JvmStatic
        fun showFailedLoadDialog(activity: ChangeEmergencyNumberActivity) {
            // Returns early while a fragment with this tag is already attached, so a repeated
            // trigger does not stack another failed-load dialog; this only works if the helper
            // shows its dialog under the same tag.
            if (activity.supportFragmentManager.findFragmentByTag("DIALOG_FAILED_LOAD_PAGE")?.isAdded == true) return
            CommonHelpers.showFailedLoadPageDialog(
                activity,
                activity.supportFragmentManager,
                ValidateFieldsAction(activity),
                FinishActivityAction(activity)
            )
        }

        @JvmStatic
        fun showRetryDialog(activity: ChangeEmergencyNumberActivity) {
            // Same tag guard as above, for the retry dialog.
            if (activity.supportFragmentManager.findFragmentByTag("DIALOG_RETRY_CHANGE_DATA")?.isAdded == true) return
            // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before it finishes.
            activity.lifecycleScope.launch(block = { RetryDialogCoroutine(activity).run() })
        }

        /**
         * Validates the form and submits the new emergency number.
         *
         * @param activity The active ChangeEmergencyNumberActivity instance.
         */
        @JvmStatic
        fun submitEmergencyNumber(activity: ChangeEmergencyNumberActivity) {
            // Clears any earlier phone error first, so an input that now passes leaves no stale
            // message.
            activity.hideErrorAndKeyboard()
            // Ensures the view model is created
            activity.viewModel
            /*
             * Step 1: Validate phone number format.
             * This checks:
             * 1. If the new phone number is the same as the primary phone (invalid).
             * 2. If the new phone number is the same as the current emergency phone (duplicate).
             * 3. If the number length is less than 6 characters (too short).
             */

            val localPhoneNumber = "${activity.countryCode}${activity.phoneNumber}"
            // The branch order decides which error wins. If the number equals the primary address,
            // code 8 is chosen even when it is also short. For example, countryCode "62" and
            // phoneNumber "81234" give "6281234"; if that matches neither stored number, its 5
            // characters fall under 6 and give code 7.
            val errorValidatePhone = when {
                localPhoneNumber == CommonHelpers.getPrimaryAddress() ->
                    8
                localPhoneNumber == CommonHelpers.getAltMobilePhoneNumber() ->
                    5
                // The length rule counts only the local part in phoneNumber, not the country code.
                activity.phoneNumber?.length!! < 6 ->
                    7
                else -> {
                    4
                }
            }
            // Turns the code from the step above into a shown message; only the fall-through code
            // 4 counts as valid.
            val validatePhone = when (errorValidatePhone) {
                5 -> {
                    activity.showError(
                        activity.resources.getString(R.string.change_emergency_error_same_previous_number)
                    )
                    false
                }
                7 -> {
                    activity.showError(
                        activity.resources.getString(R.string.change_emergency_error_length)
                    )
                    false
                }
                8 -> {
                    activity.showError(
                        activity.resources.getString(R.string.change_emergency_error_same_with_primary_phone)
                    )
                    false
                }
                else -> {
                    true
                }
            }

            /*
             * Step 2: Validate that the "Reason" field is completed.
             * If not, an error is shown on its free text input.
             */

            //-----------------------------------------------
            val isReasonValid = activity.reasonSheet?.isInputValid() == true
            // Both checks are worked out before returning. A bad phone and a missing reason
            // therefore show their errors together, and nothing is submitted.
            if (!validatePhone || !isReasonValid) {
                if (!isReasonValid) {
                    activity.reasonSheet?.showOtherInput(
                        activity.resources.getString(R.string.change_phone_error_freebox))
                }
                return
            }
            // Collect the form data for the change request
            activity.fullPhoneNumber?.let { activity.analyticsParams.params["no"] = it }
            activity.relativeName?.let { activity.analyticsParams.params["relative_name"] = it }
            activity.relationKey?.let { activity.analyticsParams.params["relation"] = it }
            when {
                // The reason key is compared case-insensitively. For "other", the typed free text
                // is sent as the reason instead of the key; if that text is null, "reason" is left
                // as it was.
                activity.reasonKey?.lowercase() == "other" ->
                    activity.reasonFreeBox?.let {
                        activity.analyticsParams.params["reason"] = it
                    }

                else -> activity.reasonKey?.let { activity.analyticsParams.params["reason"] = it }
            }

            /**
             * Step 3: Submit the change.
             * - Without a liveness ID the change is submitted directly.
             * - With a liveness ID, attestation runs first when it is enabled;
             *   otherwise the change is submitted with the liveness ID.
             */
            if (activity.livenessId.isBlank()) {
                // With no liveness id, the change goes out at once with a null liveness argument;
                // the return skips the attestation branch.
                activity.viewModel.changeDataUseCase.changeData(null, "alt_phone", null, activity.analyticsParams.params)
                return
            } else {
                activity.context?.apply {
                    // When attestation is enabled, nothing is submitted here. The outcome is
                    // handed to IntegrityResultListener, and otherwise changeData is called with
                    // the held liveness id. If context is null, the whole block is skipped and
                    // nothing is submitted.
                    if (activity.permissionChecker.isAttestationEnabled(this)) activity.permissionChecker.requestAttestation(
                        this,
                        IntegrityResultListener(activity)
                    ) else activity.viewModel.changeDataUseCase.changeData(null, "alt_phone", activity.livenessId, activity.analyticsParams.params)
                }

            }

        }

        // ------------------- Validation -------------------
        @JvmStatic
        fun updateSaveButtonState(activity: ChangeEmergencyNumberActivity) {
            // Checks only that the four values are present; format, length and the reason free
            // text are checked only when the user submits.
            val formIsValid = !activity.relativeName.isNullOrEmpty() &&
                    !activity.reasonKey.isNullOrEmpty() &&
                    !activity.phoneNumber.isNullOrEmpty() &&
                    !activity.relationKey.isNullOrEmpty()

            activity.binding.btnSave.isEnabled = formIsValid
        }
    }

    /**
     * Lazy, so the manager is built on first use, after the activity exists, and is bound to the
     * emergency-number flow.
     */
    val permissionChecker by lazy {  IntegrityManager2(this, AttestationFlow.LivenessChangeEmergencyNumberFlow)  }

    /**
     * These lookups run once and are cached, including a null result, so the first access must
     * come after the layout has attached the fragments.
     */
    val phoneField by lazy { supportFragmentManager.findFragmentById(R.id.fragmentPhoneNumber) as CustomEditTextCountry? }
    val reasonSheet by lazy { supportFragmentManager.findFragmentById(R.id.fragmentReason) as SpinnerBottomSheet? }
    private val relationSheet by lazy { supportFragmentManager.findFragmentById(R.id.fragmentRelation) as SpinnerBottomSheet? }

    /** The emergency-contact info sheet the info icon opens (account.ui.ViewClickHandler, kind 12). */
    val infoSheet by lazy { account.emergencycontact.ContextHelper(this) }

    var isoCountry: String? = null
    /**
     * Dial code used until a country is restored in onCreate or chosen in the phone field.
     */
    var countryCode: String = "62"
    var phoneNumber: String? = null
    var fullPhoneNumber: String? = null
    var relativeName: String? = null
    var reasonKey: String? = null
    var reasonValue: String? = null
    var reasonFreeBox: String? = null
    var relationKey: String? = null
    var relationValue: String? = null
    /**
     * Empty means no liveness id is held, which sends submitEmergencyNumber down the direct path;
     * it is saved and restored across recreation.
     */
    var livenessId: String = ""
    /**
     * These lists are passed into SpinnerBottomSheetData by reference in onCreate, so filling them
     * later changes what the sheets list.
     */
    var reasonItems = ArrayList<SpinnerBottomSheetItem>()
    var relationItems = ArrayList<SpinnerBottomSheetItem>()
    private val adapter by lazy { ContextHelper(this) }

    val analyticsParams by lazy {
        ChangeEmergencyNumber()
    }

    /**
     * The factory wires LoginController, backed by AccountRepositoryImpl, in as changeDataUseCase,
     * which both submit paths call.
     */
    val viewModel: ChangeEmergencyNumberViewModel by viewModels {
        ChangeEmergencyNumberViewModelFactory(
            changeDataUseCase = LoginController(AccountRepositoryImpl(this))
        )
    }

    val livenessHandler = LivenessManager(this)

    /**
     * Kept in a field so onDestroy can compare it by identity with the static
     * LivenessManager.listener.
     */
    private val verificationListener = VerificationListener(this)

    override fun inflateBinding(): ActivityChangeEmergencyNumberBinding {
        return ActivityChangeEmergencyNumberBinding.inflate(layoutInflater)
    }

    /**
     * Read-only view of the protected binding for code outside the class.
     */
    val emergencyBinding: ActivityChangeEmergencyNumberBinding
        get() = binding


    override fun onCreate(savedInstanceState: Bundle?) {
        //region Root View & Setup
        super.onCreate(savedInstanceState)
        // Ensures the view model is created
        viewModel
        // Shared data and the session are refreshed before any saved state is read.
        refreshGeneralData(this)
        ChangeEmergencyNumberViewModel.refreshSession(this)
        // Restores only on recreation. phoneNumber and fullPhoneNumber are not among the saved
        // keys, so they start null.
        if (savedInstanceState != null) {
            isoCountry = savedInstanceState.getString("KEY_ISO_COUNTRY")
            // orEmpty keeps livenessId non-null when the key is missing.
            livenessId = savedInstanceState.getString("KEY_LIVENESS_ID").orEmpty()
            relationKey = savedInstanceState.getString("SELECTED_RELATION_KEY")
            relationValue = savedInstanceState.getString("SELECTED_RELATION_VALUE")
            reasonKey = savedInstanceState.getString("SELECTED_REASON_KEY")
            reasonValue = savedInstanceState.getString("SELECTED_REASON_VALUE")
            reasonFreeBox = savedInstanceState.getString("SELECTED_REASON_FREE_BOX")
        }
        //endregion

        //region Observe state
        viewModel.pageEvent.observe(this, Observer(RelativeListHandler(this)))
        viewModel.pageState.observe(this, Observer(ContactListHandler(this)))
        viewModel.emergencyNumberData.observe(this, Observer(ChangeDataResultHandler(this)))
        //endregion

        // region Setup relation spinner

        setTextWithBoldPart(
            this,
            binding.tvChangeEmergencyDesc,
            resources.getString(R.string.change_emergency_description_label, "+" + CommonHelpers.getAltMobilePhoneNumber()),
            "+" + CommonHelpers.getAltMobilePhoneNumber()
        )

        // The relation sheet must be configured before a restored value is written into it below.
        relationSheet?.apply {
            spinnerData =
                SpinnerBottomSheetData(resources.getString(R.string.change_emergency_dialog_title_relation), relationItems)
            setTitleText(resources.getString(R.string.change_emergency_family_relationship_hint))
            minLength = 2
            setHint(1, resources.getString(R.string.change_emergency_family_relationship_hint))
            listener = ItemSelectionListener(this@ChangeEmergencyNumberActivity)
        }
        // Shows the restored relation label; relationKey is restored separately from the bundle.
        relationValue?.let { restoredValue ->
            relationSheet?.setSpinnerText(restoredValue)
        }
        //endregion

        //region Setup country picker phone input
        // Phone picker
        phoneField?.apply {
            toolbarTitle = getString(R.string.create_account_toolbar_title_country_code)
            labelTitle = getString(R.string.create_account_label_title_country)
            hintSearch = getString(R.string.create_account_search_hint_country)
            setPhoneHint(getString(R.string.create_account_phone_hint))
            listener = EmergencyNumberInputListener(this@ChangeEmergencyNumberActivity)
        }
        // The country is restored only when an ISO code was saved. The dial code for that ISO code
        // then replaces the default, and fullPhoneNumber is rebuilt as "+", dial code and local
        // part.
        if (!isoCountry.isNullOrEmpty()) {
            OcrResultStore.findByIsoCode(isoCountry)?.let { phoneField?.setSelectedCountry(it) }
            countryCode = OcrResultStore.findByIsoCode(isoCountry)?.dialCode.toString()
            fullPhoneNumber = "+" + countryCode + phoneNumber
        }
        // endregion

        //region Setup reason spinner
        reasonSheet?.apply {
            spinnerData =
                SpinnerBottomSheetData(resources.getString(R.string.change_emergency_dialog_title_reason), reasonItems)
            setTitleText(resources.getString(R.string.change_emergency_reason_title_field))
            maxLength = 1
            minLength = 1
            // Preselects the reason from the fields, which are still null on a fresh start.
            setSelectedItem(SpinnerBottomSheetItem(reasonKey, reasonValue, reasonFreeBox))
            setHint(1, resources.getString(R.string.change_emergency_reason_place_holder_spinner))
            setHint(2, resources.getString(R.string.change_emergency_reason_hint_freebox))
            listener = EmergencyNumberSpinnerListener(this@ChangeEmergencyNumberActivity, this)
        }
        // When a reason label was restored, it is shown as the sheet's text, and the key and free
        // text are reapplied with it.
        reasonValue?.let { restoredValue ->
            reasonSheet?.setSpinnerText(restoredValue)
            reasonSheet?.setSelectedItem(SpinnerBottomSheetItem(reasonKey, reasonValue, reasonFreeBox))
        }
        //endregion

        //region Toolbar & Button setup
        binding.toolbar.setNavBackListener(ClickHandler(this, 7))
        // The number passed picks the handler's behaviour; see the field comment on infoSheet.
        binding.ivEmergencyInfo.setOnClickListener(ViewClickHandler(this, 12))

        // Edits to the name field go through EmergencyNumberWatcher.
        binding.etFullName.addTextChangedListener(EmergencyNumberWatcher(this))
        binding.btnSave.setSafeClickListener(AttemptClickAction(this))
        //endregion

        LivenessManager.listener = verificationListener
    }

    override fun onDestroy() {
        // Clears the slot only if it still holds this instance's listener, so a listener
        // registered later by another instance stays in place.
        if (LivenessManager.listener === verificationListener) LivenessManager.listener = null
        super.onDestroy()
    }

    /**
     * Shows the message under the phone field and switches the field to its invalid background;
     * hideErrorAndKeyboard undoes both.
     */
    fun showError(message: String) {
        binding.tvNewPhoneError.visibility = View.VISIBLE
        phoneField?.getView()?.setInvalidBackground()
        binding.tvNewPhoneError.text = message
    }
    fun hideErrorAndKeyboard() {
        binding.tvNewPhoneError.visibility = View.GONE
        phoneField?.getView()?.setSelectorBackground()
    }

    /**
     * Only these three action names send an event; any other name does nothing. status is used
     * only for the failed event, where null becomes "".
     */
    fun trackEvent(action: String, status: String?) {
        when (action) {
            "ma_change_data_attempt" -> AnalyticsTracker.Builder(this, "", null, null).apply {
                eventName = "ma_change_data_attempt"
                data = EventPayload(SingleValueParam("change_data_emergency_contact", 0), null)
            }.send()
            "ma_change_data_failed" -> AnalyticsTracker.Builder(this, "", null, null).apply {
                eventName = "ma_change_data_failed"
                data = EventPayload(ChangeDataParam("change_data_emergency_contact", status.orEmpty()), null)
            }.send()
            "ma_change_data_success" -> AnalyticsTracker.Builder(this, "", null, null).apply {
                eventName = "ma_change_data_success"
                data = EventPayload(ValueParam("change_data_emergency_contact", 0), null)
            }.send()
        }
    }

    /**
     * The keys match those read in onCreate, and all values are strings; the phone number itself
     * is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("KEY_ISO_COUNTRY", isoCountry)
        outState.putString("KEY_LIVENESS_ID", livenessId)
        outState.putString("SELECTED_RELATION_KEY", relationKey)
        outState.putString("SELECTED_RELATION_VALUE", relationValue)
        outState.putString("SELECTED_REASON_KEY", reasonKey)
        outState.putString("SELECTED_REASON_VALUE", reasonValue)
        outState.putString("SELECTED_REASON_FREE_BOX", reasonFreeBox)
    }
}
