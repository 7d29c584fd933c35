/*
 * Lets the user pick a nationality in KYC step one and then moves on to the country address
 * screen. The country can come from saved state, from the option marked as initially selected, or
 * from a pick in the country field, and each path ends in `updateSelectedCountry`, which writes
 * the country and nationality to the shared view model. The picker's visibility sets
 * `captureState`. `onPause`, `onResume` and the EventBus liveness events read it so the
 * nationality trace runs only while the country list is open. The fragment registers with EventBus
 * in `onStart` and unregisters in `onDestroy`.
 */
package id.co.alrozo.feature.kyc.ui.stepone.nationality

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import analytics.Analytics
import app.main2.BaseFragment
import country.CountryInfo
import country.OcrResultStore
import app.countryinput.CountryInputListener
import event.LivenessEvent
import app.eventbus.EventBusLifecycle
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.kyc.R
import app.model.OcrField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.profile.CountryDefaults
import app.profile.UserProfile
import app.screenstate.ScreenKind
import kyc.stepone.StepOneViewModel
import util.clickWithDebounce
import ui.binding4.AlignedToolbarBinding

class NationalityFragment : BaseFragment<AlignedToolbarBinding>() {
    val viewModel: StepOneViewModel by activityViewModels()

    private var credibleOption: OcrField? = null
    var isoCountry: String? = null
    private var countryEditText: CustomEditTextCountry? = null
    private var photoPath: String? = null


    /**
     * The keys must match the ones read back in `onViewCreated`. `OcrField` has to be
     * `Serializable` for `putSerializable` to accept it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("KEY_CREDIBLE_OPTION_MODEL", credibleOption)
        outState.putString("KEY_ISO_COUNTRY", isoCountry)
        outState.putString("KEY_PHOTO_PATH", photoPath)
    }

    override fun createBinding() =  AlignedToolbarBinding.inflate(layoutInflater)

    fun setupCountryField() {
        // The country field is a child fragment found by its container id. If it is absent, the
        // field stays null and the `?.` calls below do nothing.
        countryEditText = childFragmentManager.findFragmentById(R.id.etCountry) as CustomEditTextCountry?
        val defaultCountryId = isoCountry ?: CountryDefaults.defaultCountry.isoCode
        // `first` throws `NoSuchElementException` when no country has this ISO code. A null
        // country list skips the selection.
        OcrResultStore.countries?.first {
            it.isoCode == defaultCountryId
        }?.let {
            countryEditText?.setSelectedCountry(it)
        }
        countryEditText?.needPhoneCode = false
        countryEditText?.listener = object : CountryInputListener{
            override fun onSelected(country: CountryInfo) {
                // A pick goes through `profileLiveData`, so the observer in `onViewCreated` both
                // saves the country and writes it back into the field.
                viewModel.profileLiveData.value = country
            }

            override fun onCountryChanged(country: String) {

            }

        }
        // Opening the list starts the trace and sets `CountryList`. Closing it stops the trace and
        // sets `Idle`, so the lifecycle hooks know whether a trace is running.
        countryEditText?.onVisibilityChanged = {
            captureState = if (it) {
                Analytics.startTrace("ma_kyc_step_1_nationality_duration")
                ScreenKind.CountryList
            } else {
                Analytics.stopTrace("ma_kyc_step_1_nationality_duration")
                ScreenKind.Idle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            credibleOption = it.getSerializable("KEY_CREDIBLE_OPTION_MODEL") as OcrField?
            isoCountry = it.getString("KEY_ISO_COUNTRY")
            photoPath = it.getString("KEY_PHOTO_PATH")
        }
        viewModel.defaultName = isoCountry ?: CountryDefaults.defaultCountry.isoCode
        // Uses the same fallback as `setupCountryField`, and `first` throws the same way when no
        // country matches.
        selectedCountry = OcrResultStore.countries?.first {
            it.isoCode == (isoCountry ?: CountryDefaults.defaultCountry.isoCode)
        }
        // Lazily creates the shared profile instance
        var userProfile = UserProfile.instance
        if (userProfile == null) {
            // The instance is checked again inside the lock, so two threads that both saw null
            // can't each create and store a profile.
            synchronized(UserProfile::class.java) {
                userProfile = UserProfile.instance
                if (userProfile == null) {
                    userProfile = UserProfile()
                    UserProfile.instance = userProfile
                }
            }
        }
        // The default country is saved only when the profile has no nationality yet; an existing
        // nationality is left alone here.
        if (userProfile?.nationality.isNullOrBlank()) {
            updateSelectedCountry(
                countries = OcrResultStore.countries?.first {
                    it.isoCode == (isoCountry ?: CountryDefaults.defaultCountry.isoCode)
                }
            )
        }
        
        viewModel.getCountryDetails(hostContext)
        setupCountryField()
        binding.apply {
            toolbar.setNavBackListener { requireActivity().supportFragmentManager.popBackStack() }
            button.clickWithDebounce {
                // Replaces the container that holds this fragment's view with the address screen.
                // The back-stack entry, named by class, lets back return here.
                requireActivity().supportFragmentManager.commit {
                    replace(
                        (requireView().parent as View).id,
                        CountryAddressFragment()
                    )
                    addToBackStack(
                        CountryAddressFragment::class.java
                            .simpleName
                    )
                }
            }
        }
        viewModel.kredibleOptionsListResult.observe(viewLifecycleOwner) {
            // The initially-selected option applies only while the primary address has no country.
            // Its value is matched against `countryId`; if nothing matches,
            // `updateSelectedCountry(null)` runs, which saves null id and ISO code and, unless the
            // default id is null, the outside-Indonesia nationality text.
            if (viewModel.primaryAddressBUsinessEntity?.country.isNullOrBlank()) {
                it.firstOrNull {option->
                    option.isInitialSelected == true
                }?.let {option ->
                    updateSelectedCountry(
                        countries = OcrResultStore.countries?.firstOrNull {
                            it.countryId == option.value
                        }
                    )
                }
            }
        }
        // Runs on every value set, including picks from the field; a null value is still passed to
        // `updateSelectedCountry` but is not shown in the field.
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            updateSelectedCountry(it)
            it?.let { countryEditText?.setSelectedCountry(it) }
        }
    }

    /**
     * Saves in two calls. The first stores the country's id and ISO code. The second depends on
     * the id: the default country stores its id and ISO code again with its id as nationality, and
     * any other country, or none, stores the outside-Indonesia text as nationality.
     */
    fun updateSelectedCountry(countries: CountryInfo?) {
        selectedCountry = countries
        viewModel.saveCountryDetails(
            requireContext(),
            countryId = selectedCountry?.countryId,
            isoCode = selectedCountry?.isoCode,
        )
        if (selectedCountry?.countryId == CountryDefaults.defaultCountry.countryId) {
            viewModel.saveCountryDetails(
                requireContext(),
                countryId = CountryDefaults.defaultCountry.countryId,
                isoCode = CountryDefaults.defaultCountry.isoCode,
                nationality = CountryDefaults.defaultCountry.countryId,
            )
        } else {
            viewModel.saveCountryDetails(
                requireContext(),
                nationality = getString(R.string.kyc_address_outside_of_indonesia),
            )
        }
    }


    var stepIndex = 0
    /**
     * The last country passed to `updateSelectedCountry`, or the startup match in `onViewCreated`.
     */
    var selectedCountry: CountryInfo? = null

    /**
     * Set only by the picker's visibility callback: `CountryList` while the list is open, `Idle`
     * otherwise.
     */
    private var captureState: ScreenKind = ScreenKind.Idle

    override fun onStart() {
        super.onStart()
        // `onStart` can run many times per `onDestroy`, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * `MAIN` delivers events on the main thread. Started and Stopped restart or stop the trace
     * only while the list is open; all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Started -> {
                if (captureState == ScreenKind.CountryList) {
                    Analytics.startTrace("ma_kyc_step_1_nationality_duration")
                }
            }

            LivenessEvent.Stopped -> {
                if (captureState == ScreenKind.CountryList) {
                    Analytics.stopTrace("ma_kyc_step_1_nationality_duration")
                }
            }

            else -> {

            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the trace while the screen is in the background; `onResume` restarts it if the
        // list is still open.
        if (captureState == ScreenKind.CountryList) {
            Analytics.stopTrace("ma_kyc_step_1_nationality_duration")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads cached step-one data on every resume.
        viewModel.getFromCache(requireContext())

        if (captureState == ScreenKind.CountryList) {
            Analytics.startTrace("ma_kyc_step_1_nationality_duration")
        }
    }
}
