/*
 * Presents a debug screen that turns market socket mocking on and off and edits a cached setting.
 * inflateBinding builds the view binding by hand. onCreate then fills it from shared state: the
 * toggle label follows MarketSocketManager.mockMode, and the summary field shows the value stored
 * under cacheKey. Clicks on the toggle write straight into MarketSocketManager's shared fields,
 * while the init and update buttons pass the binding and this activity to separate action objects.
 * The stock mock screen flips the same mockMode flag, so a toggle on either screen changes the
 * label the other shows the next time it is created.
 */
package id.co.alrozo.feature.account.ui.setting_account.internal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import databinding.ActivityMockDataSettingBinding
import extensions.ViewExtensions
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import database2.PrefsHelper
import app.settings4.SettingsSwitchListener as CacheSettingSaveAction
import app.settings4.MockDataStartAction
import market.socket.MarketSocketManager
import app.util.ViewFinder

class MockDataSettingActivity : BaseActivity2<ViewBinding>() {
    /**
     * Preference key whose stored value is shown in etOverideSummary on creation; the stock screen
     * reads its own key, so the two screens keep separate values.
     */
    val cacheKey   = "SHARED_PREF_KEY_CACHE_CONFIG"


    // Binds the layout's views; fails with the name of the first missing view
    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent, so nothing is attached yet; the root must be a LinearLayout,
        // because the binding constructor call below casts it and would throw ClassCastException
        // otherwise.
        val view = layoutInflater.inflate(R.layout.activity_mock_data_setting, null, false)
        // missingId moves to each view's ID just before that view is looked up, so when a lookup
        // returns null and the nesting falls through, it still names that view; for example, a
        // missing etDelay leaves missingId at R.id.etDelay.
        var missingId = R.id.btUpdateRealtimeConfig
        val btUpdateRealtimeConfig = ViewFinder.find(R.id.btUpdateRealtimeConfig, view) as Button?
        if (btUpdateRealtimeConfig != null) {
            missingId = R.id.btnRealtimeMock
            val btnRealtimeMock = ViewFinder.find(R.id.btnRealtimeMock, view) as Button?
            if (btnRealtimeMock != null) {
                missingId = R.id.btnRealtimeMockInit
                val btnRealtimeMockInit = ViewFinder.find(R.id.btnRealtimeMockInit, view) as Button?
                if (btnRealtimeMockInit != null) {
                    missingId = R.id.etDelay
                    val etDelay = ViewFinder.find(R.id.etDelay, view) as EditText?
                    if (etDelay != null) {
                        missingId = R.id.etOverideSummary
                        val etOverideSummary = ViewFinder.find(R.id.etOverideSummary, view) as EditText?
                        if (etOverideSummary != null) {
                            missingId = R.id.etTotalCoinSummary
                            val etTotalCoinSummary = ViewFinder.find(R.id.etTotalCoinSummary, view) as EditText?
                            if (etTotalCoinSummary != null) {
                                missingId = R.id.progressBarInitData
                                val progressBarInitData = ViewFinder.find(R.id.progressBarInitData, view) as ProgressBar?
                                if (progressBarInitData != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewFinder.find(R.id.toolbar, view) as CustomToolbarTextAlign?
                                    if (toolbar != null) {
                                        missingId = R.id.tvInitData
                                        val tvInitData = ViewFinder.find(R.id.tvInitData, view) as TextView?
                                        if (tvInitData != null) {
                                            return ActivityMockDataSettingBinding(
                                                view as LinearLayout, btUpdateRealtimeConfig, btnRealtimeMock,
                                                btnRealtimeMockInit, etDelay, etOverideSummary, etTotalCoinSummary,
                                                progressBarInitData, toolbar, tvInitData
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the blocks below, because loading the cached value reads context.
        context = this@MockDataSettingActivity
        (binding!! as ActivityMockDataSettingBinding).apply {
            // The label names the action a click will take, so it shows the opposite of the
            // current mode.
            if (MarketSocketManager.mockMode){
                btnRealtimeMock.text = "Disable Mock"
            }else{
                btnRealtimeMock.text = "Enable Mock"
            }
            // If context is null, let yields null and setText(null) leaves the field empty.
            etOverideSummary.setText(
                context?.let { PrefsHelper.LegacyTradePrefsCache().read(it, cacheKey, "cache_data") }
            )
        }


        (binding!! as ActivityMockDataSettingBinding).apply {

            // The init action receives the binding and this activity, so it can reach this
            // screen's views.
            ViewExtensions.setDebouncedClickListener(btnRealtimeMockInit, MockDataStartAction(this, this@MockDataSettingActivity))


            btnRealtimeMock.setOnClickListener {


                // Flips the shared flag and sets or clears the chart and summary file names in the
                // same step, so those names are filled only while this toggle has mock mode on;
                // the label changes here too, so it stays in line with the flag.
                if (!MarketSocketManager.mockMode){
                    btnRealtimeMock.text = "Disable Mock"
                    MarketSocketManager.mockMode = true
                    MarketSocketManager.mockDataChart = "chart.json"
                    MarketSocketManager.mockDataSummary = "market_summary.json"
                }else{
                    btnRealtimeMock.text = "Enable Mock"
                    MarketSocketManager.mockMode = false
                    MarketSocketManager.mockDataChart = ""
                    MarketSocketManager.mockDataSummary = ""
                }


            }





            // The update button's listener receives a fixed 1 along with the binding and this
            // activity.
            btUpdateRealtimeConfig.setOnClickListener(
                CacheSettingSaveAction(
                    1,
                    this,
                    this@MockDataSettingActivity
                )
            )
        }

        (binding!! as ActivityMockDataSettingBinding).apply { toolbar.setNavBackListener(  View.OnClickListener { finish() }) }




    }




    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE = 0
    }
}
