/*
 * Builds a verification screen whose behaviour for each flow comes from a table of
 * VerificationConfigModel entries keyed by flow name, which the class hands to
 * VerificationBaseActivity through configMap. Each entry fixes its list of verification options
 * when the activity object is constructed. Most entries ask
 * NewVerificationUseCase.VerificationHelper for the options saved under a flow string. Failing
 * that, they fall back to a fixed WhatsApp, SMS, email or phone choice driven by ADDRESS_ENABLED,
 * feature switches and MOBILE_VALID. Some entries also carry lambdas that send the request through
 * the view model or, on failure, relaunch a home screen in a fresh task. The companion builds the
 * launching Intent; its overloads map each caller's parameter names onto one createIntent, which
 * writes only the extras it is given.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import android.content.Context
import android.content.Intent
import android.text.InputType
import app.api4.ApiResult
import app.liveness.callback.BiometricHelper
import clock.NanoClock
import app.verification.VerificationState.addressEnabledAlias as ADDRESS_ENABLED
import app.feature.FeatureStatusCache.MOBILE_VALID
import database2.PrefsHelper
import preferences.UserPreferences as AdditionalSettings
import app.signin.SignInRepository
import listeners3.ScreenCleanup
import app.feature.GeneralUseCase
import app.util.CommonHelpers
import app.verification3.FieldOtpConfig
import app.verification3.VerificationConfigModel
import app.common.viewmodel.VerificationOption

/**
 * The whole table, including every helper call inside it, is evaluated once in a property
 * initializer while the instance is being constructed. Only the lambdas stored in the entries run
 * later, each time they are invoked. So a change to a feature switch, a saved option or
 * MOBILE_VALID after construction is not reflected in the option lists already stored, though it
 * can still affect what the lambdas do.
 */
class VerificationActivity : VerificationBaseActivity() {

    /**
     * Created on first access only. The only access in this class is the REFRESH_TOKEN_BIOMETRIC
     * request lambda, so flows that never reach that lambda never create a BiometricHelper. Being
     * lazy also keeps its construction out of the activity constructor, where the table is built.
     */
    private val biometricHelper: BiometricHelper by lazy {
        BiometricHelper(this)
    }

    /**
     * Keys match the type values that the companion's callers send under KEY_TYPE, such as WD_IDR,
     * WD_COIN or LOST_PHONE. Each value holds the whole setup for that flow: option list,
     * verification type, optional request and failure lambdas, input fields, back-button
     * visibility and login type.
     */
    private val verificationOptions: HashMap<String, VerificationConfigModel> = hashMapOf(
        "VERIFY" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(this, getLoginType())) {
                // Biometric-capable path for the current login type: the options saved under that
                // type are turned into the method list. getLoginType is read here once, at
                // construction, so a later change in SignInRepository's account state does not
                // switch this list between login and login_mobile.
                val savedOptions = NewVerificationUseCase.VerificationHelper.getVerificationOption(this, getLoginType())
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                // Fallback when biometric is not supported. WhatsApp-or-GAUTH is offered only when
                // ADDRESS_ENABLED holds exactly true and GeneralUseCase reports the wa_otp
                // function enabled; a null value counts as false through the == true test.
                // Example: a null value with wa_otp on gives SMS_OR_GAUTH, and true with wa_otp
                // off also gives SMS_OR_GAUTH.
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isFunctionEnabled(null, "wa_otp")) {
                    arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    getLoginType()
                )
            ) "General" else "Unspecified",
            hitApiVerification = {
                val pin = intent.getStringExtra(KEY_PIN) ?: ""
                // wait until the clock moves past the last issued timestamp (at most 50 reads)
                var nanoTime = System.nanoTime()
                var attempt = 0
                while (nanoTime <= NanoClock.lastNanoTime && attempt < 50) {
                    // Each pass reads the clock again. Example: with lastNanoTime 1000 and a first
                    // read of 1000, one pass that reads 1003 ends the loop, and 1003 is both
                    // stored and sent as domain. After 50 passes the loop stops even if the
                    // reading has not moved past lastNanoTime; that reading is then stored and
                    // sent as it is, so it can equal the previous value.
                    attempt++
                    nanoTime = System.nanoTime()
                }
                NanoClock.lastNanoTime = nanoTime
                getViewModel().requestData(pin, getLoginType(), domain = nanoTime.toString(), params = it)
            },
            onFailedHitApis = {
                context?.let { ctx -> ScreenCleanup.clear(ctx) }
                val additionalSettings: AdditionalSettings? = try {
                    // Reads the saved settings object from preferences under the settings key and
                    // field shown. Any exception thrown while reading lands in the catch below and
                    // yields null, which the next steps treat like a missing mode.
                    PrefsHelper.ObjectStore().getObject(
                        this,
                        AdditionalSettings::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS",
                        "additional_data"
                    )
                } catch (e: Exception) {
                    // A null here is not reported anywhere; it only leaves appMode at 0, so the
                    // lite home screen opens.
                    null
                }
                var appMode = 0
                if (additionalSettings != null) {
                    // liteProMode may be null, in which case appMode keeps its 0 default; an
                    // exception while reading it is swallowed with the same result.
                    try {
                        additionalSettings.liteProMode?.let { mode -> appMode = mode }
                    } catch (e: Exception) {
                    }
                }
                // mode 1 opens the pro home screen, anything else the lite one
                val mainIntent = Intent()
                if (appMode == 1) {
                    // Only appMode exactly 1 selects the pro class; 0 (the default for missing
                    // settings), 2 or any other value falls to the lite class. The target is named
                    // by string, so it resolves only if an activity with that class name exists in
                    // this package.
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.pro.MainActivity")
                } else {
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.lite.MainActivity")
                }
                mainIntent.putExtra("KEY_TYPE_2FA_VERIFY", it["KEY_TYPE_2FA_VERIFY"])
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(mainIntent)
            },
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            isPreToken = true,
            loginType = getLoginType()
        ),
        "VERIFY_BIOMETRIC" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(this, getLoginType())) {
                // Same option choice as VERIFY. This entry differs in its request lambda, which
                // sends only the login type as extra, with no PIN and no domain, and in having
                // useBiometric set.
                val savedOptions = NewVerificationUseCase.VerificationHelper.getVerificationOption(this, getLoginType())
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isFunctionEnabled(null, "wa_otp")) {
                    arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    getLoginType()
                )
            ) "General" else "Unspecified",
            hitApiVerification = {
                getViewModel().requestData(extra = getLoginType(), params = it)
            },
            onFailedHitApis = {
                context?.let { ctx -> ScreenCleanup.clear(ctx) }
                val additionalSettings: AdditionalSettings? = try {
                    // Same failure path as VERIFY: optional screen cleanup, settings read, mode
                    // chosen, home screen relaunched in a cleared task.
                    PrefsHelper.ObjectStore().getObject(
                        this,
                        AdditionalSettings::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS",
                        "additional_data"
                    )
                } catch (e: Exception) {
                    // As in VERIFY, a read failure only means the lite home screen is chosen.
                    null
                }
                var appMode = 0
                if (additionalSettings != null) {
                    try {
                        additionalSettings.liteProMode?.let { mode -> appMode = mode }
                    } catch (e: Exception) {
                    }
                }
                // mode 1 opens the pro home screen, anything else the lite one
                val mainIntent = Intent()
                if (appMode == 1) {
                    // Mode 1 again selects pro; everything else, including a missing mode, selects
                    // lite.
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.pro.MainActivity")
                } else {
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.lite.MainActivity")
                }
                mainIntent.putExtra("KEY_TYPE_2FA_VERIFY", it["KEY_TYPE_2FA_VERIFY"])
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(mainIntent)
            },
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            useBiometric = true,
            isPreToken = true,
            loginType = getLoginType()
        ),
        "REFRESH_TOKEN" to VerificationConfigModel(
            verificationList = if (isMobileValid()) {
                // Refresh-token entries test MOBILE_VALID first: a null or false value skips the
                // biometric and feature checks entirely. Only with a valid mobile does the choice
                // go on to saved options or the WhatsApp/SMS fallback. All of it runs under the
                // fixed refresh_token flow rather than getLoginType.
                if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                        this,
                        "refresh_token"
                    )
                ) {
                    val savedOptions =
                        NewVerificationUseCase.VerificationHelper.getVerificationOption(
                            this,
                            "refresh_token"
                        )
                    // Options saved under refresh_token, not under the current login type.
                    NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
                } else {
                    // Same WhatsApp rule as the login entries: ADDRESS_ENABLED exactly true plus
                    // the wa_otp function enabled.
                    if (ADDRESS_ENABLED.value == true && GeneralUseCase.isFunctionEnabled(null, "wa_otp")) {
                        arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                    } else {
                        arrayOf(VerificationOption.SMS_OR_GAUTH)
                    }
                }
            } else {
                // Example: MOBILE_VALID null makes isMobileValid false, so the list is
                // [PHONE_OR_GAUTH] whatever the biometric and wa_otp state.
                arrayOf(VerificationOption.PHONE_OR_GAUTH)
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "refresh_token"
                )
            ) "General" else "Unspecified",
            hitApiVerification = {
                getViewModel().requestData(
                    intent.getStringExtra(KEY_PIN) ?: "",
                    "refresh_token",
                    params = it
                )
            },
            onFailedHitApis = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "refresh_token"
                )
            ) {{
                // This failure lambda is built only when biometric is supported for refresh_token
                // at construction; otherwise onFailedHitApis is null and the entry has no failure
                // action. When present, the ScreenCleanup step runs only if context is non-null.
                context?.let { ctx -> ScreenCleanup.clear(ctx) }
                val additionalSettings: AdditionalSettings? = try {
                    PrefsHelper.ObjectStore().getObject(
                        this,
                        AdditionalSettings::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS",
                        "additional_data"
                    )
                } catch (e: Exception) {
                    null
                }
                // 0 is the default mode, kept when the settings are null, when liteProMode is
                // null, or when reading it throws.
                var appMode = 0
                if (additionalSettings != null) {
                    try {
                        additionalSettings.liteProMode?.let { mode -> appMode = mode }
                    } catch (e: Exception) {
                    }
                }
                // mode 1 opens the pro home screen, anything else the lite one
                val mainIntent = Intent()
                // Example: liteProMode 1 gives the pro MainActivity; liteProMode 0 or null gives
                // the lite one.
                if (appMode == 1) {
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.pro.MainActivity")
                } else {
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.lite.MainActivity")
                }
                // The 2FA type is copied from the lambda's argument under the same key name, so
                // the home screen gets it as an extra.
                mainIntent.putExtra("KEY_TYPE_2FA_VERIFY", it["KEY_TYPE_2FA_VERIFY"])
                // NEW_TASK together with CLEAR_TASK starts the home screen as the root of a fresh
                // task and clears the existing task, this screen included, so Back cannot return
                // to the verification flow.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(mainIntent)
            }} else null,
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            isPreToken = true,
            loginType = "refresh_token"
        ),
        "REFRESH_TOKEN_BIOMETRIC" to VerificationConfigModel(
            verificationList = if (isMobileValid()) {
                // Same MOBILE_VALID gate and option logic as REFRESH_TOKEN. This entry differs in
                // useBiometric and in a request lambda that may send nothing.
                if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                        this,
                        "refresh_token"
                    )
                ) {
                    val savedOptions =
                        NewVerificationUseCase.VerificationHelper.getVerificationOption(
                            this,
                            "refresh_token"
                        )
                    // Options saved under refresh_token, converted the same way as in the other
                    // entries.
                    NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
                } else {
                    if (ADDRESS_ENABLED.value == true && GeneralUseCase.isFunctionEnabled(null, "wa_otp")) {
                        arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                    } else {
                        arrayOf(VerificationOption.SMS_OR_GAUTH)
                    }
                }
            } else {
                arrayOf(VerificationOption.PHONE_OR_GAUTH)
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "refresh_token"
                )
            ) "General" else "Unspecified",
            hitApiVerification = {
                if ((intent.getStringExtra(KEY_PIN) ?: "").isEmpty()
                    && biometricHelper.isBiometricActive()
                    && biometricHelper.isEnrolled()
                ) {
                    // Reached only when no PIN was passed (extra absent or empty) and the helper
                    // reports biometric as both active and enrolled. If any of the three checks
                    // fails, the lambda returns without calling requestData. Example: a KEY_PIN
                    // extra of "123456" means no request, even with biometric enrolled.
                    getViewModel().requestData(extra = "refresh_token", params = it)
                }
            },
            onFailedHitApis = {
                context?.let { ctx -> ScreenCleanup.clear(ctx) }
                val additionalSettings: AdditionalSettings? = try {
                    // Same settings read as the other failure lambdas; on any exception the mode
                    // stays 0.
                    PrefsHelper.ObjectStore().getObject(
                        this,
                        AdditionalSettings::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS",
                        "additional_data"
                    )
                } catch (e: Exception) {
                    null
                }
                var appMode = 0
                if (additionalSettings != null) {
                    try {
                        additionalSettings.liteProMode?.let { mode -> appMode = mode }
                    } catch (e: Exception) {
                    }
                }
                // mode 1 opens the pro home screen, anything else the lite one
                val mainIntent = Intent()
                if (appMode == 1) {
                    // Pro only for mode 1, lite otherwise.
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.pro.MainActivity")
                } else {
                    mainIntent.setClassName(packageName, "id.co.alrozo.feature.main.lite.MainActivity")
                }
                mainIntent.putExtra("KEY_TYPE_2FA_VERIFY", it["KEY_TYPE_2FA_VERIFY"])
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(mainIntent)
            },
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            useBiometric = true,
            isPreToken = true,
            loginType = "refresh_token"
        ),
        "FORGOT_PIN" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "forgot_pin"
                )
            ) {
                val savedOptions = NewVerificationUseCase.VerificationHelper.getVerificationOption(
                    this,
                    "forgot_pin"
                )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isFunctionEnabled(null, "wa_otp")) {
                    arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            hitApiVerification = {
                getViewModel().pendingState.postValue(ApiResult.Success<Any>(Unit))
            },
            onFailedHitApis = {
                GeneralUseCase.loadSection(3, this, ForgotPinRequestCallback(this))
            },
            showBackButton = false,
            loginType = "forgot_pin"
        ),

        // Withdrawal coin
        "WD_COIN" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "withdraw_coin"
                )
            ) {
                // Withdraw-coin options come from the withdraw_coin saved options when biometric
                // is supported for that flow.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "withdraw_coin"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                // The fallback lists two factors, EMAIL and PHONE, with no feature switch
                // involved.
                arrayOf(
                    VerificationOption.EMAIL,
                    VerificationOption.PHONE,
                )
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "withdraw_coin"
                )
            ) "General" else "Unspecified",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            showBackButton = false,
            loginType = "withdraw_coin",

            ),

        "WD_IDR" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "withdraw_rupiah"
                )
            ) {
                // Unlike WD_COIN, verificationType here is fixed to General whether or not
                // biometric is supported; only the option list follows the biometric check.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "withdraw_rupiah"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                // The fallback pairs EMAIL with SMS_OR_GAUTH, again without consulting the
                // WhatsApp switches.
                arrayOf(
                    VerificationOption.EMAIL,
                    VerificationOption.SMS_OR_GAUTH,
                )
            },
            verificationType = "General",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            showBackButton = false,
            loginType = "withdraw_rupiah"
        ),

        // register Biometric
        "REGISTER_BIOMETRIC" to VerificationConfigModel(
            verificationList = if (isMobileValid()) {
                // Same MOBILE_VALID gate as the refresh-token entries, under the setup_biometric
                // flow. This entry has no request or failure lambda of its own.
                if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                        this,
                        "setup_biometric"
                    )
                ) {
                    val savedOptions =
                        NewVerificationUseCase.VerificationHelper.getVerificationOption(
                            this,
                            "setup_biometric"
                        )
                    NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
                } else {
                    if (ADDRESS_ENABLED.value == true && GeneralUseCase.isFunctionEnabled(null, "wa_otp")) {
                        arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                    } else {
                        arrayOf(VerificationOption.SMS_OR_GAUTH)
                    }
                }
            } else {
                // An invalid or unknown mobile leaves PHONE_OR_GAUTH as the only option.
                arrayOf(VerificationOption.PHONE_OR_GAUTH)
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "setup_biometric"
                )
            ) "General" else "Unspecified",
            showBackButton = false,
            loginType = "setup_biometric"
        ),

        "REGISTER" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.hasVerificationOptions(
                    this,
                    "register"
                )
            ) {
                // The register entries test hasVerificationOptions rather than
                // isBiometricSupported before using the options saved for register.
                val savedOptions = NewVerificationUseCase.VerificationHelper.getVerificationOption(
                    this,
                    "register"
                )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                // The fallback checks the primary address with isValidIndonesianPhone. A failing
                // check gives EMAIL plus SMS, and so does a passing one when the WhatsApp switches
                // are off.
                if (CommonHelpers.isValidIndonesianPhone(CommonHelpers.getPrimaryAddress())) {
                    // WhatsApp needs both ADDRESS_ENABLED exactly true and isWaOtpEnabled, a
                    // different call from the isFunctionEnabled(null, "wa_otp") used by the login
                    // entries. Example: a valid phone, flag true and WhatsApp enabled give [EMAIL,
                    // WHATSAPP].
                    if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                        arrayOf(VerificationOption.EMAIL, VerificationOption.WHATSAPP)
                    } else {
                        arrayOf(VerificationOption.EMAIL, VerificationOption.SMS)
                    }
                } else {
                    arrayOf(VerificationOption.EMAIL, VerificationOption.SMS)
                }
            },
            verificationType = "General",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            showBackButton = false,
            loginType = "register",
        ),

        "REGISTER_GOOGLE" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.hasVerificationOptions(
                    this,
                    "register_social_auth"
                )
            ) {
                // Social sign-up mirrors REGISTER under register_social_auth, but each of its
                // fallbacks carries a single factor, WhatsApp or SMS, with no EMAIL.
                val savedOptions = NewVerificationUseCase.VerificationHelper.getVerificationOption(
                    this,
                    "register_social_auth"
                )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(
                    savedOptions
                )
            } else {
                if (CommonHelpers.isValidIndonesianPhone(CommonHelpers.getPrimaryAddress())) {
                    if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                        // Chosen only for a valid Indonesian primary address with both WhatsApp
                        // switches on.
                        arrayOf(VerificationOption.WHATSAPP)
                    } else {
                        arrayOf(VerificationOption.SMS)
                    }
                } else {
                    // A primary address that fails the phone check always gets SMS.
                    arrayOf(VerificationOption.SMS)
                }
            },
            verificationType = "General",
            showBackButton = false,
            loginType = "register_social_auth"
        ),

        // add - edit address management wd coin

        "ADD_ADDRESS_MANAGEMENT_WD_COIN" to VerificationConfigModel(
            verificationList = arrayOf(
                VerificationOption.EMAIL,
                VerificationOption.GAUTH
            ),
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "add_coin_address"
                )
            ) "General" else "Unspecified",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            showBackButton = false,
            loginType = "add_coin_address"
        ),
        "EDIT_ADDRESS_MANAGEMENT_WD_COIN" to VerificationConfigModel(
            verificationList = arrayOf(
                VerificationOption.EMAIL,
                VerificationOption.GAUTH
            ),
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "edit_coin_address"
                )
            ) "General" else "Unspecified",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            showBackButton = false,
            loginType = "edit_coin_address"
        ),

        "LOST_PHONE" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "lost_hp"
                )
            ) {
                // Lost-phone uses the saved lost_hp options when biometric is supported; otherwise
                // EMAIL alone, from the else branch below.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "lost_hp"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else arrayOf(VerificationOption.EMAIL),
            verificationType = "General",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            showBackButton = false,
            loginType = "lost_hp"
        ),

        "DELETE_ACCOUNT" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.hasVerificationOptions(
                    this,
                    "delete_account"
                )
            ) {
                // The delete and recovery entries gate on hasVerificationOptions and fall back to
                // EMAIL with PHONE_OR_GAUTH. They differ in verificationPrefix: DA- here and RA-
                // for recovery.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "delete_account"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else arrayOf(VerificationOption.EMAIL, VerificationOption.PHONE_OR_GAUTH),
            verificationPrefix = "DA-",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            verificationType = "General",
            showBackButton = false,
            loginType = "delete_account",
        ),

        "RECOVERY_ACCOUNT" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.hasVerificationOptions(
                    this,
                    "recovery_account"
                )
            ) {
                // Same shape as DELETE_ACCOUNT under recovery_account.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "recovery_account"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else arrayOf(VerificationOption.EMAIL, VerificationOption.PHONE_OR_GAUTH),
            verificationPrefix = "RA-",
            fieldVerificationList = linkedMapOf(VerificationOption.EMAIL to FieldOtpConfig(InputType.TYPE_CLASS_TEXT, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890")),
            verificationType = "General",
            showBackButton = false,
            loginType = "recovery_account"
        ),

        "FORGOT_PIN" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    flow = "forgot_pin"
                )
            ) {
                // This FORGOT_PIN entry passes flow as a named argument, shows the back button,
                // and decides WhatsApp through isWaOtpEnabled.
                val savedOptions = NewVerificationUseCase.VerificationHelper.getVerificationOption(
                    this,
                    flow = "forgot_pin"
                )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                    arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            showBackButton = true,
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    flow = "forgot_pin"
                )
            ) "General" else "Unspecified",
            loginType = "forgot_pin"
        ),

        "UNLOCK_ACCOUNT" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "unlock_acc"
                )
            ) {
                // Options are read under unlock_acc but converted with the flow argument
                // reset_gauth. The saved options therefore come from one flow while conversion is
                // told another.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "unlock_acc"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(
                    savedOptions,
                    flow = "reset_gauth"
                )
            } else {
                // The standard WhatsApp/SMS fallback, each with its GAUTH alternative.
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                    arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            actionBackIndex = 8,
            showBackButton = true,
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "unlock_acc"
                )
            ) "General" else "Unspecified",
            loginType = "unlock_acc"
        ),

        "ENABLE_GA" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "enable_gauth"
                )
            ) {
                // Enable-GA follows the standard option choice under enable_gauth. Its request
                // lambda, just below, does not call requestData; it posts an ApiResult.Success
                // carrying Unit straight to pendingState.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "enable_gauth"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                    arrayOf(
                        VerificationOption.WHATSAPP_OR_GAUTH
                    )
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            hitApiVerification = {
                getViewModel().pendingState.postValue(ApiResult.Success<Any>(Unit))
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "enable_gauth"
                )
            ) "General" else "Unspecified",
            showBackButton = false,
            loginType = "enable_gauth"
        ),

        "LOST_GA" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "reset_gauth"
                )
            ) {
                // Lost-GA reads its saved options and converts them under the same reset_gauth
                // flow.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "reset_gauth"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(
                    savedOptions,
                    flow = "reset_gauth"
                )
            } else {
                // The fallback offers WhatsApp or SMS alone, without the _OR_GAUTH variants that
                // the other entries use.
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                    arrayOf(VerificationOption.WHATSAPP)
                } else {
                    arrayOf(VerificationOption.SMS)
                }
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "reset_gauth"
                )
            ) "General" else "Unspecified",
            showBackButton = true,
            loginType = "reset_gauth"
        ),

        "CHANGE_PASSWORD" to VerificationConfigModel(
            verificationList = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "edit_password"
                )
            ) {
                // Change-password uses the standard option choice under edit_password.
                val savedOptions =
                    NewVerificationUseCase.VerificationHelper.getVerificationOption(
                        this,
                        "edit_password"
                    )
                NewVerificationUseCase.VerificationHelper.getVerificationMethods(savedOptions)
            } else {
                if (ADDRESS_ENABLED.value == true && GeneralUseCase.isWaOtpEnabled()) {
                    arrayOf(VerificationOption.WHATSAPP_OR_GAUTH)
                } else {
                    arrayOf(VerificationOption.SMS_OR_GAUTH)
                }
            },
            verificationType = if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(
                    this,
                    "edit_password"
                )
            ) "General" else "Unspecified",
            showBackButton = false,
            loginType = "edit_password"
        ),
    )

    /**
     * Returns the same map instance on every read, so anything that changes the map changes the
     * table for this activity instance.
     */
    override val configMap: HashMap<String, VerificationConfigModel>
        get() = verificationOptions

    /**
     * Gives the flow string for the login entries: login when SignInRepository reports the account
     * enabled, otherwise login_mobile. VERIFY and VERIFY_BIOMETRIC call it at construction for
     * their lists and loginType, then again inside their request lambdas, so the two reads can
     * differ if the account state changes in between.
     */
    fun getLoginType(): String {
        return if (SignInRepository.isAccountEnabled()) {
            "login"
        } else {
            "login_mobile"
        }
    }

    /**
     * A null MOBILE_VALID value counts as not valid, which steers REFRESH_TOKEN,
     * REFRESH_TOKEN_BIOMETRIC and REGISTER_BIOMETRIC to PHONE_OR_GAUTH.
     */
    fun isMobileValid(): Boolean {
        return MOBILE_VALID.value ?: false
    }

    /**
     * Extra keys shared by the intent builders below; each key string equals its constant's name.
     */
    companion object IntentFactory {
        const val DEFAULT_INDEX = 0
        /**
         * Read at request time by the VERIFY, REFRESH_TOKEN and REFRESH_TOKEN_BIOMETRIC lambdas,
         * where an absent extra becomes an empty string.
         */
        const val KEY_PIN = "KEY_PIN"
        const val KEY_FLOW_VERIFICATION = "KEY_FLOW_VERIFICATION"
        /**
         * Carries the flow name; per the builders' own docs, values such as WD_IDR or LOST_PHONE
         * match keys of the configuration table.
         */
        const val KEY_TYPE = "KEY_TYPE"
        const val KEY_CUSTOM_PHONE_NUMBER = "KEY_CUSTOM_PHONE_NUMBER"
        const val KEY_EMAIL = "KEY_EMAIL"
        const val KEY_VERIFICATION_LIST = "KEY_VERIFICATION_LIST"
        const val KEY_MULTIPLE_VERIFICATION = "KEY_MULTIPLE_VERIFICATION"
        /**
         * Always written by createIntent: true unless a caller passes false.
         */
        const val KEY_IS_DISMISS_ON_CONTINUE = "KEY_IS_DISMISS_ON_CONTINUE"
        /**
         * Holds an ArrayList of strings; only the lost-phone starter and direct createIntent calls
         * set it.
         */
        const val KEY_ERROR_VERIFICATION_LIST = "KEY_ERROR_VERIFICATION_LIST"
        const val KEY_SUBMIT_TEXT = "KEY_SUBMIT_TEXT"
        const val KEY_REPLACE_GAUTH_WITH_BIOMETRIC = "KEY_REPLACE_GAUTH_WITH_BIOMETRIC"
        /**
         * Written only when the data to sign is non-blank.
         */
        const val KEY_SIGN_DATA = "KEY_SIGN_DATA"

        /**
         * Starts the screen with a plain startActivity, so no result comes back. The verification
         * list, error list and submit text are always null here, so their extras are left out.
         * flowVerification has no default and must be passed, even if as null.
         */
        fun startVerification(
            context: Context,
            pin: String? = null,
            type: String? = null,
            customPhoneNumber: String? = null,
            email: String? = null,
            isDismissOnContinue: Boolean = true,
            multipleVerification: Boolean? = false,
            flowVerification: String?
        ) {
            context.startActivity(
                createIntent(
                    context = context,
                    pin = pin,
                    type = type,
                    customPhoneNumber = customPhoneNumber,
                    email = email,
                    verificationList = null,
                    multipleVerification = multipleVerification,
                    dismissOnContinue = isDismissOnContinue,
                    errorVerificationList = null,
                    submitText = null,
                    flowVerification = flowVerification
                )
            )
        }

        /**
         * startVerification under the names the PIN screen uses: [title] is the type,
         * [referenceKey] the phone number, [isShowPin] dismissOnContinue, [isShowBiometric]
         * multipleVerification and [biometricTitle] the verification flow.
         */
        fun startVerification(
            ctx: Context,
            pin: String? = null,
            title: String?,
            referenceKey: String?,
            isShowPin: Boolean,
            isShowBiometric: Boolean?,
            biometricTitle: String?
        ) = startVerification(ctx, pin, title, referenceKey, null, isShowPin, isShowBiometric, biometricTitle)

        /**
         * startVerification under the names the social sign-up screen uses: [externalId] is the
         * phone number (or the identifier the navigation data gives), [isNavigateBack]
         * dismissOnContinue, [isFromRegisterGoogle] multipleVerification and [flow] the
         * verification flow.
         */
        fun start(
            context: Context,
            type: String?,
            externalId: String?,
            isNavigateBack: Boolean,
            isFromRegisterGoogle: Boolean?,
            flow: String?
        ) = startVerification(context, null, type, externalId, null, isNavigateBack, isFromRegisterGoogle, flow)

        /**
         * The lost-phone start: [flowReference] is the type (the configuration entry, such as
         * LOST_PHONE), [phoneNumber] the custom phone number, [apiTypes] the verification list and
         * [items] the error list; an activity [context] starts the screen for a result under
         * [requestCode]. [isLinkWhatsApp] is multipleVerification, so that the screen hears how the
         * code it hands back ends (AuthState.callback, as the LOST_PHONE title expects).
         * [isFromDeeplink] and [typeBiometric] have no extra on this screen: the configuration of
         * the flow (lost_hp) decides its options.
         */
        fun startVerification(
            context: Context,
            apiTypes: String?,
            flowReference: String?,
            items: ArrayList<String>?,
            phoneNumber: String?,
            isFromDeeplink: Boolean,
            isLinkWhatsApp: Boolean,
            typeBiometric: String?,
            requestCode: Int
        ) {
            // No PIN or email is passed and dismissOnContinue keeps its default, so this intent
            // always carries KEY_IS_DISMISS_ON_CONTINUE true. isLinkWhatsApp is a non-null Boolean
            // and is therefore always written as the multiple-verification extra.
            val intent = createIntent(
                context = context,
                type = flowReference,
                customPhoneNumber = phoneNumber,
                verificationList = apiTypes,
                multipleVerification = isLinkWhatsApp,
                errorVerificationList = items,
                flowVerification = null
            )
            // Only an Activity can receive a result, so requestCode matters only on this branch;
            // with any other Context the screen starts without a result and requestCode is
            // dropped.
            if (context is android.app.Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /** createIntent under the names the PIN screen uses (see the startVerification above). */
        fun createIntent(
            context: Context,
            title: String?,
            referenceKey: String?,
            isShowBiometric: Boolean?,
            isShowPin: Boolean,
            biometricTitle: String?
        ): Intent = createIntent(
            context = context,
            type = title,
            customPhoneNumber = referenceKey,
            multipleVerification = isShowBiometric,
            dismissOnContinue = isShowPin,
            flowVerification = biometricTitle
        )

        /**
         * createIntent under the names the refresh-token flow uses: [from] is the type,
         * [phoneNumber] the phone number, [isBiometricSupported] multipleVerification,
         * [isManage2fa] dismissOnContinue and [challengeType] the verification flow.
         */
        fun newIntent(
            context: Context,
            pin: String? = null,
            from: String?,
            phoneNumber: String?,
            isBiometricSupported: Boolean?,
            isManage2fa: Boolean,
            challengeType: String?
        ): Intent = createIntent(
            context = context,
            pin = pin,
            type = from,
            customPhoneNumber = phoneNumber,
            multipleVerification = isBiometricSupported,
            dismissOnContinue = isManage2fa,
            flowVerification = challengeType
        )

        /**
         * createIntent under the names the withdraw flow uses (WithdrawVerificationManager):
         * [pageId] is the type ("WD_IDR" / "WD_COIN"), [usePinOptional] dismissOnContinue,
         * [isUseV2] multipleVerification, [btnYesText] the verification flow ("withdraw_rupiah" /
         * "withdraw_coin"), [forceGauth] replaceGauthWithBiometric and [bannerText] the data to sign.
         */
        fun createIntent(
            context: Context,
            pageId: String?,
            usePinOptional: Boolean,
            isUseV2: Boolean,
            btnYesText: String?,
            forceGauth: Boolean?,
            bannerText: String?
        ): Intent = createIntent(
            context = context,
            type = pageId,
            multipleVerification = isUseV2,
            dismissOnContinue = usePinOptional,
            flowVerification = btnYesText,
            replaceGauthWithBiometric = forceGauth,
            signData = bannerText
        )

        /**
         * createIntent under the names the crypto-withdraw step 2 uses: [isFromLogin] has no extra on
         * this screen, which closes on Continue and hands step 2 the codes.
         */
        fun createIntent(
            context: Context,
            operationName: String?,
            primaryAddress: String?,
            verificationOptions: String?,
            isEvent: Boolean,
            isFromLogin: Boolean
        ): Intent = createIntent(
            context = context,
            type = operationName,
            customPhoneNumber = primaryAddress,
            verificationList = verificationOptions,
            multipleVerification = isEvent,
            flowVerification = null
        )

        /**
         * Every starter and builder above ends here. Example: type WD_IDR, flowVerification
         * withdraw_rupiah, a signData of spaces and the other defaults give
         * KEY_IS_DISMISS_ON_CONTINUE true, KEY_TYPE, KEY_MULTIPLE_VERIFICATION false,
         * KEY_FLOW_VERIFICATION and KEY_REPLACE_GAUTH_WITH_BIOMETRIC false. No KEY_PIN or
         * KEY_SIGN_DATA is written.
         */
        fun createIntent(
            context: Context,
            pin: String? = null,
            type: String? = null,
            customPhoneNumber: String? = null,
            email: String? = null,
            verificationList: String? = null,
            multipleVerification: Boolean? = false,
            dismissOnContinue: Boolean = true,
            errorVerificationList: ArrayList<String>? = null,
            submitText: String? = null,
            flowVerification: String?,
            replaceGauthWithBiometric: Boolean? = false,
            signData: String? = null
        ): Intent {
            // An explicit intent for this class, so it opens VerificationActivity whatever flow
            // the extras name.
            return Intent(context, VerificationActivity::class.java).apply {
                // Only put extras if they are not null
                pin?.let { putExtra(KEY_PIN, it) }
                // Unlike the other extras, this one is non-null and written every time.
                putExtra(KEY_IS_DISMISS_ON_CONTINUE, dismissOnContinue)
                type?.let { putExtra(KEY_TYPE, it) }
                customPhoneNumber?.let { putExtra(KEY_CUSTOM_PHONE_NUMBER, it) }
                email?.let { putExtra(KEY_EMAIL, it) }
                verificationList?.let { putExtra(KEY_VERIFICATION_LIST, it) }
                // A null leaves the key absent, while the default false is non-null and is
                // written. So null and false arrive differently: no key versus a false value.
                multipleVerification?.let { putExtra(KEY_MULTIPLE_VERIFICATION, it) }
                // An ArrayList<String> binds to putExtra's Serializable overload, since Intent has
                // no putExtra that takes an ArrayList.
                errorVerificationList?.let {
                    putExtra(
                        KEY_ERROR_VERIFICATION_LIST,
                        it
                    )
                }
                submitText?.let { putExtra(KEY_SUBMIT_TEXT, it) }
                flowVerification?.let { putExtra(KEY_FLOW_VERIFICATION, it) }
                // Same rule as multipleVerification: the false default is written, and only an
                // explicit null is left out.
                replaceGauthWithBiometric?.let { putExtra(KEY_REPLACE_GAUTH_WITH_BIOMETRIC, it) }
                // isNullOrBlank drops null, empty and whitespace-only data alike; after the check,
                // signData is smart-cast to String for putExtra.
                if (!signData.isNullOrBlank()) {
                    putExtra(KEY_SIGN_DATA, signData)
                }
            }
        }
    }
}
