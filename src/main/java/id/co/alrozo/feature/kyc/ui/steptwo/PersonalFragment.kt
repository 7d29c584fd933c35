/*
 * Builds and drives the KYC personal-data form: it binds the layout by hand, attaches listener
 * objects to each field and observes view-model state to fill the form and enable the next button.
 * A PersonalViewModel scoped to this fragment holds the form's data and its completeness check. A
 * StepTwoViewModel shared with the host activity supplies the stored profile and text updates for
 * the birth date. Analytics timers for the whole page and for the field in currentField run while
 * the fragment is resumed. They stop in onPause and start again in onResume.
 */
package id.co.alrozo.feature.kyc.ui.steptwo

import app.util.y0_2
import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.main2.BaseFragment
import databinding.FragmentPersonalBinding
import id.co.alrozo.kyc.R
import identity.FocusChangeListener
import kotlinx.coroutines.launch
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import app.kyc.form2.AddressPersonalFocusListener
import app.kyc.form2.CityListCallback
import app.kyc.form2.DateOfBirthClick
import app.kyc.form2.FocusTouchListener
import app.kyc.form2.GenderClick
import app.kyc.form2.PersonalBirthDateListener
import app.kyc.form2.PersonalCacheLoader
import app.kyc.form2.PersonalDataBinder
import app.kyc.form2.PersonalNameWatcher
import app.kyc.form2.PersonalNameWatcherTwo
import app.kyc.form2.PersonalNextButtonToggle
import app.kyc.form2.PersonalPhoneWatcher
import app.kyc.form2.PersonalRelationFocusListener
import app.kyc.form2.PersonalStateObserver
import app.kyc.form2.PersonalViewModel
import app.kyc.form2.PersonalViewModelFactory
import app.kyc.form2.ProfessionClick
import app.kyc.form2.StepTwoViewModel
import androidx.viewbinding.ViewBinding
import app.profile.CountryDefaults
import app.profile.UserProfile
import app.api4.ApiResult
import app.screenstate.ScreenAction
import viewext.setOnSafeClickListener
import java.util.Calendar

/**
 * Fragment holding the KYC personal information form.
 */


class PersonalFragment : BaseFragment<ViewBinding>() {

    val pageCount : Int = 3

    /**
     * Created lazily by the factory on first access, so the repository receives hostContext as it
     * stands at that moment, together with a fresh KycSingleton.StepTwo().
     */
    val personalViewModel : PersonalViewModel by viewModels(){ PersonalViewModelFactory(
        KycRepositoryImpl(hostContext),
        KycSingleton.StepTwo()) }

    var pendingItems  = ArrayList<app.api4.GeneralModel2>()
    /**
     * Selects which per-field duration timer onPause stops and onResume restarts, so time spent in
     * the background is not counted for that field. Only the six actions matched below have
     * timers; None and any other value time nothing.
     */
    var currentField: ScreenAction = ScreenAction.None

    /**
     * Scoped to the activity, so its localDataLive and textLive are shared with whatever else in
     * that activity uses StepTwoViewModel.
     */
    private val stepTwoViewModel: StepTwoViewModel by activityViewModels()

    /**
     * Mirrors onResume: each timer started there has a stopTimer here with the same key, so a
     * renamed key must change in both places.
     */
    override fun onPause() {
        super.onPause()
        Analytics.stopTimer("ma_kyc_page_personal")

        when (currentField) {

            ScreenAction.Gender -> Analytics.stopTimer("ma_kyc_personal_gender_duration")

            ScreenAction.DateOfBirth -> Analytics.stopTimer("ma_kyc_personal_date_of_birth_duration")

            ScreenAction.Occupation -> Analytics.stopTimer("ma_kyc_personal_occupation_duration")

            ScreenAction.FullName -> Analytics.stopTimer("ma_kyc_personal_full_name_duration")

            ScreenAction.PlaceOfBirth -> Analytics.stopTimer("ma_kyc_personal_place_of_birth_duration")

            ScreenAction.MotherName -> Analytics.stopTimer("ma_kyc_personal_mother_name_duration")

            else -> Unit
        }
    }

    /**
     * Completeness is checked again on every resume, so the next-button state follows data that
     * changed while another screen was in front. The page timer restarts each time the fragment
     * returns.
     */
    override fun onResume() {
        super.onResume()
        personalViewModel.checkingComplete(requireContext())
        Analytics.startTimer("ma_kyc_page_personal")
        when (currentField) {

            ScreenAction.Gender -> Analytics.startTimer("ma_kyc_personal_gender_duration")

            ScreenAction.DateOfBirth -> Analytics.startTimer("ma_kyc_personal_date_of_birth_duration")

            ScreenAction.Occupation -> Analytics.startTimer("ma_kyc_personal_occupation_duration")

            ScreenAction.FullName -> Analytics.startTimer("ma_kyc_personal_full_name_duration")

            ScreenAction.PlaceOfBirth -> Analytics.startTimer("ma_kyc_personal_place_of_birth_duration")

            ScreenAction.MotherName -> Analytics.startTimer("ma_kyc_personal_mother_name_duration")

            else -> Unit
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigns the lateinit calendar; reading it before this runs throws
        // UninitializedPropertyAccessException.
        calendar = Calendar.getInstance()

        Calendar.getInstance()

        // Throws if binding is null, and the cast holds only because createBinding returns a
        // FragmentPersonalBinding.
        val binding = this.binding!! as FragmentPersonalBinding

        binding.llPersonalData.setOnTouchListener(FocusTouchListener(1))


        // Nationals of the home country are asked for the name as written on the KTP
        val profile = stepTwoViewModel.localDataLive.value as UserProfile?
        if (profile?.nationality == CountryDefaults.homeCountry) {
            // A matching nationality shows the instruction text and the KTP-name hint; any other
            // value hides the text and uses the generic full-name hint.
            binding.tvInstructionPersonalData.visibility = View.VISIBLE
            binding.etFullName.hint = getString(R.string.kyc_personal_name_ktp_hint)
        } else {
            binding.tvInstructionPersonalData.visibility = View.GONE
            binding.etFullName.hint = getString(R.string.kyc_personal_fullname_hint)
        }

        binding.etBirthDate.setOnSafeClickListener(DateOfBirthClick(binding,this))

        binding.etGender.setOnSafeClickListener(GenderClick(binding,this))

        binding.etProfession.setOnSafeClickListener(ProfessionClick(binding,this))

        // Each text field receives a text watcher and a focus listener, and every one of them is
        // built with a reference to this fragment.
        binding.etFullName.addTextChangedListener(PersonalNameWatcher(this))

        binding.etFullName.setOnFocusChangeListener(FocusChangeListener(this,4))

        binding.etBirthPlace.addTextChangedListener(PersonalNameWatcherTwo(this))

        binding.etBirthPlace.onFocusChangeListener = PersonalRelationFocusListener(this, 0)

        binding.etMothersName.addTextChangedListener(PersonalPhoneWatcher(this))

        binding.etMothersName.onFocusChangeListener =
            AddressPersonalFocusListener(this, 1)

        // Inside this block `this` is the view model, which is why CityListCallback and
        // PersonalCacheLoader receive it. Fragment references must be written as
        // this@PersonalFragment.
        with(personalViewModel) {
            // postValue delivers the Loading state asynchronously on the main thread rather than
            // during this call.
            cityState.postValue(ApiResult.Loading())
            controller.onArchived(CityListCallback(this)) // the job (occupation) list
            // The cache load runs in viewModelScope, so it lasts beyond this view and is cancelled
            // only when the view model is cleared.
            viewModelScope.launch(block = PersonalCacheLoader(this, requireContext()))
            checkingComplete(requireContext())
            // All observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and are not duplicated when it is created again.
            cityStateView.observe(viewLifecycleOwner, PersonalStateObserver(this@PersonalFragment))
            completeFlagView.observe(this@PersonalFragment.viewLifecycleOwner,
                PersonalNextButtonToggle(this@PersonalFragment))
            personalDataView.observe(this@PersonalFragment.viewLifecycleOwner,
                PersonalDataBinder(this@PersonalFragment))

            // Observes the activity-scoped textLive, so its values reach PersonalBirthDateListener
            // while this view exists.
            stepTwoViewModel.textLive.observe(viewLifecycleOwner, PersonalBirthDateListener(this@PersonalFragment))
        }
    }

    // Binds the views of fragment_personal and fails with the id of the first missing one
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and not attached; the caller places the returned root.
        val view = layoutInflater.inflate(R.layout.fragment_personal, null, false)
        // missingId is set before each lookup, so a failed lookup leaves it naming the first view
        // not found. For example, if the etGender lookup returns null, the checks stop there and
        // the exception reports etGender's resource name.
        var missingId = R.id.etBirthDate
        val etBirthDate = y0_2.t(R.id.etBirthDate, view) as EditText?
        if (etBirthDate != null) {
            missingId = R.id.etBirthPlace
            val etBirthPlace = y0_2.t(R.id.etBirthPlace, view) as EditText?
            if (etBirthPlace != null) {
                missingId = R.id.etFullName
                val etFullName = y0_2.t(R.id.etFullName, view) as EditText?
                if (etFullName != null) {
                    missingId = R.id.etGender
                    val etGender = y0_2.t(R.id.etGender, view) as EditText?
                    if (etGender != null) {
                        missingId = R.id.etMothersName
                        val etMothersName = y0_2.t(R.id.etMothersName, view) as EditText?
                        if (etMothersName != null) {
                            missingId = R.id.etProfession
                            val etProfession = y0_2.t(R.id.etProfession, view) as EditText?
                            if (etProfession != null) {
                                missingId = R.id.llPersonalData
                                val llPersonalData = y0_2.t(R.id.llPersonalData, view) as LinearLayout?
                                if (llPersonalData != null) {
                                    // This cast is unchecked against null results: a root that is
                                    // not a NestedScrollView throws ClassCastException instead of
                                    // the missing-view exception.
                                    val root = view as NestedScrollView
                                    missingId = R.id.tvInstructionPersonalData
                                    val tvInstructionPersonalData =
                                        y0_2.t(R.id.tvInstructionPersonalData, view) as TextView?
                                    if (tvInstructionPersonalData != null) {
                                        return FragmentPersonalBinding(root, etBirthDate, etBirthPlace, etFullName,
                                            etGender, etMothersName, etProfession, llPersonalData,
                                            tvInstructionPersonalData)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which goes into the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Set in onViewCreated.
     */
    lateinit var calendar: Calendar

}
