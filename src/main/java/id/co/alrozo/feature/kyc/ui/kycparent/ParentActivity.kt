/*
 * Runs the three-step KYC summary screen. It builds its own view binding, connects the view
 * model's LiveData and the step views to handler objects, and registers four activity-result
 * launchers whose handlers write back into this activity's public fields. Analytics duration
 * timers run while the screen is resumed, and also while the liveness flow reports that it is
 * resumed; currentState, which arrives over EventBus, decides which step-three timers they
 * include. Cancelling goes through a bottom dialog, and confirming it reports every timer, wipes
 * the KYC data held in KycSingleton, notifies the dismiss listener and finishes. The companion's
 * updateStepIndicators draws one step as complete or pending and the remaining steps as pending or
 * not yet.
 */
package id.co.alrozo.feature.kyc.ui.kycparent

import analytics.Analytics
import analytics.TimerGroup
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import ui.binding4.ParentBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import dialogmodel.ToolbarItem
import app.eventbus.EventBusLifecycle
import events.KycResetEvent
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarStepProgress
import id.co.alrozo.kyc.R
import id.co.alrozo.R as R_Res
import app.kyc3.KycActivityResultHandler
import kycflow.KycNavBackAction
import kycflow.KycNextClick
import app.kyc.listener.KycParentResultListener
import app.kyc.listener.KycResultHandler
import app.kyc.listener.KycStepOneClick
import app.kyc.listener.KycStepThreeClick
import app.kyc.listener.KycStepTwoClick
import app.kyc.listener.ParentStateObserver
import app.kyc.listener.ParentViewModel
import app.kyc.listener.ParentViewModelFactory
import app.kyc.listener.StepNavigationObserver
import app.kyc.listener.StepOneStateObserver
import app.kyc.listener.StepThreeLaunchObserver
import app.kyc.listener.StepTwoLaunchObserver
import app.kyc.listener.KycResultListener
import kyc2.KycSingleton
import app.listeners.ValueListener
import liveness.LivenessManager
import app.events.LivenessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import params.KycProcessParams
import analytics.params.KycTimerParams
import analytics.params.RequestValues
import registry.KycListeners
import app.screenstate.ScreenMode
import withdraw.stepview.StepView
import app.analytics2.AnalyticsTracker
import app.util.ViewFinder
import viewutils.setSafeClickListener

/**
 * The fields are public because the listener, observer and result-handler objects built with this
 * activity read and write them. Only currentPageState outlives a recreation of the activity; every
 * other field goes back to its initial value.
 */
class ParentActivity : BaseActivity2<ParentBinding>() {

    // region [Variable]
    val viewModel: ParentViewModel by viewModels { ParentViewModelFactory(KycSingleton.Repository()) }

    /**
     * Saved in onSaveInstanceState under KEY_CURRENT_PAGE_STATE and restored in onCreate, so it
     * keeps its value across process or configuration recreation; on a fresh start it is 0.
     */
    var currentPageState = 0

    /**
     * Unlike currentPageState, this is not saved, so a recreated activity starts it again at 0.
     */
    var stepTwoPageState = 0

    /**
     * Null until a handler outside this class assigns it, and it is not saved across recreation;
     * the same holds for sessionKey.
     */
    var stepKey: String? = null

    var sessionKey: String? = null

    /** The liveness score of the last liveness result, as text (KycResultHandler stores it). */
    var pendingMessage: String? = null

    /** The step the flow moves to next, set by the step result handlers before currentStep. */
    var stepIndex = 0

    // The screens the steps open, each with the handler of its result (app.kyc.listener and
    // app.kyc3): step one (IS_VERIFIED), step two, the data confirmation (opens the terms once
    // the page index reaches 4) and the terms (finishes to the result screen, or cancels).
    lateinit var stepOneLauncher: ActivityResultLauncher<Intent>

    lateinit var stepTwoLauncher: ActivityResultLauncher<Intent>

    lateinit var confirmDataLauncher: ActivityResultLauncher<Intent>

    lateinit var termsLauncher: ActivityResultLauncher<Intent>

    var swipedResponse = ""

    /**
     * Constructed with the field initializers, before onCreate runs; it is an instance, separate
     * from the static LivenessManager.listener slot that onCreate fills.
     */
    val backHandler = LivenessManager(this)

    /**
     * Starts in the mode that both tracking methods send to their else branch, so only the general
     * timer runs until a ScreenMode event changes this.
     */
    var currentState: ScreenMode = ScreenMode.ModeGamma

    /**
     * Remembers which handler this instance put into the shared static slot, so onDestroy clears
     * that slot only if it still holds this instance's handler.
     */
    private var livenessResultHandler: KycResultHandler? = null
    // endregion


    // region [Base Activities]
    override fun inflateBinding(): ParentBinding {
        // Inflated with no parent and without attaching; the root must be a LinearLayout, because
        // the cast when building ParentBinding throws ClassCastException otherwise.
        val view = layoutInflater.inflate(R.layout.activity_parent, null, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.btnNext
        // Each lookup leaves the run block early through return@run when its view is absent, and
        // missingId has just been set to that view's id. For example, if clStepTwo is missing,
        // missingId holds R.id.clStepTwo when control falls out of the block to the throw.
        run {
            val btnNext = ViewFinder.findChildView(R.id.btnNext, view) as Button? ?: return@run
            missingId = R.id.clStepOne
            val clStepOne = ViewFinder.findChildView(R.id.clStepOne, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clStepThree
            val clStepThree = ViewFinder.findChildView(R.id.clStepThree, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clStepTwo
            val clStepTwo = ViewFinder.findChildView(R.id.clStepTwo, view) as ConstraintLayout? ?: return@run
            missingId = R.id.ivChevronStepOne
            val ivChevronStepOne = ViewFinder.findChildView(R.id.ivChevronStepOne, view) as ImageView? ?: return@run
            missingId = R.id.ivChevronStepThree
            val ivChevronStepThree = ViewFinder.findChildView(R.id.ivChevronStepThree, view) as ImageView? ?: return@run
            missingId = R.id.ivChevronStepTwo
            val ivChevronStepTwo = ViewFinder.findChildView(R.id.ivChevronStepTwo, view) as ImageView? ?: return@run
            missingId = R.id.ivStepOneIcon
            val ivStepOneIcon = ViewFinder.findChildView(R.id.ivStepOneIcon, view) as ImageView? ?: return@run
            missingId = R.id.ivStepThreeIcon
            val ivStepThreeIcon = ViewFinder.findChildView(R.id.ivStepThreeIcon, view) as ImageView? ?: return@run
            missingId = R.id.ivStepTwoIcon
            val ivStepTwoIcon = ViewFinder.findChildView(R.id.ivStepTwoIcon, view) as ImageView? ?: return@run
            missingId = R.id.lineStepOneIcon
            val lineStepOneIcon = ViewFinder.findChildView<View>(R.id.lineStepOneIcon, view) ?: return@run
            missingId = R.id.lineStepTwoIcon
            val lineStepTwoIcon = ViewFinder.findChildView<View>(R.id.lineStepTwoIcon, view) ?: return@run
            missingId = R.id.stepper
            val stepper = ViewFinder.findChildView(R.id.stepper, view) as CustomToolbarStepProgress? ?: return@run
            missingId = R.id.tvDesStepOne
            // These text views are only checked for presence: ParentBinding takes no text views,
            // so the results are dropped.
            ViewFinder.findChildView(R.id.tvDesStepOne, view) as TextView? ?: return@run
            missingId = R.id.tvDesStepThree
            ViewFinder.findChildView(R.id.tvDesStepThree, view) as TextView? ?: return@run
            missingId = R.id.tvDesStepTwo
            ViewFinder.findChildView(R.id.tvDesStepTwo, view) as TextView? ?: return@run
            missingId = R.id.tvDescSummaryKyc
            ViewFinder.findChildView(R.id.tvDescSummaryKyc, view) as TextView? ?: return@run
            missingId = R.id.tvTitleStepOne
            ViewFinder.findChildView(R.id.tvTitleStepOne, view) as TextView? ?: return@run
            missingId = R.id.tvTitleStepThree
            ViewFinder.findChildView(R.id.tvTitleStepThree, view) as TextView? ?: return@run
            missingId = R.id.tvTitleStepTwo
            ViewFinder.findChildView(R.id.tvTitleStepTwo, view) as TextView? ?: return@run
            // This return leaves inflateBinding itself rather than the run block, so the throw
            // below is reached only when a lookup failed.
            return ParentBinding(
                view as LinearLayout, btnNext,
                clStepOne, clStepThree, clStepTwo, ivChevronStepOne, ivChevronStepThree,
                ivChevronStepTwo, ivStepOneIcon, ivStepThreeIcon, ivStepTwoIcon, lineStepOneIcon,
                lineStepTwoIcon, stepper
            )
        }
        // getResourceName gives the full package:type/entry form, which names the missing view in
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the page index only on recreation; the key matches the one written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            (savedInstanceState.getInt("KEY_CURRENT_PAGE_STATE")).also { this.currentPageState = it }
        }
        intent.getStringExtra("analytics_liveness_type")
        // User data is requested before the observers are attached. LiveData hands its latest
        // value to each observer once the activity is started, so values set during this load
        // still reach them.
        viewModel.loadUserData(applicationContext)
        // Observing with this activity as lifecycle owner means the observers receive updates only
        // while the activity is started, and they are removed on destroy.
        viewModel.lastStep.observe(this, Observer(StepNavigationObserver(this)))
        viewModel.cache.observe(this, Observer(ParentStateObserver(this)))
        viewModel.stepOneSelected.observe(this, Observer(StepOneStateObserver(this)))
        viewModel.stepTwoSelected.observe(this, Observer(StepTwoLaunchObserver(this)))
        viewModel.stepThreeSelected.observe(this, Observer(StepThreeLaunchObserver(this)))

        binding.apply {
            btnNext.setSafeClickListener(KycNextClick(this@ParentActivity))
            clStepOne.setSafeClickListener(KycStepOneClick(this@ParentActivity))
            clStepTwo.setSafeClickListener(KycStepTwoClick(this@ParentActivity))
            clStepThree.setSafeClickListener(KycStepThreeClick(this@ParentActivity))
            stepper.setNavBackListener(KycNavBackAction(this@ParentActivity))
        }
        // Launchers are registered in onCreate because AndroidX only accepts
        // registerForActivityResult before the activity reaches STARTED.
        // The liveness result (step three) comes back through LivenessManager's shared listener.
        LivenessManager.listener = KycResultHandler(this).also { livenessResultHandler = it }
        // KycParentResultListener serves both step one and the terms screen, and only the integer
        // passed with it tells the two apart; the same applies to the other handlers' second
        // argument.
        stepOneLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            KycParentResultListener(this, 0)
        )
        stepTwoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            KycResultListener(this, 0)
        )
        confirmDataLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            KycActivityResultHandler(this, 1)
        )
        termsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            KycParentResultListener(this, 1)
        )
    }

    /**
     * Going back never finishes directly: it opens the cancel dialog, and in this class finish()
     * is called only from cancelKyc.
     */
    override fun finishActivity() {
       showCancelDialog()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity returns to the foreground, and EventBus throws if
        // the same subscriber registers twice, so registration is checked first.
        if(!EventBus.getDefault().isRegistered(this)){EventBus.getDefault().register(this)}
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopDurationTracking in onPause, so the timers measure only time spent with
        // this screen resumed.
        startDurationTracking()
        // The cache is reloaded on every resume, so the cache observer sees any changes made by
        // the child screens.
        viewModel.loadCache(applicationContext)
        // Each resume resets the selection to step one and the button text to the start label.
        // Observers that fire afterwards can overwrite this default.
        binding.apply {
            clStepOne.setSelected(true)
            clStepTwo.setSelected(false)
            clStepThree.setSelected(false)
            btnNext.text = this@ParentActivity.getString(R.string.kyc_start)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key that onCreate reads back.
        outState.putInt("KEY_CURRENT_PAGE_STATE", currentPageState)
    }

    override fun onPause() {
        super.onPause()
        stopDurationTracking()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy rather than onStop keeps ScreenMode and lifecycle events
        // arriving while another screen covers this one.
        if(EventBus.getDefault().isRegistered(this)){EventBus.getDefault().unregister(this)}
        // Identity comparison, so a handler installed by a newer instance is left in place.
        if (LivenessManager.listener === livenessResultHandler) {
            LivenessManager.listener = null
        }
        livenessResultHandler = null
    }
    // endregion

    // region [Function Part]
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: ScreenMode) {
        // Nothing here starts or stops a timer; the value is read only when startDurationTracking
        // or stopDurationTracking next runs.
        currentState = state
    }

    /**
     * Delivered on the main thread, like the other ScreenMode handler, so the timer calls come
     * from the same thread as onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusLifecycle) {
        // Paused and Resumed events let the timers follow the liveness flow while this activity is
        // not in the foreground; any other lifecycle value is ignored.
        if (event.lifecycle == LivenessEvent.Paused) {
            stopDurationTracking()
        } else if (event.lifecycle == LivenessEvent.Resumed) {
            startDurationTracking()
        }
    }

    /**
     * No threadMode is given, so EventBus's default POSTING mode delivers this event on whichever
     * thread posted it.
     */
    @Subscribe
    fun onMessageEvent(event: KycResetEvent) {
        // Drops the KYC model in KycSingleton, the same step cancelKyc takes just before it
        // finishes.
        KycSingleton.kycModel = null
    }

    /**
     * Builds a bottom-sheet dialog with two buttons: the continue button's listener does nothing,
     * and only the second button leads to cancelKyc.
     */
    fun showCancelDialog() {
        val title = getString(R.string.kyc_cancel_verification)
        val description = TextType(
            getString(R.string.kyc_cancel_verification_desc),
            R_Res.attr.design_system_dark_graylish_blue,
            Gravity.CENTER
        )
        val buttons = listOf(
            ButtonType(
                R_Res.style.ButtonPrimaryMatchWidth_Small,
                getString(R.string.kyc_continue_verification),
                object : ValueListener {
                    override fun onValue(value: Any?) {}
                }
            ),
            ButtonType(
                R_Res.style.ButtonOutlineBlueWrapWidth_Small,
                getString(R_Res.string.general_yes_cancel),
                object : ValueListener {
                    override fun onValue(value: Any?) {
                        cancelKyc()
                    }
                }
            )
        )
        val dialogModel = DialogType(
            toolbarItem = ToolbarItem.NONE,
            headerItem = HeaderItem.TITLE,
            headerTitle = title,
            description = description,
            buttonList = buttons,
            imageRes = 0
        )
        // A new dialog is created on each call; with onDismiss and onCancel null, closing it
        // without a button press changes nothing in this activity.
        ActionDialog().apply {
            dialogType = dialogModel
            gravity = Gravity.BOTTOM
            onDismiss = null
            onCancel = null
        }.show(supportFragmentManager, "")
    }

    /**
     * Timers are stopped first, so the durations read below are final; all of them are read into
     * local values before clearTimers runs. If context is null, or the general timer has no
     * timestamp, no analytics event is sent, but the data reset and finish() further down still
     * run.
     */
    fun cancelKyc() {

        Analytics.stopTimers(TimerGroup.All)

        val cancelEvent = "ma_user_cancel_kyc"

        if (cancelEvent == "ma_user_cancel_kyc") {
            val context = this@ParentActivity.context
            context?.let {
                // The current time is the end point, and ts, the timestamp of the general-duration
                // timer, is the start point; both go into the timer event tagged "cancel".
                val time = System.currentTimeMillis()
                val timestamp = Analytics.getTimers()["ma_kyc_general_duration"]?.timestamp
                timestamp?.let { ts ->
                    val generalDurationTimer = Analytics.getDuration("ma_kyc_general_duration")
                    val termsAgreementDurationTimer = Analytics.getDuration("ma_kyc_terms_and_agreement_duration")

                    // Each map pairs a timer name with its duration, grouped by step, so the timer
                    // event carries one map per step.
                    val stepOneMap = mapOf(
                        "ma_kyc_step_1_duration" to Analytics.getDuration("ma_kyc_step_1_duration"),
                        "ma_kyc_step_1_nationality_duration" to Analytics.getDuration("ma_kyc_step_1_nationality_duration"),
                        "ma_kyc_step_1_ocr_camera_duration" to Analytics.getDuration("ma_kyc_step_1_ocr_camera_duration"),
                        "ma_kyc_step_1_ocr_photo_review_duration" to Analytics.getDuration("ma_kyc_step_1_ocr_photo_review_duration"),
                        "ma_kyc_step_1_ocr_result_duration" to Analytics.getDuration("ma_kyc_step_1_ocr_result_duration"),
                        "ma_kyc_step_1_ocr_nik_duration" to Analytics.getDuration("ma_kyc_step_1_ocr_nik_duration"),
                        "ma_kyc_step_1_ocr_nik_expired_until_duration" to Analytics.getDuration("ma_kyc_step_1_ocr_nik_expired_until_duration"),
                        "ma_kyc_step_1_kitas_camera_duration" to Analytics.getDuration("ma_kyc_step_1_kitas_camera_duration"),
                        "ma_kyc_step_1_kitas_photo_review_duration" to Analytics.getDuration("ma_kyc_step_1_kitas_photo_review_duration"),
                        "ma_kyc_step_1_kitas_niora_duration" to Analytics.getDuration("ma_kyc_step_1_kitas_niora_duration"),
                        "ma_kyc_step_1_kitas_expired_until_duration" to Analytics.getDuration("ma_kyc_step_1_kitas_expired_until_duration")
                    )

                    val stepTwoMap = mapOf(
                        "ma_kyc_step_2_duration" to Analytics.getDuration("ma_kyc_step_2_duration"),
                        "ma_kyc_personal_full_name_duration" to Analytics.getDuration("ma_kyc_personal_full_name_duration"),
                        "ma_kyc_personal_place_of_birth_duration" to Analytics.getDuration("ma_kyc_personal_place_of_birth_duration"),
                        "ma_kyc_personal_date_of_birth_duration" to Analytics.getDuration("ma_kyc_personal_date_of_birth_duration"),
                        "ma_kyc_personal_gender_duration" to Analytics.getDuration("ma_kyc_personal_gender_duration"),
                        "ma_kyc_personal_occupation_duration" to Analytics.getDuration("ma_kyc_personal_occupation_duration"),
                        "ma_kyc_personal_mother_name_duration" to Analytics.getDuration("ma_kyc_personal_mother_name_duration"),
                        "ma_kyc_address_country_duration" to Analytics.getDuration("ma_kyc_address_country_duration"),
                        "ma_kyc_address_detail_duration" to Analytics.getDuration("ma_kyc_address_detail_duration"),
                        "ma_kyc_address_province_duration" to Analytics.getDuration("ma_kyc_address_province_duration"),
                        "ma_kyc_address_city_duration" to Analytics.getDuration("ma_kyc_address_city_duration"),
                        "ma_kyc_address_postal_code_duration" to Analytics.getDuration("ma_kyc_address_postal_code_duration"),
                        "ma_kyc_relation_relative_name_duration" to Analytics.getDuration("ma_kyc_relation_relative_name_duration"),
                        "ma_kyc_relation_relationship_duration" to Analytics.getDuration("ma_kyc_relation_relationship_duration"),
                        "ma_kyc_relation_relative_phone_number_duration" to Analytics.getDuration("ma_kyc_relation_relative_phone_number_duration"),
                        "ma_kyc_financial_income_per_year_duration" to Analytics.getDuration("ma_kyc_financial_income_per_year_duration"),
                        "ma_kyc_financial_source_of_funds_duration" to Analytics.getDuration("ma_kyc_financial_source_of_funds_duration"),
                        "ma_kyc_financial_account_purpose_duration" to Analytics.getDuration("ma_kyc_financial_account_purpose_duration"),
                        "ma_kyc_financial_monthly_trading_budget_duration" to Analytics.getDuration("ma_kyc_financial_monthly_trading_budget_duration"),
                        "ma_kyc_financial_account_holder_duration" to Analytics.getDuration("ma_kyc_financial_account_holder_duration"),
                        "ma_kyc_financial_npwp_type_duration" to Analytics.getDuration("ma_kyc_financial_npwp_type_duration"),
                        "ma_kyc_financial_npwp_duration" to Analytics.getDuration("ma_kyc_financial_npwp_duration")
                    )

                    var stepThreeMap = mapOf(
                        "ma_kyc_step_3_duration" to Analytics.getDuration("ma_kyc_step_3_duration"),
                        "ma_kyc_step_3_liveness_duration" to Analytics.getDuration("ma_kyc_step_3_liveness_duration"),
                        "ma_kyc_step_3_liveness_duration_preview" to Analytics.getDuration("ma_kyc_step_3_liveness_duration_preview")
                    )

                    // Cleared only after every duration above has been copied into local values.
                    Analytics.clearTimers(TimerGroup.All)

                    // The timer event is sent before the cancel event, both built with the same
                    // non-null context.
                    AnalyticsTracker.Builder(it, "", null, null).apply {
                        eventName = "ma_kyc_timer"
                        data = RequestValues(
                            KycTimerParams(
                                "cancel",
                                ts,
                                time,
                                generalDurationTimer,
                                termsAgreementDurationTimer,
                                stepOneMap,
                                stepTwoMap,
                                stepThreeMap
                            ),
                            null
                        )
                    }.send()

                    AnalyticsTracker.Builder(it, "", null, null).apply {
                        eventName = "ma_user_cancel_kyc"
                        data = RequestValues(KycProcessParams(4), null)
                    }.send()
                }
            }
        }

        // The step-verified flags are cleared, then the identity document, KITAS and liveness
        // fields; if userModel is null, both blocks are skipped.
        KycSingleton.userModel?.apply {
            isStepOneVerified = false
            isStepTwoVerified = false
            isStepThreeVerified = false
        }
        KycSingleton.userModel?.apply {
            nik = null
            idCardPhoto = null
            idCardPhotoPath = null
            validUntil = null
            nationality = null
            idCardLifetime = null
            livenessId = null
            livenessScore = null
            livenessPhotoUrl = null
            kitasNumber = null
            kitasPhoto = null
            kitasPhotoPath = null
            kitasExpiredUntil = null
        }
        // The dismiss listener is notified before the model is dropped and the activity finishes.
        KycListeners.dismissListener?.onDismiss()
        KycSingleton.kycModel = null
        finish()
    }

    /**
     * The general timer always starts; currentState adds step-three timers. For example, ModeBeta
     * also starts ma_kyc_step_3_duration and ma_kyc_step_3_liveness_duration_preview, and any mode
     * other than ModeAlpha or ModeBeta adds none.
     */
    fun startDurationTracking() {
        Analytics.startTimer("ma_kyc_general_duration")
        when (currentState) {
            ScreenMode.ModeAlpha -> {
                Analytics.startTimer("ma_kyc_step_3_duration")
                Analytics.startTimer("ma_kyc_step_3_liveness_duration")
            }

            ScreenMode.ModeBeta -> {
                Analytics.startTimer("ma_kyc_step_3_duration")
                Analytics.startTimer("ma_kyc_step_3_liveness_duration_preview")
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Mirrors startDurationTracking and picks its branch from currentState at the time of the
     * call, so it stops the same set only if currentState has not changed in between.
     */
    fun stopDurationTracking() {
        Analytics.stopTimer("ma_kyc_general_duration")
        when (currentState) {
            ScreenMode.ModeAlpha -> {
                Analytics.stopTimer("ma_kyc_step_3_duration")
                Analytics.stopTimer("ma_kyc_step_3_liveness_duration")
            }

            ScreenMode.ModeBeta -> {
                Analytics.stopTimer("ma_kyc_step_3_duration")
                Analytics.stopTimer("ma_kyc_step_3_liveness_duration_preview")
            }

            else -> {
                // Do nothing
            }
        }
    }

    // endregion

    // region [Observable]
    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val CALLBACK_ID = 0
        /**
         * With isSelected true and steps A, B and C passed in that order, A gets the complete dot
         * and line with a visible chevron, B gets pending and C gets not yet. With isSelected
         * false, A is pending and both B and C are not yet, all with hidden chevrons. line and
         * chevron are nullable and skipped when null, and nothing happens if the activity's
         * context is null.
         */
        @JvmStatic
        fun updateStepIndicators(
            activity: ParentActivity,
            isSelected: Boolean,
            currentStep: StepView,
            vararg otherSteps: StepView
        ) {
            activity.context?.let { context ->
                if (isSelected){
                    currentStep.apply {
                        stepIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dot_general_complete))
                        line?.setBackgroundResource(R.drawable.ic_line_summary_complete)
                        chevron?.visibility = View.VISIBLE
                    }
                    // Only the first of otherSteps, index 0, is shown as pending, as the next step
                    // after the completed one; all later ones are shown as not yet.
                    otherSteps.forEachIndexed { i, step ->
                        if (i == 0) {
                            step.apply {
                                stepIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dot_fill_pending))
                                line?.setBackgroundResource(R.drawable.ic_line_summary_pending)
                                chevron?.visibility = View.GONE
                            }
                        }else {
                            step.apply {
                                stepIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dot_fill_not_yet))
                                line?.setBackgroundResource(R.drawable.ic_line_summary_not_yet)
                                chevron?.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    currentStep.apply {
                        stepIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dot_fill_pending))
                        line?.setBackgroundResource(R.drawable.ic_line_summary_pending)
                        chevron?.visibility = View.GONE
                    }

                    // When the current step is not selected, it is pending and no step counts as
                    // next, so every other step is not yet.
                    otherSteps.forEach { step ->
                        step.apply {
                            stepIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dot_fill_not_yet))
                            line?.setBackgroundResource(R.drawable.ic_line_summary_not_yet)
                            chevron?.visibility = View.GONE
                        }
                    }
                }

            }
        }
    }

    // endregion
}
