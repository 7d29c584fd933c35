/*
 * Shows a chart web page full screen in a WebView, using the URL from the "key_url" extra, and
 * keeps the view hidden until the page finishes loading. It registers a JavaScript object named
 * "Android" on the page. When the "save_chart" flag is on, that object is a ChartJsBridge, which
 * exposes login state, loading, saving and deleting charts through the view model, plus the
 * current symbol and the theme. Otherwise it is a DarkModeBridge, which exposes only the theme.
 * Results go back to the page by evaluating the global functions handleSaveUpdateChart,
 * handleLoadChart and handleDeleteChart.
 */
package id.co.alrozo.lib.lib_chart.chart.activity.fullscreen

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.feature.FeatureStatusCache
import app.chart.ui.ThemedBindingActivity
import app.signin.SignInRepository
import app.util.ViewFinder
import api.model2.InstrumentItem
import chart.fullscreen.ChartCancelCallback
import chart.fullscreen.ChartFullScreenViewModel
import chart.fullscreen.ChartJsonCallback
import chart.fullscreen.ChartLayoutListener
import chart.fullscreen.ChartViewModelFactory
import com.google.gson.Gson
import cyretra.ChartController
import databinding.ChartFullScreenLibBinding
import id.co.alrozo.R
import preferences.UserPreferences
import database2.PrefsHelper as ObjectStore

class ChartFullScreenActivity : ThemedBindingActivity<ViewBinding>() {
    /**
     * Kept so onDestroy can remove the same listener instance it added.
     */
    var layoutListener: ChartLayoutListener? = null

    /**
     * Created lazily on first access through a factory that wraps a ChartController built with
     * this activity.
     */
    private val viewModel by viewModels<ChartFullScreenViewModel> {
        ChartViewModelFactory(ChartController(this))
    }

    /**
     * The layout must contain webView; if it does not, a NullPointerException naming the resource
     * is thrown.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_chart_full_screen_lib, null, false)
        val webView = ViewFinder.findChildView(R.id.webView, view) as WebView?
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.webView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ChartFullScreenLibBinding(view as ConstraintLayout, webView)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        run {
            val binding = this.binding!! as ChartFullScreenLibBinding
            // A missing extra becomes an empty URL through orEmpty.
            intent.getStringExtra("key_url").orEmpty().let { url ->
                binding.webView.visibility = View.INVISIBLE;
                binding.webView.loadUrl(url)
                binding.webView.settings.javaScriptEnabled = true

                binding.webView.settings.useWideViewPort = true
                binding.webView.settings.setSupportZoom(true)
                binding.webView.settings.builtInZoomControls = true
                binding.webView.settings.displayZoomControls = false

                binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                binding.webView.settings.loadWithOverviewMode = true

                binding.webView.webViewClient = PageLoadClient(binding)

                // Decides which bridge object the page receives.
                val isEnableAddSaveUpdateChart =
                    FeatureStatusCache.getFlag(null, "save_chart")

                var userPreferences: UserPreferences? = null
                // Any failure reading the stored settings is swallowed, which leaves
                // userPreferences null.
                try {
                    userPreferences = ObjectStore.SharedPrefsCache().read(this, UserPreferences::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
                } catch (ignored: Exception) {
                }
                // Light theme when no settings are stored or the stored flag is set
                val isLightTheme = if (userPreferences != null) userPreferences.white == true else true
                val isDarkTheme = !isLightTheme
                if (isEnableAddSaveUpdateChart) {
                    // Takes the second path segment as the symbol. A path /chart/ABC/x gives
                    // segments [chart, ABC, x] and so "ABC"; fewer than two segments give an empty
                    // string.
                    val urlParam = Uri.parse(url).pathSegments.let {
                        if (it.size >= 2) {
                            it[1]
                        } else {
                            null
                        }
                    }.orEmpty()
                    binding.webView.addJavascriptInterface(
                        ChartJsBridge(
                            urlParam,
                            isDarkTheme
                        ), "Android"
                    )
                } else {
                    binding.webView.addJavascriptInterface(DarkModeBridge(isDarkTheme),
                        "Android"
                    )
                }

                // Objects added with addJavascriptInterface reach the page only on its next load.
                // Reloading after registering lets the page see "Android". clearCache(true) also
                // drops cached files on disk.
                binding.webView.run {
                    isScrollbarFadingEnabled = false
                    clearCache(true)
                    reload()
                }

                layoutListener = ChartLayoutListener(binding, this)
                binding.webView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)


            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal is done only when a listener was created in onCreate.
        if (layoutListener != null) {
            val binding = this.binding!! as ChartFullScreenLibBinding
            binding.webView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * JavaScript calls these methods on a WebView background thread, not the UI thread. The symbol
     * starts from the URL and can be replaced by changeSymbolTo; loadChart and deleteChart use
     * whatever value it holds at call time.
     */
    inner class ChartJsBridge(
        private var symbol: String,
        private var darkMode: Boolean
    ) {

        @JavascriptInterface
        fun isUserLoggedIn(): Boolean {
            return SignInRepository.hasAccountData(this@ChartFullScreenActivity)
        }

        @JavascriptInterface
        fun saveUpdateChart(body : String) {
            try {
                // Malformed JSON throws here and ends in the catch branch, which reports false to
                // the page.
                val addUpdateModel: InstrumentItem = Gson().fromJson(body, InstrumentItem::class.java)
                // The success flag is written into the call as a JavaScript literal, for example
                // handleSaveUpdateChart(true);.
                viewModel.checkAndSubmit(addUpdateModel) { isSuccess ->
                    val binding = this@ChartFullScreenActivity.binding!! as ChartFullScreenLibBinding
                    binding.webView.evaluateJavascript(
                        "handleSaveUpdateChart(${isSuccess});",
                        null
                    )
                }
            } catch (e: Exception) {
                // Posted to the UI thread because this bridge method runs on a background thread.
                runOnUiThread {
                    val binding = this@ChartFullScreenActivity.binding!! as ChartFullScreenLibBinding
                    binding.webView.evaluateJavascript(
                        "handleSaveUpdateChart(false);",
                        null
                    )
                }
            }
        }

        @JavascriptInterface
        fun loadChart() {
            // The chart string is inserted into the call unquoted, so it must already be a valid
            // JavaScript expression such as a JSON object.
            viewModel.repository.notifyEvent(ChartJsonCallback { chart: String ->
                val binding = this@ChartFullScreenActivity.binding!! as ChartFullScreenLibBinding
                binding.webView.evaluateJavascript(
                    "handleLoadChart(${chart});",
                    null
                )
            }, symbol)
        }

        @JavascriptInterface
        fun deleteChart(id: String) {
            // Passes the chart id and the current symbol to the repository, then forwards the
            // result flag to handleDeleteChart.
            viewModel.repository.sendRequest(id, symbol, ChartCancelCallback { isSuccess: Boolean ->
                val binding = this@ChartFullScreenActivity.binding!! as ChartFullScreenLibBinding
                binding.webView.evaluateJavascript(
                    "handleDeleteChart(${isSuccess});",
                    null
                )
            })
        }

        @JavascriptInterface
        fun getSymbol(): String {
            return symbol
        }



        /**
         * Affects only later loadChart, deleteChart and getSymbol calls; the stored value changes,
         * the URL does not.
         */
        @JavascriptInterface
        fun changeSymbolTo(symbol: String) {
            this.symbol = symbol
        }

        /**
         * Fixed when the bridge is built, from the stored settings read in onCreate.
         */
        @JavascriptInterface
        fun isDarkMode(): Boolean {
            return this.darkMode
        }
    }

    inner class PageLoadClient(
        private val binding: ChartFullScreenLibBinding
    ) : WebViewClient() {
        /**
         * Shows the view once any page load finishes, including the reload started in onCreate.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.webView.visibility = View.VISIBLE;
        }
    }

    /**
     * Used when the "save_chart" flag is off, so the page can query only the theme.
     */
    inner class DarkModeBridge(private val darkMode: Boolean) {
        @JavascriptInterface
        fun isDarkMode(): Boolean {
            return this.darkMode
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
