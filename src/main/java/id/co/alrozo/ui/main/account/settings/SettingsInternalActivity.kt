/*
 * Builds a settings screen of switches, buttons and dynamically generated Remote Config rows.
 * onCreate inflates the layout, looks up every required view by ID, wraps them in
 * ActivitySettingsInternalBinding and sets each switch's starting state from its stored source. It
 * then adds one row per RemoteConfigFetcher entry, choosing the row type from
 * RemoteConfigFetcher.types, and attaches a listener object to each control. The companion
 * functions read the SettingsData object stored under one shared-preferences key, change a single
 * field and write the object back. getRemoteConfigHelper exposes the lazily created
 * BiometricHelper to other code.
 */
package id.co.alrozo.ui.main.account.settings

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import bindings.ActivitySettingsInternalBinding
import app.liveness.callback.BiometricHelper
import com.google.android.material.appbar.AppBarLayout
import config.SettingsData
import app.dialog3.AppHelper
import app.dialog3.FormatUtils
import id.co.alrozo.R
import id.co.alrozo.ui.bases.BaseActivity
import id.co.alrozo.ui.customs.CustomSwitchLayout
import app.settings.listeners.BiometricSwitchClick
import app.settings.listeners.FingerprintChallengeClick
import app.settings.listeners.FingerprintSetupClick
import app.settings.listeners.ForceCloseListener
import app.settings.listeners.LockSwitchClick
import app.settings.listeners.SettingsActionListener
import app.settings.listeners.SettingsLayoutEnabler
import app.settings.listeners.SettingsMiscListener
import app.settings.listeners.ShareLogListener
import app.settings.listeners.ThemeToggleClick
import presenters.SettingsInternalActivityPresenter
import remoteconfig.RemoteConfigFetcher
import app.prefs.SessionState
import database2.PrefsHelper
import app.util.ViewFinder
import app.dataflow.CheckBoxGroupView
import app.dataflow.EditTextValueView

class SettingsInternalActivity : BaseActivity() {

    val presenter by lazy { SettingsInternalActivityPresenter(this) }
    /**
     * The getter is renamed on the JVM because Kotlin would otherwise generate
     * getRemoteConfigHelper(), which clashes with the explicit function of the same signature at
     * the bottom of the class.
     */
    @get:JvmName("remoteConfigHelperValue") val remoteConfigHelper by lazy { BiometricHelper(this) }
    lateinit var binding: ActivitySettingsInternalBinding
    /**
     * Holds every generated Remote Config row (switch, edit-text or checkbox group) in the order
     * it was added; the divider views are placed only in the container, not here.
     */
    val itemViews = ArrayList<LinearLayout>()

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun updateSettingsFlag(activity: SettingsInternalActivity, enabled: Boolean) {
            var settings: SettingsData? = null
            try {
                PrefsHelper.Store()
                settings = PrefsHelper.Store.getObject(activity, SettingsData::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as SettingsData?
            } catch (e: Exception) {
                // a missing or unreadable entry leaves settings null
            }
            settings?.setEnabled(enabled)
            try {
                PrefsHelper.Store()
                PrefsHelper.Store.putObject(activity, "SHARED_PREF_KEY_OBJECT_SETTINGS", settings,
                        "additional_data", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Stores the theme choice: the stored settings' white flag (true = light theme, as the
         * dialogs read it), written back the way updateSettingsFlag writes enabled.
         */
        @JvmStatic
        fun saveLightTheme(activity: SettingsInternalActivity, white: Boolean) {
            var settings: SettingsData? = null
            try {
                settings = PrefsHelper.Store.getObject(activity, SettingsData::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as SettingsData?
            } catch (e: Exception) {
                // a missing or unreadable entry leaves settings null
            }
            settings?.white = white
            try {
                PrefsHelper.Store.putObject(activity, "SHARED_PREF_KEY_OBJECT_SETTINGS", settings,
                        "additional_data", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so the root view is handed to setContentView
        // through the binding below.
        val v = layoutInflater.inflate(R.layout.activity_settings_internal, null, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun requireView(id: Int): View {
            val found: View? = ViewFinder.findChildViewById(id, v)
            return found ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(id))
        }

        // Each lookup throws NullPointerException naming the missing ID. If a view has a different
        // class than expected, the cast throws ClassCastException, so layout changes must keep
        // these types.
        val btnSetup = requireView(R.id.btnSetup) as Button
        val btnThemeDark = requireView(R.id.btnThemeDark) as Button
        val btnThemeLight = requireView(R.id.btnThemeLight) as Button
        val btnVerifyBiometrics = requireView(R.id.btnVerifyBiometrics) as Button
        val cslFirebaseRemoteConfig = requireView(R.id.cslFirebaseRemoteConfig) as CustomSwitchLayout
        val ivArrowBack = requireView(R.id.ivArrowBack) as ImageView
        val llDisableBiometric = requireView(R.id.llDisableBiometric) as LinearLayout
        val llDynamicEnv = requireView(R.id.llDynamicEnv) as LinearLayout
        val llEnableBiometricReset = requireView(R.id.llEnableBiometricReset) as LinearLayout
        val llEnableDebugAnalytics = requireView(R.id.llEnableDebugAnalytics) as LinearLayout
        val llEnableLogResponse = requireView(R.id.llEnableLogResponse) as LinearLayout
        val llExportAlarmLog = requireView(R.id.llExportAlarmLog) as LinearLayout
        val llExportLog = requireView(R.id.llExportLog) as LinearLayout
        val llExportLogResponse = requireView(R.id.llExportLogResponse) as LinearLayout
        val llFirebaseRemoteConfigItem = requireView(R.id.llFirebaseRemoteConfigItem) as LinearLayout
        val llForceEnableDcaFeature = requireView(R.id.llForceEnableDcaFeature) as LinearLayout
        val llForceError = requireView(R.id.llForceError) as LinearLayout
        val llOverrideFirebaseRemoteConfig = requireView(R.id.llOverrideFirebaseRemoteConfig) as LinearLayout
        val llRemoteConfigFetch = requireView(R.id.llRemoteConfigFetch) as LinearLayout
        val llResolution = requireView(R.id.llResolution) as LinearLayout
        val llTheme = requireView(R.id.llTheme) as LinearLayout
        val scDisableBiometric = requireView(R.id.scDisableBiometric) as SwitchCompat
        val scEnableBiometricReset = requireView(R.id.scEnableBiometricReset) as SwitchCompat
        val scEnableDebugAnalytics = requireView(R.id.scEnableDebugAnalytics) as SwitchCompat
        val scEnableLogResponse = requireView(R.id.scEnableLogResponse) as SwitchCompat
        val scForceEnableDcaFeature = requireView(R.id.scForceEnableDcaFeature) as SwitchCompat
        val toolbar = requireView(R.id.toolbar) as AppBarLayout
        val tvForceError = requireView(R.id.tvForceError) as TextView
        val tvRemoteConfig = requireView(R.id.tvRemoteConfig) as TextView
        val tvResolution = requireView(R.id.tvResolution) as TextView
        // The order of arguments must match the ActivitySettingsInternalBinding constructor, and
        // the root must be a LinearLayout.
        binding = ActivitySettingsInternalBinding(v as LinearLayout, btnSetup, btnThemeDark,
                btnThemeLight, btnVerifyBiometrics, cslFirebaseRemoteConfig, ivArrowBack,
                llDisableBiometric, llDynamicEnv, llEnableBiometricReset, llEnableDebugAnalytics,
                llEnableLogResponse, llExportAlarmLog, llExportLog, llExportLogResponse,
                llFirebaseRemoteConfigItem, llForceEnableDcaFeature, llForceError,
                llOverrideFirebaseRemoteConfig, llRemoteConfigFetch, llResolution, llTheme,
                scDisableBiometric, scEnableBiometricReset, scEnableDebugAnalytics, scEnableLogResponse,
                scForceEnableDcaFeature, toolbar, tvForceError, tvRemoteConfig, tvResolution)
        setContentView(binding.root)
        binding.tvResolution.text = resources.getString(R.string.folder_name)
        // These switches only show the current values of their sources; changing them happens in
        // the click listeners attached at the end of onCreate.
        binding.scEnableLogResponse.isChecked = AppHelper.isResponseLoggingEnabled(this)
        binding.scEnableDebugAnalytics.isChecked = AnalyticsTracker.localOnly
        binding.scDisableBiometric.isChecked = remoteConfigHelper.isForceDisabled()
        binding.scEnableBiometricReset.isChecked = remoteConfigHelper.isForceResetDisabled()
        binding.scForceEnableDcaFeature.isChecked = SessionState.isDebugMode
        // Clearing both the container and the list first keeps itemViews matching the rows that
        // are actually shown.
        binding.llFirebaseRemoteConfigItem.removeAllViews()
        itemViews.clear()

        val forceUpdateItems = RemoteConfigFetcher.values
        // With no entries, the whole section is hidden and the override switch below is never
        // bound.
        if (forceUpdateItems.size == 0) {
            binding.llFirebaseRemoteConfigItem.visibility = View.GONE
        } else {
            binding.llFirebaseRemoteConfigItem.visibility = View.VISIBLE
            // Each entry is destructured into a key and value1. value1 selects the row type from
            // RemoteConfigFetcher.types and is also passed to the row's bind call.
            for ((key, value1) in forceUpdateItems) {
                // Type 0 produces a switch row and type 1 produces a text or checkbox row. Any
                // other type, or a value missing from types, produces no row, but a divider is
                // still added for that entry.
                when (RemoteConfigFetcher.types[value1]) {
                    0 -> {
                        //switch item type
                        val item = CustomSwitchLayout(this)
                        item.bind(key, value1, null)
                        itemViews.add(item)
                        binding.llFirebaseRemoteConfigItem.addView(item)
                    }
                    1 -> {
                        //edit text item type
                        var selectableValues: Array<String>? = null
                        // Only this value gets a fixed set of six choices and becomes a checkbox
                        // group; every other type-1 value becomes a free-text field.
                        if (value1 == "realtime_android_disable") {
                            selectableValues = arrayOf("all", "marketSummaries", "orderBook",
                                    "trade", "chart", "marketDataUsStock")
                        }
                        if (selectableValues == null) {
                            val item = EditTextValueView(this)
                            // EditTextValueView takes its hint as the second argument and value1
                            // as the third, unlike the switch and checkbox rows. Only
                            // chart_pairs_android_disable gets an example hint; other values get
                            // an empty one.
                            item.bind(key, if (value1 == "chart_pairs_android_disable")
                                "example : \"all\" or \"btc_idr\",\"btc_usdt\"" else "", value1)
                            itemViews.add(item)
                            binding.llFirebaseRemoteConfigItem.addView(item)
                        } else {
                            val item = CheckBoxGroupView(this)
                            item.bind(key, value1, selectableValues)
                            itemViews.add(item)
                            binding.llFirebaseRemoteConfigItem.addView(item)
                        }
                    }
                }
                // A divider follows every entry whatever its type, with a height of 1 pixel
                // because LayoutParams sizes are in pixels. For example, two entries of types 0
                // and 5 give the sequence: switch row, divider, divider.
                val line = View(this)
                line.setBackgroundResource(R.color.secondary_divider_dark)
                binding.llFirebaseRemoteConfigItem.addView(line, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1))
            }
            // Binds the override switch with its label and a preference key, and passes a
            // SettingsLayoutEnabler built on this activity.
            binding.cslFirebaseRemoteConfig.bind(
                    "Override Firebase Remote Config",
                    "SHARED_PREF_FIREBASE_REMOTE_CONFIG_KEY_OVERRIDE",
                    SettingsLayoutEnabler(this))
        }

        // Several listener classes are shared across controls, and the integer selects which
        // action an instance handles: SettingsActionListener uses 0 to 3, while ShareLogListener
        // and SettingsMiscListener each use 0 to 2. Changing an index changes what that control
        // does.
        binding.btnThemeLight.setOnClickListener(SettingsActionListener(this, 0))
        binding.btnThemeDark.setOnClickListener(ShareLogListener(this, 0))
        binding.llExportLog.setOnClickListener(SettingsActionListener(this, 1))
        binding.llDynamicEnv.setOnClickListener(SettingsMiscListener(this, 0))
        binding.llExportAlarmLog.setOnClickListener(ShareLogListener(this, 1))
        binding.llEnableLogResponse.setOnClickListener(SettingsActionListener(this, 2))
        binding.llEnableDebugAnalytics.setOnClickListener(SettingsMiscListener(this, 1))
        // These controls are registered through FormatUtils.setOnSafeClickListener instead of
        // setOnClickListener directly.
        FormatUtils.setOnSafeClickListener(binding.llDisableBiometric, BiometricSwitchClick(this))
        FormatUtils.setOnSafeClickListener(binding.llEnableBiometricReset, LockSwitchClick(this))
        FormatUtils.setOnSafeClickListener(binding.llForceEnableDcaFeature, ThemeToggleClick(this))
        binding.llExportLogResponse.setOnClickListener(ShareLogListener(this, 2))
        binding.llRemoteConfigFetch.setOnClickListener(SettingsActionListener(this, 3))
        binding.ivArrowBack.setOnClickListener(SettingsMiscListener(this, 2))
        // ForceCloseListener is the only listener here that is created without a reference to this
        // activity.
        binding.llForceError.setOnClickListener(ForceCloseListener())
        FormatUtils.setOnSafeClickListener(binding.btnSetup, FingerprintSetupClick(this))
        FormatUtils.setOnSafeClickListener(binding.btnVerifyBiometrics, FingerprintChallengeClick(this))
    }

    /**
     * Kotlin callers can use the property directly; this function is the accessor under the plain
     * getter name.
     */
    fun getRemoteConfigHelper(): BiometricHelper {
        return remoteConfigHelper
    }

}
