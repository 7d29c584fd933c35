/*
 * Runs one verification attempt for a flow: it picks a step, opens the PIN, biometric-signing or
 * verification-method screen through an activity-result launcher, and passes results to lambdas
 * the caller sets. The constructor registers the three launchers, stores this instance in
 * AuthCallbackRegistry under the flow key, and removes it again when the activity is destroyed.
 * Callers set the result lambdas and, if needed, call updateState, then call start,
 * startVerification or showVerificationOptions, which run the last enabled step in actions. A
 * result reaching onResult is routed by callbackMode and biometricProcess. The companion reads the
 * stored verification config and maps its methods to VerificationOption values.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import authcallback.AuthCallbackRegistry
import app.liveness.callback.BiometricHelper
import com.google.gson.Gson
import app.config.CountdownInfo
import config.VerificationConfig
import config.VerificationFlow
import app.camera.dispatch.CallbackDispatcher
import app.feature.GeneralUseCase
import app.util.CommonHelpers
import id.co.alrozo.R
import app.common.viewmodel.VerificationOption
import database2.PrefsHelper
import firebase.auth.ResultCallback
import app.analytics4.MultiCallback
import app.verification.VerificationState
import java.lang.ref.WeakReference

class NewVerificationUseCase(
    activity: AppCompatActivity,
    private val type: String,
    private val flowKey: String?,
    private val biometricProcess: String = "",
    private val biometricFlow: Boolean = false
) : AuthCallbackRegistry.AuthListener {

    /**
     * The activity that screens are launched from and launchers are registered on; every step that
     * needs it returns early when it is null.
     */
    private var activityRef: AppCompatActivity? = WeakReference(activity).get()

    /** The flow kind (biometricProcess), as the result handlers read it. */
    @JvmField val requestType: String = biometricProcess

    /*
     * The PIN screen's result, as its handler stores it: the PIN, the data signature and, when a
     * key is registered, the public key and its alias. The values below are these four fields.
     */
    @JvmField var pin: String? = null
    @JvmField var dataSign: String? = null
    @JvmField var publicKey: String? = null
    @JvmField var keyAlias: String? = null

    var primaryValue: String? get() = pin; set(value) { pin = value }
    var secondaryValue: String? get() = dataSign; set(value) { dataSign = value }
    var tertiaryValue: String? get() = publicKey; set(value) { publicKey = value }
    var quaternaryValue: String? get() = keyAlias; set(value) { keyAlias = value }

    /**
     * Called by onResult when callbackMode is off and biometricProcess is not
     * REGISTER_NEW_PUBLICKEY, with the PIN, the signature (empty when null) and the result map.
     */
    var onVerificationResult: ((String, String, Map<String, String>) -> Unit)? = null

    /** [onVerificationResult] under the name the add-address screen sets it by. */
    var onVerified: ((String, String, Map<String, String>) -> Unit)?
        get() = onVerificationResult
        set(value) { onVerificationResult = value }
    /**
     * Called by onResult with the result map alone while callbackMode is on; the stored PIN fields
     * are not passed.
     */
    @JvmField var onFlowResult: ((Map<String, String>) -> Unit)? = null

    /** Told the PIN and its signature alone when [returnResult] is set. */
    @JvmField var onResult: ((String, String) -> Unit)? = null
    /**
     * Another name for the [onResult] lambda; setting either one replaces the same value.
     */
    var onFailure: ((String, String) -> Unit)? get() = onResult; set(value) { onResult = value }
    /**
     * Called for REGISTER_NEW_PUBLICKEY with PIN, signature, public key and alias (each empty when
     * null), followed by the result map.
     */
    var onRegisterKey: ((String, String, String, String, Map<String, String>) -> Unit)? = null

    /**
     * Read only by show2fa, and only when biometricFlow is set: it keeps just the EMAIL method out
     * of the configured ones.
     */
    var emailOnly = false
    /**
     * Set by setLoading and cleared by every updateState call.
     */
    var requestInFlight = false
    /** Set: the PIN result goes back through [onResult] and no further step runs. */
    @JvmField var returnResult = false

    /** Whether the PIN is handed on to the signing screen in [params]. */
    @JvmField var sendPin = true

    /** Whether the two-factor step of this attempt has been passed. */
    @JvmField var isTwoFactorDone = false
    /**
     * Changed only through setCallbackMode; onResult reads it to choose onFlowResult, and retry
     * reuses its current value.
     */
    var callbackMode = false
        private set

    /** The extras sent to the signing screen. */
    @JvmField var params: HashMap<String, String> = hashMapOf()
    /**
     * Entries pile up across calls and are never cleared: updateState and showVerifyBiometric only
     * add or overwrite keys, so extras from an earlier attempt are still sent later.
     */
    private var extras: HashMap<String, String> get() = params; set(value) { params = value }

    /** The steps by name ("pin", "signed_data", "2fa"). */
    @JvmField var actions: Map<String, ActionItem> = emptyMap()
    private var handlers: Map<String, ActionItem> get() = actions; set(value) { actions = value }

    @JvmField var signedDataEnabled = false
    var useSignedData: Boolean get() = signedDataEnabled; set(value) { signedDataEnabled = value }
    /**
     * Sent as "called_from" by showPin. updateState overwrites it, and sets it to null when
     * calledFrom is left out.
     */
    var callbackSource: String? = null

    var pinLauncher: ActivityResultLauncher<Intent>? = null
    var biometricLauncher: ActivityResultLauncher<Intent>? = null
    var verificationLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Built on first read; it stays null when the activity is gone, so isBiometricAvailable then
     * returns false.
     */
    val lazyBiometricState: Lazy<BiometricHelper?> = lazy {
        activityRef?.let { BiometricHelper(it) }
    }

    init {
        handlers = if (useSignedData) {
            if (isBiometricAvailable()) {
                mapOf("signed_data" to ActionItem(::showVerifyBiometric))
            } else {
                mapOf("pin" to ActionItem(::showPin))
            }
        } else {
            // mapOf keeps this order, and setCallbackMode runs the last enabled entry, so while
            // all three are enabled "2fa" is the step that starts.
            mapOf(
                "pin" to ActionItem(::showPin),
                "signed_data" to ActionItem(::showVerifyBiometric),
                "2fa" to ActionItem(::show2fa)
            )
        }

        // registerForActivityResult must run before the activity reaches STARTED, so this use case
        // has to be built while the activity is being created.
        pinLauncher = activityRef?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiCallback(this, 17)
        )

        biometricLauncher =
            activityRef?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                CallbackDispatcher(this, 29)
            )

        verificationLauncher =
            activityRef?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ResultCallback(this, 22)
            )

        val listenerKey = flowKey.orEmpty()
        val listeners = AuthCallbackRegistry.listeners
        // An instance whose key is already present replaces the earlier one and does not count
        // toward the limit of three; a null flowKey uses the empty key.
        if (listeners.containsKey(listenerKey)) {
            listeners[listenerKey] = this
        } else {
            // At most three listeners are kept; the oldest one is dropped first.
            if (listeners.size >= 3) {
                listeners.remove(listeners.keys.first())
            }
            listeners[listenerKey] = this
        }

        activityRef?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Only this instance's own entry is removed; listeners of other instances stay.
                val registered = AuthCallbackRegistry.listeners
                // === compares identity, so if a later instance registered under the same key, its
                // entry stays in place.
                if (registered[flowKey.orEmpty()] === this@NewVerificationUseCase) {
                    registered.remove(flowKey.orEmpty())
                }
            }

            override fun onStart(owner: LifecycleOwner) {}
            override fun onCreate(owner: LifecycleOwner) {}
            override fun onResume(owner: LifecycleOwner) {}
            override fun onPause(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
        })
    }

    override fun onResult(result: HashMap<String, String>?) {
        // A null result is dropped, and no lambda is called.
        result ?: return
        if (callbackMode) {
            onFlowResult?.invoke(result)
        } else {
            if (biometricProcess == "REGISTER_NEW_PUBLICKEY") {
                onRegisterKey?.invoke(
                    primaryValue.orEmpty(),
                    secondaryValue.orEmpty(),
                    tertiaryValue.orEmpty(),
                    quaternaryValue.orEmpty(),
                    result
                )
            } else {
                onVerificationResult?.invoke(
                    primaryValue.orEmpty(),
                    secondaryValue.orEmpty(),
                    result
                )
            }
        }
    }

    /**
     * Both checks must return true; a null helper makes either comparison false.
     */
    fun isBiometricAvailable(): Boolean =
        lazyBiometricState.value?.isEnrolled() == true &&
                lazyBiometricState.value?.isBiometricActive() == true

    /** The signing step can run: a biometric is enrolled and active. */
    fun isSignedDataReady(): Boolean = isBiometricAvailable()

    /** Back to the first state: every step enabled again and no two-factor step passed. */
    fun reset() {
        // callbackMode, params and the stored PIN fields are left as they are.
        actions.values.forEach { it.enabled = true }
        isTwoFactorDone = false
    }

    /** Starts verification, in callback mode or not (setCallbackMode). */
    fun startVerification(callbackMode: Boolean) = setCallbackMode(callbackMode)

    /** Whether the flow of this use case has verification methods configured. */
    fun hasVerificationOptions(): Boolean = VerificationHelper.hasVerificationOptions(activityRef, flowKey.orEmpty())

    /** Sends [payload] and [headers] with the next step (updateState) and starts the verification. */
    fun showVerificationOptions(payload: String?, headers: HashMap<String, String>?) {
        // calledFrom is not passed, so callbackSource becomes null and showPin falls back to its
        // default "called_from".
        updateState(payload, headers)
        start()
    }

    /** Sets or clears the running-request flag ([requestInFlight]). */
    fun setLoading(loading: Boolean) {
        requestInFlight = loading
    }

    fun enablePinAction() {
        handlers["pin"]?.enabled = true
    }

    /**
     * Enabling callback mode disables the PIN and signing steps. Disabling it does not turn them
     * back on; only reset and enablePinAction do that.
     */
    fun setCallbackMode(enabled: Boolean) {
        callbackMode = enabled
        if (enabled) {
            handlers["pin"]?.enabled = false
            handlers["signed_data"]?.enabled = false
        }

        // Example: with pin enabled, signed_data enabled and 2fa disabled, signed_data runs. If no
        // entry is enabled, last() throws NoSuchElementException.
        handlers.filterValues { it.enabled }.values.last().run()
    }

    /** Verifies again with the same mode, after a failed attempt. */
    fun retry() = setCallbackMode(callbackMode)

    /** Starts verification in the normal (non-callback) mode. */
    fun start() = setCallbackMode(false)

    /**
     * The remaining AuthListener callbacks do nothing here; only onResult carries a result.
     */
    override fun onFailure() {}
    override fun onDismiss() {}
    override fun onSuccess() {}

    private fun showPin() {
        // Example: with callbackSource null and biometricFlow false, "called_from" is
        // "callback_biometric"; with biometricFlow true it is "callback".
        val intentParams = hashMapOf(
            "called_from" to
                    (callbackSource ?: if (biometricFlow) "callback" else "callback_biometric"),
            "KEY_NAME_BIOMETRIC_FLOW_TYPE" to biometricProcess,
            "KEY_NAME_FINISH_ALL_ACTIVITY" to "false"
        )

        val activity = activityRef ?: return
        val launcher = pinLauncher ?: return
        val intent = Intent()
        // The screen is named by class name in the activity's own package, so the launch depends
        // on that class existing there.
        intent.setClassName(activity.packageName, "id.co.alrozo.feature.auth.ui.pin.PinActivity")
        for ((key, value) in intentParams) {
            intent.putExtra(key, value)
        }
        launcher.launch(intent, null)
    }

    private fun showVerifyBiometric() {
        val activity = activityRef ?: return
        // This text is written into params, so it also stays in the extras of later launches.
        extras["citcall_text"] = activity.resources.getString(
            R.string.general_verify_google
        )

        val intent = Intent()
        intent.setClassName(
            activity.packageName,
            "id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity"
        )
        for ((key, value) in extras) {
            intent.putExtra(key, value)
        }
        biometricLauncher?.launch(intent, null)
    }

    /**
     * The parameter type here is the payload, stored under "payload"; the "type" extra is always
     * set to biometricProcess first. additionalData is applied last, so its "type" or "payload"
     * keys overwrite both.
     */
    fun updateState(
        type: String? = null,
        additionalData: HashMap<String, String>? = null,
        calledFrom: String? = null
    ) {
        extras["type"] = biometricProcess
        type?.let { extras["payload"] = it }
        additionalData?.let { extras.putAll(it) }
        callbackSource = calledFrom
        requestInFlight = false
    }

    private fun show2fa() {
        val options = arrayListOf<String>()

        // The method list is built only for biometric flows; otherwise options stays empty and no
        // list is sent.
        if (biometricFlow) {
            val activity = activityRef
            val methods = VerificationHelper.getVerificationMethods(
                activity?.let { VerificationHelper.getVerificationOption(it, flowKey.orEmpty()) }
            ).map { it.toString() }

            if (emailOnly) {
                methods.firstOrNull { it == "EMAIL" }
                    ?.let(options::add)
            } else {
                options.addAll(methods)
            }
        }

        val activity = activityRef ?: return
        verificationLauncher?.launch(
            VerificationActivity.IntentFactory.createIntent(
                context = activity,
                type = type,
                verificationList = if (biometricFlow && options.isNotEmpty()) {
                    Gson().toJson(options)
                } else null,
                replaceGauthWithBiometric = flowKey?.let {
                    VerificationHelper.isBiometricSupported(activityRef, it)
                },
                dismissOnContinue =
                    !VerificationHelper.isBiometricSupported(activity, flowKey.orEmpty()),
                flowVerification = flowKey
            ),
            null
        )
    }

    /**
     * The enabled flag is what setCallbackMode filters on; reset sets it back to true on every
     * step.
     */
    inner class ActionItem(private val action: () -> Unit) {
        var enabled: Boolean = true

        fun run() = action()
    }

    companion object VerificationHelper {

        fun getVerificationOption(
            context: Context?,
            flow: String
        ): VerificationFlow? {
            var sharedPrefs: VerificationConfig? = null

            // Any exception while reading is ignored, and the lookup then returns null.
            try {
                sharedPrefs = PrefsHelper.Reader().read(
                    context,
                    VerificationConfig::class.java,
                    "SHARED_PREF_KEY_VERIFICATION_CONFIG",
                    "additional_data"
                ) as VerificationConfig?
            } catch (e: Exception) {
            }

            return sharedPrefs?.flows?.firstOrNull {
                // Only the argument is lowercased: "Transfer" matches a stored name "transfer",
                // but not a stored "Transfer".
                it?.name == flow.lowercase()
            }
        }

        fun getVerificationMethods(
            option: VerificationFlow?,
            filters: ArrayList<String>? = null,
            flow: String = ""
        ): Array<VerificationOption> {

            // Without filters, each configured method is kept only if its info.type is one of the
            // five keys of the map built for that method's info; a null option gives an empty
            // array.
            if (filters.isNullOrEmpty()) {
                return option
                    ?.methods
                    ?.filter {
                        buildMethodMap(flow, it.info)
                            .containsKey(
                                it.info?.type
                            )
                    }
                    ?.mapNotNull {
                        buildMethodMap(flow, it.info)[it.info?.type]
                    }
                    ?.toTypedArray()
                    ?: emptyArray()
            }

            // With filters, each name is looked up in a map built with no method info, and unknown
            // names are dropped: ["sms", "fax"] yields only the sms entry.
            return filters
                .mapNotNull { buildMethodMap(flow, null)[it] }
                .toTypedArray()
        }

        /**
         * False when the read fails, no flow matches, or the matching flow has no methods.
         */
        fun hasVerificationOptions(
            context: Context?,
            flow: String
        ): Boolean =
            getVerificationOption(context, flow)
                ?.methods
                ?.isNotEmpty() == true

        /**
         * Also requires verificationConfigAlias to hold true; a null value counts as false.
         */
        fun isBiometricSupported(
            context: Context?,
            flow: String
        ): Boolean =
            hasVerificationOptions(context, flow) &&
                    VerificationState.verificationConfigAlias.value == true

        /*
         * The same two checks under the names the screens call them: whether the configured
         * verification flow applies to a flow name, and whether its biometric step does.
         */
        fun isEnabled(context: Context?, flow: String): Boolean = hasVerificationOptions(context, flow)

        fun isNewVerification(context: Context?, flow: String): Boolean = hasVerificationOptions(context, flow)

        fun isNewVerificationEnabled(context: Context?, flow: String): Boolean = hasVerificationOptions(context, flow)

        fun isVerificationRequired(context: Context?, flow: String): Boolean = hasVerificationOptions(context, flow)

        fun hasBiometric(context: Context?, flow: String): Boolean = isBiometricSupported(context, flow)

        fun isBiometricRegistered(context: Context?, flow: String): Boolean = isBiometricSupported(context, flow)

        /** The stored verification flow of [flow] (getVerificationOption), as the SMS screen names it. */
        fun loadConfig(context: Context?, flow: String): VerificationFlow? = getVerificationOption(context, flow)

        /** The methods offered by [option] (getVerificationMethods without filters). */
        fun availableMethods(option: VerificationFlow?): Array<VerificationOption> = getVerificationMethods(option)

        /**
         * The five keys are fixed, and only the VerificationOption values change. activeFlag goes
         * through toBooleanStrictOrNull, so "true" and "false" parse but "TRUE" or "1" become
         * null.
         */
        fun buildMethodMap(
            purpose: String,
            method: CountdownInfo?
        ): Map<String, VerificationOption> {

            val isPurposeG =
                app.util.SharedHelpers.isGauthVerification(
                    purpose,
                    method?.activeFlag?.toBooleanStrictOrNull()
                )

            val email =
                if (isPurposeG) VerificationOption.GAUTH
                else VerificationOption.EMAIL

            val whatsapp =
                when {
                    // The purpose "reset_gauth" skips GAUTH here even when the check passes, and
                    // falls through to the phone test.
                    app.util.SharedHelpers.isGauthVerification(
                        purpose,
                        method?.activeFlag?.toBooleanStrictOrNull()
                    ) && purpose != "reset_gauth" ->
                        VerificationOption.GAUTH

                    // WhatsApp needs all three checks to pass: a valid Indonesian primary phone,
                    // visionEnabledAlias true, and the "wa_otp" feature enabled. Otherwise SMS is
                    // used.
                    CommonHelpers.isValidIndonesianPhone(
                        CommonHelpers.getPrimaryAddress()
                    ) &&
                            VerificationState.visionEnabledAlias.value == true &&
                            GeneralUseCase.isEnableFeature(null, "wa_otp") ->
                        VerificationOption.WHATSAPP

                    else ->
                        VerificationOption.SMS
                }

            val sms =
                if (
                    app.util.SharedHelpers.isGauthVerification(
                        purpose,
                        method?.activeFlag?.toBooleanStrictOrNull()
                    )
                ) VerificationOption.GAUTH
                else VerificationOption.SMS

            val citcall =
                if (
                    app.util.SharedHelpers.isGauthVerification(
                        purpose,
                        method?.activeFlag?.toBooleanStrictOrNull()
                    )
                ) VerificationOption.GAUTH
                else VerificationOption.CITCALL

            return mapOf(
                "email" to email,
                "whatsapp" to whatsapp,
                "sms" to sms,
                "gauth" to VerificationOption.GAUTH,
                "citcall" to citcall
            )
        }
    }
}
