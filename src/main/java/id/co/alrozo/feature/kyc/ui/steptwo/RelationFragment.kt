/*
 * Drives the relative-contact step of the KYC form, which collects a name, a relationship and a
 * phone number with a country code. onViewCreated wires the inputs to listener objects from the
 * form package and preselects the relative's country from the shared UserProfile. It then loads
 * any cached relation through RelationViewModel, requests the profile, and observes the view
 * model's result, loading and status data. Country picks arrive through showSelectedCountry, which
 * updates the code label and flag and saves the code to the view model's store. onResume and
 * onPause start and stop paired analytics traces, and currentState decides which per-field trace
 * runs.
 */
package id.co.alrozo.feature.kyc.ui.steptwo

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.main2.BaseFragment
import com.bumptech.glide.Glide
import countries.CountryInfo
import countries.OcrResultStore
import ui.binding4.ScrollImageFormBinding
import app.countryinput.FocusChangeListener
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.kyc.R
import kotlinx.coroutines.launch
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import kyc2.ProfileRequest
import app.kyc.form2.PersonalRelationFocusListener
import app.kyc.form2.RelationButtonObserver
import app.kyc.form2.RelationClickHandler
import app.kyc.form2.RelationDataHandler
import app.kyc.form2.RelationNameWatcher
import app.kyc.form2.RelationPhoneToggleHandler
import app.kyc.form2.RelationPickerListener
import app.kyc.form2.RelationResultCallback
import app.kyc.form2.RelationStateObserver
import app.kyc.form2.RelationTouchListener
import app.kyc.form2.RelationViewModel
import kycform.ViewModelFactory
import app.kyc3.KycActivityResultCallback
import app.profile.UserProfile
import app.screenstate.ScreenAction
import tracking.Analytics
import app.util.ViewFinder
import util.setSafeClickListener

/**
 * createBinding returns a ScrollImageFormBinding, so the members below cast binding!! to that
 * type.
 */
class RelationFragment : BaseFragment<ViewBinding>() {

    // Inisialisasi ViewModel dengan hostContext
    val viewModel: RelationViewModel by viewModels {
        // The lambda is evaluated when viewModel is first read, so hostContext must be usable at
        // that point.
        val context = this.hostContext
        val repository = KycRepositoryImpl(context)
        val dataSource = KycSingleton.StepTwo()
        ViewModelFactory(
            repository = repository,
            relationDataSource = dataSource
        )
    }


    var countryList: ArrayList<app.api4.GeneralModel2> = arrayListOf()
    /**
     * Last country handed to showSelectedCountry; it stays null until a pick arrives.
     */
    var selectedCountry: CountryInfo? = null
    /**
     * Whatever value this holds when the fragment pauses or resumes decides which per-field
     * duration trace is stopped or restarted; None means no field trace.
     */
    var currentState: ScreenAction = ScreenAction.None

    /**
     * Phone input with a country picker, found as a child fragment; every use goes through a safe
     * call because the lookup can yield null.
     */
    var countryView: CustomEditTextCountry? = null


    override fun onPause() {
        super.onPause()
        // Pelacakan analitik saat fragment di-pause
        Analytics.stopTrace("ma_kyc_page_relation")
        // Stops the same field trace that onResume started for the current state, so each pause
        // closes what the resume opened; other states stop only the page trace.
        when (currentState) {
            ScreenAction.RelativeName -> Analytics.stopTrace("ma_kyc_relation_relative_name_duration")
            ScreenAction.Relationship -> Analytics.stopTrace("ma_kyc_relation_relationship_duration")
            ScreenAction.RelativePhoneNumber -> Analytics.stopTrace("ma_kyc_relation_relative_phone_number_duration")
            else -> {
                // Tidak ada tindakan untuk state lain
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Completion is re-evaluated each time the screen comes back, before the traces restart.
        viewModel.checkCompletion(requireContext())

        // Pelacakan analitik saat fragment di-resume
        Analytics.startTrace("ma_kyc_page_relation")

        when (currentState) {
            ScreenAction.RelativeName -> Analytics.startTrace("ma_kyc_relation_relative_name_duration")
            ScreenAction.Relationship -> Analytics.startTrace("ma_kyc_relation_relationship_duration")
            ScreenAction.RelativePhoneNumber -> Analytics.startTrace("ma_kyc_relation_relative_phone_number_duration")
            else -> {
                // Tidak ada tindakan untuk state lain
            }
        }
    }

    // Retrieve and show selected country
    fun showSelectedCountry(country: CountryInfo) {
        val form = binding!! as ScrollImageFormBinding
        val context = hostContext


        // The label puts a space after the plus, so phoneCode 62 shows "+ 62", while the value
        // saved below is "+62" without the space.
        form.tvPhoneCode.text = "+ ${country.phoneCode}"
        Glide.with(context)
            .load(OcrResultStore.flagOf(country))
            .centerCrop()
            .into(form.ivFlag)
        selectedCountry = country


        val relationViewModel = viewModel
        // Saves only the phone code for the relation, and the completion check that follows sees
        // the new value.
        relationViewModel.relationStore.saveRelation(
            requireContext(),
            phoneCode = "+${country.phoneCode}"
        )
        relationViewModel.checkCompletion(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast to a nullable type turns a missing child fragment into null; a fragment of
        // another type under this id would throw ClassCastException.
        countryView = childFragmentManager.findFragmentById(R.id.etRelativesPhoneNumber) as CustomEditTextCountry?
        countryView?.setPhoneHint(getString(R.string.kyc_relation_relative_phone_number_desc))

        // Gets the shared profile, creating and publishing an empty one if none exists; the second
        // check inside synchronized stops two threads from each installing their own.
        val profile = UserProfile.instance ?: synchronized(UserProfile::class.java) {
            UserProfile.instance ?: UserProfile().also { UserProfile.instance = it }
        }
        val code = profile.phoneNumberRelativeCountryCode
        // Preselection is attempted only when the profile has a non-empty relative country code.
        if (!code.isNullOrEmpty()) {
            val currentProfile = UserProfile.instance ?: synchronized(UserProfile::class.java) {
                UserProfile.instance ?: UserProfile().also { UserProfile.instance = it }
            }
            val trimmed = currentProfile.phoneNumberRelativeCountryCode?.replace("+", "")
            // "+62" becomes "62" to match phoneCode. A stored code that no loaded country has,
            // or a null country list, skips the preselection.
            val countryInfo = OcrResultStore.countries?.firstOrNull { it.phoneCode == trimmed }
            if (countryInfo != null) {
                countryView?.setSelectedCountry(countryInfo)
            }
        }

        countryView?.listener = RelationPickerListener(this)

        val form = binding!! as ScrollImageFormBinding

        // Set touch listener
        form.llRelation.setOnTouchListener(RelationTouchListener())


        form.etRelativeName.addTextChangedListener(RelationNameWatcher(this))

        // Focus handlers
        form.etRelativeName.setOnFocusChangeListener(PersonalRelationFocusListener(this, 1))
        form.etRelationshipWithRelatives.setSafeClickListener(RelationClickHandler(form, this))
        // Focus changes on the phone field reach the toggle handler through FocusChangeListener;
        // when countryView is null, no phone focus handling is installed.
        countryView?.let {
            val phoneFocusHandler = RelationPhoneToggleHandler(this)
            it.binding.inputField.setOnFocusChangeListener(FocusChangeListener(phoneFocusHandler))
        }

        val relationViewModel = viewModel
        val context = requireContext()
        // launch returns without waiting, so the checkCompletion call on the next line does not
        // wait for the cached relation to load.
        relationViewModel.viewModelScope.launch {
            relationViewModel.loadCachedRelation(context)
        }
        relationViewModel.checkCompletion(requireContext())

        // postValue delivers on the main thread later, not immediately. This resets the status to
        // empty before the profile request goes out.
        relationViewModel.statusLiveData.postValue(ApiResult.Empty())

        val repository = relationViewModel.repository
        val resultCallback = RelationResultCallback(relationViewModel)
        // The profile request runs on the repository's executor, and its outcome goes to
        // RelationResultCallback, which holds the view model.
        repository.requestExecutor().execute(ProfileRequest(repository), resultCallback)

        // ===== OBSERVE VIEWMODEL =====
        // A null value (nothing posted yet) is skipped; the handlers take a real one.
        val relationDataHandler = RelationDataHandler(this)
        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again with each new view.
        viewModel.result.observe(viewLifecycleOwner) { data -> if (data != null) relationDataHandler(data) }

        val relationButtonObserver = RelationButtonObserver(this)
        viewModel.loading.observe(viewLifecycleOwner) { enabled -> if (enabled != null) relationButtonObserver(enabled) }

        viewModel.status.observe(
            viewLifecycleOwner,
            RelationStateObserver(this)
        )

        registerForActivityResult(
            z.f_2(),
            KycActivityResultCallback(this, 6)
        )
    }


    /**
     * Inflates fragment_relation without a parent and checks each required view in turn. A missing
     * view throws NullPointerException with its resource name, and etRelativesPhoneNumber2 and
     * llPhoneCode must also exist even though the binding never receives them.
     */
    override fun createBinding(): ViewBinding {
        // 1) Inflate view
        val view = layoutInflater.inflate(R.layout.fragment_relation, null, false)

        // 2) Satu variabel id yang dipakai untuk missing view reporting
        var missingId = R.id.etRelationshipWithRelatives

        // 3) Ambil semua view satu per satu, set missingId dulu lalu cek null
        val etRelationshipWithRelatives = ViewFinder.find<EditText>(R.id.etRelationshipWithRelatives, view)
        if (etRelationshipWithRelatives == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.etRelativeName
        val etRelativeName = ViewFinder.find<EditText>(R.id.etRelativeName, view)
        if (etRelativeName == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.etRelativesPhoneNumber2
        val etRelativesPhoneNumber2 = ViewFinder.find<EditText>(R.id.etRelativesPhoneNumber2, view)
        if (etRelativesPhoneNumber2 == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.ivFlag
        val ivFlag = ViewFinder.find<ImageView>(R.id.ivFlag, view)
        if (ivFlag == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.llPhoneCode
        val llPhoneCode = ViewFinder.find<LinearLayout>(R.id.llPhoneCode, view)
        if (llPhoneCode == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.llRelation
        val llRelation = ViewFinder.find<LinearLayout>(R.id.llRelation, view)
        if (llRelation == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.tvPhoneCode
        val tvPhoneCode = ViewFinder.find<TextView>(R.id.tvPhoneCode, view)
        if (tvPhoneCode == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        // 4) Buat dan kembalikan binding
        return ScrollImageFormBinding(
            view as NestedScrollView,
            etRelationshipWithRelatives,
            etRelativeName,
            ivFlag,
            llRelation,
            tvPhoneCode
        )
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_CODE = 0
    }
}
