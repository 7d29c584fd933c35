/*
 * Runs a withdrawal verification flow as an ordered list of steps, each of which opens a PIN,
 * biometric or MFA screen and moves on when a result arrives. initFlow builds the step list from
 * the request, and advance moves a LiveData index forward. The observer attached by
 * VerificationStepRunner.observe runs the main action of each index it receives. PIN extras go to
 * extraParams, and biometric or AuthState results go to resultParams; after the last step both are
 * merged for the result callback. All flow state lives in the companion object, so every manager
 * instance shares it.
 */
package app.fund.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.liveness.callback.BiometricHelper
import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity

/**
 * Must be constructed before the activity reaches STARTED, because init calls
 * registerForActivityResult; it also overwrites the shared launchers and the AuthState listener.
 */
class WithdrawVerificationManager(
    private val _activity: AppCompatActivity
) : AuthState.AuthListener {

    init {
        // An OK result with data replaces extraParams, which showBiometric and showMfa read later;
        // any other result leaves the flow waiting on the current step.
        pinLauncher = _activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    it.data?.let { data ->
                        val bundle = data.extras
                        extraParams = bundleToMap(bundle)
                        VerificationStepRunner.advance()
                    }
                }
            }
        }

        biometricLauncher = _activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    it.data?.let { data ->
                        val bundle = data.extras
                        resultParams = bundleToMap(bundle)
                        VerificationStepRunner.advance()
                    }
                }
                // On cancel, the current step's fallback runs, which is PIN in the whitelisted
                // flow; the three-step flow has no fallback, and an index of -1 makes getOrNull
                // return null, so nothing runs.
                Activity.RESULT_CANCELED -> {
                    steps.getOrNull(currentStepIndex.value ?: 0)
                        ?.alternativeAction
                        ?.action
                        ?.invoke()
                }
            }
        }

        // This ignores the MFA result, so within this class only onResult can complete the MFA
        // step.
        mfaLauncher = _activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }

        AuthState.listener = this
        // When the owning activity is finished and destroyed, drop the shared references that point
        // back to it, unless a later manager has taken them over. A recreated activity keeps the flow.
        val ownPinLauncher = pinLauncher
        _activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && _activity.isFinishing && pinLauncher === ownPinLauncher) {
                if (AuthState.listener === this) AuthState.listener = null
                pinLauncher = null
                biometricLauncher = null
                mfaLauncher = null
                steps.clear()
            }
        })
    }

    /**
     * Stored in the companion and kept across reset and initFlow, so it receives the merged map of
     * whichever flow finishes next.
     */
    fun setResultCallback(callback: (Map<String, String>) -> Unit) {
        resultCallback = callback
    }

    /**
     * Removes the old observer before setting -1 so that no step action fires, then clears the
     * flow state and re-attaches the observer. Steps only start after observe has run, because the
     * observer alone updates lastStepIndex, from which advance computes the next index.
     */
    fun reset() {
        loadingObserver?.let {
            currentStepIndex.removeObserver(it)
        }
        currentStepIndex.value = -1
        steps.clear()
        params = hashMapOf()
        extraParams = hashMapOf()
        resultParams = hashMapOf()
        wdType = ""
        lastStepIndex = -1
        VerificationStepRunner.observe(_activity)
    }

    /**
     * With "wd_idr" and no is_whitelist, the steps are PIN, biometric and MFA, and advance moves
     * the index from -1 to 0 so the observer opens PIN. With is_whitelist "true" there is one
     * step: biometric with a PIN fallback. Any other wd_type leaves the list empty, and advance
     * delivers an empty result at once.
     */
    fun initFlow(request: HashMap<String, String>) {
        currentStepIndex.value = -1
        steps.clear()
        // params refers to the caller's map itself, so the "type" and "pin" entries that
        // showBiometric writes also appear in request.
        params = request
        extraParams = hashMapOf()
        resultParams = hashMapOf()
        wdType = request.getOrElse("wd_type") { "" }
        // Only the exact strings "true" or "false" parse; "TRUE" or "1" count as not whitelisted.
        val isWhitelist = request["is_whitelist"]?.toBooleanStrictOrNull() ?: false
        steps.clear()
        if (wdType == "wd_idr") {
            if (isWhitelist) {
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showBiometric(this)
                        }),
                        alternativeAction = VerificationCallback(action = {
                            showPin(this)
                        })
                    )
                )
            } else {
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showPin(this)
                        }),
                        alternativeAction = null
                    )
                )
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showBiometric(this)
                        }),
                        alternativeAction = null
                    )
                )
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showMfa(this)
                        }),
                        alternativeAction = null
                    )
                )
            }
        } else if (wdType == "wd_coin") {
            if (isWhitelist) {
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showBiometric(this)
                        }),
                        alternativeAction = VerificationCallback(action = {
                            showPin(this)
                        })
                    )
                )
            } else {
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showPin(this)
                        }),
                        alternativeAction = null
                    )
                )
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showBiometric(this)
                        }),
                        alternativeAction = null
                    )
                )
                steps.add(
                    VerificationAction(
                        mainAction = VerificationCallback(action = {
                            showMfa(this)
                        }),
                        alternativeAction = null
                    )
                )
            }
        }
        VerificationStepRunner.advance()
    }

    /**
     * A null map is ignored; otherwise it replaces resultParams and counts as completing the
     * current step.
     */
    override fun onResult(map: HashMap<String, String>?) {
        map?.let {
            resultParams = it
            VerificationStepRunner.advance()
        }
    }

    override fun onFailure() {

    }

    override fun onDismiss() {

    }

    override fun onSuccess() {

    }

    /**
     * The main action runs when the observer receives the step's index; the alternative runs on
     * biometric cancel or when biometric is unavailable, and a null alternative means the step is
     * skipped.
     */
    data class VerificationAction(
        @JvmField val mainAction: VerificationCallback,
        val alternativeAction: VerificationCallback? = null
    )

    inner class VerificationCallback(
        val action: () -> Unit
    )

    object VerificationStepRunner {
        fun observe(owner: LifecycleOwner) {
            loadingObserver?.let {
                currentStepIndex.removeObserver(it)
            }
            // Remembers the shown step and runs its main action
            loadingObserver = Observer<Int> { index ->
                lastStepIndex = index
                // getOrNull gives null for -1 or for an index past the end, so receiving the
                // initial -1 only records it.
                steps.getOrNull(index)?.mainAction?.action?.invoke()
            }
            currentStepIndex.observe(owner, loadingObserver!!)
        }

        @JvmStatic
        fun runCurrentStep() {
            val currentMethod = steps[currentStepIndex.value ?: 0]
            val runMethod = currentMethod.alternativeAction
            if (runMethod != null) {
                runMethod.action()
            } else {
                advance()
            }
        }

        /**
         * The check reads the LiveData index, but the next index comes from lastStepIndex. For
         * example, with three steps, index 1 and lastStepIndex 1, the index becomes 2 and MFA
         * runs; at index 2 the flow finishes.
         */
        @JvmStatic
        fun advance() {
            val currentStepIdx = currentStepIndex.value ?: 0
            if (currentStepIdx < steps.lastIndex) {
                currentStepIndex.value = lastStepIndex + 1
            } else {
                // Both branches start from extraParams, and resultParams entries are added
                // afterwards, so a key present in both keeps the resultParams value: extraParams
                // {a=1} with resultParams {a=2, b=3} gives {a=2, b=3}.
                val combinedResult = hashMapOf<String, String>()
                if (resultParams.isNotEmpty()) {
                    combinedResult.putAll(extraParams)
                    combinedResult.putAll(resultParams)
                } else {
                    combinedResult.putAll(extraParams)
                }
                resultCallback?.invoke(HashMap(combinedResult))
            }
        }
    }

    companion object {
        /** The step runner under the name the Java result handlers read. */
        @JvmField val stepRunner = VerificationStepRunner

        var pinLauncher: ActivityResultLauncher<Intent>? = null

        var resultCallback: ((Map<String, String>) -> Unit)? = null
        var loadingObserver: Observer<Int>? = null

        @JvmStatic
        fun bundleToMap(extras: Bundle?): HashMap<String, String> {
            val map = hashMapOf<String, String>()
            val ks = extras?.keySet()
            ks?.forEach { key ->
                map[key] = extras?.getString(key) ?: ""
            }
            return map
        }

        /**
         * Opens the PIN screen by class name in the app's own package, passing every params entry
         * as an extra; nothing opens if pinLauncher is null.
         */
        private fun showPin(manager: WithdrawVerificationManager) {
            val intent = Intent().apply {
                setClassName(manager._activity.applicationContext.packageName, "id.co.alrozo.feature.auth.ui.pin.PinActivity")
                for ((key, value) in params) {
                    putExtra(key, value)
                }
            }
            pinLauncher?.launch(intent)
        }

        /**
         * Set by initFlow or reset; showBiometric and showMfa read it, so reading it before either
         * has run throws.
         */
        lateinit var wdType: String

        @JvmField
        val currentStepIndex = MutableLiveData<Int>().apply { value = -1 }

        @JvmField
        val steps = arrayListOf<VerificationAction>()

        @JvmField
        var params = hashMapOf<String, String>()

        @JvmField
        var extraParams = hashMapOf<String, String>()

        @JvmField
        var resultParams = hashMapOf<String, String>()

        /**
         * Index last delivered to the observer; advance adds one to it.
         */
        @JvmField
        var lastStepIndex = -1

        var biometricLauncher: ActivityResultLauncher<Intent>? = null

        private fun showBiometric(manager: WithdrawVerificationManager) {
            val type = when (wdType) {
                "wd_idr" -> "WITHDRAW_RP"
                "wd_coin" -> "WITHDRAW_COIN"
                else -> null
            }
            params["type"] = type ?: ""
            // Forwards the PIN from the PIN step's extras, so in the three-step flow the biometric
            // screen receives it as "pin".
            if (!extraParams["KEY_NAME_PIN_CALLBACK"].isNullOrEmpty()) {
                params["pin"] =
                    extraParams["KEY_NAME_PIN_CALLBACK"] ?: ""
            }
            manager._activity.applicationContext?.let {
                val biometricHelper = BiometricHelper(manager._activity)
                // If either BiometricHelper check fails, runCurrentStep falls back to PIN or skips
                // the step.
                if (biometricHelper.isEnrolled() && biometricHelper.isBiometricActive()) {
                    val intent = Intent().apply {
                        setClassName(
                            it.packageName,
                            "id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity"
                        )
                        for ((key, value) in params) {
                            putExtra(key, value)
                        }
                    }
                    biometricLauncher?.launch(intent)
                } else {
                    VerificationStepRunner.runCurrentStep()
                }
            }
        }

        var mfaLauncher: ActivityResultLauncher<Intent>? = null

        /**
         * pageId and btnYesText are null for an unknown wdType; forceGauth is null unless the
         * param is exactly "true" or "false", and bannerText comes from the PIN screen's data_sign
         * extra.
         */
        private fun showMfa(manager: WithdrawVerificationManager) {
            mfaLauncher?.launch(
                VerificationActivity.IntentFactory.createIntent(
                    context = manager._activity,
                    pageId = when (wdType) {
                        "wd_idr" -> "WD_IDR"
                        "wd_coin" -> "WD_COIN"
                        else -> null
                    },
                    usePinOptional = true,
                    isUseV2 = false,
                    btnYesText = when (wdType) {
                        "wd_idr" -> "withdraw_rupiah"
                        "wd_coin" -> "withdraw_coin"
                        else -> null
                    },
                    forceGauth = params["replace_biometric_with_gauth"]?.toBooleanStrictOrNull(),
                    bannerText = extraParams["data_sign"]
                )
            )
        }
    }
}
