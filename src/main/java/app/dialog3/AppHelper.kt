/*
 * Static helpers that Java and Kotlin screens call for formatting numbers, prices, dates and phone
 * numbers, for reading and writing account state, and for opening the PIN, KYC, recovery and
 * maintenance screens. Account data comes from three places: the stored LoginState through
 * SignInRepository, the ProfileResponse held by AccountManager's live data, and string or object
 * preferences that PrefsHelper keeps under the "additional_data" store. Many readers catch any
 * exception and fall back to "", false, 0 or null, so a missing login or profile does not reach
 * the caller as an error. Some values pass from a writer to a reader: saveResponseLoggingEnabled
 * feeds isResponseLoggingEnabled, and saveAccountFlag feeds getStoredBoolean through the stored
 * LoginState. Near the end, thin wrappers expose the same helpers under the names the screens
 * call.
 */
package app.dialog3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.coroutineScope
import app.auth.model.LoginState
import app.navigation2.NavigationHelper
import app.signin.SignInRepository
import app.util.CommonHelpers
import account2.AccountManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import contract.KycNavigationContract
import id.co.alrozo.R
import id.co.alrozo.ui.customs.CustomTypefaceSpan
import id.co.alrozo.ui.main.App
import id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number.AccountConfirmPhone
import id.co.alrozo.ui.main.account.verifykyc.VerifyKycActivity
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity
import id.co.alrozo.ui.shared.twoFactor.otpverification.option.OTPVerificationOptionActivity
import id.co.alrozo.ui.shared.undermaintenance.UnderMaintenanceActivity
import preferences.UserPreferences
import state2.ShowedState
import profile.PhoneEntry
import user.profile.ProfileResponse
import database2.PrefsHelper
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap

object AppHelper {
    const val defaultValue: Int = 0

    /**
     * Tints the button dark_blue when enabled, otherwise with the color list the theme's
     * appThemeButtonDisabled attribute points to; the theme must define that attribute, because
     * its resolved id goes straight to getColorStateList.
     */
    @JvmStatic
    fun applyButtonTint(
        context: Context,
        button: AppCompatButton,
        isEnabled: Boolean
    ) {
        val colorStateList = if (isEnabled) {
            ContextCompat.getColorStateList(
                context,
                R.color.dark_blue
            )
        } else {
            val attr = resolveThemeAttr(
                attr = R.attr.appThemeButtonDisabled,
                context = context
            )
            ContextCompat.getColorStateList(
                context,
                attr
            )
        }
        // Only on API 21 exactly is the tint set through AppCompat's support property; every other
        // level uses the platform property.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            button.supportBackgroundTintList = colorStateList
        } else {
            button.backgroundTintList = colorStateList
        }
    }

    /**
     * Shares a file from the app's internal files directory through a chooser. Nothing happens
     * when the file does not exist.
     */
    @JvmStatic
    fun shareLogFile(
        activity: AppCompatActivity,
        fileName: String
    ) {
        val fileStreamPath = activity.getFileStreamPath(fileName)
        if (fileStreamPath.exists()) {
            // The authority is the package name plus ".provider", so it must match the
            // FileProvider declared for the app, or getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                fileStreamPath
            )
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/*"
            intent.addFlags(3)
            intent.putExtra("android.intent.extra.STREAM", contentUri)
            val chooser = Intent.createChooser(intent, "share log with")
            // Each app that can handle the chooser is granted access to the URI before the chooser
            // starts, with the same flag value that was added to the intent.
            val resolInfoList =
                activity.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            for (resInfo in resolInfoList) {
                val packageName = resInfo.activityInfo.packageName
                activity.grantUriPermission(packageName, contentUri, 3)
            }
            activity.startActivity(chooser)
        }
    }

    /**
     * True only when the stored string is "true" in any case; a null context or a missing value
     * gives false. The value is written by saveResponseLoggingEnabled under the same key and
     * store.
     */
    @JvmStatic
    fun isResponseLoggingEnabled(context: Context?): Boolean {
        PrefsHelper.PrefsReader()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.SharedPrefsCache()
        val SHARED_PREF_KEY_RESPONSE_LOGGING_ENABLE = "SHARED_PREF_KEY_RESPONSE_LOGGING_ENABLE"
        val text = if (context == null) "" else PrefsHelper.PrefsReader
            .getString(
                context,
                SHARED_PREF_KEY_RESPONSE_LOGGING_ENABLE,
                "additional_data"
            )
        return text.toBoolean()
    }

    /**
     * Percent change from oldPrice to newPrice, with at most two decimals and a dot as the
     * separator, e.g. 105.5 against 100 gives 5.5 / 100 * 100 = "5.5", and 95 against 100 gives
     * "-5". An oldPrice of 0 gives "0" instead of a division by zero.
     */
    @JvmStatic
    fun percentChange(
        newPrice: Double,
        oldPrice: Double
    ): String {
        val diff = newPrice - oldPrice
        val percentChange = if (oldPrice != 0.0) diff / oldPrice else 0.0
        val dfs = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("##.##", dfs)
        return decimalFormat.format(percentChange * 100.0).replace(",", ".")
    }


    /**
     * A null context is ignored; NEW_TASK lets a non-activity context start the screen.
     */
    @JvmStatic
    fun redirectToMaintenance(context: Context?) {
        if (context != null) {
            val intent = Intent(context, UnderMaintenanceActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * A missing ShowedState fails the !! and is caught, and an unset isShowed also counts as not
     * done, so both give false.
     */
    @JvmStatic
    fun isOnboardingDone(context: Context): Boolean {
        val SHARED_PREF_KEY_OBJECT_ONBOARD = "SHARED_PREF_KEY_OBJECT_ONBOARD"
        PrefsHelper.PrefsReader()
        val state = PrefsHelper.PrefsReader
            .getObject(
                context,
                ShowedState::class.java,
                SHARED_PREF_KEY_OBJECT_ONBOARD,
                "additional_data"
            ) as ShowedState?
        try {
            val isShowed = state!!.isShowed
            return isShowed ?: false
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Does nothing unless signed in. Extras travel as strings, so the PIN screen receives the
     * finish-all flag as the string "true", not as a boolean.
     */
    @JvmStatic
    fun redirectToPinFinishAll(context: Context) {
        if (SignInRepository.isSignedIn()) {
            val bundle = HashMap<String, String>()
            bundle["called_from"] = "FLAG_VERIFY_PIN"
            bundle["KEY_NAME_FINISH_ALL_ACTIVITY"] = true.toString()
            startPinActivity(context, bundle)
        }
    }

    /**
     * Same sign-in guard and same NEW_TASK | CLEAR_TOP flags as startPinActivity, but only
     * "called_from" is set, to "refresh_token", and the start goes through NavigationHelper.
     */
    @JvmStatic
    fun redirectToPinRefreshToken(context: Context) {
        if (SignInRepository.isSignedIn()) {
            val bundle = HashMap<String, String>()
            bundle["called_from"] = "refresh_token"
            NavigationHelper.startActivityWithFlags(
                context,
                "id.co.alrozo.feature.auth.ui.pin.PinActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                bundle
            )
        }
    }

    /** [redirectToPinRefreshToken] under the name the force-logout handler calls before a token refresh. */
    @JvmStatic
    fun promptPinOnRefresh(context: Context) = redirectToPinRefreshToken(context)

    /** [redirectToMaintenance] under the name the force-logout handler calls on a 503 answer. */
    @JvmStatic
    fun resetSession(context: Context) = redirectToMaintenance(context)

    /**
     * Thresholds for formatMagnitude. A TreeMap keeps its keys in ascending order, so the last
     * entry below a value is its largest unit. The init block fills the map when the object is
     * created, before any call.
     */
    private val mValueArr = TreeMap<Long, String>()

    init {
        mValueArr[1000L] = "K"
        mValueArr[1000000L] = "Mn"
        mValueArr[1000000000L] = "Bn"
        mValueArr[1000000000000L] = "T"
        mValueArr[1000000000000000L] = "P"
        mValueArr[1000000000000000000L] = "E"
    }

    /**
     * A volume in short scale: divided by the largest threshold of mValueArr it exceeds, with two
     * decimals and that unit, e.g. 2500000 gives "2.50 Mn"; up to 1000 it keeps no unit.
     */
    @JvmStatic
    fun formatMagnitude(value: Float): String {
        // Value must be strictly greater than a key, so exactly 1000000 takes the K entry and
        // gives "1000.00 K", and 1000 itself gives "1000.00" with no unit.
        val unit = mValueArr.entries.lastOrNull { value > it.key }
        val scaled = if (unit == null) value else value / unit.key
        return (String.format(Locale.getDefault(), "%.2f", scaled) + " " + (unit?.value ?: "")).trim()
    }

    /**
     * Starts the PIN screen by class name in this package, putting every map entry in as a String
     * extra, with NEW_TASK | CLEAR_TOP so a non-activity context can start it and an existing PIN
     * screen comes to the top.
     */
    @JvmStatic
    fun startPinActivity(
        context: Context,
        bundle: HashMap<String, String>
    ) {
        val intent = Intent()
        intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.auth.ui.pin.PinActivity")
        for (entry in bundle.entries) {
            intent.putExtra(entry.key, entry.value)
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * A leading "62" becomes "0" before the number is parsed as Indonesian ("ID") and reformatted.
     * Any exception from the parsing leaves the value as it was after that prefix swap.
     */
    @JvmStatic
    fun formatPhoneNumber(phone: String): String {
        var phone = phone
        try {
            if (phone.startsWith("62")) {
                phone = "0" + phone.substring(2)
            }
            phone = PhoneNumberUtils.formatNumber(
                PhoneNumberUtils.formatNumberToE164(
                    phone,
                    "ID"
                ), "ID"
            )
        } catch (ignored: Exception) {
        }
        return phone
    }

    /**
     * Any non-empty pairName gives whole-number IDR grouping through formatIdrNumber; a null or
     * empty pairName gives up to eight decimals through formatDecimal.
     */
    @JvmStatic
    fun formatPrice(amount: String?, pairName: String?): String {
        return if (!TextUtils.isEmpty(pairName)) {
            if (pairName.equals("idr", ignoreCase = true)) {
                formatIdrNumber(amount)
            } else {
                formatIdrNumber(amount)
            }
        } else {
            formatDecimal(amount, "%.8f")
        }
    }

    /**
     * No stored settings gives true; stored settings with white unset give false.
     */
    @JvmStatic
    fun isSettingEnabled(context: Context): Boolean {
        val userPreferences =
            getSettings(context)
        if (userPreferences != null) {
            try {
                val white = userPreferences.white
                return white ?: false
            } catch (e: Exception) {
                return false
            }
        } else {
            return true
        }
    }

    /**
     * ANSWER_PHONE_CALLS exists from Android O, so older devices ask for CALL_PHONE in its place.
     */
    @JvmStatic
    fun requestPhoneStatePermissions(activity: Activity) {
        val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS
            )
        } else {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE
            )
        }
        Dexter.withActivity(activity)
            .withPermissions(*permissions)
            .withListener(object : MultiplePermissionsListener {
                // The grant result is not used here, so callers must check the permissions
                // themselves before relying on them.
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // The request goes on without showing any explanation to the user.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Name from the loaded profile, or "" when no profile or no name is loaded.
     */
    @JvmStatic
    val userName: String
        get() {
            val pData = getUserProfile()
            try {
                val name_value = pData?.profile?.name
                if (name_value != null) {
                    return name_value
                }
            } catch (ignored: Exception) {
            }
            return ""
        }

    /**
     * Returns whether the user is signed in. When not signed in and isLogin is set, a forced
     * logout also runs with an empty completion callback.
     */
    @JvmStatic
    fun ensureLoggedIn(
        context: Context,
        isLogin: Boolean
    ): Boolean {
        if (!SignInRepository.isSignedIn()) {
            if (isLogin) {
                CommonHelpers.forceLogoutV3(
                    context,
                    false,
                    true,
                    null
                ) { }
            }
            return false
        }
        return true
    }

    /**
     * Casting a null or foreign live-data value throws, and the exception is caught, so callers
     * get null whenever no ProfileResponse is loaded.
     */
    @JvmStatic
    fun getUserProfile(): ProfileResponse? {
        try {
            val liveData = AccountManager.getAccountLiveData()
            return liveData.value as ProfileResponse
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * An activity gives its application, and any other context its applicationContext; either must
     * be App or the cast throws. Since one App object exists, the flag holds for the whole
     * process.
     */
    @JvmStatic
    fun setAppFlag(
        context: Context,
        isPinActive: Boolean
    ) {
        val app = if (context is Activity) {
            context.application as App
        } else {
            context.applicationContext as App
        }
        app.pinVerifyEnabled = isPinActive
    }

    /**
     * The stored language wins, and a stored but unset language gives "". When no settings exist,
     * the !! throws and the device language decides: Indonesian codes ("id", "in" or "Indonesia")
     * give "id", and anything else gives "en".
     */
    @JvmStatic
    fun getLanguageCode(context: Context): String {
        val userPreferences =
            getSettings(context)
        return try {
            val language = userPreferences!!.language
            language ?: ""
        } catch (e: Exception) {
            val locale = Locale.getDefault().language
            if (!(locale.equals("English", ignoreCase = true) || locale.equals(
                    "en",
                    ignoreCase = true
                ))
            ) {
                if (locale.equals("Indonesia", ignoreCase = true) || locale.equals(
                        "id",
                        ignoreCase = true
                    ) || locale.equals("in", ignoreCase = true)
                ) {
                    return "id"
                }
            }
            "en"
        }
    }

    /**
     * Removes the grouping dots that formatIdrNumber inserts, e.g. "1.234.567" becomes "1234567".
     */
    @JvmStatic
    fun removeDots(minTol: String): String {
        return minTol.replace(".", "")
    }

    /**
     * True only for the exact status "PENDING"; a missing profile or status gives false.
     */
    @JvmStatic
    fun isStatusPending(): Boolean {
        val pData = getUserProfile()
        return try {
            val status = pData!!.profile!!.statusKyc
            status == "PENDING"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Liveness defaults to on. Only a stored value of "false" (any case) opens VerifyKycActivity;
     * a missing value or a failed read keeps the contract-based route.
     */
    @JvmStatic
    fun startKycVerification(mContext: Context) {
        PrefsHelper.PrefsReader()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.SharedPrefsCache()
        var isLiveness = 1
        try {
            val SHARED_PREF_KEY_IS_LIVENESS_ACTIVE = "SHARED_PREF_KEY_IS_LIVENESS_ACTIVE"
            val text = PrefsHelper.PrefsReader
                .getString(
                    mContext,
                    SHARED_PREF_KEY_IS_LIVENESS_ACTIVE,
                    "additional_data"
                )
            isLiveness = if (text.equals("false", ignoreCase = true)) 0 else 1
        } catch (ignored: Exception) {
        }
        if (isLiveness != 0) {
            val contract = KycNavigationContract()
            NavigationHelper.navigateWithModel(
                mContext,
                contract.getDestinationClass(true),
                contract.toJSON(),
                null
            )
        } else {
            val call_intent = Intent(mContext, VerifyKycActivity::class.java)
            mContext.startActivity(call_intent)
        }
    }

    /**
     * The context must be an Activity, because the result comes back through
     * startActivityForResult. When isSessionActive holds, the G-auth screen opens with
     * mRequestCodeGauth; otherwise the OTP option screen opens with the stored phone and
     * mRequestCode, so the caller can tell the two results apart by request code.
     */
    @JvmStatic
    fun startRecoveryVerification(
        mRequestCode: Int,
        mRequestCodeGauth: Int,
        mContext: Context
    ) {
        if (isSessionActive()) {
            val intent = Intent(mContext, GAuthActivity::class.java)
            intent.putExtra("called_from", "RECOVERY_ACCOUNT")
            (mContext as Activity).startActivityForResult(intent, mRequestCodeGauth)
        } else {
            val intent = Intent(mContext, OTPVerificationOptionActivity::class.java)
            intent.putExtra("KEY_NAME_OTP_CALLED_FROM", "RECOVERY_ACCOUNT")
            intent.putExtra("KEY_NAME_PHONE", getPhoneNumber(mContext))
            (mContext as Activity).startActivityForResult(intent, mRequestCode)
        }
    }

    /**
     * Sets the process-delete flag on the stored LoginState and saves it; getStoredBoolean reads
     * it back. A stored login state is required, because the !! outside any try throws when none
     * exists.
     */
    @JvmStatic
    fun saveAccountFlag(
        context: Context,
        isDelete: Boolean?
    ) {
        PrefsHelper.PrefsReader()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.SharedPrefsCache()
        val loginState = getUserData(context)
        loginState!!.setProcessDelete(isDelete)
        SignInRepository.saveAccount(context, loginState, null)
    }

    /**
     * Builds a fresh LoginState instead of editing the stored one. It copies the PIN flag, refresh
     * token, account-verified value and current phone from storage, takes the token from
     * SignInRepository, and sets the new phone-verified state. Missing stored values fall back to
     * false, "", 0 and "", and any field not set here keeps LoginState's default. The phone is
     * read before the save, so it is the previously stored one.
     */
    @JvmStatic
    fun saveConfirmPhoneState(
        state: Int,
        context: AccountConfirmPhone
    ) {
        val loginState = LoginState()
        val currentState = getUserData(context)
        var isPinEnabled = false
        try {
            isPinEnabled = currentState!!.isPinEnabled() ?: false
        } catch (ignored: Exception) {
        }
        loginState.setPinEnabled(isPinEnabled)
        loginState.setToken(SignInRepository.getAccountData(context))
        val userProfileData = getUserData(context)
        var refreshToken = ""
        try {
            refreshToken = userProfileData!!.getRefreshToken() ?: ""
        } catch (ignored: Exception) {
        }
        loginState.setRefreshToken(refreshToken)
        loginState.setPhoneNumberVerified(state)
        val profile = getUserData(context)
        var accountVerified = 0
        try {
            accountVerified = profile!!.accountVerified ?: 0
        } catch (ignored: Exception) {
        }
        loginState.setAccountVerified(accountVerified)
        loginState.setCurrentPhoneNumber(getPhoneNumber(context))
        PrefsHelper.PrefsReader()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.SharedPrefsCache()
        SignInRepository.saveAccount(context, loginState, null)
    }

    /**
     * Rounds to a whole number and groups with dots, e.g. "1234567.89" gives "1.234.568". Text
     * that is not a number gives "0", and null gives "".
     */
    @JvmStatic
    fun formatIdrNumber(amount: String?): String {
        var priceFormat = "0"
        try {
            val value = amount!!.toDouble()
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.groupingSeparator = '.'
            symbols.decimalSeparator = ','
            priceFormat = DecimalFormat("#,###,###", symbols).format(value)
        } catch (e: NumberFormatException) {
            priceFormat = "0"
        } catch (e: NullPointerException) {
            priceFormat = ""
        } catch (e: IndexOutOfBoundsException) {
            priceFormat = "Error"
        }
        return priceFormat
    }

    /**
     * Uses the default locale. A null pattern or a null date is caught and gives "".
     */
    @JvmStatic
    fun formatDate(
        format: String?,
        date: Date?
    ): String {
        return try {
            val dateFormat1 = SimpleDateFormat(format)
            dateFormat1.format(date)
        } catch (npe: NullPointerException) {
            ""
        }
    }

    /**
     * Current phone from the stored login, or "" when none is stored.
     */
    @JvmStatic
    fun getPhoneNumber(context: Context): String {
        var phone = ""
        val loginState = getUserData(context)
        try {
            val currentPhone = loginState!!.getCurrentPhoneNumber()
            if (currentPhone != null) {
                phone = currentPhone
            }
        } catch (ignored: Exception) {
        }
        return phone
    }

    // primary phone of the profile when one is loaded, else the phone of the stored login
    @JvmStatic
    fun getPrimaryPhoneNumber(context: Context): String {
        val pData = getUserProfile()
        var primaryPhone: String?
        if (pData != null) {
            primaryPhone = ""
            try {
                // When several entries are marked "primary", the last one wins, and a profile with
                // none gives "". A null profile, phone list or type throws, sets the value to
                // null, and the method returns "".
                for (i in 0 until pData.profile!!.phones!!.size) {
                    val phoneEntry = pData.profile!!.phones!![i] as PhoneEntry
                    if (phoneEntry.type!! == "primary") {
                        primaryPhone = phoneEntry.countryCode + phoneEntry.number
                    }
                }
            } catch (e: Exception) {
                primaryPhone = null
            }
        } else {
            primaryPhone = getPhoneNumber(context)
        }
        return primaryPhone ?: ""
    }

    /**
     * Stores the flag as "true" or "false" text, which isResponseLoggingEnabled parses back.
     */
    @JvmStatic
    fun saveResponseLoggingEnabled(
        activity: AppCompatActivity,
        isEnable: Boolean
    ) {
        PrefsHelper.PrefsReader()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.PrefsReader.putString(
            activity,
            "SHARED_PREF_KEY_RESPONSE_LOGGING_ENABLE",
            isEnable.toString(),
            "additional_data",
            null
        )
    }

    /**
     * E.g. "0.123456789" rounds half-up to "0.12345679", and trailing zeros are then trimmed by
     * formatDecimal.
     */
    @JvmStatic
    fun formatEightDecimals(amount: String?): String {
        return formatDecimal(amount, "%.8f")
    }

    /**
     * Parses the amount with a comma read as a dot. Any value equal to zero (e.g. "0.00") and any
     * failure, including null or non-numeric text, give "0".
     */
    @JvmStatic
    fun formatDecimal(
        amount: String?,
        format: String?
    ): String {
        try {
            val myNum = BigDecimal(amount!!.replace(',', '.'))
            if (myNum.compareTo(BigDecimal("0")) == 0) {
                return "0"
            } else {
                var formatted = ""
                // The pattern applies only when the number has a fractional scale; a whole number
                // such as "100" stays "100", because zeros are trimmed only after a dot.
                formatted = if (myNum.scale() > 0) {
                    String.format(Locale.US, format!!, myNum)
                } else {
                    myNum.toPlainString()
                }
                formatted = formatted.replace(",", ".")
                if (formatted.contains(".")) {
                    // Removes trailing zeros and then a dangling dot, e.g. "1.000" formats to
                    // "1.00000000", then "1.", then "1", and "1,5" ends as "1.5".
                    return formatted.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
                }
                return formatted
            }
        } catch (ignored: Exception) {
        }
        return "0"
    }

    /**
     * Colors the first occurrence of masked_phone. The text must contain it, because an index of
     * -1 makes setSpan throw. Exclusive edges mean text typed at either end is not colored.
     */
    @JvmStatic
    fun applyColorSpan(
        context: Context,
        colorId: Int,
        word_to_spannable: SpannableString,
        masked_phone: String
    ) {
        val colorSpan =
            ForegroundColorSpan(context.resources.getColor(colorId))
        word_to_spannable.setSpan(
            colorSpan,
            word_to_spannable.toString().indexOf(masked_phone),
            word_to_spannable.toString().indexOf(masked_phone) + masked_phone.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * The price first passes through formatIdrNumber, so it is rounded to a whole number, e.g.
     * price "1000000" at "10" percent gives 0.9 * 1000000 = "900000.0". A percentage that does not
     * parse throws NumberFormatException.
     */
    @JvmStatic
    fun applyDiscountFormatted(
        price: String,
        percentageOff: String
    ): String {
        val minTol =
            removeDots(formatIdrNumber(price))
        val percent = percentageOff.toDouble()
        val oldValue = minTol.toDouble()
        val newValue = (1 - percent / 100) * oldValue
        return newValue.toString()
    }

    /**
     * Same first-occurrence rule as applyColorSpan, but inclusive edges, so text inserted at
     * either end takes the font too. resId must be a font resource.
     */
    @JvmStatic
    fun applyTypefaceSpan(
        context: Context,
        resId: Int,
        word_to_spannable: SpannableString,
        masked_phone: String
    ) {
        val boldFont = androidx.core.content.res.ResourcesCompat.getFont(context, resId)
        val typefaceSpan = CustomTypefaceSpan(boldFont)
        word_to_spannable.setSpan(
            typefaceSpan,
            word_to_spannable.toString().indexOf(masked_phone),
            word_to_spannable.toString().indexOf(masked_phone) + masked_phone.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Resource id the theme assigns to attr: -1 when the theme leaves the attribute unset, 0 for a
     * null context. The TypedArray is recycled after the single read.
     */
    @JvmStatic
    fun resolveThemeAttr(
        attr: Int,
        context: Context?
    ): Int {
        if (context != null) {
            val theme = context.theme
            val attrs = intArrayOf(attr)
            val ta = theme.obtainStyledAttributes(attrs)
            val attributeResourceId = ta.getResourceId(
                0,
                -1 // default value
            )
            ta.recycle()
            return attributeResourceId
        }
        return 0
    }

    /**
     * Empty or null input gives ""; otherwise the price is used unrounded, e.g. "200" at "25"
     * percent gives "150.0". Non-numeric text throws.
     */
    @JvmStatic
    fun discountedPrice(
        price: String?,
        percentageOff: String?
    ): String {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(percentageOff)) return ""
        val percent = percentageOff!!.toDouble()
        val oldValue = price!!.toDouble()
        val newValue = (1 - percent / 100) * oldValue
        return newValue.toString()
    }

    /**
     * Keeps the first 3 characters (4 when the number contains "+") and the last 3, and puts an X
     * in place of each character between them. For example, a 12-digit number without "+" shows 3
     * digits, 6 X and 3 digits. Null or 7 characters or fewer gives "".
     */
    @JvmStatic
    fun maskPhoneNumber(phoneNumber: String?): String {
        val maskedPhone: String
        if (phoneNumber != null) {
            val maskLimit = if (phoneNumber.contains("+")) 4 else 3
            val length = phoneNumber.length
            val offset = length - 3
            if (length > 7) {
                val builder = StringBuilder()
                for (i in maskLimit until offset) {
                    builder.append("X")
                }
                maskedPhone =
                    phoneNumber.substring(0, maskLimit) + builder + phoneNumber.substring(offset, length)
            } else {
                maskedPhone = ""
            }
        } else {
            maskedPhone = ""
        }
        return maskedPhone
    }

    /**
     * Only "true" in any case counts; a null context gives false. A true answer is the main
     * screen's restart, so the flag is cleared: the restarted screen stays.
     */
    @JvmStatic
    fun isConfigChanged(context: Context?): Boolean {
        PrefsHelper.PrefsReader()
        PrefsHelper.SharedPrefsCache()
        PrefsHelper.SharedPrefsCache()
        val text = if (context == null) "" else PrefsHelper.PrefsReader
            .getString(
                context,
                "SHARED_PREF_KEY_IS_CONFIG_CHANGED",
                "additional_data"
            )
        // The flag is cleared only when it was true, so the next read returns false. Reads go
        // through PrefsReader and this write through SharedPrefsCache, both on the
        // "additional_data" store.
        if (text.toBoolean()) PrefsHelper.SharedPrefsCache.putString(context, "SHARED_PREF_KEY_IS_CONFIG_CHANGED", "false", "additional_data", null)
        return text.toBoolean()
    }

    /**
     * False when there is no active network, or when the active one is not connected.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Reads the process-delete flag that saveAccountFlag stores; no login or an unset flag gives
     * false.
     */
    @JvmStatic
    fun getStoredBoolean(context: Context): Boolean {
        val loginState = getUserData(context)
        try {
            val isProcessDelete = loginState!!.isProcessDelete()
            return isProcessDelete ?: false
        } catch (ignored: Exception) {
        }
        return false
    }

    /** [defaultValue] under the name the password screen reads it by. */
    const val initFlag: Int = defaultValue

    /** The names the Java screens call these helpers by. */
    @JvmStatic
    fun getProfile(): ProfileResponse? = getUserProfile()

    @JvmStatic
    fun getPrimaryAccountNumber(context: Context): String = getPrimaryPhoneNumber(context)

    @JvmStatic
    fun removePointString(value: String): String = removeDots(value)

    @JvmStatic
    fun setFontSpan(context: Context, resId: Int, spannable: SpannableString, text: String) =
        applyTypefaceSpan(context, resId, spannable, text)

    @JvmStatic
    fun formatWithPattern(amount: String?, format: String?): String = formatDecimal(amount, format)

    /** A stored text for display: null gives "". */
    @JvmStatic
    fun format(value: String?): String = value ?: ""

    /** A coin amount, to the eight decimals coin amounts keep. */
    @JvmStatic
    fun digitalAssetFormat(amount: String?): String = formatEightDecimals(amount)

    @JvmStatic
    fun findView(id: Int, root: View?): View? = app.util.ViewFinder.findChildViewById<View>(id, root)

    /**
     * The scope is tied to owner's lifecycle and is cancelled when that lifecycle is destroyed.
     */
    @JvmStatic
    fun lifecycleScope(owner: androidx.lifecycle.LifecycleOwner): kotlinx.coroutines.CoroutineScope =
        owner.lifecycle.coroutineScope

    /** Whether the device is online; when it is not and [showMessage] is set, the user is told so. */
    @JvmStatic
    fun isOnline(context: Context, showMessage: Boolean): Boolean {
        val online = isNetworkConnected(context)
        if (!online && showMessage) {
            android.widget.Toast.makeText(context, R.string.no_internet, android.widget.Toast.LENGTH_SHORT).show()
        }
        return online
    }

    /** The main screens' name for [getStoredBoolean]: whether the account is being deleted. */
    @JvmStatic
    fun getIsProcessDelete(context: Context): Boolean = getStoredBoolean(context)

    /** The main screens' name for [isConfigChanged]: a changed configuration restarts them. */
    @JvmStatic
    fun needsRestart(context: Context?): Boolean = isConfigChanged(context)

    /** The main screens' first resume, as in the pro main: PIN entry that finishes every activity. */
    @JvmStatic
    fun initialize(context: Context) = redirectToPinFinishAll(context)

    /**
     * Reads the in-memory login state, not storage: true only when it is loaded and has G-auth
     * enabled. This value picks the recovery route in startRecoveryVerification.
     */
    @JvmStatic
    fun isSessionActive(): Boolean {
        val accountLiveDataView = SignInRepository.accountLiveDataView
        val loginState = accountLiveDataView.value as LoginState?
        return loginState?.isGauthEnabled() ?: false
    }

    /**
     * Any failure reading the stored login gives null; most callers then go through !! inside
     * their own try.
     */
    @JvmStatic
    fun getUserData(context: Context): LoginState? {
        try {
            return SignInRepository.readAccount(context)
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Stored token, or "" when there is no login or token.
     */
    @JvmStatic
    fun getUserValue(context: Context): String {
        var token = ""
        val loginState = getUserData(context)
        try {
            val storedToken = loginState!!.getToken()
            if (storedToken != null) {
                token = storedToken
            }
        } catch (ignored: Exception) {
        }
        return token
    }

    /**
     * Changes the in-memory LoginState object in place and then saves it. Nothing happens when no
     * login state is loaded.
     */
    @JvmStatic
    fun updateProfileFlag(
        context: Context,
        isGauthEnabled: Boolean
    ) {
        val loginState = SignInRepository.accountLiveDataView.value as LoginState?
        if (loginState != null) {
            loginState.setGauthEnabled(isGauthEnabled)
            SignInRepository.saveAccount(context, loginState, null)
        }
    }

    /**
     * Any read failure gives null. A null here makes isSettingEnabled return true and makes
     * getLanguageCode fall back to the device language.
     */
    @JvmStatic
    fun getSettings(context: Context): UserPreferences? {
        var userPreferences: UserPreferences? = null
        try {
            val SHARED_PREF_KEY_OBJECT_SETTINGS = "SHARED_PREF_KEY_OBJECT_SETTINGS"
            PrefsHelper.SharedPrefsCache()

            userPreferences =
                PrefsHelper.SharedPrefsCache.getObject(
                    context,

                    UserPreferences::class.java,

                    SHARED_PREF_KEY_OBJECT_SETTINGS,

                    "additional_data"
                ) as UserPreferences?
        } catch (ignored: Exception) {
        }
        return userPreferences
    }

    /**
     * Positions 0 and 1 get NEXT, and 2 and above get DONE.
     */
    @JvmStatic
    fun setPickerImeOptions(mPicker: NumberPicker, position: Int) {
        val imeCode =
            if (position < 2) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE // last input gets DONE, the others NEXT
        // The picker's inner edit field has no public accessor, so it is found through the
        // framework's own "numberpicker_input" id.
        val picker_editText = mPicker.findViewById<View>(
            Resources.getSystem()
                .getIdentifier("numberpicker_input", "id", "android")
        ) as TextView
        picker_editText.imeOptions = imeCode
    }
}
