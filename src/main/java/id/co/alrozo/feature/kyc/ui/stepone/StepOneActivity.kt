/*
 * Runs the first KYC step: a pager of step pages that cannot be swiped, plus a guidance container,
 * backed by a StepOneViewModel built from the repository and the KycSingleton step objects. On a
 * fresh start it seeds stepOneDone from the shared kyc model for its observer, then loads the view
 * model's options. The custom back handler checks the cached identity and KITAS data, stores the
 * result on the shared model and returns it as IS_VERIFIED. Step and general duration timers start
 * on resume and stop on pause, and also follow liveness pause and resume events from EventBus.
 */
package id.co.alrozo.feature.kyc.ui.stepone

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.EventBusLifecycle
import app.main2.BaseActivity
import app.profile.CountryDefaults
import databinding.ActivityStepOneBinding
import id.co.alrozo.kyc.R
import kotlinx.coroutines.launch
import kyc.stepone.StepOneBackCallback
import kyc.stepone.StepOneDoneObserver
import kyc.stepone.StepOnePagerAdapter
import kyc.stepone.StepOneViewModel
import kyc.stepone.StepOneViewModelFactory
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import liveness.LivenessEvent
import ocr.OcrResultStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StepOneActivity : BaseActivity<ActivityStepOneBinding>() {
    /**
     * The factory lambda runs only when viewModel is first used, and context!! throws there if
     * context is null at that moment.
     */
    private val viewModel: StepOneViewModel by viewModels {
        StepOneViewModelFactory(
            KycRepositoryImpl(context!!),
            KycSingleton.StepOne(),
            KycSingleton.StepTwo()
        )
    }
    private lateinit var tabAdapter: FragmentStateAdapter

    /**
     * Each required child is looked up in order, and missingId always holds the one currently
     * being sought. If the guidance container exists but viewPager does not, the exception names
     * viewPager.
     */
    override fun inflateBinding(): ActivityStepOneBinding {
        val view = layoutInflater.inflate(R.layout.activity_step_one, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.fragment_container_guidance
        val guidanceContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container_guidance)
        if (guidanceContainer != null) {
            missingId = R.id.viewPager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            if (pager != null) {
                return ActivityStepOneBinding(view as ConstraintLayout, guidanceContainer, pager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCustomBackPressed() {
        // Runs in a coroutine because the checks are suspend functions; the result is set before
        // finish so the caller receives it.
        lifecycleScope.launch {
            val isVerified = validateIdentityAndKitas(this@StepOneActivity)
            val intent = Intent().apply {
                putExtra("IS_VERIFIED", isVerified)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        tabAdapter = StepOnePagerAdapter(this)
        binding.viewPager.adapter = tabAdapter
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        binding.viewPager.offscreenPageLimit = 2

        // Swiping is off, so pages change only from code.
        binding.viewPager.isUserInputEnabled = false

        // Seeding only on a fresh start keeps a restored view model's value from being
        // overwritten. The value is true only with a non-empty nationality and non-blank photo and
        // photo path; a null kycModel gives false.
        if (savedInstanceState == null) {
            viewModel.stepOneDone.value =
                KycSingleton.kycModel?.nationality != null &&
                        KycSingleton.kycModel?.nationality != "" &&
                        !KycSingleton.kycModel?.idCardPhoto.isNullOrBlank() &&
                        !KycSingleton.kycModel?.idCardPhotoPath.isNullOrBlank()
        }

        val stepOneDoneObserver = StepOneDoneObserver(this)
        viewModel.stepOneDone.observe(this, Observer(stepOneDoneObserver))

        context?.let { OcrResultStore.initialize(it) }
        viewModel.loadOptions()

        // Tied to this activity's lifecycle, so the callback is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, StepOneBackCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart but removal only here, so the activity keeps receiving
        // events while stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        val lifecycleEvent = event.lifecycle
        // Any other lifecycle value leaves the timers unchanged.
        if (lifecycleEvent == LivenessEvent.Paused) {
            Analytics.stopTimer("ma_kyc_step_1_duration")
            Analytics.stopTimer("ma_kyc_general_duration")
        } else if (lifecycleEvent == LivenessEvent.Resumed) {
            Analytics.startTimer("ma_kyc_step_1_duration")
            Analytics.startTimer("ma_kyc_general_duration")
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.stopTimer("ma_kyc_step_1_duration")
        Analytics.stopTimer("ma_kyc_general_duration")
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTimer("ma_kyc_step_1_duration")
        Analytics.startTimer("ma_kyc_general_duration")
    }

    override fun onStart() {
        super.onStart()
        // The check stops a second registration when the activity restarts after being stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {
        const val DEFAULT_STEP = 0

        /**
         * Both checks always run before their results are combined. Without cached data,
         * isDefaultCountry is false.
         */
        suspend fun validateIdentityAndKitas(activity: StepOneActivity): Boolean {
            val cachedData = activity.context?.let { KycSingleton.getCache(it) }
            val isDefaultCountry =
                cachedData?.nationality == CountryDefaults.getDefaultCountry().name
            val statusIdentity = activity.checkIdentityData(isDefaultCountry)
            val statusKitas = activity.checkKitasKitap(isDefaultCountry)
            KycSingleton.kycModel?.isStepOneVerified = statusIdentity && statusKitas
            return statusIdentity && statusKitas
        }
    }

    suspend fun checkIdentityData(
        isDefaultCountry: Boolean
    ): Boolean {
        val cachedData = context?.let { KycSingleton.getCache(it) }
        val idCardNumber = cachedData?.nik
        val idCardPhotoUrl: String? = cachedData?.idCardPhoto
        val idCardValidity: String? = cachedData?.validUntil
        val isLifeTime: String? = cachedData?.idCardLifetime

        val cardNumber = idCardNumber?.isNotBlank() == true
        val cardPhoto = idCardPhotoUrl?.isNotBlank() == true
        val validUntil = idCardValidity?.isNotBlank() == true
        val lifetime = isLifeTime?.isNotBlank() == true

        // A default-country card marked lifetime needs no validity date, so the first branch
        // reduces to number and photo. Otherwise, whether the country is foreign or the lifetime
        // flag is blank, validUntil must be non-blank.
        return when {
            isDefaultCountry && lifetime -> {
                cardNumber && cardPhoto && lifetime
            }
            else -> {
                cardNumber && cardPhoto && validUntil
            }
        }
    }

    suspend fun checkKitasKitap(
        isDefaultCountry: Boolean
    ): Boolean {
        val cachedData = context?.let { KycSingleton.getCache(it) }
        val kitasPhotoUrl = cachedData?.kitasPhoto
        return when {
            // A KITAS photo is required only once KycSingleton is initialized and the nationality
            // is not the default one; every other case passes.
            KycSingleton.initialized && !isDefaultCountry -> kitasPhotoUrl?.isNotBlank() == true
            else -> true
        }
    }
}
