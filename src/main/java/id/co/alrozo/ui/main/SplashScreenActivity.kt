/*
 * Runs the splash screen and chooses the next screen. onCreate resets the App readiness flags,
 * hides overlay windows on Android 12 and later, and records any pending destination from extras,
 * dynamic links, push clicks or the intent URI. It then applies the stored theme, starts a
 * one-second countdown and, on an IO coroutine, reads the advertising id before starting
 * AnalyticsBootstrap with a PostSplashNavigator. Every branch of that coroutine starts the
 * bootstrap the same way. The navigator uses remainingMillis, written by the countdown, to delay
 * its call to routeToNextScreen, which stores the app mode, sets the App flags to true and opens
 * onboarding, PIN or a main screen.
 */
package id.co.alrozo.ui.main

import account2.AccountManager
import analytics.params.NotificationParam
import analytics.params.RequestValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.analytics2.AnalyticsTracker
import app.background.ErrorReporter
import app.deeplink.resolveScreen
import app.dialog3.AppHelper
import app.dialog3.DeepLinkHandler
import app.listeners.RetryListener
import app.main2.WindowOverlayHelper
import app.mode.AppModeStore
import app.navigation2.NavigationHelper
import app.navigation3.NavigationManager
import app.prefs.AppSettings
import app.prefs.SessionState
import app.signin.SignInRepository
import app.startup.AnalyticsBootstrap
import database2.PrefsHelper
import app.util.CommonHelpers
import app.util.isValidUrl
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import config.Constants
import id.co.alrozo.R
import id.co.alrozo.databinding.ActivitySplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationRoute
import permission.OverlayPermission
import preferences.UserPreferences
import java.lang.ref.WeakReference

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Milliseconds left on splashTimer as of its latest tick. After the countdown ends it still
     * holds the last tick's value, not zero, because onFinish does not change it.
     */
    var remainingMillis: Long = 1000L
    val app: App by lazy { application as App }
    /**
     * Counts down one second in 100 ms steps only to keep remainingMillis current, and
     * PostSplashNavigator cancels it. Example: if analytics startup finishes when the last tick
     * reported 640, routing is posted 640 ms later, so the splash lasts about one second in total.
     */
    val splashTimer = object : CountDownTimer(1000L, 100L) {
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
        }

        override fun onFinish() {
            // no-op
        }
    }

    /**
     * Settings object read lazily from shared preferences; any exception while reading or casting
     * gives null instead of failing.
     */
    val dataSettings: UserPreferences? by lazy {
        try {
            PrefsHelper.Reader().getObject(
                this,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            ) as UserPreferences?
        } catch (e: Exception) {
            null
        }
    }

    /** [dataSettings] as a Lazy, the form in which the language sync task (UiTaskRunnable) reads it. */
    @JvmField val userSettings: Lazy<UserPreferences?> = lazy { dataSettings }

    /**
     * Copies the mode into a Bundle under the key mode and logs it as the ma_user_app_mode_state
     * Firebase event.
     */
    fun sendModeAnalytics(mode: String, eventName: String) {
        if ("ma_user_app_mode_state" == "ma_user_app_mode_state") {
            val eventParams = mapOf("mode" to mode)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            for (key in eventParams.keys) {
                bundle.putString(key, eventParams[key].toString())
            }
            firebaseAnalytics.logEvent("ma_user_app_mode_state", bundle)
        }
    }


    /**
     * Called through PostSplashNavigator once analytics startup completes. If onboarding is not
     * done, it goes to onboarding. If sign-in is required and restartPending is set, it goes
     * straight to the main screen for the saved mode; if sign-in is required otherwise, it goes to
     * PIN. If no sign-in is needed, it opens pro or lite main with a cleared task.
     */
    fun routeToNextScreen(activity: SplashScreenActivity) {
        // Reverses the false values set in onCreate; pinVerifyEnabled is true again before the PIN
        // branch below reads it.
        app.apply {
            isReady = true
            pinVerifyEnabled = true
        }

        val getSavedAppRenderMode = AppSettings.getAppMode(applicationContext)

        // A missing codeFirst, or a saved mode that differs from it, forces US stock mode;
        // otherwise the stored value picks pro (1) or lite (any other value). Example: a saved
        // mode equal to codeFirst with stored value 2 gives lite.
        if (Constants.codeFirst == null || getSavedAppRenderMode != Constants.codeFirst) {
            sendModeAnalytics("us_stock", "ma_user_app_mode_state")
            AppModeStore.saveAppMode(Constants.US_STOCK_MODE, applicationContext)
        } else {
            if (AppSettings.getStoredValue(applicationContext) == 1) {
                sendModeAnalytics(getString(R.string.pro_mode_analytics), "ma_user_app_mode_state")
                AppModeStore.saveAppMode(1, applicationContext)
            } else {
                sendModeAnalytics(getString(R.string.lite_mode_analytics), "ma_user_app_mode_state")
                AppModeStore.saveAppMode(0, applicationContext)
            }
        }

        if (AppHelper.isOnboardingDone(activity)) {
            if (SignInRepository.isSignInRequired()) {
                // restartPending skips PIN entry and reopens the main screen that matches the
                // saved mode.
                if (app.restartPending) {
                    val getSavedAppRenderMode = AppSettings.getAppMode(this)

                    // US stock mode opens its own main activity; every other mode falls back to
                    // pro or lite by the stored value.
                    if (Constants.US_STOCK_MODE != null && getSavedAppRenderMode == Constants.US_STOCK_MODE) {
                        try {
                            startActivity(
                                Intent().setClassName(
                                    packageName,
                                    "id.co.alrozo.usstock.main.ui.main.USStockMainActivity"
                                )
                            )
                        } catch (e: Exception) {
                            // Activities are started by class name, so a class that cannot be
                            // started throws here and only a page-not-found toast is shown; the
                            // splash still finishes below.
                            Toast.makeText(
                                this,
                                R.string.page_not_found,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        if (AppSettings.getStoredValue(activity) == 1) {
                            try {
                                activity.startActivity(
                                    Intent().setClassName(
                                        activity.packageName,
                                        "id.co.alrozo.feature.main.pro.MainActivity"
                                    )
                                )
                            } catch (e: Exception) {
                                Toast.makeText(
                                    activity,
                                    R.string.page_not_found,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            try {
                                activity.startActivity(
                                    Intent().setClassName(
                                        activity.packageName,
                                        "id.co.alrozo.feature.main.lite.MainActivity"
                                    )
                                )
                            } catch (e: Exception) {
                                Toast.makeText(
                                    activity,
                                    R.string.page_not_found,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    finish()
                } else {
                    // PIN entry through AppHelper replaces the splash, which then finishes.
                    if (app.pinVerifyEnabled) {
                        AppHelper.redirectToPinFinishAll(activity)
                        finish()
                    }
                }
            } else {
                if (AppSettings.getStoredValue(activity) == 1) {
                    // NEW_TASK with CLEAR_TASK removes the splash and any earlier activities from
                    // the task, so Back from the main screen does not return here.
                    NavigationHelper.startActivityWithFlags(
                        context = activity,
                        fullClassName = "id.co.alrozo.feature.main.pro.MainActivity",
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        null
                    )
                } else {
                    NavigationHelper.startActivityWithFlags(
                        context = activity,
                        fullClassName = "id.co.alrozo.feature.main.lite.MainActivity",
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        null
                    )
                }
                finish()
            }

        } else {
            // Onboarding is not yet done: open the onboarding activity, show a toast if it cannot
            // be started, and finish either way.
            try {
                activity.startActivity(
                    Intent().setClassName(
                        activity.packageName,
                        "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity"
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(
                    activity,
                    R.string.page_not_found,
                    Toast.LENGTH_SHORT
                ).show()
            }

            finish()
        }

    }

    /**
     * Sends ma_push_notif_clicked through AnalyticsTracker, putting the push id, title and body
     * into NotificationParam's usage, type and attempt fields with variant 2.
     */
    fun trackPushNotificationClick(pushId: String, pushTitle: String, pushBody: String) {
        AnalyticsTracker.Builder(this, "", null, null).apply {
            eventName = "ma_push_notif_clicked"
            values = RequestValues(
                baseValues = NotificationParam(
                    usage = pushId,
                    type = pushTitle,
                    attempt = pushBody,
                    variant = 2
                ),
                null
            )
        }.send()
    }

    override fun onCreate(activity: Bundle?) {
        // The androidx splash screen has to be installed before super.onCreate, as that library
        // requires.
        installSplashScreen()

        super.onCreate(activity)

        // Overlay hiding is tried only on Android 12 (S) and later. Each permission in the request
        // is checked on its own, so hiding is attempted, or a denial reported under
        // HIDE_OVERLAY_WINDOWS, once per permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val overlayPermission = OverlayPermission.Request.GeneralOverlayPermission(this)
            val context = WeakReference(overlayPermission.context).get()
            if (context != null) {
                for (permission in overlayPermission.permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                        try {
                            WindowOverlayHelper.hideOverlayWindows(window)
                        } catch (e: Exception) {
                            // Only exceptions that carry a message are reported, with the message
                            // passed as stackTrace.
                            e.message?.let { it ->
                                ErrorReporter.report(
                                    context = this,
                                    partitionKey = "HIDE_OVERLAY_WINDOWS",
                                    stackTrace = it,
                                    errorCode = "HIDE_OVERLAY_WINDOWS"
                                )
                            }
                        }
                    } else {
                        ErrorReporter.report(
                            context = this,
                            partitionKey = "HIDE_OVERLAY_WINDOWS",
                            stackTrace = "Denied permission by system.",
                            errorCode = "HIDE_OVERLAY_WINDOWS"
                        )
                    }
                }
            }
        }

        // Clears the shared email state each time the splash is created.
        AccountManager.emailState.value = null

        // Push extras that name a target screen are copied into the shared SessionState.valueCache
        // under the keys below; an unrecognised name stores nothing.
        if (intent.hasExtra("KEY_NAME_GO_TO_ACTIVITY")) {
            val goToActivityName = intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY")

            //code to jump to a destination activity after splashscreen == start
            when (goToActivityName) {
                "MARKET_DETAIL" -> {
                    // MARKET_DETAIL requires all five extras, and the !! operators throw
                    // NullPointerException if one is absent. The name extra is stored under
                    // fullCoinName.
                    var data = hashMapOf(
                        "KEY_NAME_GO_TO_ACTIVITY" to "MARKET_DETAIL",
                        "symbol" to intent.getStringExtra("symbol")!!,
                        "pair" to intent.getStringExtra("pair")!!,
                        "id" to intent.getStringExtra("id")!!,
                        "fullCoinName" to intent.getStringExtra("name")!!,
                        "logoUrl" to intent.getStringExtra("logoUrl")!!
                    )
                    SessionState.valueCache.putAll(data)
                }

                "MARKET_DETAIL_PRICE_ALARM" -> {
                    val data = hashMapOf(
                        "KEY_NAME_GO_TO_ACTIVITY" to "MARKET_DETAIL_PRICE_ALARM",
                        "id" to intent.getStringExtra("id")!!
                    )
                    SessionState.valueCache.putAll(data)
                }

                "OPEN_ORDER" -> {
                    // Missing extras become empty strings here, and keys are renamed on the way
                    // in: coin_pair becomes pair, and coin_pair_id becomes id.
                    val data = hashMapOf(
                        "KEY_NAME_GO_TO_ACTIVITY" to "OPEN_ORDER",
                        "coin_market" to (intent.getStringExtra("coin_market") ?: ""),
                        "pair" to (intent.getStringExtra("coin_pair") ?: ""),
                        "id" to (intent.getStringExtra("coin_pair_id") ?: "")
                    )
                    SessionState.valueCache.putAll(data)
                }
            }
            //code to jump to a destination activity after splashscreen == end

        }
        // Becomes true only if the help page's listener reports cancel before the check below
        // runs; the activity then just finishes.
        var numbersInFragment = false

        //code to handle link of help and event == start
        val extras = this.intent.extras

        val getSetting: UserPreferences? = AppHelper.getSettings(this)
        // Push handling counts as enabled when settings are missing or reading them throws.
        val getPushNotification = try {
            getSetting?.isNotificationEnabled ?: true
        } catch (e: Exception) {
            true
        }
        // A news push with a url extra opens that page through CommonHelpers, but only when
        // notifications are enabled and the url passes isValidUrl.
        if (getPushNotification && extras != null && extras.containsKey("type")
            && extras.getString("type").toString() == "news" && extras.containsKey("url")
        ) {
            val url = extras.get("url").toString()
            if (url.isValidUrl()) {
                CommonHelpers.openHelpPage(this, url, object : RetryListener {
                    override fun onRetryCancel() {
                        numbersInFragment = true
                    }

                    override fun onRetry() { /* no-op */
                    }
                })
            }
        }

        //code to handle link of help and event == end

        if (!numbersInFragment) {

            // A launcher MAIN intent with no data, on an activity that is not the task root, means
            // the app already has a running task; finishing here returns to that task instead of
            // starting over.
            if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.action != null && intent.action!!.equals(
                    Intent.ACTION_MAIN,
                    ignoreCase = false
                )
                && intent.data == null
            ) {
                finish()
                return
            }

            // The App stays not ready, with PIN checks off, until routeToNextScreen sets both back
            // to true.
            app.apply {
                isReady = false
                pinVerifyEnabled = false
            }

            // A failed or empty read gives null, and null selects the light theme below.
            val settingsApp = try {
                PrefsHelper.Reader().getObject(
                    this,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                ) as UserPreferences?
            } catch (e: Exception) {
                null
            }
            // Without stored settings the light theme is used
            val existThemeWhite = settingsApp == null || settingsApp.white == true
            if (existThemeWhite) {

                window.statusBarColor = ContextCompat.getColor(this, R.color.ds_white)

                // setTheme runs before the layout is inflated so that the views pick up the chosen
                // theme; the Firebase user properties record the choice as the strings true and
                // false.
                setTheme(R.style.LIGHT_THEME)
                FirebaseAnalytics.getInstance(this).setUserProperty("ma_theme_dark", false.toString())

                FirebaseAnalytics.getInstance(this).setUserProperty("ma_theme_light", true.toString())


            } else {

                window.statusBarColor = ContextCompat.getColor(this, R.color.ds_black_pearl)

                setTheme(R.style.DARK_THEME)
                FirebaseAnalytics.getInstance(this).setUserProperty("ma_theme_dark", true.toString())

                FirebaseAnalytics.getInstance(this).setUserProperty("ma_theme_light", false.toString())


            }

            var binding = ActivitySplashBinding.inflate(layoutInflater)

            setContentView(binding.root)

            //code to handle link of help and event from splashscreen == start
            val deepLinkHandler = DeepLinkHandler(this)
            // Dynamic link results go to DeepLinkHandler on the main thread; failures are only
            // printed.
            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener(ContextCompat.getMainExecutor(this)) { deepLinkHandler(it) }
                .addOnFailureListener(ContextCompat.getMainExecutor(this)) { it.printStackTrace() }


            // A push click is tracked, and its deeplink, if any, becomes the pending route. For
            // any other intent, the data URI is mapped through resolveScreen and stored only if it
            // maps to a screen.
            if (intent?.action == "PUSH_NOTIF_EVENT_CLICKED") {
                val pushId = intent.getStringExtra("PUSH_NOTIF_ID") ?: ""
                val pushTitle = intent.getStringExtra("PUSH_NOTIF_TITLE") ?: ""
                val pushBody = intent.getStringExtra("PUSH_NOTIF_BODY") ?: ""
                trackPushNotificationClick(pushId, pushTitle, pushBody)
                intent.getStringExtra("PUSH_NOTIF_DEEPLINK")
                    ?.let { NavigationManager.pending.set(NavigationRoute.Deeplink(it)) }
            } else {
                resolveScreen(intent.data)?.let { screen ->
                    NavigationManager.pending.set(NavigationRoute.Navigation(screen))
                }
            }

            // Started before the analytics coroutine, so remainingMillis is already counting down
            // by the time PostSplashNavigator reads it.
            splashTimer.start()

            // The advertising id lookup must not run on the main thread, so it runs on
            // Dispatchers.IO in a new scope that is not tied to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val adIdInfo: AdvertisingIdClient.Info =
                        AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                    val limitAdTrackEnabled = adIdInfo.isLimitAdTrackingEnabled

                    // Limited ad tracking and a present ad id lead to the same initialize call;
                    // only the else branch checks the id.
                    if (limitAdTrackEnabled) {

                        AnalyticsBootstrap(this@SplashScreenActivity).initialize(
                            PostSplashNavigator(
                                this@SplashScreenActivity
                            )
                        )

                    } else {
                        // A missing advertising id falls through to the fallback below
                        checkNotNull(adIdInfo.id)
                        AnalyticsBootstrap(this@SplashScreenActivity).initialize(
                            PostSplashNavigator(
                                this@SplashScreenActivity
                            )
                        )
                    }


                } catch (err: Exception) {
                    // Any exception, including a missing ad id, still starts the bootstrap, so
                    // routing does not depend on the ad id lookup.
                    err.printStackTrace()
                    AnalyticsBootstrap(this@SplashScreenActivity).initialize(
                        PostSplashNavigator(
                            this@SplashScreenActivity
                        )
                    )
                }


            }

        }
        else{
            // Reached when the help page's cancel callback has already run; the splash finishes
            // without a theme, timer or routing.
            finish()
        }

    }
}
