package app.prefs

import android.content.Context
import app.settings2.CreateAccountSettings
import app.settings2.ZendaTix
import app.settings2.ZendaTixV2
import app.settings2.WithdrawVerificationSettings
import common.DeeplinkStore
import database2.PrefsHelper
import holders.DataHolders

object SessionState {

    @JvmField var sessionList = ArrayList<ZendaTix>()
    @JvmField var eventList = ArrayList<ZendaTixV2>()

    var eventConfig = WithdrawVerificationSettings()
    var sessionConfig = CreateAccountSettings()

    @JvmField var isReady = false
    var isSessionActive = false
    var isTrackingOn = true
    var isUploadPending = true
    var lastMessage: String? = null
    var isDebugMode = false
    @JvmField var isFirstRun = true

    var isEventTracked = false
    @JvmField var isEnabledFlag = true

    /**
     * Written by AppSettings.setAppMode and applyConfigChange.
     */
    var sessionMode: Int? = null

    var canaryFlag: Boolean? = null

    val valueCache = HashMap<String, String>()

    /** Navigation data for the main activity (KEY_NAME_GO_TO_ACTIVITY and its values). */
    val navigationData: HashMap<String, String> get() = DataHolders.getIntentData()

    /** Deep link marks (KEY_NAME_DEEPLINK) kept for the home screen, which reads DeeplinkStore. */
    val deepLinkData: HashMap<String, String> get() = DeeplinkStore.params

    /** [lastMessage] (the referral code held for registration) under the name the lite main screen clears it by. */
    var fcmMessage: String?
        get() = lastMessage
        set(value) { lastMessage = value }

    var shouldCloseVerification = false

    @JvmField var googleLoginStarted = false

    /** The reset-phone flag, under the name the lost-phone flow uses. */
    var isReadySession: Boolean
        get() = isReady
        set(value) { isReady = value }

    var active: Boolean
        get() = isSessionActive
        set(value) { isSessionActive = value }

    var isCanaryFirebaseSessionEngine: Boolean?
        get() = canaryFlag
        set(value) { canaryFlag = value }

    val instance: SessionState get() = this
    val flags: SessionState get() = this

    @JvmStatic
    fun isCanarySession(context: Context): Boolean =
        if (canaryFlag != null) canaryFlag!! else {
            PrefsHelper.SharedPrefsCache().getString(context,
                "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", "additional_data"
            ).toBoolean()
        }

}
