/*
 * Drives an internal developer settings screen. inflateBinding hand-builds an
 * InternalSettingBinding and throws on the first required view the layout lacks. onCreate attaches
 * listener objects to the toolbar, buttons and toggle rows, most of them built with an integer
 * code, then reads stored flags to set the switch icons. onCreate also puts an
 * InternalLivenessCallback into the static LivenessManager.listener and remembers it, and
 * onDestroy clears that slot only while it still holds this screen's callback. Two checks shape
 * the rest of the view: a whitelist check that can reveal the developer tools section, and a
 * package lookup whose result fills the Google Play text.
 */
package id.co.alrozo.feature.account.ui.setting_account.internal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsTracker
import app.dialog3.AppHelper
import app.main2.BaseActivity2
import app.prefs.AppSettings
import app.prefs.SessionState
import app.settings4.ForceCloseClickListener
import app.settings4.InternalLivenessCallback
import app.settings4.InternalSettingActionListener
import app.settings4.InternalSettingMenuListener
import app.settings4.InternalSettingMockListener
import app.settings4.InternalSettingToggleListener
import app.settings4.SettingItemClickListener
import app.settings4.SettingsSwitchListener
import app.ui.binding3.SwitchIconBinder
import account.ui.ViewClickHandler
import app.util.ViewFinder
import database2.PrefsHelper
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import liveness.LivenessManager
import ui.binding.InternalSettingBinding

class InternalSettingActivity : BaseActivity2<ViewBinding>() {

    companion object {
        private const val DEFAULT_INT: Int = 0
    }

    /**
     * Built as a field initializer, so it is created together with the activity object, before
     * onCreate runs.
     */
    val debugHelper = LivenessManager(this)

    public override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_internal_setting, null, false)
        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnBiometricsSetting = ViewFinder.findChildViewById(R.id.btnBiometricsSetting, view) as Button?
            ?: missingView(R.id.btnBiometricsSetting)
        val btnForceError = ViewFinder.findChildViewById(R.id.btnForceError, view) as Button?
            ?: missingView(R.id.btnForceError)
        val btnMockData = ViewFinder.findChildViewById(R.id.btnMockData, view) as Button?
            ?: missingView(R.id.btnMockData)
        val btnMockDataStock = ViewFinder.findChildViewById(R.id.btnMockDataStock, view) as Button?
            ?: missingView(R.id.btnMockDataStock)
        val btnPlayIntegrity = ViewFinder.findChildViewById(R.id.btnPlayIntegrity, view) as Button?
            ?: missingView(R.id.btnPlayIntegrity)
        val btnStartKyc = ViewFinder.findChildViewById(R.id.btnStartKyc, view) as Button?
            ?: missingView(R.id.btnStartKyc)
        val btnStartLiveness = ViewFinder.findChildViewById(R.id.btnStartLiveness, view) as Button?
            ?: missingView(R.id.btnStartLiveness)
        val btnStartUsStockKyc = ViewFinder.findChildViewById(R.id.btnStartUsStockKyc, view) as Button?
            ?: missingView(R.id.btnStartUsStockKyc)
        val lnDevTools = ViewFinder.findChildViewById(R.id.lnDevTools, view) as LinearLayout?
            ?: missingView(R.id.lnDevTools)
        // This lookup, and the ones for rlScreenSize and tvExportLogError, keep no result. They
        // only make inflation fail when the layout lacks those views.
        ViewFinder.findChildViewById(R.id.rlPlayStore, view) as RelativeLayout?
            ?: missingView(R.id.rlPlayStore)
        ViewFinder.findChildViewById(R.id.rlScreenSize, view) as RelativeLayout?
            ?: missingView(R.id.rlScreenSize)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            ?: missingView(R.id.toolbar)
        val tvDebugAnalytics = ViewFinder.findChildViewById(R.id.tvDebugAnalytics, view) as TextView?
            ?: missingView(R.id.tvDebugAnalytics)
        val tvDynamicEnv = ViewFinder.findChildViewById(R.id.tvDynamicEnv, view) as TextView?
            ?: missingView(R.id.tvDynamicEnv)
        val tvEnableDca = ViewFinder.findChildViewById(R.id.tvEnableDca, view) as TextView?
            ?: missingView(R.id.tvEnableDca)
        val tvEnableLogResponse = ViewFinder.findChildViewById(R.id.tvEnableLogResponse, view) as TextView?
            ?: missingView(R.id.tvEnableLogResponse)
        ViewFinder.findChildViewById(R.id.tvExportLogError, view) as TextView?
            ?: missingView(R.id.tvExportLogError)
        val tvExportLogResponse = ViewFinder.findChildViewById(R.id.tvExportLogResponse, view) as TextView?
            ?: missingView(R.id.tvExportLogResponse)
        val tvFetchRemoteConfig = ViewFinder.findChildViewById(R.id.tvFetchRemoteConfig, view) as TextView?
            ?: missingView(R.id.tvFetchRemoteConfig)
        val tvGooglePlay = ViewFinder.findChildViewById(R.id.tvGooglePlay, view) as TextView?
            ?: missingView(R.id.tvGooglePlay)
        val tvMockRestApi = ViewFinder.findChildViewById(R.id.tvMockRestApi, view) as TextView?
            ?: missingView(R.id.tvMockRestApi)
        val tvOverrideRemoteConfig = ViewFinder.findChildViewById(R.id.tvOverrideRemoteConfig, view) as TextView?
            ?: missingView(R.id.tvOverrideRemoteConfig)
        val tvScreenSize = ViewFinder.findChildViewById(R.id.tvScreenSize, view) as TextView?
            ?: missingView(R.id.tvScreenSize)
        // The root must be a LinearLayout. The views are passed by position, so their order must
        // follow the InternalSettingBinding constructor.
        return InternalSettingBinding(view as LinearLayout, btnBiometricsSetting, btnForceError, btnMockData,
            btnMockDataStock, btnPlayIntegrity, btnStartKyc, btnStartLiveness, btnStartUsStockKyc, lnDevTools,
            toolbar, tvDebugAnalytics, tvDynamicEnv, tvEnableDca, tvEnableLogResponse, tvExportLogResponse,
            tvFetchRemoteConfig, tvGooglePlay, tvMockRestApi, tvOverrideRemoteConfig, tvScreenSize)
    }

    /**
     * Set in onCreate from stored preferences and used only to pick the mock row's switch icon; it
     * is false until then.
     */
    var mockRestApiEnabled: Boolean = false

    /**
     * Set in onCreate from AppHelper.isResponseLoggingEnabled and used to pick the log-response
     * switch icon.
     */
    var logResponseEnabled: Boolean = false

    /**
     * Read once from AnalyticsTracker.localOnly when the activity object is created; onCreate does
     * not read it again.
     */
    var debugAnalyticsEnabled: Boolean = AnalyticsTracker.localOnly

    /**
     * Remembers the callback this screen put into LivenessManager.listener, so onDestroy can tell
     * it apart from one installed by another screen.
     */
    private var registeredLivenessCallback: InternalLivenessCallback? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = this@InternalSettingActivity
        // Shadows the inherited binding with the cast value, so the rest of onCreate works with
        // the typed views directly.
        val binding = (binding as InternalSettingBinding)
        binding.toolbar.setNavBackListener(
            InternalSettingActionListener(this, DEFAULT_INT))
        binding.tvOverrideRemoteConfig.setOnClickListener(
            InternalSettingMockListener(this, 2))
        binding.tvFetchRemoteConfig.setOnClickListener(
            InternalSettingMenuListener(this, 1))
        binding.btnForceError.setOnClickListener(
            ForceCloseClickListener())
        binding.tvMockRestApi.setOnClickListener(
            InternalSettingMockListener(this, 3))
        binding.tvEnableLogResponse.setOnClickListener(
            InternalSettingMenuListener(this, 2))
        binding.tvExportLogResponse.setOnClickListener(
            InternalSettingActionListener(this, 3))
        binding.btnBiometricsSetting.setOnClickListener(
            InternalSettingMockListener(this, 4))
        binding.btnStartLiveness.setOnClickListener(
            InternalSettingMenuListener(this, 3))
        val livenessCallback = InternalLivenessCallback(this@InternalSettingActivity)
        registeredLivenessCallback = livenessCallback
        // LivenessManager.listener is a shared static slot. This assignment replaces whatever was
        // there, and the slot holds a callback built with this activity until onDestroy clears it.
        LivenessManager.listener = livenessCallback
        binding.btnStartKyc.setOnClickListener(
            InternalSettingActionListener(this, 4))
        binding.btnPlayIntegrity.setOnClickListener(
            InternalSettingMockListener(this, 0))
        // A view keeps only one click listener, so this replaces the InternalSettingMockListener
        // set on tvMockRestApi earlier in onCreate.
        binding.tvMockRestApi.setOnClickListener(
            SettingsSwitchListener(DEFAULT_INT, this, binding))
        // Likewise replaces the InternalSettingMenuListener set on tvEnableLogResponse earlier in
        // onCreate.
        binding.tvEnableLogResponse.setOnClickListener(
            InternalSettingToggleListener(DEFAULT_INT, this, binding))
        binding.tvDebugAnalytics.setOnClickListener(
            SettingItemClickListener(this, binding, 1))
        binding.tvEnableDca.setOnClickListener(
            ViewClickHandler(binding, 8))
        binding.btnMockData.setOnClickListener(
            InternalSettingActionListener(this, 1))
        binding.btnMockDataStock.setOnClickListener(
            InternalSettingMockListener(this, 1))
        binding.tvDynamicEnv.setOnClickListener(
            InternalSettingMenuListener(this, DEFAULT_INT))
        binding.btnStartUsStockKyc.setOnClickListener(
            InternalSettingActionListener(this, 2))
        logResponseEnabled = AppHelper.isResponseLoggingEnabled(this)
        // The stored text turns into true only when it reads true, in any letter case; any other
        // text leaves mock mode off.
        mockRestApiEnabled = PrefsHelper.getValue(this, "SHARED_PREF_KEY_REST_API_MOCK_ENABLE", "additional_data").toBoolean()
        val textview = binding.tvScreenSize
        // The string comes from the app module's R class, not from the account module's R imported
        // above.
        val textResourceId = id.co.alrozo.R.string.folder_name
        textview.text = resources.getString(textResourceId)
        val textviewAlternate = binding.tvMockRestApi
        val isMockRestApiEnabled = mockRestApiEnabled
        // Each SwitchIconBinder call shows one row's flag as an on or off icon. The flags are read
        // from the fields set just above and from SessionState.
        SwitchIconBinder.setSwitchIcon(textviewAlternate, isMockRestApiEnabled)
        val textviewOriginal = binding.tvEnableLogResponse
        val isLoggingEnabled = logResponseEnabled
        SwitchIconBinder.setSwitchIcon(textviewOriginal, isLoggingEnabled)
        val textviewNew = binding.tvDebugAnalytics
        val isAnalyticsEnabled = debugAnalyticsEnabled
        SwitchIconBinder.setSwitchIcon(textviewNew, isAnalyticsEnabled)
        val textviewDcaAlternate = binding.tvEnableDca
        val isDebugModeEnabled = SessionState.isDebugMode
        SwitchIconBinder.setSwitchIcon(textviewDcaAlternate, isDebugModeEnabled)
        // The developer tools section becomes visible (0 is View.VISIBLE) only when the whitelist
        // check passes. Otherwise it keeps the visibility set in the layout.
        val shouldShowDebugOptions = AppSettings.checkWhitelistHashes(this)
        if (shouldShowDebugOptions) {
            binding.lnDevTools.setVisibility(0)
        }
        // Runs on every path and after the row's icon and listeners were set, so the mock row is
        // never shown on this screen.
        binding.tvMockRestApi.visibility = View.GONE
        val googlePlayText = binding.tvGooglePlay
        // Google Play counts as installed when its package can be resolved
        var isGooglePlayInstalled = false
        // Any exception, not only NameNotFoundException, leaves the flag false. The text then
        // shows true or false, as Boolean.toString gives.
        try {
            packageManager.getPackageInfo("com.android.vending", 0)
            isGooglePlayInstalled = true
        } catch (e: Exception) {
        }
        googlePlayText.text = isGooglePlayInstalled.toString()
    }

    /**
     * Without this cleanup the static listener would keep the finished activity reachable. When a
     * newer screen has already replaced the listener, the identity check leaves that one alone and
     * only the local reference is dropped.
     */
    override fun onDestroy() {
        // Clears the static listener only if it still holds this screen's callback
        if (LivenessManager.listener === registeredLivenessCallback) {
            LivenessManager.listener = null
        }
        registeredLivenessCallback = null
        super.onDestroy()
    }
}
