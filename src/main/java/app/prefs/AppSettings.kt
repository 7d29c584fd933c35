/*
 * Holds app-wide settings for the process and reads and writes them through PrefsHelper: a
 * UserPreferences object stored under SHARED_PREF_KEY_OBJECT_SETTINGS in "additional_data"
 * supplies language, lite/pro mode and the analytics and crash flags, while the app mode is kept
 * as a string in "cache_data". Values read once stay in the mutable fields (appMode,
 * whitelistResult, whitelistCache), so later calls skip storage until a setter or caller replaces
 * them. setAppMode and applyConfigChange write the mode back to storage and also push it into
 * SessionState.sessionMode. Whitelist checks compare the SHA-256 of a stored e-mail against fixed
 * hash lists.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.NumberPicker
import android.widget.TextView
import config.Constants
import hashing.sha256
import preferences.UserPreferences
import database2.PrefsHelper
import java.util.Locale

object AppSettings {

    /**
     * Cached answer of isWhitelisted for the rest of the process; null means storage has not been
     * read yet.
     */
    var whitelistResult: Boolean? = null
    /**
     * Cached answer of checkWhitelistHashes; once set, that method returns it without hashing
     * again.
     */
    var whitelistCache: Boolean? = null
    var useHashWhitelist = false

    /**
     * Cache for getAppMode; null means the stored mode has not been loaded, and setAppMode
     * overwrites it directly.
     */
    @JvmField
    var appMode: Int? = null

    /** The internal settings' DCA switch, as that screen toggles and draws it. */
    var isDcaEnabled = false

    /** Set when a Google sign-in starts from the register dashboard. */
    var isGoogleSignIn = false

    /** The signed-in flag SignInRepository keeps in useHashWhitelist, set by the login handlers. */
    var isLoggedIn: Boolean
        get() = useHashWhitelist
        set(value) { useHashWhitelist = value }

    /**
     * Maps a language name or code to "en" or "id", ignoring case, so "INDONESIA", "in" and
     * "Bahasa" all give "id", while anything unmatched, such as "fr" or an empty string, falls
     * back to "en".
     */
    @JvmStatic
    fun toLanguageCode(language: String): String {
        if (language.equals("English", true)) {
            return "en"
        } else if (language.equals("en", true)) {
            return "en"
        } else if (language.equals("Indonesia", true)) {
            return "id"
        } else if (language.equals("id", true)) {
            return "id"
        } else if (language.equals("in", true)) {
            return "id"
        } else if (language.equals("Bahasa", true)) {
            return "id"
        }
        return "en"
    }

    @JvmStatic
    fun isAnalyticsEnabled(mContext: Context): Boolean {
        val obj = loadSettingsObject(mContext)
        return if (obj == null) {
            true
        } else obj.isRealtimeEnabled == true
    }

    @JvmStatic
    fun isCrashReportingEnabled(mContext: Context): Boolean {
        val obj = loadSettingsObject(mContext)
        return if (obj == null) {
            true
        } else obj.white == true
    }

    @JvmStatic
    fun getLanguage2(mContext: Context): String {
        val obj = loadSettingsObject(mContext)
        val storedLanguage = obj?.language
        return if (obj != null && storedLanguage != null && !storedLanguage.isBlank()) {
            storedLanguage
        } else {
            toLanguageCode(Locale.getDefault().language)
        }
    }

    /** [getLanguage2] under the name the camera and DCA screens use. */
    @JvmStatic
    fun getLanguage(mContext: Context): String = getLanguage2(mContext)

    /** The stored lite (0) or pro (1) mode, as [getStoredValue] reads it. */
    @JvmStatic
    fun getViewMode(mContext: Context): Int = getStoredValue(mContext)

    @JvmStatic
    fun getStoredValue(mContext: Context) = try {
        loadSettingsObject(mContext)?.liteProMode
    } catch (e: Exception) {
        null
    } ?: 0

    @JvmStatic
    fun loadSettingsObject(context: Context): UserPreferences? = try {
        PrefsHelper.SharedPrefsCache().getObject(
            context, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
        ) as UserPreferences?
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getAppMode(mContext: Context): Int {
        // First call only: a missing or non-numeric stored string, such as "abc", falls back to
        // Constants.CRYPTO_MODE, and that fallback is cached too.
        if (appMode == null) {
            appMode = (PrefsHelper.SharedPrefsCache().getString(
                mContext, "SHARED_PREF_APP_MODE", "cache_data"
            )?.toIntOrNull()) ?: Constants.CRYPTO_MODE
        }
        return appMode ?: Constants.CRYPTO_MODE
    }

    @JvmStatic
    fun isWhitelisted(mContext: Context): Boolean {
        val currentlyWhitelisted = whitelistResult ?: PrefsHelper().getPref(
            mContext, "cache_data", "SHARED_PREF_KEY_APP_WHITELISTED"
        ).let { !TextUtils.isEmpty(it) && it.toBoolean() }.also { whitelistResult = it }

        if (currentlyWhitelisted) {
            return true
        }

        // Without the hash check enabled the stored flag is final, and it is false at this point.
        if (!useHashWhitelist) {
            return whitelistResult as Boolean
        }

        // SHA-256 hashes of the whitelisted account e-mails
        whitelistResult = arrayListOf(
            "963ffa93774b9dea153ba8acf92b98aa43ea30847511f252ac123ea53f1bd529",
            "6a72bc78fe04569533d29353bfecc41097a2f7c6524a7e62ce0daac4e4591ce2",
            "fefa9b037d8cd92c53e1bcdf7ed78402cd93d22d858c75ad5d795f1d836decf9",
            "737a4d34f471a1debb192c150bfd0ff948d6ca19d5dd887e385b303020e98e3a",
            "85a31e4b8c5fbad0badc14fded8a20e3edbfa911b3738865e2bf68eedd70594d",
            "378cd4c7c496158774b9ed9cc627e9de9fd13ee75f9dd763047214569a9664a4",
            "afb639284e3a27cbd755c53108227d798c759c59f510eb307ea339d9ceaaafa3",
            "18cac1565cc84631e6a14a4c474020299f77c744799c11074a0b95c7a39e3568",
            "152b21b29cd090c23dc9c90507cab370ee42331181ee21b714d785a82338492f",
            "5038d5922ee0b48a560ae5f1e476197e4d72c3b3c413612ed2b662836cacc009",
            "33c68b13e5b6987f5709bf301243b726041dca44f2fbe04adea9d7065ce8f179",
            "41f92d744eaba5593a803db96b9b864912b0abf8e7314eb93385c72ea6a79112",
            "076778a13f72c0de2cf78d9f5d05c7c33d6d65a8edf43126293fd693d2d01ffb",
            "b0a5dd8c8cae83d299383d86cc11a0c7c23f826617d7a46742737a3e31721424",
            "a5bd785cf898e41129d2ff59f22277ba7fded9c13ee90bb091e68b56ce032752",
            "cca60fa1d9d7592018e2be8508c65af5bebc307167c1ef1741895bce0696b4ef",
            "c3170214d8ef3e2e5d8fa9e6938277af4d0e8db59009103b2eb679847615ea37",
            "9ac1df61bbe685353ed09016901679e65d217ad16d4ecbbdd20f27a6141f73fb",
            "460111ac44994d2b517991dc9e90e77098455125a005ca9f72a3f84c276e1e2e",
            "7751b6f730f67e11257bb55b9aa9e1fc24f6fab06fa9fbd1945b08d955f5aea5",
            "592d89c1d44bc0c2cb1fd89772b630cae7a86c655a318c943f3ade3282164c02",
            "2e10f0994ca715a54fdcf348f4c4f17c635dac399482b051eece556ea5b5727e",
            "feff29dfb5e9efe253c38c1e07ceeecaaf1836f791b3f4313fa88012c103b01b",
            "1ad626de97680992794e3cb38627032a5053db7e11ca2facb44797abe202abc1",
            "b4b5addeaba2d1bf4d37637e7680ea396b4fdaaa5f48916e5058139b941c4278",
            "6120f294145874a8acaf5400215a16be388af80e23c0b601d5d90602668d1784",
            "34aa9d9365d5153ca63c5fa18225aeb9f5522414231c06893d3b63496dc7b1f1",
            "1aff61a38474dcfdefecf63b429b768a3664a6f9ad95189611ed90f2cf551c22",
            "ce8f0e9ece1db74b8b278d1053638eb54aa887c63b69861006f148a297d70039",
            "9ee7465519f5885a4b2623ac4c4733cdabf0396e32215459201163363c640b66",
            "e07d56387c1413ab3bdb2200ed98c12e5382dbad71f38b2c96473bb5a39fb64c",
            "a0aacaef4de1568c4cc4fffc3c0aba774f44491a12f4392f4e6ad6025221bfbf",
            "bd5cf125b7b202a60b7f94f9d07b70b2ffb45899e6c0495777a3923d4c684872",
            "ad0a00827eaff85cff75ff5b5e5c2f39818a1d6be5815bcd235f706f6db0ca30",
            "2c8be73036e06c1dfff7bbafa4f37fd79a6e9e56af336221f71d274ee49221d4",
            "2997e3f907c9782e3b792bc905eaed0acea9d9b1276db042546b6d9fd223e958",
            "cac8e3d26788a1f10490ecb5ccd0aa72d79536a515084be17b0c37d2eb6b3443",
            "91b131dcb9691cada7c8f69315d9632920e371b3956f2f0cd910b0befd44d328",
            "b7c99b2941599314510a4b41444b87e7b4c9180d1334b3826505000f5e40ae3c",
            "7c2a55031a21a1e7b10ee53f85dd34f105cc48adac29bb301ce614904e9c9a12",
            "c7b810cebe00a9272c1c14acd2e2db7ee65f5a9e2a7651c51a9056a3a80e7f67",
            "2be498eef8eaebf47516217a08a79ce2ffac8f850940063c06e761d3800569f6"
        ).contains(sha256(PrefsHelper().getPref(mContext, "additional_data", "Shared_pref_email_pengenal")))

        // Also fills whitelistCache from its own, shorter hash list, so a later direct call
        // returns without hashing.
        checkWhitelistHashes(mContext)
        return whitelistResult ?: false
    }

    @JvmStatic
    fun checkWhitelistHashes(mContext: Context): Boolean {
        if (whitelistCache != null) {
            return whitelistCache!!
        }
        // SHA-256 hashes of the whitelisted account e-mails
        whitelistCache = arrayListOf(
            "963ffa93774b9dea153ba8acf92b98aa43ea30847511f252ac123ea53f1bd529",
            "6a72bc78fe04569533d29353bfecc41097a2f7c6524a7e62ce0daac4e4591ce2",
            "fefa9b037d8cd92c53e1bcdf7ed78402cd93d22d858c75ad5d795f1d836decf9",
            "737a4d34f471a1debb192c150bfd0ff948d6ca19d5dd887e385b303020e98e3a",
            "85a31e4b8c5fbad0badc14fded8a20e3edbfa911b3738865e2bf68eedd70594d",
            "378cd4c7c496158774b9ed9cc627e9de9fd13ee75f9dd763047214569a9664a4",
            "afb639284e3a27cbd755c53108227d798c759c59f510eb307ea339d9ceaaafa3",
            "152b21b29cd090c23dc9c90507cab370ee42331181ee21b714d785a82338492f",
            "5038d5922ee0b48a560ae5f1e476197e4d72c3b3c413612ed2b662836cacc009",
            "18cac1565cc84631e6a14a4c474020299f77c744799c11074a0b95c7a39e3568",
            "41f92d744eaba5593a803db96b9b864912b0abf8e7314eb93385c72ea6a79112",
            "076778a13f72c0de2cf78d9f5d05c7c33d6d65a8edf43126293fd693d2d01ffb"
        ).contains(sha256(PrefsHelper().getPref(mContext, "additional_data", "Shared_pref_email_pengenal")))

        return whitelistCache!!
    }

    @JvmStatic
    fun isFirebaseTokenExpired(context: Context): Boolean {
        val lastSucceedDate = PrefsHelper.PrefsReader().getString(
            context, "SHARED_PREF_KEY_FIREBASETOKEN_LAST_SUCCEED_DATE",
            "additional_data"
        )
        // A missing date makes the !! throw and a non-numeric one fails to parse; both are caught
        // and become 0, which counts as expired.
        val lastSetFirebaseDate = try {
            lastSucceedDate!!.toLong()
        } catch (e: Exception) {
            0L
        }
        if (lastSetFirebaseDate == 0L) {
            return true
        }
        // 3 days normally, 10 minutes when a dynamic environment is set
        val expireDiff = if (TextUtils.isEmpty(PrefsHelper().getPref(
                context,
                "additional_data", "SHARED_PREF_KEY_DYNAMIC_ENV"
            ))
        ) 3 * 24 * 60 * 60 * 1000L else 10 * 60 * 1000L
        // Example without a dynamic environment: a token saved at 1,000,000 ms stays valid until
        // the clock passes 1,000,000 + 259,200,000 ms.
        return (lastSetFirebaseDate + expireDiff) < System.currentTimeMillis()
    }

    @JvmStatic
    fun setAppMode(appMode: Int, mContext: Context) {
        // Loaded before the mode is stored so the branches below edit the settings as they were on
        // entry.
        val setting = loadSettingsObject(mContext)
        PrefsHelper.SharedPrefsCache().putString(mContext,
            "SHARED_PREF_APP_MODE", appMode.toString(), "cache_data", null)
        // Updates the cache only after persisting, so getAppMode agrees with storage from here on.
        this.appMode = appMode
        when (appMode) {
            Constants.CRYPTO_MODE -> {
                // Returning to crypto mode reapplies the stored lite/pro value and then restores
                // the language saved when leaving it.
                applyConfigChange(getStoredValue(mContext), mContext)
                val savedLanguage = PrefsHelper.SharedPrefsCache().getString(
                    mContext,"SHARED_PREF_STATE_LANG_CRYPTO",
                    "additional_data"
                )
                if (savedLanguage != null) {
                    if (setting != null) setting.language = savedLanguage
                    PrefsHelper.SharedPrefsCache().putObject(mContext,"SHARED_PREF_KEY_OBJECT_SETTINGS",
                        setting,"additional_data", null)
                }
            }
            Constants.codeSecond -> {
                SessionState.sessionMode = appMode
                // Read before the settings are saved with "id", so the language in use when
                // leaving crypto mode is what gets stored for the return.
                val language2 = getLanguage2(mContext)
                if (setting != null) setting.language = "id"
                PrefsHelper.SharedPrefsCache().putString(mContext,
                    "SHARED_PREF_STATE_LANG_CRYPTO", language2, "additional_data", null)
                PrefsHelper.SharedPrefsCache().putObject(mContext,"SHARED_PREF_KEY_OBJECT_SETTINGS",
                    setting,"additional_data", null)
            }
        }
    }

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun configurePickerInput(picker: NumberPicker, useFirst: Int) {
        // Pickers at positions 0 and 1 show a Next key that moves focus on; position 2 and later
        // show Done.
        val imeOption = if (useFirst < 2) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE

        // Looks up the platform's internal id of the NumberPicker's text field by name; if the
        // field is not found, the ?. below leaves the picker untouched.
        val idd =
            Resources.getSystem().getIdentifier("numberpicker_input", "id", "android")
        val inputText = picker.findViewById<TextView>(idd)

        inputText?.imeOptions = imeOption
    }

    @JvmStatic
    fun applyConfigChange(value: Int, mContext: Context) {
        // Applies the mode to the running session first, then persists it with the
        // SHARED_PREF_KEY_IS_CONFIG_CHANGED marker set to "true".
        SessionState.sessionMode = value
        // A fresh install stores no settings yet (App renews only stored ones flagged fresh): they
        // are made here, light as the screens show without them and not flagged fresh, so that
        // the mode is kept for the transition screen.
        val setting = loadSettingsObject(mContext) ?: UserPreferences(white = true, freshInstall = false)
        if (setting != null) setting.liteProMode = value
        PrefsHelper.SharedPrefsCache().putObject(mContext,"SHARED_PREF_KEY_OBJECT_SETTINGS",
            setting,"additional_data", null)
        PrefsHelper.SharedPrefsCache().putString(mContext,"SHARED_PREF_KEY_IS_CONFIG_CHANGED",
            "true","additional_data", null)
    }
}
