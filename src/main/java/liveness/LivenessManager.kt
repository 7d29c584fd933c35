/*
 * Runs a face liveness check as a chain of activity launches and reports the outcome to a shared
 * StateListener. Constructing from an activity or fragment creates the AaiLivenessProvider and
 * registers two result launchers. intentLauncher sends results to handleLivenessDetection. The
 * companion launcher reopens the intro on result code 8888 and resets otherwise. startLivenessFlow
 * opens the intro; an intro result of 9999 leads to startLivenessCheck, which requests camera
 * permission through Dexter and opens the provider's SDK. The SDK callbacks open a result screen
 * or reset. The listener, launcher and weak context are companion state, so each construction
 * overwrites the launcher and context for every instance.
 */
package liveness

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.background.ErrorReporter
import app.callback7.ActionListener
import app.callback7.StateListener
import app.liveness.model.LivenessDto
import app.liveness.model.LivenessFailureReason
import app.navigation.LivenessFailureContract
import app.navigation.LivenessFailureData
import app.navigation.LivenessSuccessContract
import com.karumi.dexter.Dexter
import face.liveness.AaiLivenessProvider
import face.liveness.LivenessResult
import face.liveness.LivenessSuccessResult
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch as d
import kotlinx.coroutines.launch as f

class LivenessManager {
    val maxAttempts = 5
    val timeoutMillis = 500L
    /**
     * Handed to the SDK when the check opens; startLivenessFlow sets it just before the intro
     * opens.
     */
    internal var livenessConfig: app.liveness.model.LivenessAnalyticsType? = null

    /**
     * The intro screen launched by openLivenessIntroAnimation reports back through this launcher.
     */
    internal var intentLauncher: ActivityResultLauncher<Intent>? = null

    internal var cameraHelper: AaiLivenessProvider? = null

    companion object {
        /**
         * Every outcome here ends in onReset, onStateChanged or onEvent on this listener; while it
         * is null, those outcomes are dropped.
         */
        var listener: StateListener? = null
        var launcher: ActivityResultLauncher<Intent>? = null
        /**
         * Held weakly so the companion does not keep a finished activity alive. Once it is
         * cleared, getLifecycleScope returns null and the launches that depend on it do nothing.
         */
        var contextRef: WeakReference<Context?>? = null

        /**
         * Only a ComponentActivity or a Fragment yields a scope; any other Context gives null.
         */
        fun getLifecycleScope(): LifecycleCoroutineScope? = contextRef
            ?.get()
            ?.let { context ->
                when (context) {
                    is ComponentActivity -> context.lifecycleScope
                    is Fragment -> context.lifecycleScope
                    else -> null
                }
            }

        /** [getLifecycleScope], under the name the KYC step navigation reads it by. */
        fun currentScope(): LifecycleCoroutineScope? = getLifecycleScope()

        /**
         * The config is stored inside the coroutine, so without a live scope neither the config
         * nor the intro is applied.
         */
        fun startLivenessFlow(manager: LivenessManager, config: app.liveness.model.LivenessAnalyticsType? = null) {
            getLifecycleScope()?.f {
                manager.livenessConfig = config
                manager.openLivenessIntroAnimation()
            }
        }
    }


    /**
     * ✅ Constructor untuk FragmentActivity
     */
    constructor(activity: FragmentActivity) {
        // Stored first so startLivenessCheck and the scope lookups can reach this activity.
        contextRef = WeakReference(activity)

        this.cameraHelper = when (LivenessOutcome.Idle) {
            LivenessOutcome.Idle -> AaiLivenessProvider(activity)
            else -> throw IllegalArgumentException("Invalid provider type: ${LivenessOutcome.Idle}")
        }
        // Activity result launchers must be registered before the host is started, so registration
        // happens during construction.
        this.intentLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> handleLivenessDetection(result) }

        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result != null) {
                // Result code 8888 reopens the intro screen; any other non-null result resets the
                // flow.
                if (result.resultCode == 8888) {
                    getLifecycleScope()?.d {
                        openLivenessIntroAnimation()
                    }
                } else {
                    listener?.onReset()
                }
            }
        }
    }

    /**
     * ✅ Secondary Constructor untuk handle type differences
     */
    constructor(fragment: Fragment) {
        this.cameraHelper = when (LivenessOutcome.Idle) {
            LivenessOutcome.Idle -> AaiLivenessProvider(fragment)
            else -> throw IllegalArgumentException("Invalid provider type: ${LivenessOutcome.Idle}")
        }

        intentLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> handleLivenessDetection(result) }

        launcher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result != null) {
                if (result.resultCode == 8888) {
                    // Goes through startLivenessFlow, which applies livenessConfig again before
                    // reopening the intro.
                    startLivenessFlow(this@LivenessManager, livenessConfig)
                } else {
                    listener?.onReset()
                }
            }
        }

        // fragment.context is null until the fragment is attached, so the reference is taken once
        // its lifecycle reaches CREATED.
        fragment.lifecycleScope.launchWhenCreated {
            contextRef = WeakReference(fragment.context)
        }
    }

    /**
     * The first matching case wins. RESULT_OK with an error type resets, and RESULT_OK with a
     * liveness id emits a LivenessDto. Code 9999 starts the camera check, and anything else
     * resets. For example, RESULT_OK with id "L1", no photo and no score gives LivenessDto("L1",
     * "", 0.0).
     */
    fun handleLivenessDetection(result: ActivityResult) {
        val data = result.data
        val errorType = data?.getStringExtra("KEY_LIVENESS_ERROR_TYPE")
        val livenessErrorMessage = data?.getStringExtra("KEY_LIVENESS_ERROR")
        val livenessScore = data?.getDoubleExtra("KEY_LIVENESS_SCORE", .0)
        val photoUrl = data?.getStringExtra("KEY_JPG_URL")
        val livenessId = data?.getStringExtra("KEY_LIVENESS_ID")

        // The error type is checked before the id, so a result carrying both counts as a failure.
        if (result.resultCode == Activity.RESULT_OK && !errorType.isNullOrEmpty()) {
            listener?.onReset()
        } else if (result.resultCode == Activity.RESULT_OK && !livenessId.isNullOrEmpty()) {
            val liveness = LivenessDto(
                livenessID = livenessId,
                livenessPhotoUrl = photoUrl ?: "",
                livenessScore = livenessScore ?: .0
            )
            listener?.onStateChanged(liveness)
        } else if (result.resultCode == 9999) {
            getLifecycleScope()?.d {
                startLivenessCheck()
            }
        } else {
            listener?.onReset()
        }
    }

    fun startLivenessCheck() {
        // Does nothing when the context reference is missing or cleared.
        contextRef?.get()?.let { context: Context ->
            val permissionInfo = PermissionInfo.CameraPermission.LivenessCameraPermission(context)
            val callback = object : PermissionCallback {
                override fun onGranted() {
                    // Started is emitted only after the camera permission is granted, just before
                    // the SDK opens.
                    listener?.onEvent(LivenessEvent.Started)
                    cameraHelper?.openLivenessSdk(
                        livenessConfig,
                        object : ActionListener {
                            override fun onSuccess(result: LivenessResult) {
                                // An SDK error becomes LivenessFailureData with empty strings for
                                // missing fields; a Score result passes only its image on.
                                when (result) {
                                    is LivenessResult.SDK -> {
                                        val error = LivenessFailureData(
                                            error = result.errorSdk ?: "",
                                            message = result.message ?: "",
                                            code = result.errorType?.code ?: ""
                                        )
                                        getLifecycleScope()?.d {
                                            openLivenessResult(error)
                                        }
                                    }

                                    is LivenessResult.Score -> {
                                        val data = LivenessFailureContract(livenessPhotoUrl = result.image)
                                        getLifecycleScope()?.d {
                                            openLivenessResult(data)
                                        }
                                    }
                                }
                            }

                            // The data passed to this callback is wrapped as a
                            // LivenessSuccessContract with its id, photo URL and score.
                            override fun onFailure(result: LivenessSuccessResult) {
                                val data = LivenessSuccessContract(
                                    livenessID = result.livenessID,
                                    livenessPhotoUrl = result.livenessPhotoUrl,
                                    score = result.livenessScore
                                )
                                getLifecycleScope()?.d {
                                    openLivenessResult(data)
                                }
                            }

                            override fun onCancel() {
                                listener?.onReset()
                            }
                        }
                    )
                }

                // Denial and rationale are handled the same way: the camera-access failure is
                // reported and the flow resets.
                override fun onDenied() {
                    ErrorReporter.report(
                        context,
                        LivenessFailureReason.UnauthorizedCameraAccess.code,
                        "Error on unauthorized camera access",
                        "server's data issue",
                    )
                    listener?.onReset()
                }

                override fun onRationale() {
                    ErrorReporter.report(
                        context,
                        LivenessFailureReason.UnauthorizedCameraAccess.code,
                        "Error on unauthorized camera access",
                        "server's data issue",
                    )
                    listener?.onReset()
                }
            }
            val permissionContextRef = WeakReference(permissionInfo.context)
            // The shared PermissionChecker.callback is overwritten by each check.
            PermissionChecker.callback = callback
            Dexter.withContext(permissionContextRef.get())
                .withPermissions(permissionInfo.permissions)
                .withListener(PermissionCheckListener(callback, permissionInfo))
                .check()
        }
    }
}
