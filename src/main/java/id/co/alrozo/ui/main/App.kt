/*
 * Sets up process-wide services once, when the application process starts, and gives CameraX the
 * Camera2 backend. onCreate registers the session-timeout listener on the process lifecycle
 * through AppLifecycleObserver. It starts preference loading, attribution, analytics and Zendesk
 * setup in fire-and-forget coroutines that onCreate never waits for. It also applies the one-time
 * fresh-install resets and attaches permanent LiveData observers. pinVerifyEnabled is the shared
 * switch that decides whether an expired session sends the user to the PIN screen.
 */
package id.co.alrozo.ui.main

import app.feature.FeatureStatusCache
import app.feature.GeneralUseCase
import aa.DateFormatter
import app.context.AppContextHolder
import app.util.CommonHelpers
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.StrictMode
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ProcessLifecycleOwner
import market.socket.MarketSocketManager
import com.appsflyer.AppsFlyerLib
import app.prefs.AppSettings
import app.prefs.SessionState
import preferences.SettingsObject
import app.analytics2.AnalyticsInitializer
import app.analytics2.AnalyticsManager
import app.analytics2.ConversionListener
import app.analytics2.DeepLinkHandler
import app.analytics2.InitAppsflyerCoroutine
import id.co.alrozo.controllers.EnSeed
import id.co.alrozo.core.core_autorefresh.AutoRefresh
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib
import id.co.alrozo.lib.lib_livechat.NativeHelper
import java.lang.ref.WeakReference
import java.util.HashMap
import app.signin.SignInRepository
import app.listeners.SessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.market4.FavouriteListUseCase
import app.session2.ForceLogoutHandler
import app.core.AppHolder
import app.background.ServiceCaller
import app.dialog3.AppHelper
import v9.BaseContextHelper
import app.mock.engine.MockEngine
import account2.AccountManager
import database2.PrefsHelper
import zendesk.answerbot.AnswerBot
import zendesk.chat.Chat
import zendesk.core.Zendesk
import zendesk.support.Support

class App : Application(), CameraXConfig.Provider {
    /**
     * Each key gets its own IO coroutine in onCreate that calls PrefsHelper.loadPreferences; an
     * entry listed twice is loaded twice.
     */
    val prefKeysToClear = arrayOf(
        "showcase",
        "remote_config",
        "SHARED_PREF_KEY_TRADE_DATA",
        "additional_data",
        "cache_data",
        "cache_data"
    )

    /**
     * Checked first in onSessionExpired: while false, an expired session neither marks
     * SessionState active nor opens the PIN screen.
     */
    var pinVerifyEnabled = true
    var restartPending = false
    var isReady = true
    /**
     * Null until onCreate assigns this; the session listener dereferences it with !!, which holds
     * because the assignment runs before the listener is registered.
     */
    var appInstance: App? = null

    /** [pinVerifyEnabled] under the name the PIN settings set it by: the PIN lock is armed again once the PIN has been changed. */
    var isLock: Boolean
        get() = pinVerifyEnabled
        set(value) { pinVerifyEnabled = value }

    /** [restartPending] under the name the login handlers clear it by after a successful login. */
    var isSessionExpired: Boolean
        get() = restartPending
        set(value) { restartPending = value }

    init {
        // Runs while the instance is constructed, before attachBaseContext and onCreate; the
        // created object is discarded.
        EnSeed()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Called after super so that the base context is already attached when the helper receives
        // the application.
        BaseContextHelper.attach(this, false)
    }

    /**
     * Configuration สำหรับ CameraX
     * กำหนดให้ใช้ Camera2Config (Camera2 implementation)
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig() // ใช้ Camera2 backend
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        // Must come before the session listener below, which reads appInstance when a session
        // expires.
        appInstance = this

        val mainContext = getApplicationContext()
        DateFormatter.appContext = mainContext
        appInstance?.let { app ->
            for (key in prefKeysToClear) {
                // The coroutines run concurrently and onCreate does not wait for them, so the
                // synchronous settings reads further down may run before these loads finish.
                CoroutineScope(Dispatchers.IO).launch {
                    PrefsHelper.loadPreferences(app, key)
                }
            }
        }

        // The previous policy that this returns is discarded, so disk reads on the main thread
        // stay permitted after this point, including the synchronous settings loads below.
        StrictMode.allowThreadDiskReads()

        val conversionListener = ConversionListener()
        // The deep-link subscription is made on the main thread before the SDK init coroutine is
        // launched.
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler())

        CoroutineScope(Dispatchers.Default).launch(
            block = { InitAppsflyerCoroutine(conversionListener, this@App).run() }
        )

        val deepLinkDataHandler = DeepLinkDataHandler()
        AnalyticsManager.contextRef = WeakReference(this)

        CoroutineScope(Dispatchers.Default).launch(
            block = { AnalyticsInitializer(this@App, deepLinkDataHandler).run() }
        )
        WeakReference(this)

        val sessionListener = object : SessionListener {
            override fun onFirstStart() {}
            // Fired by AppLifecycleObserver when the app returns to the foreground after at least
            // its timeout. If the PIN lock is armed and a user is logged in, the PIN screen opens.
            // The flags are passed as the strings "true" and ask it to finish the other
            // activities.
            override fun onSessionExpired() {
                if (!pinVerifyEnabled) return
                SessionState.isSessionActive = true
                val app = appInstance
                if (SignInRepository.isLoggedIn()) {
                    val data2 = HashMap<String, String>()
                    data2["called_from"] = "FLAG_VERIFY_PIN"
                    data2["finish"] = true.toString()
                    data2["KEY_NAME_FINISH_ALL_ACTIVITY"] = true.toString()
                    AppHelper.startPinActivity(app!!, data2)
                }
            }
        }
        // Observes the whole process rather than one activity, so the timeout measures time spent
        // with every screen in the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this, sessionListener))

        CoroutineScope(Dispatchers.Default).launch {
            val nativeHelper = NativeHelper
            val endpoint = nativeHelper.zendesk_url()
            val appId = nativeHelper.zendesk_application_id()
            val key = nativeHelper.zendesk_oauth_id()
            // Support is initialised with the Zendesk instance and AnswerBot with both, so these
            // calls must keep this order inside the coroutine.
            Zendesk.INSTANCE.init(this@App, endpoint, appId, key)
            Support.INSTANCE.init(Zendesk.INSTANCE)
            AnswerBot.INSTANCE.init(Zendesk.INSTANCE, Support.INSTANCE)
            Chat.INSTANCE.init(this@App, nativeHelper.zendesk_account_key(), nativeHelper.zendesk_chat_appid())
        }

        ServiceCaller.authListener = ForceLogoutHandler(this)

        // Reuses an existing AppHolder; the !! on the next line relies on this assignment.
        if (AppHolder.instance == null) AppHolder.instance = AppHolder(this)
        // Observer auto-refresh dipasang pada lifecycle proses aplikasi
        AutoRefresh.getLifecycleObserver(ProcessLifecycleOwner.get().lifecycle, AppHolder.instance!!)


        var isInit = false
        val localSettings: SettingsObject? = AppSettings.loadSettingsObject(applicationContext)

        /// jika fresh install
        if (localSettings?.isFreshInstall == true) {
            // save fresh install as FALSE
            val freshSettings = SettingsObject()
            freshSettings.dismissFreshInstall()
            // Stores a brand-new SettingsObject rather than the loaded one, so every other saved
            // setting returns to its default. When nothing is saved, localSettings is null and
            // this branch is skipped.
            PrefsHelper.Store().putObject(
                applicationContext,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                freshSettings,
                "additional_data",
                null
            )
            isInit = true
        }
        if (isInit) {
            CommonHelpers.clearSessionData(applicationContext, false)
            CommonHelpers.toggleSecondaryQty(applicationContext)
        }



        // Loaded again after the possible overwrite above, so it reflects the reset object on a
        // fresh install.
        val localSettings2: SettingsObject? = AppSettings.loadSettingsObject(this)
        // store favorite for fresh install
        if (localSettings2 != null && localSettings2.freshInstallByFeature["favorite"] == true) {
            val localSettings3: SettingsObject? = AppSettings.loadSettingsObject(this)
            if (localSettings3 != null) {
                localSettings3.freshInstallByFeature.set("favorite", false)
                PrefsHelper.Store().putObject(
                    this,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    localSettings3,
                    "additional_data",
                    null
                )
            }
            // These defaults are added whenever the flag was true, even if the third load returned
            // null and the flag could not be cleared.
            FavouriteListUseCase.addFavourite(this, "BTC/IDR")
            FavouriteListUseCase.addFavourite(this, "ETH/IDR")
            FavouriteListUseCase.addFavourite(this, "USDT/IDR")

        }
        SignInRepository.restoreState(applicationContext)
        AccountManager.observeAccount(applicationContext)
        FeatureStatusCache.loadFromCache(applicationContext)

        // initialize smartech
        (AnalyticsManager.providers[NetcoreLib::class] as? NetcoreLib)?.smartech?.trackAppInstallUpdateBySmartech()

        // ✅ Listen ke account change
        AccountManager.getAccountLiveData().observeForever(
            FunctionObserver(UserProfileUpdater)
        )



        AppContextHolder.contextRef = WeakReference(applicationContext)

        // aktifkan debug log
        MockEngine.debugEnabled = true

        // atur konfigurasi mocking
        MockEngine.config.started = MarketSocketManager.mockMode
        MockEngine.config.tickSeconds = 15
        MockEngine.config.symbolFilter = "btcidr"
        MockEngine.config.nextId = 1L

        // Permanent observer: every true emission triggers a canary-feature sync, called with its
        // third argument true, while false emissions are ignored.
        SignInRepository.signInRequiredLiveDataView.observeForever(
            FunctionObserver<Boolean> { isTokenChange ->
                if (isTokenChange) {
                    GeneralUseCase.syncFunction(this, GeneralUseCase.ApiFunction.GET_CANARY_FEATURE, true)
                }
            }
        )

    }

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
