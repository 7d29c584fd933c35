/*
 * Runs a face liveness check from start to finish. First, openLivenessSdk configures the liveness
 * SDK. It then gets a license key through getLicenseKey and SetLicenseKeyCoroutine, and launches
 * the SDK screen through resultLauncher. When that screen returns, the registered result callback
 * calls startLiveness. startLiveness reads LivenessSdkResult and either sends the liveness id for
 * scoring through livenessClient or reports an error. Results reach the caller through the shared
 * companion globalListener, and are also recorded as analytics events and ErrorReporter reports.
 * customerData and globalListener, set by openLivenessSdk, are read later by startLiveness and
 * logEvent.
 */
package face.liveness

import app.liveness.LivenessSdk
import app.liveness.LivenessSdkResult
import account2.AccountManager
import galvimex.GalviMexRepository
import analytics.params.LivenessFailParams
import analytics.params.LivenessParams
import analytics.params.RequestValues
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.analytics2.AnalyticsTracker
import app.callback10.ActionCallback
import app.callback7.ActionListener
import app.callbacks.VerificationCallback
import app.liveness.model.LivenessAnalyticsType
import app.liveness.model.LivenessErrorModel
import app.liveness.model.LivenessFailureReason
import app.liveness.model.LivenessFailureReason.Custom as CustomFailure
import app.liveness.model.LivenessFailureReason.DetectionFailed
import app.liveness.model.LivenessFailureReason.EmptyLivenessId
import app.main2.BaseActivity2
import config.LivenessConfig
import contract.IntentResultContract
import c.DetectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.background.ErrorReporter
import tracking.Analytics
import app.util.ViewFinder
import java.lang.ref.WeakReference
import java.util.Arrays

class AaiLivenessProvider {

    /**
     * Held weakly; every method that uses it checks for null and skips its work once the context
     * is cleared.
     */
    var contextRef: WeakReference<Context>? = null
    var livenessClient: VerificationCallback? = null

    /**
     * Cached key and the epoch-millisecond time after which it is no longer reused; written by
     * LicenseKeyCallback and read by getLicenseKey, and a null key forces a fetch.
     */
    var licenseKey: String? = null
    var licenseExpiry: Long = 0
    /**
     * Set by openLivenessSdk; its analyticsType becomes the values field of analytics events, and
     * when it is null logEvent sends nothing.
     */
    var customerData: LivenessAnalyticsType? = null

    val lock = LockHolder()

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    constructor(activity: FragmentActivity) {
        contextRef = WeakReference(activity)
        livenessClient = GalviMexRepository(activity)
        // Registered in the constructor because AndroidX requires registration before the owner is
        // started; the callback ignores the returned intent and calls startLiveness, which reads
        // the outcome from LivenessSdkResult instead.
        resultLauncher =
            activity.registerForActivityResult(IntentResultContract()) { startLiveness() }
    }

    constructor(fragment: Fragment) {
        resultLauncher =
            fragment.registerForActivityResult(IntentResultContract()) { startLiveness() }
        // contextRef and livenessClient are assigned only inside the block passed to d, so until
        // it has run they stay null and startLiveness and openLivenessSdk do nothing.
        ViewFinder.getLifecycleScope(fragment).d {
            contextRef = WeakReference<Context>(fragment.context)
            livenessClient = GalviMexRepository(fragment.requireContext())
        }
    }

    companion object {
        /**
         * Shared by all instances; each openLivenessSdk call replaces it, so results go to the
         * most recent caller's listener.
         */
        var globalListener: ActionListener? = null

        /**
         * Errors reach the listener's onSuccess wrapped in LivenessResult.SdkError, so the
         * listener tells errors from scores by the result type.
         */
        fun notifyError(resultCode: LivenessFailureReason, message: String?, errorMessage: String?) {
            globalListener?.onSuccess(LivenessResult.SdkError(code = resultCode, message = message, detail = errorMessage))
        }
    }

    /** Fixed endpoints, thresholds and SDK settings used by the liveness flow. */
    class LockHolder {
        val detectionResultUrl = "https://api.advance.ai/openapi/liveness/v3/detection-result"
        val licenseUrl = "https://api.advance.ai//openapi/liveness/v1/auth-license"
        /**
         * Scores below this go to onValueChanged and are logged as failures; a score of exactly
         * 80.0 already counts as success.
         */
        val minimumScore = 80.0
        /**
         * 300000 ms, so a fetched license is reused for five minutes.
         */
        val licenseValidityMillis = 300000L
        val timeoutSeconds = 60
        val timeoutMillis: Int? = 1000
        val retryCount: Int? = 10
        val minScore: Int? = 400
        val threshold: Int? = 100
    }

    /** [startLiveness] under the name the SDK screen's result callback (CallbackDispatcher) calls. */
    fun checkLiveness() = startLiveness()

    /**
     * Runs after the SDK screen closes and branches on LivenessSdkResult: a success with an id is
     * sent for scoring, a success without an id is reported as EmptyLivenessId, and anything else
     * is logged and reported as DetectionFailed.
     */
    fun startLiveness() {
        // If the context is gone, this returns without telling globalListener anything.
        val context = contextRef?.get() ?: return
        if (LivenessSdkResult.isSuccess() && !LivenessSdkResult.getLivenessId().isNullOrEmpty()) {
            val livenessId: String = LivenessSdkResult.getLivenessId()
            // Loading is shown before the request, and LivenessDetectionCallback dismisses it on
            // both success and failure.
            setScreenLocked()
            // The id and the callback go to livenessClient.onError; LivenessDetectionCallback then
            // compares the returned score with lock.minimumScore and calls one of the three
            // methods below.
            livenessClient?.onError(livenessId, LivenessDetectionCallback(
                provider = this,
                callback = object : ActionCallback {
                    // Score below minimumScore: logged as a detection failure with the score as
                    // the reason, then sent to the listener as ScoreResult through onSuccess.
                    override fun onValueChanged(detectionResult: String, score: Double) {
                        logEvent("ma_liveness_detection_fail", reason = "score: $score", values = customerData?.analyticsType ?: "", livenessID = LivenessSdkResult.getLivenessId() ?: "", transactionID = LivenessSdkResult.getTransactionId() ?: "", eventID = LivenessSdkResult.getEventId() ?: "")
                        globalListener?.onSuccess(
                            LivenessResult.ScoreResult(detectionResult, score)
                        )
                    }

                    // The request failed or returned no data: the listener gets SdkError, and the
                    // detail is reported under the detection-result endpoint.
                    override fun onItemSelected(errorType: DetectionFailed, message: String, detail: String) {
                        notifyError(errorType, message, detail)
                        reportFailure(CustomFailure(lock.detectionResultUrl), detail)
                    }

                    // Score at or above minimumScore: the success event is logged, and
                    // LivenessSuccessResult, carrying livenessID, livenessPhotoUrl and score, is
                    // passed to the listener through onFailure.
                    override fun onAmountChanged(livenessID: String, livenessPhotoUrl: String, score: Double) {
                        logEvent("ma_liveness_detection_success", reason = "", values = customerData?.analyticsType ?: "", livenessID = livenessID, transactionID = LivenessSdkResult.getTransactionId() ?: "", eventID = LivenessSdkResult.getEventId() ?: "")
                        globalListener?.onFailure(
                            LivenessSuccessResult(livenessId = livenessID, photoUrl = livenessPhotoUrl, score = score)
                        )
                    }
                },
                livenessId = livenessId
            ))
        } else if (LivenessSdkResult.isSuccess() && LivenessSdkResult.getLivenessId().isNullOrEmpty()) {
            // Reason and description are both built from the SDK error message; a null message is
            // printed as "null" by %1$s.
            reportFailure(EmptyLivenessId, "Error After Success Liveness but Liveness ID is Empty")
            val reason = String.format(
                "Error Liveness %1\$s", LivenessSdkResult.getErrorMsg()
            )
            val description =  String.format(
                "Error Liveness %1\$s",
                LivenessSdkResult.getErrorMsg()
            )
            notifyError(
                resultCode = EmptyLivenessId,
                message = reason,
                errorMessage = description
            )
        } else {
            // Any outcome that the SDK does not report as a success.
            val livenessErrorModel = LivenessErrorModel()

            val eventError = livenessErrorModel.resultMessage
            logEvent("ma_liveness_detection_fail", reason = eventError, values = customerData?.analyticsType ?: "", livenessID = LivenessSdkResult.getLivenessId() ?: "", transactionID = LivenessSdkResult.getTransactionId() ?: "", eventID = LivenessSdkResult.getEventId() ?: "")

            val errorType = DetectionFailed
            // Two reports are filed: first the model's debug string, then the SDK's raw code,
            // message, transaction id and event id, with null parts printed as empty strings.
            reportFailure(errorType, livenessErrorModel.toDebugString())
            val detectionError = String.format(
                "Error on detection failed liveness. code: %1\$s, message: %2\$s, transaction id: %3\$s, event id: %4\$s",
                LivenessSdkResult.getErrorCode() ?: "",
                LivenessSdkResult.getErrorMsg() ?: "",
                LivenessSdkResult.getTransactionId() ?: "",
                LivenessSdkResult.getEventId() ?: "",
            )

            reportFailure(errorType, detectionError)

            // Only an error with both a code and a message is sent to the listener as
            // DetectionFailed; otherwise the listener's onCancel runs.
            if (livenessErrorModel.resultCode.isNotEmpty() && livenessErrorModel.resultMessage.isNotEmpty()) {
                notifyError(
                    resultCode = errorType,
                    message = livenessErrorModel.toDebugString(),
                    errorMessage = livenessErrorModel.getErrorMessage(context)
                )
            } else {
                globalListener?.onCancel()
            }
        }
    }

    /**
     * Opens the liveness detection SDK UI.
     */
    fun openLivenessSdk(analyticsTypeName: LivenessAnalyticsType?, onCallback: ActionListener) {
        val context: Any? = contextRef?.get()
        // Only a ComponentActivity or Fragment yields a scope; for any other context, or a cleared
        // one, scope is null and neither the SDK nor onCallback is touched.
        val scope = if (context is ComponentActivity || context is Fragment) ViewFinder.getLifecycleScope(context as LifecycleOwner) else null
        scope?.f {
            // Stored first, so that startLiveness and logEvent later see this call's values.
            customerData = analyticsTypeName
            globalListener = onCallback

            // Configure Liveness SDK with customization
            contextRef?.get()?.let { ctx ->
                LivenessSdk.initSdk((ctx as? Activity)?.application)

                ViewFinder.userHash =
                    AccountManager.getHashedIdentifier(ctx.applicationContext)

                LivenessSdk.isDebugMode = true
                LivenessSdk.timeoutSeconds = lock.timeoutSeconds

                val config = LivenessConfig().apply {
                    retryCount = lock.retryCount
                    timeoutMs = lock.timeoutMillis
                    minScore = lock.minScore
                    enabled = true
                    var threshold = lock.threshold
                    if (threshold != null) {
                        // Clamps to 30..100: 10 becomes 30, 150 becomes 100, and the default 100
                        // stays 100; a null threshold is passed on as null.
                        threshold = minOf(maxOf(threshold, 30), 100) // Ensure range 30-100
                    }
                    this.threshold = threshold
                }
                LivenessSdk.config = config
            }

            // The steps run in order: license key, then SetLicenseKeyCoroutine, then the screen. A
            // failure at either license step returns without launching, and a failed fetch has
            // already notified the listener through LicenseKeyCallback.
            val result = withContext(Dispatchers.Main) {
                getLicenseKey()
            }

            if (!result.success) {
                return@f
            }

            val success = withContext(Dispatchers.Main) {
                // A successful outcome always carries a key; the empty-string fallback only
                // satisfies the non-null parameter.
                SetLicenseKeyCoroutine(this@AaiLivenessProvider, result.licenseKey ?: "")
            }

            if (!success) {
                return@f
            }

            // When the key was fetched rather than cached, the loading shown by getLicenseKey
            // stays up until this point.
            dismissProgress()

            Analytics.trackDuration("ma_kyc_step_3_liveness_duration")
            contextRef?.get()?.let { view ->
                val activityClass = "ai.advance.liveness.sdk.activity.LivenessSdkActivity"
                val detectionTypes = arrayOf(
                    DetectionType.POS_YAW,
                    DetectionType.MOUTH,
                    DetectionType.BLINK
                )
                LivenessSdk.randomOrder = true
                // The three detection types are handed to the SDK, with randomOrder set to true.
                LivenessSdk.detectionTypes = Arrays.asList(*detectionTypes)

                // Create an explicit intent for the liveness SDK activity
                val intent = Intent()
                // Names the SDK activity by class within this app's own package, which makes the
                // intent explicit.
                intent.setClassName(view.packageName, activityClass)

                // launch returns Unit, so the run block executes only when resultLauncher is null.
                resultLauncher?.launch(intent)
                    ?: run {
                        notifyError(CustomFailure("LAUNCHER_NOT_INITIALIZED"),  "Activity result launcher not initialized",  "Failed to start liveness detection")
                    }
            }
        }
    }

    /**
     * Sends one of two analytics events; any other eventName, a cleared context or empty values
     * sends nothing, and the return inside the inline let exits logEvent itself.
     */
    fun logEvent(
        eventName: String?,
        reason: String,
        values: String,
        livenessID: String,
        transactionID: String,
        eventID: String
    ) {
        contextRef?.get()?.let { view ->
            if (values.isEmpty()) return
            if (eventName == "ma_liveness_detection_fail") {
                val result = AnalyticsTracker.Builder<LivenessFailParams>(view, "", null, null)
                result.event = "ma_liveness_detection_fail"
                result.values = RequestValues(LivenessFailParams(reason, values, livenessID, transactionID, eventID), null)
                result.send()
            } else if (eventName == "ma_liveness_detection_success") {
                val result = AnalyticsTracker.Builder<LivenessParams>(view, "", null, null)
                result.event = "ma_liveness_detection_success"
                result.values = RequestValues(LivenessParams(values, livenessID, transactionID, eventID), null)
                result.send()
            }
        }
    }

    /**
     * Forwards the reason's code and the message to ErrorReporter, sending a null message as an
     * empty string.
     */
    fun reportFailure(code: LivenessFailureReason, message: String?) {
        contextRef?.get()?.let { view ->
            ErrorReporter.report(view, code.code, message ?: "", "server's data issue")
        }
    }

    /**
     * Only a BaseActivity2 context shows the loading indicator; for any other context nothing is
     * shown.
     */
    fun setScreenLocked() {
        val view = contextRef?.get()
        if (view is BaseActivity2<*>) {
            view.showLoading(true)
        }
    }

    /**
     * Counterpart of setScreenLocked, and likewise does nothing for a null or non-BaseActivity2
     * context.
     */
    fun dismissProgress() {
        val view = contextRef?.get()
        if (view == null) return
        val base = view as? BaseActivity2<*> ?: return
        base.dismissLoading()
    }
}
