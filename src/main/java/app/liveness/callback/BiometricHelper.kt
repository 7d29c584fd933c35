/*
 * Drives biometric signing for one activity and keeps the local on/off state that goes with it.
 * handleRequest either signs at once, for login and revoke, or first asks the server for a
 * challenge through BiometricAuthRepository. ActionCallback then builds a hashed key name from
 * that challenge and calls authenticate. New-key registration also fetches an integrity token
 * before signing. authenticate sorts the authenticator's error codes into LivenessResultCallback
 * methods, and some codes also clear the stored biometric state. Flags live as strings in the
 * "additional_data" prefs, and the remaining methods show fixed-layout ActionDialog prompts.
 */
package app.liveness.callback

import android.content.Context
import android.util.Base64
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.api4.ApiResponse
import app.attestation.AttestationFlow
import app.attestation.IntegrityCallback
import app.attestation.IntegrityManager2
import app.attestation.IntegrityTokenRequester
import app.attestation2.AttestationError
import app.background.ErrorReporter
import app.main2.BaseActivity2
import biometric.BiometricAuthenticator
import app.biometric3.BiometricAuthRepository
import app.biometric.callback.BiometricIntegerCallback
import app.biometric.callback.KeyReadyBiometricCallback
import app.biometric2.ChallengeResponse
import com.google.android.play.core.integrity.IntegrityServiceException
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.core.core_data.helpers.NativeHelper
import java.security.PublicKey
import app.listeners.ValueListener
import app.market.network.MarketDataListener
import networkadapter.MarketDataAdapter
import database2.PrefsHelper
import app.signin.SignInRepository
import util.AppConstants

/**
 * The nullable fields are filled in step by step during a request. ActionCallback is a nested, not
 * inner, class, so it reaches these private fields through its helper reference rather than
 * through an implicit outer instance.
 */
class BiometricHelper(val activity: FragmentActivity) {

    /**
     * Built lazily on first use, so making a helper doesn't touch the authenticator until a method
     * needs it.
     */
    val biometricManager by lazy { BiometricAuthenticator(activity) }
    /**
     * Written from the server challenge in ActionCallback.onLoaded before any signing starts.
     */
    private var token: String? = null
    /**
     * Base64 of the public key's encoded form, without line breaks, or an empty string when sign
     * reports no key. For example, 91 encoded bytes give 124 characters, padding included.
     */
    private var publicKeyBase64: String? = null
    private var signedData: String? = null
    @JvmField var keyName = ""
    /**
     * Written only after a successful integrity-token request in the register-new-public-key path,
     * just before the new key is created.
     */
    private var integrityToken: String? = null
    /**
     * Lazy and bound to the register-new-public-key flow; only the integrity failure branches in
     * ActionCallback use it.
     */
    private val errorHandler by lazy { IntegrityManager2(activity, AttestationFlow.RegisterNewPublicKeyFlow) }

    /**
     * The state strings are the request types that handleRequest and SaltedKeyBuilder switch on.
     * Any other type makes handleRequest do nothing, and buildSaltedKey returns an empty key name
     * for it.
     */
    companion object {
        const val STATE_AUTH_LOGIN = "AUTH_LOGIN"
        const val STATE_REGISTER_NEW_PUBLIC_KEY = "REGISTER_NEW_PUBLICKEY"
        const val STATE_REVOKE_BIOMETRIC = "REVOKE_BIOMETRIC"
        const val STATE_WITHDRAW_COIN = "WITHDRAW_COIN"
        const val STATE_WITHDRAW_RP = "WITHDRAW_RP"
        const val STATE_ADD_COIN_ADDRESS = "ADD_COIN_ADDRESS"
        const val STATE_EDIT_COIN_ADDRESS = "EDIT_COIN_ADDRESS"
        const val STATE_RECOVERY_ACCOUNT = "RECOVERY_ACCOUNT"
        const val STATE_DELETE_ACCOUNT = "DELETE_ACCOUNT"

        /** The key name for a biometric request: [SaltedKeyBuilder.buildSaltedKey], as the PIN screen names it. */
        @JvmStatic
        fun createRequest(ctx: Context, type: String?, biometricData: String?, extra: String?): String =
            SaltedKeyBuilder.buildSaltedKey(ctx, type, biometricData, extra)

        /**
         * Writes "true" or "false" under the key that isForceDisabled reads. While it is "true",
         * isBiometricActive returns false whatever the active flag says.
         */
        fun setBiometricForceDisabled(context: AppCompatActivity, isDisabled: Boolean) {
            PrefsHelper.SharedPrefsCache.putString(
                context,
                "SHARED_PREF_KEY_IS_BIOMETRIC_FORCE_DISABLE",
                isDisabled.toString(),
                "additional_data",
                null
            )
        }
        /**
         * A single-button dialog whose button hands doAction to ActionListener. It shows under an
         * empty tag and sets no isCancelable value.
         */
        fun showRetryDialog(
            ctx: BaseActivity2<*>,
            manager: FragmentManager,
            doAction: () -> Unit
        ) {
            val headerTitle = ctx.resources.getString(R.string.general_attention)
            val description = ctx.resources.getString(R.string.general_retry_desc)

            val buttonTypes = mutableListOf<ButtonType>()
            buttonTypes.add(
                ButtonType(
                    resId = R.style.ButtonPrimaryMatchWidth_Small,
                    title = ctx.resources.getString(R.string.general_retry),
                    onButtonClicked = ActionListener(doAction)
                )
            )

            val dialogType = DialogType(
                dialogStyle = 5,
                buttons = buttonTypes,
                headerTitle = headerTitle,
                textElement = TextType(
                    text = description,
                    textColor = R.attr.design_system_dark_graylish_blue,
                    whiteSpaceAllCaps = Gravity.CENTER
                )
            )

            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = Gravity.CENTER
            dialog.onDismiss = null
            dialog.onCancel = null
            dialog.show(manager, "")
        }

        /**
         * Set to non-cancelable, so the user can leave only through the button, which goes through
         * RegisterBiometricDismissListener with the manager and doAction.
         */
        fun showTooManyAttemptsDialog(
            context: BaseActivity2<*>,
            manager: FragmentManager,
            doAction: () -> Unit
        ) {
            val headerTitle = context.resources.getString(R.string.biometric_too_many_attempts_title)
            val description = context.resources.getString(R.string.biometric_too_many_attempts_desc)

            val buttonTypes = mutableListOf<ButtonType>()
            buttonTypes.add(
                ButtonType(
                    resId = R.style.ButtonPrimaryMatchWidth_Small,
                    title = context.resources.getString(R.string.biometric_i_understood),
                    onButtonClicked = RegisterBiometricDismissListener(manager, doAction)
                )
            )

            val dialogType = DialogType(
                dialogStyle = 5,
                buttons = buttonTypes,
                headerTitle = headerTitle,
                textElement = TextType(
                    text = description,
                    textColor = R.attr.design_system_dark_graylish_blue,
                    whiteSpaceAllCaps = Gravity.CENTER
                ),
                isCancelable = false
            )
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = Gravity.CENTER
            dialog.onDismiss = null
            dialog.onCancel = null
            dialog.show(manager, "DO_REGISTER_BIOMETRIC")
        }
    }

    /**
     * A null alias is signed as an empty string. isNewKey passes straight through to sign, and
     * only the register-new-public-key path sets it to true.
     */
    fun authenticate(
        alias: String?,
        isNewKey: Boolean,
        callback: LivenessResultCallback,
    ) {
        biometricManager.sign(alias ?: "", isNewKey,object : KeyReadyBiometricCallback{
            override fun onKeyReady(data: String, key: PublicKey?) {
               // The key's encoded bytes are Base64-encoded with NO_WRAP and kept for the rest of
               // the flow.
               publicKeyBase64 = key?.let {
                    String(Base64.encode(it.encoded, Base64.NO_WRAP))
                } ?: ""
                val signed = data ?: ""
                signedData = signed
                // The caller gets back the alias it passed in, which is the salted key name, along
                // with the signed data. The public key stays inside the helper.
                callback.onMessage(alias ?: "", signed)
            }

            override fun onResult(errorCode: Int?, errorMessage: String) {
                // A null or unlisted code falls through to the else branch and reaches onResult
                // unchanged.
                val code = errorCode as Int?
                when(code){
                    10, 5, 13 ->{callback.onCanceled()}
                    7,9 ->{
                          callback.onFinish()
                    }
                    // disableBiometric runs before onDone, so the callback already sees
                    // biometricEnabled false and the home dialog version cleared. The event is
                    // logged afterwards.
                    1 ->{
                        disableBiometric()
                        callback.onDone()
                        ErrorReporter.logEvent(activity, "biometric_fail", errorMessage ?: "")
                    }
                    // Clears the biometric state the same way as code 1, then asks for a retry.
                    // The log entry is the error message prefixed with "err none enrolled: ".
                    11 ->{
                        disableBiometric()
                        callback.onRetry()
                        ErrorReporter.logEvent(activity, "biometric_fail", "err none enrolled: " + errorMessage)
                    }
                    else -> {
                        callback.onResult(code,errorMessage)
                    }
                }

            }
        })
    }


    /**
     * Closes the dialog it is handed, then runs the callback, if any.
     */
    class DismissCallback(private val callback: (() -> Unit)?) : ValueListener {
        /**
         * The value is cast with as?, so null or a non-Dialog skips the dismiss, but the callback
         * still runs.
         */
        override fun onValue(data: Any?) {
            (data as? android.app.Dialog)?.dismiss()
            callback?.invoke()
        }
    }

    /**
     * True only when the stored version equals the fixed string, ignoring case. A missing value
     * becomes "", so the result is false until saveHomeDialogVersion stores a match.
     * disableBiometric stores "" and so turns this false again.
     */
    fun isHomeDialogVersionCurrent(): Boolean {
        val version = PrefsHelper.SharedPrefsCache.getString(
            activity,
            "biometric_home_dialog_version",
            "additional_data"
        ) ?: ""
        return version.equals("5.6.2", true)
    }

    fun checkIntegrity(
        callback: (Boolean, String?) -> Unit
    ){
        // BooleanResultCallback turns success into (true, null) and any result into (false,
        // message), so the callback never receives the numeric code.
        biometricManager.canAuthenticate(BooleanResultCallback(callback))
    }

    fun isBiometricActive(): Boolean {
        // A forced disable overrides the stored setting
        if (isForceDisabled()) {
            return false
        }
        val active = PrefsHelper.SharedPrefsCache.getString(
            activity,
            "SHARED_PREF_KEY_BIOMETRIC_ACTIVE",
            "additional_data"
        )
        // String.toBoolean is true only for "true", ignoring case; null or any other text gives
        // false. refreshStatus is what writes this flag from the account.
        return active?.toBoolean() == true
    }

    fun isForceDisabled(): Boolean {
        val disable = PrefsHelper.SharedPrefsCache.getString(
            activity,
            "SHARED_PREF_KEY_IS_BIOMETRIC_FORCE_DISABLE",
            "additional_data"
        )
        // True only when the stored text is "true" in any case; a missing, empty or other value
        // gives false.
        return !disable.isNullOrEmpty() && disable.toBoolean()
    }

    /**
     * Follows the same parsing rule as isForceDisabled, but uses its own key; nothing in this
     * class calls it.
     */
    fun isForceResetDisabled(): Boolean {
        val disable = PrefsHelper.SharedPrefsCache.getString(
            activity,
            "SHARED_PREF_KEY_IS_BIOMETRIC_FORCE_RESET_DISABLE",
            "additional_data"
        )
        return !disable.isNullOrEmpty() && disable.toBoolean()
    }

    fun isEnrolled(): Boolean {
        // A missing stored account counts as not enrolled.
        return SignInRepository.readAccount(activity)?.biometricEnabled == true
    }

    /** [isEnrolled] as the property the main screens read. */
    val isEnrolled: Boolean @JvmName("isEnrolledValue") get() = isEnrolled()

    /**
     * Login and revoke sign straight away with a key hashed from waLoginRq. Every other listed
     * type first requests a server challenge, and ActionCallback carries the request on from
     * there. A type outside these lists calls nothing, so the callback is never invoked.
     */
    fun handleRequest(
        type: String,
        waLoginRq: String?,
        extra: String?,
        callback: LivenessResultCallback,
    ) {
        when (type) {
            STATE_AUTH_LOGIN, STATE_REVOKE_BIOMETRIC -> {
                // buildSaltedKey puts AUTH_LOGIN and REVOKE_BIOMETRIC in the same branch, so
                // revoke signs under the same key name as login for the same waLoginRq.
                authenticate(
                    SaltedKeyBuilder.buildSaltedKey(activity, STATE_AUTH_LOGIN, waLoginRq, null),
                    isNewKey = false,
                    callback = callback
                )
            }
            STATE_REGISTER_NEW_PUBLIC_KEY -> {
                // Carries type and extra because the key name can only be built once the challenge
                // arrives in onLoaded.
                val marketDataCallback = ActionCallback(callback, this, type, extra)
                BiometricAuthRepository(activity).registerDevice(MarketDataAdapter(marketDataCallback), type)
            }
            STATE_WITHDRAW_COIN,
            STATE_WITHDRAW_RP,
            STATE_ADD_COIN_ADDRESS,
            STATE_EDIT_COIN_ADDRESS,
            STATE_RECOVERY_ACCOUNT,
            STATE_DELETE_ACCOUNT-> {
                val marketDataCallback = ActionCallback(callback, this, type, extra)
                BiometricAuthRepository(activity).registerDevice(MarketDataAdapter(marketDataCallback), type)
            }
        }
    }

    /**
     * Account-bound types hash the user id, the data and the native salt. The wallet types hash
     * the data, extra and salt, with no user id. For example, user id "42" and data "abc" hash
     * "42abc" followed by the salt. Kotlin templates render null as the text "null", so a null
     * extra adds those four characters.
     */
    object SaltedKeyBuilder {
        fun buildSaltedKey(
            ctx: Context,
            type: String?,
            biometricData: String?,
            extra: String?
        ): String {
            // The key material is hashed together with the native salt
            return when (type) {
                STATE_AUTH_LOGIN, STATE_REVOKE_BIOMETRIC, STATE_REGISTER_NEW_PUBLIC_KEY,
                STATE_RECOVERY_ACCOUNT, STATE_DELETE_ACCOUNT ->
                    AppConstants.hash(
                        "${SignInRepository.getUserId(ctx)}$biometricData${NativeHelper.biometricSalt()}"
                    )

                // For these types extra is part of the hashed text, so a different address or
                // amount string yields a different key name.
                STATE_WITHDRAW_COIN, STATE_WITHDRAW_RP,
                STATE_ADD_COIN_ADDRESS, STATE_EDIT_COIN_ADDRESS ->
                    AppConstants.hash(
                        "$biometricData$extra${NativeHelper.biometricSalt()}"
                    )
                else -> ""
            }
        }
    }
    private class ActionCallback(
        private val callback: LivenessResultCallback,
        private val helper: BiometricHelper,
        private val type: String,
        private val extra: String?
    ) : MarketDataListener {

        override fun onStart() {
            callback.hideLoading()
        }

        override fun onLoaded(response: ApiResponse<ChallengeResponse>) {
            val data = response.data
            // The server's attempt limit ends the flow with code 313 and the response message;
            // nothing is signed and the challenge is not stored.
            if (data.isTooMuchAttempt) {
                callback.onResult(313, response.message)
                return
            }

            // A null or empty challenge shows loading and returns without signing or calling any
            // result method.
            data.challenge?.takeIf { it.isNotEmpty() } ?: run {
                callback.showLoading()
                return
            }

            helper.token = data.challenge

            // Dismissing loading casts the activity to BaseActivity2; any other FragmentActivity
            // throws ClassCastException here.
            when (type) {
                STATE_WITHDRAW_COIN,
                STATE_WITHDRAW_RP,
                STATE_ADD_COIN_ADDRESS,
                STATE_RECOVERY_ACCOUNT,
                STATE_EDIT_COIN_ADDRESS,
                STATE_DELETE_ACCOUNT -> {
                    (helper.activity as BaseActivity2<*>).dismissLoading()
                    // RECOVERY_ACCOUNT and DELETE_ACCOUNT land in the user-id branch of
                    // buildSaltedKey, so their extra is ignored in the key name, while the wallet
                    // types hash it.
                    helper.authenticate(
                        SaltedKeyBuilder.buildSaltedKey(helper.activity, type, data.challenge, extra),
                        isNewKey = false,
                        callback = callback
                    )
                }

                STATE_REGISTER_NEW_PUBLIC_KEY -> {
                    // The integrity token is requested with the challenge and the request type. A
                    // new key is created only after a token arrives.
                    IntegrityTokenRequester.requestToken(
                        helper.activity,
                        data.challenge ?: "",
                        object : IntegrityCallback {
                            override fun onResult(token: String) {
                                // The token is stored before authenticate, so it is already set
                                // when onKeyReady reports the signature.
                                helper.integrityToken = token
                                (helper.activity as BaseActivity2<*>).dismissLoading()
                                helper.authenticate(
                                    SaltedKeyBuilder.buildSaltedKey(helper.activity, STATE_REGISTER_NEW_PUBLIC_KEY, data.challenge, null),
                                    isNewKey = true,
                                    callback = callback
                                )
                            }

                            // Reports code 212 to the caller first, then turns the exception's
                            // error code into an AttestationError and shows it through the
                            // register-flow error handler.
                            override fun onException(error: String, exception: IntegrityServiceException) {
                                IntegrityCallback.Validator.validateError(error,exception)
                                (helper.activity as BaseActivity2<*>).dismissLoading()
                                callback.onResult(212, error)
                                val errorCode = exception.errorCode
                                val attestationError: AttestationError? = AttestationError.AttestationErrorFactory.create(errorCode, helper.activity)
                                helper.errorHandler.showFailureDialog(attestationError)
                            }

                            // Uses the same 212 result as the exception path, but without an
                            // exception code only the generic unknown-SDK error dialog is shown.
                            override fun onFailure(error: String) {
                                (helper.activity as BaseActivity2<*>).dismissLoading()
                                callback.onResult(212, error)
                                helper.errorHandler.showFailureDialog(AttestationError.UnknownSdkError(helper.activity))
                            }
                        },
                        type
                    )
                }

                else -> {
                    callback.onResult(100, "type undefine")
                }
            }
        }

        override fun onFailure(message: String) {
            // A failed challenge request reaches the caller as code 121 with the request's
            // message.
            callback.onResult(121, message)
        }
    }

    /** Whether biometric login is on: [isBiometricActive], as the security screen asks it. */
    fun isActive(): Boolean = isBiometricActive()

    /** Drops the local biometric login after a revoke: [disableBiometric]. */
    fun reset() = disableBiometric()

    /** Re-reads the on/off state: the stored active flag follows the account's biometric setting. */
    fun refreshStatus() {
        // Stores "true" or "false" from isEnrolled, so a missing account writes "false" and
        // isBiometricActive then returns false.
        PrefsHelper.SharedPrefsCache.putString(
            activity,
            "SHARED_PREF_KEY_BIOMETRIC_ACTIVE",
            isEnrolled().toString(),
            "additional_data",
            null
        )
    }

    /** Closes the dialogs this helper shows on its activity. */
    fun dismiss() {
        // Dismisses every ActionDialog fragment held by this activity's fragment manager, whatever
        // tag it was shown under. dismissAllowingStateLoss lets this run even after the state has
        // been saved.
        activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * Clears the account flag without waiting for the save, and empties the home dialog version so
     * isHomeDialogVersionCurrent returns false.
     */
    fun disableBiometric() {
        setBiometricEnabled(false, null)
        saveHomeDialogVersion("")
    }

    /**
     * With no stored account nothing is saved, and the callback is never invoked.
     */
    fun setBiometricEnabled(isEnabled: Boolean, callback: (()->Unit)?) {
        SignInRepository.readAccount(activity)?.let {
            it.biometricEnabled = isEnabled
            SignInRepository.saveAccount(activity, it, callback)
        }
    }

    fun saveHomeDialogVersion(version: String) {
        PrefsHelper.SharedPrefsCache.putString(
            activity,
            "biometric_home_dialog_version",
            version,
            "additional_data",
            null
        )
    }

    /**
     * Set to non-cancelable; the button goes through DismissCallback, which closes the dialog and
     * then runs callback.
     */
    fun showBiometricDisabledDialog(callback: (() -> Unit)?) {
        val headerTitle = activity.resources.getString(R.string.biometric_disabled)
        val description = activity.resources.getString(R.string.biometric_disabled_desc)

        val buttonTypes = mutableListOf<ButtonType>()
        buttonTypes.add(
            ButtonType(
                resId = R.style.ButtonPrimaryMatchWidth_Small,
                title = activity.resources.getString(R.string.general_i_understood),
                onButtonClicked = DismissCallback(callback)
            )
        )

        val dialogType = DialogType(
            dialogStyle = 5,
            buttons = buttonTypes,
            headerTitle = headerTitle,
            textElement = TextType(
                text = description,
                textColor = R.attr.design_system_dark_graylish_blue,
                whiteSpaceAllCaps = Gravity.CENTER
            ),
            isCancelable = false
        )

        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        dialog.onDismiss = null
        dialog.onCancel = null
        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Accepts any value and does nothing, so the button carries no action of its own from this
     * class.
     */
    private class AccessLockedCallback : ValueListener {
        override fun onValue(data: Any?) {
            // Do nothing
        }
    }

    /**
     * isCancelable is not set here, unlike in showBiometricDisabledDialog, so the DialogType
     * default applies.
     */
    fun showAccessLockedDialog() {
        val headerTitle = activity.resources.getString(R.string.biometric_access_locked)
        val description = activity.resources.getString(R.string.biometric_access_locked_desc)

        val buttonTypes = mutableListOf<ButtonType>()
        buttonTypes.add(
            ButtonType(
                resId = R.style.ButtonPrimaryMatchWidth_Small,
                title = activity.resources.getString(R.string.general_i_understood),
                onButtonClicked = AccessLockedCallback()
            )
        )

        val dialogType = DialogType(
            dialogStyle = 5,
            buttons = buttonTypes,
            headerTitle = headerTitle,
            textElement = TextType(
                text = description,
                textColor = R.attr.design_system_dark_graylish_blue,
                whiteSpaceAllCaps = Gravity.CENTER
            )
        )

        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        dialog.onDismiss = null
        dialog.onCancel = null
        dialog.show(activity.supportFragmentManager, "")
    }

    private class ChangesDetectedCallback : ValueListener {
        override fun onValue(data: Any?) {
            // Do nothing
        }
    }

    /**
     * The only dialog here with a header icon and bottom gravity; its button listener does
     * nothing.
     */
    fun showChangesDetectedDialog() {
        val headerTitle = activity.resources.getString(R.string.biometric_changes_detected)
        val description = activity.resources.getString(R.string.biometric_changes_detected_desc)

        val buttonTypes = mutableListOf<ButtonType>()
        buttonTypes.add(
            ButtonType(
                resId = R.style.ButtonPrimaryMatchWidth_Small,
                title = activity.resources.getString(R.string.general_i_understood),
                onButtonClicked = ChangesDetectedCallback()
            )
        )

        val dialogType = DialogType(
            dialogStyle = 5,
            buttons = buttonTypes,
            headerIcon = R.drawable.ic_biometric_changed,
            headerTitle = headerTitle,
            textElement = TextType(
                text = description,
                textColor = R.attr.design_system_dark_graylish_blue,
                whiteSpaceAllCaps = Gravity.CENTER
            )
        )

        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.BOTTOM
        dialog.onDismiss = null
        dialog.onCancel = null
        dialog.show(
                activity.supportFragmentManager,
                ""
            )
    }

    /**
     * Runs authenticate only to report a problem as a toast. Code 11 gets the
     * fingerprint-registration message, any other code shows the message and the code, and success
     * does nothing.
     */
    fun showRegisterError() {
        biometricManager.authenticate(object : BiometricIntegerCallback {
            override fun onSuccess() {

            }

            override fun onResult(code: Int?, msg: String) {
                val errorCode= code as Int?
                if (errorCode == 11) {
                    Toast.makeText(activity.applicationContext, "Please register at least one fingerprint", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity.applicationContext, "Error: $msg - $errorCode", Toast.LENGTH_LONG).show()
                }
            }

        })
    }

    /**
     * Adapts the authenticator's callback to a (success, message) lambda; the error code is
     * dropped.
     */
    class BooleanResultCallback(private val callback: (Boolean, String?) -> Unit) : BiometricIntegerCallback {
        override fun onSuccess() {
            callback(true, null)
        }

        override fun onResult(code: Int?, msg: String) {
            callback(false, msg)

        }
    }
}
