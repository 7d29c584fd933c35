/*
 * Hosts a two-tab pager, passport then KITAS, for the first KYC step, and builds its view binding
 * by hand. The selected tab lives in currentTab: it is restored from saved state and later driven
 * by the count LiveData of the activity-scoped ResultViewModel. Results from two activity
 * launchers go to handleOcrResult and handleReviewResult. After an image is compressed,
 * PhotoCaptureCallback saves the photo and then either opens the review screen or resets to the
 * processing step. Duration traces for the camera and photo-review steps are paused and resumed
 * from ocrStep, both on fragment pause and resume and on liveness events from EventBus.
 */
package id.co.alrozo.feature.kyc.ui.stepone.result

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseFragment
import com.google.android.material.tabs.TabLayout
import contract.StartActivityContract
import ui.binding4.TabPagerBinding
import app.eventbus.EventBusLifecycle
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.kyc.R
import kyc2.KycSingleton
import liveness.LivenessEvent
import app.model.ReviewCameraDto
import kyc.stepone.StepOneViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.profile.CountryDefaults
import app.screenstate.ScreenKind
import kyc.result.ResultPagerAdapter
import kyc.result.ResultStateLambda
import kyc.result.StepOneButtonListener
import kyc.result.TabSelectionListener
import kyc.result.TitleUpdateLambda
import toast.ToastHelper
import app.util.ImageFileHelper
import app.util.ViewFinder

class ResultFragment : BaseFragment<TabPagerBinding>() {

    lateinit var adapter: ResultPagerAdapter
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity see
     * the same instances and LiveData.
     */
    val ocrViewModel: StepOneViewModel by activityViewModels()
    val resultViewModel: ResultViewModel by activityViewModels()
    /**
     * Null makes the nationality test in PhotoCaptureCallback fail, so the review screen then
     * opens only when KycSingleton is not initialized.
     */
    var kycInfo: ReviewCameraDto? = null
    /**
     * Picks which trace pauseStepDurationTrace and resumeStepDurationTrace act on; any step other
     * than Camera and PhotoReview, including Initial, leaves all traces alone.
     */
    var ocrStep: ScreenKind = ScreenKind.Initial

    /**
     * Result launchers must be registered before the fragment is created, which is why both are
     * property initializers.
     */
    val ocrLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityContract()
    ) { result -> result.handleOcrResult(this) }

    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityContract()
    ) { result ->
        result.handleReviewResult(this)
    }

    private var currentTab = INITIAL_STATE

    /**
     * Looks up the three required child views in order: tab layout, toolbar, pager. missingId
     * always holds the ID of the pending lookup, so if the toolbar is absent the exception names
     * R.id.toolbar.
     */
    override fun createBinding(): TabPagerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_result, null, false)
        var missingId = R.id.tlKycResult
        val tabLayout = ViewFinder.findChildViewById(R.id.tlKycResult, view) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            if (toolbar != null) {
                missingId = R.id.vpKycResult
                val pager = ViewFinder.findChildViewById(R.id.vpKycResult, view) as ViewPager2?
                if (pager != null) {
                    return TabPagerBinding(view as ConstraintLayout, pager, tabLayout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ResultPagerAdapter(this)
        (binding!! as TabPagerBinding).apply {
            // Swiping is off, so the page changes only through setCurrentItem calls.
            pager.isUserInputEnabled = false
            pager.adapter = adapter
            // A limit of 2 keeps both pages alive when switching tabs.
            pager.offscreenPageLimit = 2
            // Index 0 is the passport tab and 1 the KITAS tab; currentTab and the saved bundle
            // value use these indices.
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.kyc_passport)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.kyc_kitas)))

            savedInstanceState?.run {
                // The key is written in onSaveInstanceState; if it is absent, getInt returns 0,
                // the first tab.
                currentTab = getInt("KEY_NAME_KYC_RESULT_TAB")
            }

            pager.setCurrentItem(currentTab, true)
            // The tabs are not linked to the pager, so the tab must be selected separately to stay
            // in step with the page.
            tabLayout.getTabAt(currentTab)?.select()
            toolbar.setNavBackListener(StepOneButtonListener(this, this@ResultFragment))
            // Added after the initial select, so restoring the tab does not reach this listener.
            tabLayout.addOnTabSelectedListener(TabSelectionListener(this,this@ResultFragment))

            // A count of 1, as set by resetOcrState, switches to the KITAS tab.
            resultViewModel.getCountLiveData().observe(viewLifecycleOwner, selectTab)
            ocrViewModel.submitLiveDataResult.observe(viewLifecycleOwner, TitleUpdateLambda(this@ResultFragment))
            resultViewModel.getStateLiveData().observe(viewLifecycleOwner, ResultStateLambda(this@ResultFragment))
        }
    }

    /**
     * Null values are ignored; any non-Int value throws ClassCastException at the cast.
     */
    private val selectTab: (Any?) -> Unit = { value: Any? ->
        value?.let {
            val index = it as Int
            (binding!! as TabPagerBinding).run {
                currentTab = index
                pager.setCurrentItem(currentTab, true)
                tabLayout.getTabAt(currentTab)?.select()
            }
        }
    }

    /**
     * True shows the payment reference title and false the payment success title.
     */
    private val titleUpdate: (Any?) -> Unit = { value: Any? ->
        value?.let {
            val isEnable = it as Boolean
            (binding!! as TabPagerBinding).toolbar.setTitle(
                getString(
                    if (isEnable) R.string.kyc_payment_reference else R.string.kyc_payment_success
                )
            )
        }
    }

    /**
     * INITIAL locks swiping on the pager and INITIAL_IDLE unlocks it.
     */
    private val resultState: (Any?) -> Unit = { value: Any? ->
        value?.let { state ->
            when(state){
                ResultViewModel.Companion.ResultState.INITIAL -> {
                    (binding!! as TabPagerBinding).pager.isUserInputEnabled = false
                }
                ResultViewModel.Companion.ResultState.INITIAL_IDLE -> {
                    (binding!! as TabPagerBinding).pager.isUserInputEnabled = true
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (binding!! as TabPagerBinding).apply {
            // Stores the pager's live item rather than currentTab, so a tab the user picked is
            // also kept.
            outState.putInt("KEY_NAME_KYC_RESULT_TAB", pager.currentItem)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each stop, but unregistering happens only in onDestroy, and
        // EventBus throws if the same subscriber registers twice.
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
     * Delivered on the main thread; liveness pauses and resumes drive the same traces as the
     * fragment's own lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        when (event.lifecycle) {
            LivenessEvent.Paused -> pauseStepDurationTrace()
            LivenessEvent.Resumed -> resumeStepDurationTrace()
            else -> Unit
        }
    }

    override fun onPause() {
        super.onPause()
        pauseStepDurationTrace()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cached KYC data on each resume, before the trace resumes.
        ocrViewModel.getFromCache(requireContext())
        resumeStepDurationTrace()
    }

    /**
     * Checks run against the cached record; a null cache or a blank field counts as missing.
     * Non-default nationality needs NIK, photo and valid-until. Default nationality needs NIK and
     * photo plus either a lifetime value or, without one, valid-until. For example, default
     * nationality with NIK and photo set but lifetime and valid-until blank returns false.
     */
    private suspend fun checkIdentityData(isDefaultNationality : Boolean) : Boolean {

        val cache = KycSingleton.getCache(hostContext)
        val isNikNotEmpty = cache?.nik?.run { !isBlank() } ?: false
        val isIdCardPhotoNotEmpty = cache?.idCardPhoto?.run { !isBlank() } ?: false
        val isValidUntilCheck = cache?.validUntil?.run { !isBlank() } ?: false
        val isIdCardLifetime = cache?.idCardLifetime?.run { !isBlank() } ?: false

        return if (!isDefaultNationality) {
            isNikNotEmpty && isIdCardPhotoNotEmpty
                    && isValidUntilCheck
        } else {
            if (isIdCardLifetime) {
                isNikNotEmpty && isIdCardPhotoNotEmpty
                        && isIdCardLifetime
            } else {
                isNikNotEmpty && isIdCardPhotoNotEmpty
                        && isValidUntilCheck
            }
        }
    }

    /**
     * Returns true when KycSingleton is not initialized or the nationality is the default.
     * Otherwise the result depends on a non-blank KITAS photo in the cache.
     */
    private suspend fun checkKitasKitap(isDefaultNationality : Boolean) : Boolean {
        val cache = KycSingleton.getCache(hostContext)
        return if (KycSingleton.initialized) {

            if (!isDefaultNationality) {
                return cache?.kitasPhoto?.run { !isBlank() } ?: false
            }
            true
        }else{
            true
        }
    }

    /**
     * The count observer turns the value 1 into selecting the KITAS tab.
     */
    fun resetOcrState(){
        resultViewModel.setState(OcrStep.ProcessingStep.instance)
        resultViewModel.getCount().value = 1
    }

    fun pauseStepDurationTrace(){
        when (ocrStep) {
            ScreenKind.Camera -> Analytics.pauseTrace("ma_kyc_step_1_kitas_camera_duration")

            ScreenKind.PhotoReview -> Analytics.pauseTrace("ma_kyc_step_1_kitas_photo_review_duration")
            else -> Unit
        }
    }

    fun resumeStepDurationTrace(){
        when (ocrStep) {
            ScreenKind.Camera -> Analytics.resumeTrace("ma_kyc_step_1_kitas_camera_duration")
            ScreenKind.PhotoReview -> Analytics.resumeTrace("ma_kyc_step_1_kitas_photo_review_duration")
            else -> Unit
        }
    }

    /**
     * Holds the fragment and the review intent, which is filled with the photo details before
     * launch.
     */
    class PhotoCaptureCallback(
        private val fragment: ResultFragment,
        private val imagePath: String,
        private val intent: Intent
    ) : ImageFileHelper.Base64Callback {
        override fun onCompressed(
            message: String,
            base64String: String?,
            tag: String?,
            needOcr: Boolean
        ) {
            // Runs first, so it also happens when compression fails.
            fragment.refreshActivity()

            // When OCR is not needed, only the message is shown, and ocrStep and the traces stay
            // unchanged.
            if (!needOcr) {
                ToastHelper.showToast(fragment.requireContext(), message, 104)
                return
            }

            fragment.ocrViewModel.saveImmigrationPhoto(
                fragment.requireContext(), imagePath, base64String
            )

            intent.putExtra("IS_NEED_OCR", false)
            intent.putExtra("PHOTO_PATH", imagePath)

            // ocrStep is set before the trace resumes so that later pauses target the photo-review
            // trace.
            fragment.ocrStep = ScreenKind.PhotoReview
            Analytics.resumeTrace("ma_kyc_step_1_kitas_photo_review_duration")
            // Opens review when the stored nationality matches the default country or KycSingleton
            // is not initialized; otherwise review is skipped and the flow returns to processing
            // on the KITAS tab.
            if (fragment.kycInfo?.nationality == CountryDefaults.getDefaultCountry().code || !KycSingleton.initialized){
                fragment.resultLauncher.launch(intent)
            }else fragment.resetOcrState()
        }

        override fun onFailed(errorMessage: String?) {
            fragment.refreshActivity()
            // A null error message is shown as an empty toast.
            ToastHelper.showToast(fragment.requireContext(), errorMessage.orEmpty(), 104)
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_MODE = 0
        /**
         * Index of the first tab, passport, shown when no saved tab exists.
         */
        const val INITIAL_STATE = 0

        /**
         * Nationality is read from the cache; with a null cache it counts as non-default. Both
         * checks always run and read the cache again, and the result is true only if both pass.
         */
        suspend fun validateKycResult(fragment: ResultFragment): Boolean {
            val cache = KycSingleton.getCache(fragment.hostContext)
            val isDefaultNationality = cache?.nationality == CountryDefaults.getDefaultCountry().code

            val isIdentityDataComplete =
                fragment.checkIdentityData(isDefaultNationality)
            val isKitasPhoto =
                fragment.checkKitasKitap(isDefaultNationality)

            return isIdentityDataComplete && isKitasPhoto
        }
    }
}
