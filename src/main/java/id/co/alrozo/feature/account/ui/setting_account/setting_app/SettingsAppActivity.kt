/*
 * Builds the app-settings screen. It inflates the layout by hand into a binding, then seeds each
 * switch and the language label from stored settings. It writes the cached settings object back to
 * shared preferences and wires click listeners, switch listeners and view-model observers. Those
 * helper objects receive the activity, so they can read and change its public fields. The
 * companion functions can be called from those helpers: one maps and persists a chosen language
 * and then schedules the locale change, and the other two send analytics events.
 */
package id.co.alrozo.feature.account.ui.setting_account.setting_app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsTracker
import app.main2.BaseActivity2
import app.account.register.ResultCallbackDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import contract.IntentResultContract
import accountbinding.ActivitySettingsAppBinding
import app.feature.GeneralUseCase
import account.ui.ClickHandler
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.settings4.SettingsSwitchListener
import app.api4.GeneralModel2
import analytics.params.RequestValues
import analytics.params.SingleValueParam
import preferences.UserPreferences
import database2.PrefsHelper
import app.settings3.AccountSettingsViewModel
import app.settings3.AccountSettingsViewModelFactory
import app.settings3.ApplyLocaleRunnable
import settingapp.LanguageChangeHandler
import app.settings3.OpenLanguageSheetAction
import app.settings3.OpenNotificationSettingsAction
import app.settings3.OpenWidgetSelectorAction
import settingapp.PriceAlarmChangeHandler
import app.settings3.BradaRoVisibilityAction
import settingapp.RealtimeMarketChangeHandler
import app.settings3.RealtimeMarketToggleAction
import settingapp.ThemeChangeHandler
import app.settings3.ThemeToggleAction
import app.settings3.ToggleAccountSettingAction
import app.prefs.AppSettings
import app.signin.SignInRepository
import app.util.ViewFinder
import util.setSafeClickListener
import app.verification.VerificationState

class SettingsAppActivity : BaseActivity2<ViewBinding>() {

    /**
     * These three flags mirror the checked state that onCreate gave each switch from stored
     * settings, so helpers holding the activity can read them.
     */
    var backgroundTimerEnabled: Boolean = false
    var rtMarketEnabled: Boolean = false
    var lightModeSelected: Boolean = false
    var hasPendingChange: Boolean = false
    var pendingLanguage: String? = null
    /**
     * Holds "0" when the current language is "id" and "1" otherwise; applyLanguageChange reassigns
     * it.
     */
    var languageSelection: String? = null
    /**
     * Reads the cached settings object once, on first access, and reuses that same instance
     * afterwards. Any exception while reading yields null, so every caller must handle a null
     * object, as the safe calls in onCreate do.
     */
    val additionalDataLazy = lazy {
        try {
            PrefsHelper.SharedPrefsCache().getObject(
                this,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getAdditionalData(): UserPreferences? = additionalDataLazy.value

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * to happen before the activity starts. Results go to ResultCallbackDispatcher with this
     * activity and the value 8.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), ResultCallbackDispatcher(this, 8))

    /**
     * onCreate fills this with two entries, Indonesian first and English second.
     */
    var languageOptions = ArrayList<GeneralModel2>()

    /**
     * The factory builds the view model around a repository bound to this activity; viewModels
     * keeps one instance across configuration changes.
     */
    val settingsViewModel: AccountSettingsViewModel by viewModels {
        AccountSettingsViewModelFactory(AccountRepositoryImpl(this))
    }

    /**
     * Inflates without a parent and looks up each required child in a fixed order. The binding is
     * built only when all eight views are found, and the nested checks stop at the first one that
     * is absent.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(AccountR.layout.activity_settings_app, null, false)
        // Id of the first required child that could not be found, reported in the error below
        var missingId = AccountR.id.asiBgTimer
        val asiBgTimer = ViewFinder.findChildViewById(AccountR.id.asiBgTimer, view) as AccountSettingItem?
        if (asiBgTimer != null) {
            missingId = AccountR.id.asi_dark_mode
            val asiDarkMode = ViewFinder.findChildViewById(AccountR.id.asi_dark_mode, view) as AccountSettingItem?
            if (asiDarkMode != null) {
                missingId = AccountR.id.asiLanguage
                val asiLanguage = ViewFinder.findChildViewById(AccountR.id.asiLanguage, view) as AccountSettingItem?
                if (asiLanguage != null) {
                    missingId = AccountR.id.asiRtMarket
                    val asiRtMarket = ViewFinder.findChildViewById(AccountR.id.asiRtMarket, view) as AccountSettingItem?
                    if (asiRtMarket != null) {
                        missingId = AccountR.id.layoutWidget
                        val layoutWidget =
                            ViewFinder.findChildViewById(AccountR.id.layoutWidget, view) as AccountSettingItem?
                        if (layoutWidget != null) {
                            missingId = AccountR.id.scEmailBradaRo
                            val scEmailBradaRo =
                                ViewFinder.findChildViewById(AccountR.id.scEmailBradaRo, view) as AccountSettingItem?
                            if (scEmailBradaRo != null) {
                                missingId = AccountR.id.scNotifSetting
                                val scNotifSetting =
                                    ViewFinder.findChildViewById(AccountR.id.scNotifSetting, view) as AccountSettingItem?
                                if (scNotifSetting != null) {
                                    missingId = AccountR.id.toolbar
                                    val toolbar =
                                        ViewFinder.findChildViewById(AccountR.id.toolbar, view) as CustomToolbarTextAlign?
                                    if (toolbar != null) {
                                        return ActivitySettingsAppBinding(
                                            view as LinearLayout,
                                            asiBgTimer,
                                            asiDarkMode,
                                            asiLanguage,
                                            asiRtMarket,
                                            layoutWidget,
                                            scEmailBradaRo,
                                            scNotifSetting,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then names that view.
        // For example, if the toolbar is absent after the other seven were found, the message
        // names the toolbar resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding!! as ActivitySettingsAppBinding).asiBgTimer.visibility = View.GONE
        // Any stored language other than "id" is treated as English, so selection "1" covers every
        // non-Indonesian setting.
        if (AppSettings.getLanguage2(this) == "id") {
            languageSelection = "0"
            (binding!! as ActivitySettingsAppBinding).asiLanguage.setExtraViewText(
                context?.resources?.getString(R.string.general_bahasa) ?: ""
            )
        } else {
            languageSelection = "1"
            (binding!! as ActivitySettingsAppBinding).asiLanguage.setExtraViewText(
                context?.resources?.getString(R.string.general_inggris) ?: ""
            )
        }

        // Copies the current flags into the cached settings object; if the object failed to load,
        // the safe calls skip these writes.
        getAdditionalData()?.white = AppSettings.isCrashReportingEnabled(this)
        getAdditionalData()?.realtimeEnabled = AppSettings.isAnalyticsEnabled(this)
        getAdditionalData()?.language = AppSettings.getLanguage2(this)
        getAdditionalData()?.realtimeEnabled = AppSettings.isAnalyticsEnabled(this)

        // parseBoolean returns true only for the text "true", ignoring case, so a missing or
        // different stored value leaves the switch off.
        val backgroundTimerEnabled = java.lang.Boolean.parseBoolean(
            PrefsHelper().getString(
                this,
                "additional_data",
                "SHARED_PREF_KEY_BACKGROUND_TIMER_ENABLED"
            )
        )
        (binding!! as ActivitySettingsAppBinding).asiBgTimer.setSwitchChecked(backgroundTimerEnabled)
        this.backgroundTimerEnabled = backgroundTimerEnabled

        val rtMarketEnabled = AppSettings.isAnalyticsEnabled(this)
        (binding!! as ActivitySettingsAppBinding).asiRtMarket.setSwitchChecked(rtMarketEnabled)
        this.rtMarketEnabled = rtMarketEnabled

        // The dark-mode switch shows the inverse of the stored flag, so a stored true leaves it
        // unchecked.
        val isLightModeSelected = !AppSettings.isCrashReportingEnabled(this)
        (binding!! as ActivitySettingsAppBinding).asiDarkMode.setSwitchChecked(isLightModeSelected)
        this.lightModeSelected = isLightModeSelected

        // Writes the cached object back on every screen open so that the values copied above are
        // saved. getAdditionalData() may be null here.
        PrefsHelper.SharedPrefsCache().saveObject(
            this,
            "SHARED_PREF_KEY_OBJECT_SETTINGS",
            getAdditionalData(),
            "additional_data",
            null
        )

        val accessMap: HashMap<GeneralUseCase.ApiFunction, GeneralUseCase.AccessLevel> =
            GeneralUseCase.accessByFunction

        // With this activity as lifecycle owner, BradaRoVisibilityAction receives updates only
        // while the screen is at least started and is detached on destroy.
        VerificationState.recurringEnabledAlias.observe(
            this,
            androidx.lifecycle.Observer(BradaRoVisibilityAction(this))
        )

        // The notification-settings row is shown only when sign-in is required.
        if (SignInRepository.isSignInRequired()) {
            (binding!! as ActivitySettingsAppBinding).scNotifSetting.visibility = View.VISIBLE
        } else {
            (binding!! as ActivitySettingsAppBinding).scNotifSetting.visibility = View.GONE
        }

        // Both id and name hold the localized label while key holds the code, so each option
        // carries both forms that applyLanguageChange accepts.
        val bahasa = GeneralModel2().apply {
            id = getString(R.string.general_bahasa)
            key = "id"
            name = getString(R.string.general_bahasa)
        }

        val inggris = GeneralModel2().apply {
            id = getString(R.string.general_inggris)
            key = "en"
            name = getString(R.string.general_inggris)
        }

        languageOptions.add(bahasa)
        languageOptions.add(inggris)

        // Each helper receives the activity, and some also receive the binding, so it can update
        // the switches and fields above.
        with(binding!! as ActivitySettingsAppBinding) {
            asiLanguage.setSafeClickListener(OpenLanguageSheetAction(this@SettingsAppActivity))

            toolbar.setNavBackListener(ClickHandler(this@SettingsAppActivity, 10))

            layoutWidget.setSafeClickListener(OpenWidgetSelectorAction(this@SettingsAppActivity))

            asiBgTimer.setSwitchClicked(SettingsSwitchListener(2, this@SettingsAppActivity, this))

            asiRtMarket.setSwitchChangeListener(RealtimeMarketToggleAction(this, this@SettingsAppActivity), true)

            asiDarkMode.setSwitchChangeListener(ThemeToggleAction(this@SettingsAppActivity), true)

            scEmailBradaRo.setSwitchChangeListener(ToggleAccountSettingAction(this@SettingsAppActivity), true)

            scNotifSetting.setSafeClickListener(OpenNotificationSettingsAction(this@SettingsAppActivity))
        }

        // Each handler gets the activity so it can react to view-model changes, and every observer
        // is bound to this activity's lifecycle.
        val viewModel = settingsViewModel
        viewModel.language.observe(this, androidx.lifecycle.Observer(LanguageChangeHandler(this)))
        viewModel.theme.observe(this, androidx.lifecycle.Observer(ThemeChangeHandler(this)))
        viewModel.realtimeMarket.observe(this, androidx.lifecycle.Observer(RealtimeMarketChangeHandler(this)))
        viewModel.bradaRo.observe(this, androidx.lifecycle.Observer(PriceAlarmChangeHandler(this)))
    }

    companion object {

        const val INITIAL_STATE = 0
        const val `$stable` = 0

        @JvmStatic
        fun applyLanguageChange(activity: SettingsAppActivity, language: String) {
            val data = activity.getAdditionalData()
            if (data != null) {
                val selectedLang = when {
                    language.equals("English", ignoreCase = true) ||
                            language.equals("en", ignoreCase = true) -> "en"

                    language.equals("Indonesia", ignoreCase = true) ||
                            language.equals("id", ignoreCase = true) ||
                            language.equals("in", ignoreCase = true) ||
                            language.equals("Bahasa", ignoreCase = true) -> "id"

                    else -> "en"
                }
                data.language = selectedLang
            }

            // This is an exact, case-sensitive match against the localized Indonesian label, so
            // only that label gives "0".
            activity.languageSelection =
                if (language == activity.getString(R.string.general_bahasa)) "0"
                else "1"

            // Persists the updated object before the delayed locale change runs.
            PrefsHelper.SharedPrefsCache().saveObject(
                activity,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                activity.getAdditionalData(),
                "additional_data",
                null
            )

            // Applies the locale 5000 ms later on the main thread. The runnable receives the raw
            // language string, not the mapped code, and it holds the activity until it runs.
            Handler(Looper.getMainLooper()).postDelayed(
                ApplyLocaleRunnable(activity, language),
                5 * 1000L
            )
        }

        @JvmStatic
        fun showDarkModeConfirmation(activity: SettingsAppActivity, option: String) {
            // When the activity's context is null, no event is sent.
            val context = activity.context
            if (context != null) {
                // Sends the ma_user_enable_darkmode event with the chosen option paired with the
                // value 1.
                AnalyticsTracker.Builder(context, "", null, null).apply {
                    eventName = "ma_user_enable_darkmode"
                    values = RequestValues(SingleValueParam(option, 1), null)
                }.send()
            }
        }

        @JvmStatic
        fun logThemeToggle(activity: SettingsAppActivity, theme: String) {
            // Copies the single "theme" entry into a Bundle as a string and logs it to Firebase
            // Analytics under ma_user_theme_toggle.
            val params = mapOf("theme" to theme)
            val analytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            for (key in params.keys) {
                bundle.putString(key, params[key].toString())
            }
            analytics.logEvent("ma_user_theme_toggle", bundle)
        }
    }
}
