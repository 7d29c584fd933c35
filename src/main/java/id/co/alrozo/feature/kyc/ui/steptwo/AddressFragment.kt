/*
 * Collects the address step of a KYC form: it inflates and checks the layout, shows labels and
 * hints chosen by the user's nationality, and attaches click, text and focus listeners to the
 * fields. Those listeners are built from this fragment and read the view model, launchers, step
 * and address type through its public members. Two activity result launchers are registered once
 * per fragment instance. The view model's address and loading LiveData drive the screen. Analytics
 * timers for the page and the current step start on resume and stop on pause, and are also started
 * and stopped by lifecycle events from EventBus, to which the fragment stays subscribed from
 * onStart until onDestroy.
 */
package id.co.alrozo.feature.kyc.ui.steptwo

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.eventbus.EventBusLifecycle
import app.kyc.form2.AddressClickHandler
import app.kyc.form2.AddressCountryObserver
import app.kyc.form2.AddressDigitsWatcher
import app.kyc.form2.AddressFieldWatcher
import app.kyc.form2.AddressNextButtonToggle
import app.kyc.form2.AddressPersonalFocusListener
import app.kyc.form2.AddressViewModel
import app.kyc.form2.AddressViewModelFactory
import app.kyc.form2.CountryClick
import app.kyc.form2.ProvinceClick
import app.kyc.form2.StepTwoViewModel
import app.kyc.listener.KycResultListener
import app.kyc3.KycActivityResultCallback
import app.main2.BaseFragment
import app.profile.CountryDefaults
import app.screenstate.ScreenAction
import app.util.ViewFinder
import app.util.setSafeClickListener
import id.co.alrozo.kyc.R
import identity.FocusChangeListener
import identity.TouchListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import liveness.LivenessEvent
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.ThreadMode
import ui.binding4.ScrollFormBinding
import z.StartActivityForResult

class AddressFragment : BaseFragment<ViewBinding>() {
    /**
     * Scoped to this fragment and created lazily on first access, through a factory given a
     * repository built on hostContext and a new KycSingleton.StepTwo.
     */
    val kycViewModel: AddressViewModel by viewModels {
        AddressViewModelFactory(
            KycRepositoryImpl(hostContext),
            KycSingleton.StepTwo()
        )
    }
    /**
     * Scoped to the host activity, so other fragments of the same activity that use
     * activityViewModels get this same instance and its profile LiveData.
     */
    private val sharedViewModel: StepTwoViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated; reading it, or its alias provinceLauncher, before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var intentLauncher: ActivityResultLauncher<Intent>
    lateinit var documentLauncher: ActivityResultLauncher<Intent>

    /* The screen's state under the names its listeners (app.kyc.form2.*) read it by. */
    val addressViewModel: AddressViewModel get() = kycViewModel
    /**
     * Getters return the backing launcher on every read, so they see the launcher registered in
     * onViewCreated rather than a copy taken earlier.
     */
    val provinceLauncher: ActivityResultLauncher<Intent> get() = intentLauncher
    val cityLauncher: ActivityResultLauncher<Intent> get() = documentLauncher
    /**
     * While the step is Idle or any value not named in the timer methods, those methods touch only
     * the page timer.
     */
    var step: ScreenAction = ScreenAction.Idle
    /**
     * Starts as the default country's code; the fragment itself never changes it after that.
     */
    var addressType: String? = CountryDefaults.defaultCountry.code

    // Stops the page timer and the timer of the address step in progress.
    fun trackPageEnd() {
        Analytics.endTimer("ma_kyc_page_address")
        // The step timer that is stopped is the one for the step's value at this moment, not
        // necessarily the step that was current when the timer started.
        when (step) {
            ScreenAction.Country -> Analytics.endTimer("ma_kyc_address_country_duration")
            ScreenAction.Province -> Analytics.endTimer("ma_kyc_address_province_duration")
            ScreenAction.City -> Analytics.endTimer("ma_kyc_address_city_duration")
            ScreenAction.PostalCode -> Analytics.endTimer("ma_kyc_address_postal_code_duration")
            ScreenAction.Detail -> Analytics.endTimer("ma_kyc_address_detail_duration")
            else -> {}
        }
    }

    // Starts the page timer and the timer of the address step in progress.
    fun trackPageStart() {
        Analytics.startTimer("ma_kyc_page_address")
        when (step) {
            ScreenAction.Country -> Analytics.startTimer("ma_kyc_address_country_duration")
            ScreenAction.Province -> Analytics.startTimer("ma_kyc_address_province_duration")
            ScreenAction.City -> Analytics.startTimer("ma_kyc_address_city_duration")
            ScreenAction.PostalCode -> Analytics.startTimer("ma_kyc_address_postal_code_duration")
            ScreenAction.Detail -> Analytics.startTimer("ma_kyc_address_detail_duration")
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens here rather than in onStop, so the subscriber can still get events
        // while the fragment is stopped. The check mirrors the one in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN delivers on the main thread. Paused and Resumed run the same timer methods as onPause
     * and onResume, so a timer can be ended or started from either path; other lifecycle values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Paused -> trackPageEnd()
            LivenessEvent.Resumed -> trackPageStart()
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        trackPageEnd()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume, so a freshly created view runs it twice: once in
        // onViewCreated and once here.
        kycViewModel.checkingComplete(requireContext())
        trackPageStart()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Holds because createBinding returns a ScrollFormBinding; the !! throws if the binding is
        // null.
        val binding = binding!! as ScrollFormBinding
        binding.llAddress.setOnTouchListener(TouchListener(2))
        val profile = sharedViewModel.localDataLive.value
        // A null profile, for example when the shared LiveData has no value yet, fails this test
        // and gets the details label and hint with the instruction hidden.
        if (profile?.nationality == CountryDefaults.defaultCountry.code) {
            binding.tvInstructionPersonalData.visibility = View.VISIBLE
            binding.tvLabelAddress.text = getString(R.string.kyc_address_ktp)
            binding.etAddress.hint = getString(R.string.kyc_address_ktp_hint)
        } else {
            binding.tvInstructionPersonalData.visibility = View.GONE
            binding.tvLabelAddress.text = getString(R.string.kyc_address_details)
            binding.etAddress.hint = getString(R.string.kyc_address_details_hint)
        }
        // Each listener gets this fragment, so it reads and writes screen state through the public
        // members above rather than through captured values.
        binding.etCountry.setSafeClickListener(CountryClick(binding, this))
        binding.etProvince.setSafeClickListener(ProvinceClick(binding, this))
        binding.etCity.setSafeClickListener(AddressClickHandler(binding, this))
        binding.etPostalCode.addTextChangedListener(AddressDigitsWatcher(binding, this))
        binding.etPostalCode.onFocusChangeListener = AddressPersonalFocusListener(this, 0)
        binding.etAddress.addTextChangedListener(AddressFieldWatcher(this))
        binding.etAddress.onFocusChangeListener = FocusChangeListener(this, 2)
        // Only the first onViewCreated on a fragment instance registers the launchers; later view
        // recreations reuse them. Both launchers are assigned together, so checking one covers
        // both.
        if (!::intentLauncher.isInitialized) {
            intentLauncher = registerForActivityResult(
                StartActivityForResult(),
                KycActivityResultCallback(this, 5)
            )
            documentLauncher = registerForActivityResult(StartActivityForResult(), KycResultListener(this, 5))
        }
        kycViewModel.checkingComplete(requireContext())
        val context = requireContext()
        // The load runs in the view model's scope, so it continues if the view is destroyed and
        // stops only when the view model is cleared; it holds the context taken just above.
        kycViewModel.viewModelScope.launch {
            kycViewModel.loadCachedAddress(context)
        }
        val viewModel = kycViewModel
        val observer = AddressCountryObserver(this, viewModel)
        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // a recreated view adds new ones without duplicates.
        viewModel.addressDataView.observe(viewLifecycleOwner, observer)
        val buttonToggler = AddressNextButtonToggle(this)
        viewModel.loadingView.observe(viewLifecycleOwner, buttonToggler)
    }

    /**
     * Looks up each required view in a fixed order before building the binding. missingId always
     * holds the ID being looked up, so a failure names the first absent view. Example: etAddress
     * and etCity are found but etCountry is not, so missingId is R.id.etCountry and the error
     * names that resource.
     */
    override fun createBinding(): ViewBinding {
        // No parent is passed, so the layout's root layout parameters are not applied against a
        // container.
        val view = layoutInflater.inflate(R.layout.fragment_address, null, false)
        var missingId = R.id.etAddress
        val etAddress: EditText? = ViewFinder.findChildViewById(R.id.etAddress, view)
        if (etAddress != null) {
            missingId = R.id.etCity
            val etCity: EditText? = ViewFinder.findChildViewById(R.id.etCity, view)
            if (etCity != null) {
                missingId = R.id.etCountry
                val etCountry: EditText? = ViewFinder.findChildViewById(R.id.etCountry, view)
                if (etCountry != null) {
                    missingId = R.id.etPostalCode
                    val etPostalCode: EditText? = ViewFinder.findChildViewById(R.id.etPostalCode, view)
                    if (etPostalCode != null) {
                        missingId = R.id.etProvince
                        val etProvince: EditText? = ViewFinder.findChildViewById(R.id.etProvince, view)
                        if (etProvince != null) {
                            missingId = R.id.llAddress
                            val llAddress: LinearLayout? = ViewFinder.findChildViewById(R.id.llAddress, view)
                            if (llAddress != null) {
                                missingId = R.id.lnCity
                                val lnCity: LinearLayout? = ViewFinder.findChildViewById(R.id.lnCity, view)
                                if (lnCity != null) {
                                    missingId = R.id.lnProvince
                                    val lnProvince: LinearLayout? = ViewFinder.findChildViewById(R.id.lnProvince, view)
                                    if (lnProvince != null) {
                                        // The layout's root must be a NestedScrollView; any other
                                        // root throws ClassCastException here instead of the
                                        // missing-view error.
                                        val scrollView: NestedScrollView = view as NestedScrollView
                                        missingId = R.id.tvInstructionPersonalData
                                        val tvInstructionPersonalData: TextView? =
                                            ViewFinder.findChildViewById(R.id.tvInstructionPersonalData, view)
                                        if (tvInstructionPersonalData != null) {
                                            missingId = R.id.tvLabelAddress
                                            val tvLabelAddress: TextView? =
                                                ViewFinder.findChildViewById(R.id.tvLabelAddress, view)
                                            if (tvLabelAddress != null) {
                                                missingId = R.id.tvPostalCode
                                                val tvPostalCode: TextView? =
                                                    ViewFinder.findChildViewById(R.id.tvPostalCode, view)
                                                if (tvPostalCode != null) {
                                                    return ScrollFormBinding(
                                                        scrollView,
                                                        etAddress,
                                                        etCity,
                                                        etCountry,
                                                        etPostalCode,
                                                        etProvince,
                                                        llAddress,
                                                        lnCity,
                                                        lnProvince,
                                                        tvInstructionPersonalData,
                                                        tvLabelAddress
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
        // getResourceName gives the full "package:type/entry" form, which tells which layout ID
        // was absent.
        val resId = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resId))
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_CODE = 0
        /**
         * Compile-time constant with the same value as DEFAULT_CODE.
         */
        const val ZERO = 0
    }
}
