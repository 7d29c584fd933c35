/*
 * Runs the KYC terms screen. It sends the send button to an integrity-check click handler, makes
 * toolbar back finish the screen as cancelled, and passes the view model's submission state to a
 * result handler. sendKycEvent reads the named Analytics timers into one local holder and flushes
 * Analytics. It then sends a timer event and a submission event, or a single failure event.
 * onPause and onResume pause and resume the terms and general timers, whose durations sendKycEvent
 * later reads.
 */
package id.co.alrozo.feature.kyc.ui.terms

import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.attestation.AttestationFlow
import app.attestation.IntegrityManager2
import app.main2.BaseActivity2
import id.co.alrozo.kyc.databinding.ActivityTermsBinding
import app.kyc.terms.IntegrityCheckClick
import app.kyc.terms.KycSubmitResultHandler
import app.kyc.terms.TermsViewModel
import app.kyc.terms.TermsViewModelFactory
import analytics.params.KycSubmissionParams
import analytics.params.KycTimerParams
import analytics.params.RequestValues
import analytics.params.ValueParam
import app.profile.UserProfileHolder
import kyc2.KycRepositoryImpl
import tracking.Analytics
import tracking.FlushMode
import util.setSafeClickListener

/**
 * The binding is typed as plain ViewBinding, so every use casts it back to ActivityTermsBinding.
 * That cast holds because inflateBinding always returns that type.
 */
class TermsActivity : BaseActivity2<ViewBinding>() {

    /**
     * The factory lambda runs only when viewModel is first read, which happens in onCreate after
     * super.onCreate. If context is still null at that point, the !! throws.
     */
    val viewModel by viewModels<TermsViewModel> {
        // Each factory call builds a new repository from the current context.
        TermsViewModelFactory(KycRepositoryImpl(context!!))
    }

    /**
     * Lazy, so the IntegrityManager2 tied to this activity and the liveness-submit flow is built
     * on first access and then reused.
     */
    val presenter : IntegrityManager2 by lazy {
        IntegrityManager2(this, AttestationFlow.LivenessSubmitKycFlow)
    }

    /**
     * Inflated with no parent and without attaching; onCreate attaches the root through
     * setContentView.
     */
    override fun inflateBinding(): ViewBinding =
        ActivityTermsBinding.inflate(layoutInflater, null, false)

    /**
     * Marks the result as cancelled before finishing, so the caller sees RESULT_CANCELED when the
     * user leaves through this path.
     */
    override fun finishActivity() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! assumes the base class has already filled binding by the time super.onCreate
        // returns.
        setContentView((binding!! as ActivityTermsBinding).root)
        // The property is read only to evaluate it; the value is discarded.
        ratingDialog

        (binding!! as ActivityTermsBinding).apply {
            // The click goes through setSafeClickListener, and IntegrityCheckClick gets this
            // activity rather than the view.
            btSend.setSafeClickListener(IntegrityCheckClick(this@TermsActivity))
            // Toolbar back uses finishActivity, so it also reports RESULT_CANCELED.
            toolbar.setNavBackListener { finishActivity() }
        }

        // The observer is tied to this activity's lifecycle. Submission outcomes from the view
        // model are handled by KycSubmitResultHandler, not by this class.
        viewModel.state.observe(this, KycSubmitResultHandler(this))
    }

    /**
     * eventName picks one of two branches; any other name still reads the timers and flushes, but
     * sends nothing. newValue is used only by the failure branch. The whole method does nothing
     * when context is null.
     */
    fun sendKycEvent(eventName: String, newValue: String) {
        context?.let {
            // Captured before any duration is read, so it marks the end of the timed span and
            // becomes timeStampEnd of the timer event.
            val currentDurationWhenSubmit = System.currentTimeMillis()
            // Nothing is sent when the general KYC timer was never started
            val general =
                Analytics.timers()["ma_kyc_general_duration"]?.timestamp?.let { generalTimer ->
                    object {
                        // The general timer's stored timestamp becomes timeStampStart of the timer
                        // event.
                        val generalTimestamp = generalTimer
                        val generalDuration =
                            Analytics.getDuration("ma_kyc_general_duration")
                        val termsAndAgreementDuration =
                            Analytics.getDuration("ma_kyc_terms_and_agreement_duration")

                        // The keys are exactly the timer names passed to getDuration. mapOf keeps
                        // insertion order, so the step-one entries reach KycTimerParams in the
                        // order written.
                        val stepOneDuration = mapOf(
                            Pair(
                                "ma_kyc_step_1_duration",
                                Analytics.getDuration("ma_kyc_step_1_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_nationality_duration",
                                Analytics.getDuration("ma_kyc_step_1_nationality_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_ocr_camera_duration",
                                Analytics.getDuration("ma_kyc_step_1_ocr_camera_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_ocr_photo_review_duration",
                                Analytics.getDuration("ma_kyc_step_1_ocr_photo_review_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_ocr_result_duration",
                                Analytics.getDuration("ma_kyc_step_1_ocr_result_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_ocr_nik_duration",
                                Analytics.getDuration("ma_kyc_step_1_ocr_nik_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_ocr_nik_expired_until_duration",
                                Analytics.getDuration("ma_kyc_step_1_ocr_nik_expired_until_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_kitas_camera_duration",
                                Analytics.getDuration("ma_kyc_step_1_kitas_camera_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_kitas_photo_review_duration",
                                Analytics.getDuration("ma_kyc_step_1_kitas_photo_review_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_kitas_niora_duration",
                                Analytics.getDuration("ma_kyc_step_1_kitas_niora_duration")
                            ),
                            Pair(
                                "ma_kyc_step_1_kitas_expired_until_duration",
                                Analytics.getDuration("ma_kyc_step_1_kitas_expired_until_duration")
                            ),
                        )
                        // Same key-equals-timer-name pattern, covering the personal, address,
                        // relation and financial fields together with the overall step-two timer.
                        val stepTwoDuration = mapOf(
                            Pair(
                                "ma_kyc_step_2_duration",
                                Analytics.getDuration("ma_kyc_step_2_duration")
                            ),
                            Pair(
                                "ma_kyc_personal_full_name_duration",
                                Analytics.getDuration("ma_kyc_personal_full_name_duration")
                            ),
                            Pair(
                                "ma_kyc_personal_place_of_birth_duration",
                                Analytics.getDuration("ma_kyc_personal_place_of_birth_duration")
                            ),
                            Pair(
                                "ma_kyc_personal_date_of_birth_duration",
                                Analytics.getDuration("ma_kyc_personal_date_of_birth_duration")
                            ),
                            Pair(
                                "ma_kyc_personal_gender_duration",
                                Analytics.getDuration("ma_kyc_personal_gender_duration")
                            ),
                            Pair(
                                "ma_kyc_personal_occupation_duration",
                                Analytics.getDuration("ma_kyc_personal_occupation_duration")
                            ),
                            Pair(
                                "ma_kyc_personal_mother_name_duration",
                                Analytics.getDuration("ma_kyc_personal_mother_name_duration")
                            ),
                            Pair(
                                "ma_kyc_address_country_duration",
                                Analytics.getDuration("ma_kyc_address_country_duration")
                            ),
                            Pair(
                                "ma_kyc_address_detail_duration",
                                Analytics.getDuration("ma_kyc_address_detail_duration")
                            ),
                            Pair(
                                "ma_kyc_address_province_duration",
                                Analytics.getDuration("ma_kyc_address_province_duration")
                            ),
                            Pair(
                                "ma_kyc_address_city_duration",
                                Analytics.getDuration("ma_kyc_address_city_duration")
                            ),
                            Pair(
                                "ma_kyc_address_postal_code_duration",
                                Analytics.getDuration("ma_kyc_address_postal_code_duration")
                            ),
                            Pair(
                                "ma_kyc_relation_relative_name_duration",
                                Analytics.getDuration("ma_kyc_relation_relative_name_duration")
                            ),
                            Pair(
                                "ma_kyc_relation_relationship_duration",
                                Analytics.getDuration("ma_kyc_relation_relationship_duration")
                            ),
                            Pair(
                                "ma_kyc_relation_relative_phone_number_duration",
                                Analytics.getDuration("ma_kyc_relation_relative_phone_number_duration")
                            ),
                            Pair(
                                "ma_kyc_financial_income_per_year_duration",
                                Analytics.getDuration("ma_kyc_financial_income_per_year_duration")
                            ),
                            Pair(
                                "ma_kyc_financial_source_of_funds_duration",
                                Analytics.getDuration("ma_kyc_financial_source_of_funds_duration")
                            ),
                            Pair(
                                "ma_kyc_financial_account_purpose_duration",
                                Analytics.getDuration("ma_kyc_financial_account_purpose_duration")
                            ),
                            Pair(
                                "ma_kyc_financial_monthly_trading_budget_duration",
                                Analytics.getDuration("ma_kyc_financial_monthly_trading_budget_duration")
                            ),
                            Pair(
                                "ma_kyc_financial_account_holder_duration",
                                Analytics.getDuration("ma_kyc_financial_account_holder_duration")
                            ),
                        )
                        // Step three has three timers: the overall step, liveness, and liveness
                        // preview.
                        val stepThreeDuration = mapOf(
                            Pair(
                                "ma_kyc_step_3_duration",
                                Analytics.getDuration("ma_kyc_step_3_duration")
                            ),
                            Pair(
                                "ma_kyc_step_3_liveness_duration",
                                Analytics.getDuration("ma_kyc_step_3_liveness_duration")
                            ),
                            Pair(
                                "ma_kyc_step_3_liveness_duration_preview",
                                Analytics.getDuration("ma_kyc_step_3_liveness_duration_preview")
                            ),
                        )
                    }
                } ?: return

            // Flushes before the branch and after all durations are read. Because of the early
            // return above, this also happens only when the general timer has a timestamp.
            Analytics.flush(FlushMode.Default)
            // There is no else branch, so an unmatched name sends no event.
            when (eventName) {
                "ma_kyc_submission" -> {
                    // For a submission, the timer event is built and sent before the submission
                    // event.
                    AnalyticsTracker
                        .Builder(it, "", null, null)
                        .apply {
                            // The event name is set inside apply, after the builder is created
                            // with an empty string in that position.
                            this.eventName = "ma_kyc_timer"
                            // The second RequestValues argument is null in all three events here.
                            requestValues = RequestValues(
                                KycTimerParams(
                                    trigger = "submit",
                                    timeStampStart = general.generalTimestamp,
                                    timeStampEnd = currentDurationWhenSubmit,
                                    generalDuration = general.generalDuration,
                                    termsDuration = general.termsAndAgreementDuration,
                                    stepOne = general.stepOneDuration,
                                    stepTwo = general.stepTwoDuration,
                                    stepThree = general.stepThreeDuration
                                ),
                                null
                            )
                        }
                        .send()

                    // Kept as var so the label can be swapped below; a null province stays null
                    // and becomes an empty string at the params step.
                    var provinceParams = UserProfileHolder.instance.province
                    // Case-sensitive comparison (ignoreCase = false). Exactly "Diluar Indonesia"
                    // becomes "Outside of Indonesia"; "diluar indonesia" is sent as is.
                    if (UserProfileHolder.instance.province.equals("Diluar Indonesia", false)) {
                        provinceParams = "Outside of Indonesia"
                    }

                    // City follows the same rule as province: only an exact, case-sensitive match
                    // is replaced, and null falls back to an empty string later.
                    var cityParams = UserProfileHolder.instance.city
                    if (UserProfileHolder.instance.city.equals("Diluar Indonesia", false)) {
                        cityParams = "Outside of Indonesia"
                    }

                    AnalyticsTracker
                        .Builder(it, "", null, null)
                        .apply {
                            // Each profile field falls back to an empty string when null, so no
                            // field of KycSubmissionParams receives null from here.
                            this.eventName = "ma_kyc_submission"
                            requestValues = RequestValues(
                                KycSubmissionParams(
                                    nationality = UserProfileHolder.instance.nationality ?: "",
                                    // age is the birth date; toMap turns it into the age.
                                    age = UserProfileHolder.instance.birthDate ?: "",
                                    gender = UserProfileHolder.instance.gender ?: "",
                                    province = provinceParams ?: "",
                                    city = cityParams ?: "",
                                    occupation = UserProfileHolder.instance.professionId ?: ""
                                ),
                                null
                            )
                            // Called inside the builder's apply block, after requestValues is set
                            // and before send().
                            loadUsername()
                        }
                        .send()
                }
                "ma_kyc_failed" -> {
                    // The failure event still depends on the general timer existing, because the
                    // early return comes before this branch.
                    AnalyticsTracker
                        .Builder(it, "", null, null)
                        .apply {
                            this.eventName = "ma_kyc_failed"
                            // newValue is passed as given, together with the fixed number 1.
                            requestValues = RequestValues(ValueParam(newValue, 1), null)
                        }
                        .send()
                }
            }
        }
    }

    /**
     * Pauses both timers that span this screen; the step timers are left untouched here.
     */
    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keeps the terms duration limited to the periods
        // the activity is in the foreground, as far as Analytics.pause and Analytics.resume behave
        // as their names suggest.
        Analytics.pause("ma_kyc_terms_and_agreement_duration")
        Analytics.pause("ma_kyc_general_duration")
    }

    override fun onResume() {
        super.onResume()
        // The same two timers are resumed in the same order they were paused, after the base
        // class's onResume has run.
        Analytics.resume("ma_kyc_terms_and_agreement_duration")
        Analytics.resume("ma_kyc_general_duration")
    }
}
