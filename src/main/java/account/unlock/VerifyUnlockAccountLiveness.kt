/*
 * Drives an account unlock by liveness check and attestation for an Activity or Fragment host.
 * Each secondary constructor sets one host and installs an UnlockStateListener as
 * LivenessManager's listener. A liveness state change then calls startUnlockFlow, which runs
 * AttestationEnabledCheck with a LivenessCallback that either requests attestation or passes a
 * result to livenessProcessor. This object is the ResultCallback handed to that LivenessSession.
 * Its onResult turns each ApiResult into UnlockCallback calls, analytics events, and a result
 * screen, toast or failure dialog. The context, result handler and session all come from whichever
 * host is set.
 */
package account.unlock

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics.params.CodeSelectParams
import analytics.params.ReasonParams
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import app.analytics2.AnalyticsTracker
import app.api4.ApiResult
import app.attestation.AttestationEnabledCheck
import app.attestation.AttestationFlow
import app.attestation.IntegrityManager2
import app.attestation2.ActionCallback
import app.attestation2.AttestationStatus
import app.liveness5.LivenessService
import app.unlock.KycDialogs
import app.util.lifecycleScope
import account2.LivenessSession
import id.co.alrozo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import liveness.LivenessManager
import results.ResultCallback
import toast.ToastHelper
import user.profile.AttestationResult

/**
 * Unlocks an account through liveness verification and attestation,
 * hosted by either an Activity or a Fragment.
 */
class VerifyUnlockAccountLiveness(val callback: UnlockCallback?) : ResultCallback<AttestationResult?> {

    /**
     * The secondary constructors each set one host; the fragment constructor also fills activity
     * later from the fragment.
     */
    var activity: FragmentActivity? = null
    var fragment: Fragment? = null

    /**
     * Left uninitialized when only the primary constructor is used, so reading it then throws.
     */
    lateinit var livenessManager: LivenessManager

    /**
     * Built on first use from getContext(), so a host must be set by then or the throw in
     * getContext fires.
     */
    val livenessProcessor: LivenessSession by lazy {
        LivenessSession(LivenessService(getContext()), this)
    }

    private val stateListener: UnlockStateListener by lazy {
        UnlockStateListener(this)
    }

    /**
     * Renames the JVM getter of this private lazy property so it does not clash with the public
     * getResultHandler() method below.
     */
    @get:JvmName("resultHandlerValue")
    private val resultHandler: IntegrityManager2? by lazy {
        // Evaluated once, at first access, with activity preferred. If neither host is set, the
        // cached value is null for the object's lifetime, and every getResultHandler caller skips
        // its work.
        when {
            activity != null -> IntegrityManager2(activity!!, AttestationFlow.LivenessUnlockAccountFlow)

            fragment != null -> IntegrityManager2(AttestationFlow.LivenessUnlockAccountFlow).apply {
                setFragment(this@VerifyUnlockAccountLiveness.fragment)
            }

            else -> null
        }
    }

    constructor(activity: FragmentActivity, callback: UnlockCallback?) : this(callback) {
        this.activity = activity
        livenessManager = LivenessManager(activity)
        // The listener is set through the class, not this instance, so the most recently
        // constructed object receives the state changes.
        LivenessManager.listener = stateListener
    }

    constructor(fragment: Fragment, callback: UnlockCallback?) : this(callback) {
        this.fragment = fragment
        livenessManager = LivenessManager(fragment)
        LivenessManager.listener = stateListener
        // activity is assigned inside a coroutine launched in lifecycleScope(fragment), so it is
        // not necessarily set when the constructor returns; until then the fragment is used.
        lifecycleScope(fragment).launch {
            activity = fragment.activity
        }
    }

    /**
     * Helper to retrieve the appropriate Context from either host type.
     */
    fun getContext(): Context {
        // Activity first, then the fragment's context; requireContext throws for a detached
        // fragment, and the explicit throw covers an object built with only the callback.
        return activity ?: fragment?.requireContext()
        ?: throw IllegalAccessException("Unable to get context cause activity or fragment is null!")
    }

    fun getResultHandler(): IntegrityManager2? {
        return resultHandler
    }

    fun startVerification(
        context: Context,
        supportFragmentManager: FragmentManager,
        verificationListener: VerificationListener,
        isCache: Boolean = false,
        onDismiss: () -> Unit = {}
    ) {
        // The dialog callback wraps the listener, this object and onDismiss; isCache goes to the
        // dialog unchanged.
        KycDialogs.showKycStatus(
            context,
            supportFragmentManager,
            UnlockDialogCallback(verificationListener, this, onDismiss),
            isCache
        )
    }

    override fun onResult(result: ApiResult<AttestationResult?>) {
        when (result) {
            is ApiResult.Success -> {
                // The callback is told the step is done before the result activity is started by
                // class name. If starting it throws, a short page-not-found toast is shown
                // instead.
                callback?.onComplete()
                trackEvent("ma_unlock_account_success", "")
                val mContext = getContext()
                try {
                    val intent = Intent()
                    intent.setClassName(
                        mContext.packageName, "id.co.alrozo.core.core_common.shared_activity.result.UnlockResultActivity"
                    )
                    mContext.startActivity(intent)
                } catch (exception: Exception) {
                    Toast.makeText(mContext, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            }
            is ApiResult.FailureData -> {
                callback?.onComplete()
                // A null message is logged as an empty reason.
                trackEvent("ma_unlock_account_failed", result.message ?: "")

                val liveness = result.data
                val errorTypes = liveness?.errorType

                // Each error with code attestation_error builds its own status, so two such errors
                // give two dialogs or toasts; other codes are skipped. With no error list, the
                // response message is toasted instead.
                if (!errorTypes.isNullOrEmpty()) {
                    errorTypes.forEach { error ->
                        if (error.code == "attestation_error") {
                            val title = result.data?.attestationVerdict ?: ""
                            val message = error.message ?: ""
                            // The attestation verdict becomes the title, and accepting the
                            // status's action calls onAccepted on the host callback.
                            val status = AttestationStatus.create(
                                getContext(),
                                title,
                                message,
                                object : ActionCallback {
                                    override fun onAction() {
                                        callback?.onAccepted()
                                    }
                                }
                            )

                            // An Unknown status only shows the message as a toast; any other
                            // status becomes a failure dialog, or nothing if there is no result
                            // handler.
                            when (status) {
                                is AttestationStatus.Unknown -> {
                                    ToastHelper.showToast(
                                        getContext(), message, 102
                                    )
                                }

                                else -> getResultHandler()?.showFailureDialog(status)
                            }
                        }
                    }
                } else {
                    // Returns without a toast when neither host is set.
                    val activity = activity ?: fragment?.requireActivity() ?: return
                    ToastHelper.showToast(activity, result.message ?: "", 102)
                }
            }

            is ApiResult.Loading, is ApiResult.Failure -> {
                // Loading and Failure only end the step, with no analytics or message; Empty
                // counts as a cancel instead.
                callback?.onComplete()
            }
            is ApiResult.Empty -> {
                callback?.onCancelled()
            }
        }
    }

    /**
     * Only the three listed event names send anything, each with its own params class and
     * parameter_type; params is read only as the failed event's reason.
     */
    fun trackEvent(eventName: String, params: String) {
        when (eventName) {
            "ma_unlock_account_attempt" -> {
                AnalyticsTracker.Builder(getContext(), "")
                    .eventName("ma_unlock_account_attempt")
                    .values(
                        RequestValues(
                            SignupSubmitParams(
                                parameter_type = 4
                            )
                        )
                    ).send()
            }

            "ma_unlock_account_success" -> {
                AnalyticsTracker.Builder(getContext(), "")
                    .eventName("ma_unlock_account_success")
                    .values(
                        RequestValues(CodeSelectParams(parameter_type = 3))
                    ).send()
            }

            "ma_unlock_account_failed" -> {
                AnalyticsTracker.Builder(getContext(), "")
                    .eventName("ma_unlock_account_failed")
                    .values(
                        RequestValues(
                            ReasonParams(
                                reason_description = "$params", parameter_type = 2
                            )
                        )
                    ).send()
            }
        }
    }

    companion object {
        @JvmStatic
        fun startUnlockFlow(unlockAccountLiveness: VerifyUnlockAccountLiveness, livenessID: String) {
            // Without a result handler (no host set), the flow does not start.
            val mHandler = unlockAccountLiveness.getResultHandler() ?: return
            val attestationEnabled = AttestationEnabledCheck(
                mHandler, unlockAccountLiveness.getContext(), LivenessCallback(unlockAccountLiveness, livenessID)
            )
            // The check runs as the block of a coroutine in a fresh main-dispatcher scope, with
            // the LivenessCallback as its dialog listener.
            CoroutineScope(Dispatchers.Main).launch(block = attestationEnabled)
        }

    }
}
