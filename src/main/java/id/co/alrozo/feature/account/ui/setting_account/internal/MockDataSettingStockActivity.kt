/*
 * Presents the stock version of the mock data debug screen: it toggles mock mode for the realtime
 * trade and order book feeds and shows a cached setting. inflateBinding gathers nine views into
 * the aliased binding type. onCreate then labels the toggle from MarketSocketManager.mockMode and
 * fills etOverideData from the value stored under cacheKey. The toggle writes the shared mode flag
 * and the trade and order book file names, and the init and update buttons pass the binding and
 * this activity to separate action objects. Because mockMode is shared with
 * MockDataSettingActivity, turning mock on here also sets that screen's label to its disable text,
 * even though the two screens set different file names.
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
import ui.binding.FormWithProgressBinding as ActivityMockDataSettingStockBinding
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import database2.PrefsHelper
import setting.StockCacheSettingSaveAction
import app.settings4.StockMockDataStartAction
import market.socket.MarketSocketManager
import util.ClickUtils
import app.util.ViewFinder

class MockDataSettingStockActivity : BaseActivity2<ViewBinding>() {
    /**
     * Preference key for this screen's stored value, separate from the key the non-stock screen
     * reads.
     */
    val cacheKey   = "SHARED_PREF_KEY_CACHE_CONFIG_STOCK"


    // Binds the layout's views; fails with the name of the first missing view
    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent; the root must be a LinearLayout for the cast in the constructor
        // call below to succeed.
        val view = layoutInflater.inflate(R.layout.activity_mock_data_setting_stock, null, false)
        // missingId always holds the ID of the view being looked up, so if etOverideData is absent
        // the nesting falls through with missingId at R.id.etOverideData.
        var missingId = R.id.btUpdateRealtimeStockConfig
        val btUpdateRealtimeStockConfig = ViewFinder.find(R.id.btUpdateRealtimeStockConfig, view) as Button?
        if (btUpdateRealtimeStockConfig != null) {
            missingId = R.id.btnRealtimeStockMock
            val btnRealtimeStockMock = ViewFinder.find(R.id.btnRealtimeStockMock, view) as Button?
            if (btnRealtimeStockMock != null) {
                missingId = R.id.btnRealtimeStockMockInit
                val btnRealtimeStockMockInit = ViewFinder.find(R.id.btnRealtimeStockMockInit, view) as Button?
                if (btnRealtimeStockMockInit != null) {
                    missingId = R.id.etDelayStock
                    val etDelayStock = ViewFinder.find(R.id.etDelayStock, view) as EditText?
                    if (etDelayStock != null) {
                        missingId = R.id.etOverideData
                        val etOverideData = ViewFinder.find(R.id.etOverideData, view) as EditText?
                        if (etOverideData != null) {
                            missingId = R.id.progressBarInitData
                            val progressBarInitData = ViewFinder.find(R.id.progressBarInitData, view) as ProgressBar?
                            if (progressBarInitData != null) {
                                missingId = R.id.toolbarStock
                                val toolbarStock = ViewFinder.find(R.id.toolbarStock, view) as CustomToolbarTextAlign?
                                if (toolbarStock != null) {
                                    missingId = R.id.tvInitDataStock
                                    val tvInitDataStock = ViewFinder.find(R.id.tvInitDataStock, view) as TextView?
                                    if (tvInitDataStock != null) {
                                        // Arguments must follow the constructor's parameter order;
                                        // several share a type (three Buttons, two EditTexts), so
                                        // swapping them would still compile.
                                        return ActivityMockDataSettingStockBinding(
                                            view as LinearLayout, btUpdateRealtimeStockConfig, btnRealtimeStockMock,
                                            btnRealtimeStockMockInit, etDelayStock, etOverideData,
                                            progressBarInitData, toolbarStock, tvInitDataStock
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name makes the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before the cached value is read, since that read goes through context.
        context = this@MockDataSettingStockActivity
        (binding!! as ActivityMockDataSettingStockBinding).apply {
            // The label shows the action a click will take, the opposite of the current shared
            // mode.
            if (MarketSocketManager.mockMode){
                btnRealtimeStockMock.text = "Disable Mock Realtime"
            }else{
                btnRealtimeStockMock.text = "Enable Mock Realtime"
            }
            // A null context gives setText(null), which leaves the field empty.
            etOverideData.setText(
                context?.let {  PrefsHelper.LegacyTradePrefsCache().read(it, cacheKey, "cache_data") }
            )
        }


        (binding!! as ActivityMockDataSettingStockBinding).apply {

            // The init action receives the binding and this activity, so it can drive this
            // screen's views.
            ClickUtils.setSafeClickListener(btnRealtimeStockMockInit, StockMockDataStartAction(this, this@MockDataSettingStockActivity))


            btnRealtimeStockMock.setOnClickListener {


                // Both branches write the shared mockMode flag but touch only mockTrade and
                // mockDataOrderBook; mockDataChart and mockDataSummary keep whatever the other
                // screen last set.
                if (!MarketSocketManager.mockMode){
                    btnRealtimeStockMock.text = "Disable Mock Realtime"
                    MarketSocketManager.mockMode = true
                    MarketSocketManager.mockTrade = "realtime_trade.json"
                    MarketSocketManager.mockDataOrderBook = "order_book_stock.json"
                }else{
                    btnRealtimeStockMock.text = "Enable Mock Realtime"
                    MarketSocketManager.mockMode = false
                    MarketSocketManager.mockTrade = ""
                    MarketSocketManager.mockDataOrderBook = ""
                }


            }





            // This listener receives a fixed 1 along with the binding and this activity.
            btUpdateRealtimeStockConfig.setOnClickListener(
                StockCacheSettingSaveAction(
                    1,
                    this,
                    this@MockDataSettingStockActivity
                )
            )
        }

        (binding!! as ActivityMockDataSettingStockBinding).apply { toolbarStock.setNavBackListener(  View.OnClickListener { finish() }) }




    }



}
