/*
 * Base activity that every screen extends through a view binding. It sets up the theme, language,
 * layout, back handling and in-app update checks in onCreate, in that order. Each onResume hooks
 * the update callbacks, may show the rating prompt and sends a page-view event. Rating results go
 * to the server through submitReview, and a shared-preference flag connects the 5-star path to the
 * Play Store and to the thank-you message. onPause and onDestroy undo per-visit state: the secure
 * window flag, the loading dialog, the pending update request, the overlay progress bar and the
 * context references.
 */
package app.main2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.lang.ref.WeakReference
import java.util.Locale
import app.util.AppUpdateListener
import app.util.ButtonStateWatcher
import app.util.DialogActionClickListener
import app.util.DialogController
import app.util.InstallStateListener
import app.util.DialogDismissClickListener
import app.util.OverlayState
import app.util.RatingStarClickListener
import app.util.UpdateHolder
import app.dialog.ProgressDialog2
import app.listener3.ClickDispatcher
import app.listeners.ResultListener
import app.verification.VerificationState
import app.signin.SignInRepository
import app.prefs.AppSettings
import app.analytics2.AnalyticsTracker
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import app.api4.ApiResponse
import app.auth5.FeedbackCall
import app.auth5.RestServiceHolder
import app.background.ErrorReporter
import app.background.ServiceCaller
import permission.PermissionCallback
import permission.PermissionChecker
import permission.PermissionInfo
import plugin.LegacyPluginBase
import preferences.UserPreferences
import database2.PrefsHelper
import account2.AccountManager
import user.profile.ProfileResponse
import appupdate.TokenCompleteListener
import d30.UpdateAvailabilityListener
import id.UpdateListenerRegistry
import androidx.viewbinding.ViewBinding
import id.co.alrozo.R

/**
 * Subclasses supply the binding through inflateBinding. They can change back handling through
 * finishActivity and turn on page-view tracking through getScreenName.
 */
@Suppress("LeakingThis")
abstract class BaseActivity2<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Null until onCreate assigns it. Reading binding before that throws a NullPointerException.
     */
    var _binding: VB? = null
    val binding get() = _binding!!
    /**
     * Set to this activity in onCreate and cleared to null in onDestroy, so listeners that read it
     * after destruction get null.
     */
    @JvmField var context: Context? = null

    /** [context] for the Java listeners that read it through a getter (the others read the field). */
    fun getContext(): Context? = context

    /** [context] under the name some screens read it by. */
    val activityContext: Context?
        get() = context

    //in-app update
    private var updateRequested: Boolean = false
    var unused: Boolean = false
    /**
     * onCreate fills its dialog and updateController. onResume then passes the whole holder to the
     * update listener registry.
     */
    val callbacks = UpdateHolder()

    /**
     * Called once in onCreate, after the theme and locale are applied. The views it inflates
     * therefore resolve styled attributes and strings with both.
     */
    abstract fun inflateBinding(): VB

    private val prefs: PrefsHelper by lazy { PrefsHelper() }
    /**
     * Created on first use and tied to this activity. It also holds the current rating bottom
     * sheet, which onResume checks so that only one sheet is shown.
     */
    val ratingDialog: DialogController by lazy { DialogController(this) }

    companion object {
        const val INITIAL_FLAG = 0
    }

    /** The install-state listener registered for a flexible update, unregistered once it is downloaded. */
    internal var updatedListener: InstallStateListener? = null

    /** Whether the new-version dialog has been shown on this screen. */
    internal var forceUpdateShown = false

    /**
     * Created on first access only. The update-availability listener in onCreate builds its own
     * manager instead of using this one.
     */
    internal val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Shows a cancelable loading dialog, then sends a FeedbackCall with the rating and review
     * through the service caller. The callback below handles the answer on either path.
     */
    fun submitReview(rating: Int, review: String) {
        val activity = this
        showLoading(true)
        val service = RestServiceHolder(activity)
        val callback = object : LegacyPluginBase<Void>() {
            override fun onEventReady(result: ApiResponse<Void>) {
                val activity = this@BaseActivity2
                dismissLoading()
                // Marks the cached profile as having given feedback and saves it. onResume reads
                // that mark and stops offering the rating prompt.
                val response = AccountManager.getAccountLiveData().value as ProfileResponse?
                if (response?.profile != null) {
                    response.profile!!.userFeedback = true
                    AccountManager.saveAccount(activity, response)
                }
                //go to playstore?
                if (PrefsHelper().getString(
                        activity, "additional_data", "SHARED_PREF_KEY_RATING_GO_TO_PLAYSTORE"
                    ).toBoolean()
                ) {
                    //go to googleplay
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${this@BaseActivity2.packageName}")
                    )
                    // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT together
                    // with MULTIPLE_TASK opens it as a separate task.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    // The market scheme needs the Play Store app. When no activity handles it, the
                    // same listing is opened as a web page.
                    try {
                        this@BaseActivity2.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        this@BaseActivity2.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + this@BaseActivity2.packageName)
                            )
                        )
                    }
                } else {
                ratingDialog.showRatingThankYou()
                }
            }
            override fun onFailure(st: String?) {
                val activity = this@BaseActivity2
                dismissLoading()
                // Resolves the theme's iconPopupWarning attribute to a drawable id, or -1 if the
                // theme does not set it. The typed array must be recycled after reading.
                val typedArray = activity.theme.obtainStyledAttributes(intArrayOf(R.attr.iconPopupWarning))
                val iconRes = typedArray.getResourceId(0, -1)
                typedArray.recycle()
                ratingDialog.showInfoDialog(
                    iconRes,
                    activity.getString(R.string.failed),
                    st,
                    "OK",
                    app.util.SharedHelpers()
                )
            }
        }
        (service.serviceCaller.value as ServiceCaller).fetchModel(FeedbackCall(service, rating, review), callback)
    }

    /**
     * A thin horizontal bar with a range of 0 to 100, added as a separate non-focusable panel
     * window along the top of the screen. It starts hidden. If adding the window throws, the value
     * is null, and because lazy caches that result, every later read is also null.
     */
    internal val progressBar: ProgressBar? by lazy {
        try {
            ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                val params = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                )
                params.gravity = Gravity.TOP
                (this@BaseActivity2.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(
                    this, params
                )
                // Set only after addView succeeds. onDestroy then removes the view only when it is
                // really attached.
                progressBarAdded = true
                visibility = View.GONE
            }
        } catch (e: Exception) {
            null
        }
    }

    private var progressBarAdded = false

    /**
     * Read from the installed package. It is -1 if the package cannot be found.
     */
    internal val versionCode: Int by lazy {
        try {
            packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Replaced in onCreate by either the saved language or the device language.
     */
    private var language = "en"

    /**
     * Cleared in onDestroy. If loadingDialog is first read after that, it stays null for good.
     */
    private val activityRef = WeakReference(this)

    /**
     * Built on first use with the login-attempt message. Because lazy caches the instance, it is
     * shared by showLoading, dismissLoading and onPause.
     */
    val loadingDialog: ProgressDialog2? by lazy {
        val activity = activityRef.get() ?: return@lazy null
        ProgressDialog2(
            activity,
            resources.getString(R.string.mencoba_login),
            true, true)
    }

    /** [dismissLoading] under the name many screens call it by. */
    open fun hideLoading() = dismissLoading()

    fun dismissLoading() {
        // Dialog calls are skipped once the activity is destroyed.
        if (isDestroyed) return
        loadingDialog?.dismiss()
    }

    /**
     * Does nothing while the activity is finishing. The cancelable value controls both the back
     * key and touches outside the dialog.
     */
    fun showLoading(cancelable: Boolean) {
        if (isFinishing) return
        loadingDialog?.show()
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(cancelable)
    }

    /**
     * Returning null skips the page-view event in onResume. Subclasses return their screen name to
     * have it sent.
     */
    open fun getScreenName(): String? {
        return null
    }

    /**
     * Called by the back callback below. Overriding it changes what back does on screens that use
     * that callback.
     */
    open fun finishActivity() {
        finish()
    }

    /**
     * Enabled from the start. onCreate registers it only below API 33; newer versions use
     * BackInvokeCallback instead.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    /**
     * Every touch first hides the soft keyboard if any view has focus, and only then passes the
     * event on. An exception thrown during dispatch is printed, and the event is reported as not
     * consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }
        return try {
            super.dispatchTouchEvent(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 123 clears the pending update request, so a later availability
        // signal can start a new check.
        if (requestCode == 123) {
            updateRequested = false
        }
    }

    /**
     * The order matters: the theme and locale are set before inflateBinding so the layout picks
     * them up. Back handling and listeners that need binding.root come after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this

        // On API 31 and above, overlay windows from other apps are hidden once the overlay
        // permission check passes. Failures are reported to the error reporter only when they
        // carry a message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionChecker.checkPermissions(
                object : PermissionCallback {
                    override fun onGranted() {
                        try {
                            WindowOverlayHelper.hideOverlayWindows(this@BaseActivity2.window)
                        } catch (ex: java.lang.Exception) {
                            ex.message?.let {
                                ErrorReporter.report(
                                    this@BaseActivity2,
                                    "HIDE_OVERLAY_WINDOWS",
                                    it,
                                    "HIDE_OVERLAY_WINDOWS"
                                )
                            }
                        }
                    }

                    override fun onRationale() {
                        ErrorReporter.report(
                            this@BaseActivity2,
                            "HIDE_OVERLAY_WINDOWS",
                            "Denied permission by system.",
                            "HIDE_OVERLAY_WINDOWS"
                        )
                    }

                    override fun onDenied() {}
                }, PermissionInfo.OverlayPermission.GeneralOverlayPermission(this@BaseActivity2)
            )
        }

        // Any failure while reading or casting the saved settings counts as having no settings.
        val settings = try {
            PrefsHelper.SharedPrefsCache()
                .getObject(
                    this@BaseActivity2,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                ) as UserPreferences
        } catch (e: Exception) {
            null
        }
        // no saved settings means light theme; saved settings need an explicit true
        val result = if (settings != null) settings.white == true else true
        // For example, saved settings whose white field is null or false give the dark theme.
        if (result) {
            setTheme(R.style.LIGHT_THEME)
        } else {
            setTheme(R.style.DARK_THEME)
        }

        // An empty saved language falls back to the device language and updates the current
        // configuration. A saved value such as "id" becomes the default locale instead, applied
        // through a fresh Configuration that carries only that locale.
        val savedLanguage = AppSettings.getLanguage2(this)
        if (savedLanguage == "") {
            language = Locale.getDefault().language
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = resources.configuration
            config.locale = locale
            baseContext.resources.updateConfiguration(
                config, baseContext.resources.displayMetrics
            )
        } else {
            language = savedLanguage
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(
                config, baseContext.resources.displayMetrics
            )
        }

        _binding = inflateBinding()
        setContentView(binding.root)

        // Screens whose class simple name is FundMainDetailActivity get no back callback from
        // here. On API 33 and above the platform dispatcher is used; below it, backCallback is
        // added and follows this activity's lifecycle.
        if (javaClass.simpleName != "FundMainDetailActivity") {
            if (Build.VERSION.SDK_INT >= 33) {
                onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokeCallback(this)
                )
            } else {
                onBackPressedDispatcher.addCallback(this, backCallback)
            }
        }
        // Only layouts that contain an ivArrowBack view get this click handler. For other layouts
        // the lookup returns null and nothing is set.
        val ivArrowBack = binding.root.findViewById<ImageView>(R.id.ivArrowBack)
        ivArrowBack?.setOnClickListener(ClickDispatcher(this, 1))

        // Runs when the activity is rebuilt from saved state and the intent does not set
        // KEY_NAME_IS_RECREATE to true. In that case any attached overlay is dismissed.
        if (savedInstanceState != null && intent != null && intent.getBooleanExtra(
                "KEY_NAME_IS_RECREATE",
                false
            ) == false
        ) {
            OverlayState.dismissIfAttached(this)
        }

        // These must be set before onResume, which hands callbacks to the update listener
        // registry.
        callbacks.dialog = FlexibleUpdateCallback(this)
        callbacks.updateController = AppUpdateStateCallbacks(this)

        // Starts an update-info request only when an update is available and no request is
        // pending. updateRequested then blocks repeated signals until onPause or a
        // request-code-123 result clears it. The value passed to TokenCompleteListener is always
        // true here.
        val onUpdateState = object : UpdateAvailabilityListener {
            override fun onUpdateAvailability(updateAvailable: Boolean) {
                if (updateAvailable) {
                    if (!updateRequested) {
                        updateRequested = true
                        val appUpdateManager = AppUpdateManagerFactory.create(this@BaseActivity2)
                        appUpdateManager.appUpdateInfo.addOnCompleteListener(
                            TokenCompleteListener(updateAvailable)
                        )
                    }
                }
            }
        }

        // The observer stops with this activity's lifecycle. UpdateAvailabilityCheck forwards
        // verification results to the listener above.
        VerificationState.verificationResultAlias.observe(
            this, Observer(UpdateAvailabilityCheck(this, onUpdateState))
        )

    }



    override fun onDestroy() {
        super.onDestroy()
        // progressBarAdded becomes true only inside the progressBar initializer. Reading
        // progressBar here therefore never creates a new bar just to remove it.
        if (progressBarAdded) {
            progressBar?.let {
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(it)
            }
            progressBarAdded = false
        }
        context = null
        activityRef.clear()
    }

    override fun onPause() {
        super.onPause()
        // FLAG_SECURE keeps the window's content out of screenshots and the recent-apps preview
        // while the screen is in the background. onResume clears it again.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        if (loadingDialog?.isShowing == true) {
            dismissLoading()
        }
       // Lets the next availability signal after resuming start a new update check.
       updateRequested = false
    }

    override fun onResume() {
        super.onResume()
        try {
            // Each resume registers a new listener over the same callbacks holder. If that fails,
            // the update controller is told the update failed.
            UpdateListenerRegistry.getInstance().listener = AppUpdateListener(callbacks)
        } catch (ex: java.lang.Exception) {
            callbacks.updateController?.onUpdateFailed()
            ex.printStackTrace()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)


        //rating
        val isFeedbacked = PrefsHelper().getString(
            this, "additional_data", "SHARED_PREF_KEY_RATING_GO_TO_PLAYSTORE"
        ).toBoolean()
        // A 5-star rating sets this flag before submitting. On the next resume the flag is reset
        // and thanks are shown, except on the PIN screen (PinActivity).
        if (isFeedbacked) {
            prefs.putString(this, "false", "additional_data", "SHARED_PREF_KEY_RATING_GO_TO_PLAYSTORE")
            if (javaClass.simpleName.equals("PinActivity",false) == false) {
                ratingDialog.showRatingThankYou()
            }
        } else if (javaClass.simpleName.equals("PinActivity",false) == false) {
            var isNeedFeedBack = false
            try {
                // A missing value throws on the non-null assertion, and an empty or non-numeric
                // value throws on toLong. The outer catch turns both into no prompt.
                val milisecTimeStamp = PrefsHelper().getString(
                    this, "additional_data", "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME"
                )!!
                val timeStamp = milisecTimeStamp.toLong()
                val currentTime = System.currentTimeMillis()

                if (AccountManager.getAccountLiveData().value != null) {
                    val response = AccountManager.getAccountLiveData().value as ProfileResponse?
                    var needRating = false
                    try {
                        // A userFeedback of true suppresses the prompt.
                        needRating = response?.profile?.userFeedback == true
                    } catch (ex: java.lang.Exception) {
                    }
                    // The prompt is due only when the profile has no feedback yet, sign-in is
                    // required, and the stored time has passed. The next time is then scheduled
                    // before the sheet is shown.
                    if (!needRating && SignInRepository.isSignInRequired() && milisecTimeStamp != "" && currentTime >= timeStamp) {
                        val currentTimeLong = System.currentTimeMillis()
                        // A non-empty SHARED_PREF_KEY_DYNAMIC_ENV value shortens the gap to
                        // 300,000 ms. Otherwise the gap is 14 days, which is 1,209,600,000 ms.
                        val nextRequestFeedbackTime = if (!TextUtils.isEmpty(
                                PrefsHelper().getString(
                                    this, "additional_data", "SHARED_PREF_KEY_DYNAMIC_ENV"
                                )
                            )
                        ) 5 * 60 * 1000L // 5 minutes
                        else 14 * 24 * 60 * 60 * 1000L

                        // For example, now = 1,000,000 with the 14-day gap stores 1,210,600,000 as
                        // the next request time.
                        val nextFeedbackTime = currentTimeLong + nextRequestFeedbackTime
                        PrefsHelper().putString(
                            this, nextFeedbackTime.toString(),
                            "additional_data",
                            "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME"
                        )
                        isNeedFeedBack = true
                    }
                }
            } catch (ex: java.lang.Exception) {
            }

            if (isNeedFeedBack) {
                val controller = ratingDialog
                // A rating below 5 submits the typed review. A 5 first sets the Play Store flag
                // and then submits a fixed review text. submitReview then opens the store, and the
                // next resume resets the flag and shows thanks.
                val ratingListener = object : ResultListener {
                    override fun onResult(rating: Int, review: String) {
                        if (rating < 5) {
                            submitReview(rating, review)
                        } else {
                            prefs.putString(
                                this@BaseActivity2, "true", "additional_data",
                                "SHARED_PREF_KEY_RATING_GO_TO_PLAYSTORE"
                            )
                            submitReview(rating, "Rating di Google Play Store")
                        }
                    }
                }
                // only one rating sheet at a time
                val currentSheet = controller.ratingDialog
                // A new sheet is built from bottom_sheet_rate each time. It replaces the
                // controller's reference to any earlier sheet that is no longer showing.
                if (currentSheet == null || !currentSheet.isShowing) {
                    val sheet = BottomSheetDialog(controller.context, R.style.AppBottomSheetDialogTheme)
                    controller.ratingDialog = sheet
                    sheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val inflater = controller.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val sheetView = inflater.inflate(R.layout.bottom_sheet_rate, null)
                    // The sheet opens fully expanded. With peekHeight 0 and skipCollapsed set,
                    // dragging it down hides it instead of leaving it in a collapsed state.
                    controller.ratingDialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    controller.ratingDialog!!.behavior.peekHeight = 0
                    controller.ratingDialog!!.behavior.skipCollapsed = true
                    val closeButton = sheetView.findViewById<ImageButton>(R.id.ibClose)
                    // Star index 0 to 4 matches rateDetails at the same index, so each star shows
                    // its own detail text.
                    val stars = ArrayList<ImageView>()
                    stars.add(sheetView.findViewById(R.id.ivStar1))
                    stars.add(sheetView.findViewById(R.id.ivStar2))
                    stars.add(sheetView.findViewById(R.id.ivStar3))
                    stars.add(sheetView.findViewById(R.id.ivStar4))
                    stars.add(sheetView.findViewById(R.id.ivStar5))
                    val rateDetail = sheetView.findViewById<TextView>(R.id.tvRateDetail)
                    val reviewText = sheetView.findViewById<EditText>(R.id.etReview)
                    val sendButton = sheetView.findViewById<Button>(R.id.btSend)
                    val rateDetails = arrayOf(
                        controller.context.getString(R.string.rating_detail_1),
                        controller.context.getString(R.string.rating_detail_2),
                        controller.context.getString(R.string.rating_detail_3),
                        controller.context.getString(R.string.rating_detail_4),
                        controller.context.getString(R.string.rating_detail_5)
                    )
                    // A one-element array shared by every star listener and the send listener.
                    // Star clicks write the chosen rating into it, and the send listener reads it;
                    // it is 0 until a star is tapped.
                    val selectedRating = intArrayOf(0)
                    for (index in 0 until stars.size) {
                        stars[index].setOnClickListener(
                            RatingStarClickListener(
                                stars, index, selectedRating, rateDetail, rateDetails,
                                reviewText, sendButton, controller
                            )
                        )
                    }
                    // The text watcher, close listener and send listener all receive the same
                    // controller, so they all act on this sheet.
                    reviewText.addTextChangedListener(ButtonStateWatcher(sendButton, controller))
                    closeButton.setOnClickListener(DialogDismissClickListener(controller, 2))
                    sendButton.setOnClickListener(
                        DialogActionClickListener(selectedRating, controller, ratingListener, reviewText, 0)
                    )
                    // The content view is set before show so the sheet is shown with its layout.
                    controller.ratingDialog!!.setContentView(sheetView)
                    controller.ratingDialog!!.show()
                }
            }

        }
        //rating

        val screenName = getScreenName()
        // A page-view event named ma_page_view is sent on every resume of screens that return a
        // screen name.
        if (screenName != null) {
            val builder = AnalyticsTracker.Builder(this, "", null, null).apply {
                eventName = "ma_page_view"
                values = RequestValues(SingleValueParam(screenName, 4), null)
            }
            builder.send()
        }
    }

}
