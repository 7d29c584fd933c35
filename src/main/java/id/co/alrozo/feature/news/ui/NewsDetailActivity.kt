/*
 * Shows one news article in a WebView. The URL comes as JSON in the intent's "KEY_NAVIGATION"
 * extra, which Gson parses into a NewsDetailNavigationContract. The client field times each page
 * load with a Firebase Performance trace, runs the shimmer while an internal URL loads, and hands
 * any other URL to OpenUrlAction before finishing. When a page finishes it injects cleanupScript
 * and, for internal URLs, swaps the shimmer for the WebView. If the renderer dies,
 * RenderProcessGoneHandler reports it and the activity closes.
 */
package id.co.alrozo.feature.news.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Clock
import com.google.gson.Gson
import contract.NewsDetailNavigationContract
import ui.bindings.WebViewShimmerBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import io.supercharge.shimmerlayout.ShimmerLayout
import chatroom.ClickDispatcher
import app.news.ui.OpenUrlAction
import app.util.ViewFinder
import util.runIfAlive

class NewsDetailActivity : BaseActivity2<ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        // Binds the layout's views and reports the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_news_detail, null, false)
        // As in NewsActivity, missingId is set before each lookup, so the exception names the
        // first absent view in the order shimmer, toolbar, webView.
        var missingId = R.id.shimmer
        val shimmerLayout = ViewFinder.findChildViewById(R.id.shimmer, view) as ShimmerLayout?
        if (shimmerLayout != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            if (toolbar != null) {
                missingId = R.id.webView
                val webView = ViewFinder.findChildViewById(R.id.webView, view) as WebView?
                if (webView != null) {
                    return WebViewShimmerBinding(view as ConstraintLayout, shimmerLayout, toolbar, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(statusBar: Bundle?) {
        super.onCreate(statusBar)
        // Gson returns null for a null string, so a missing extra gives a null newsDetail, and the
        // let block at the end then loads nothing.
        val newsDetail = Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"),NewsDetailNavigationContract::class.java)
        val webViews = (binding!! as WebViewShimmerBinding).webView
        // The client is set before the loadUrl call at the end, so onPageStarted sees the first
        // load.
        webViews.webViewClient = webViewClient

        // Enable JavaScript
        val webSettings: WebSettings = webViews.settings
        // JavaScript is needed for cleanupScript, which onPageFinished runs through
        // evaluateJavascript. Overview mode zooms the page out to fit the view width.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true

        // Enable DOM storage
        webSettings.domStorageEnabled = true

        (binding!! as WebViewShimmerBinding).toolbar.setNavBackListener(ClickDispatcher(this, 14))
        newsDetail?.let {
            it.url?.let { url ->
                (binding!! as WebViewShimmerBinding).webView.loadUrl(url)
            }
        }
    }

    private val webViewClient  = object : WebViewClient() {

        // Replaced on every onPageStarted, so onPageFinished stops only the latest load's trace.
        // It stays null until the first page starts.
        private var pageTrace: Trace? = null

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
            runIfAlive(
                this@NewsDetailActivity,
                RenderProcessGoneHandler(this@NewsDetailActivity, view)
            )
            // Returning true tells WebView the crash was handled, so the app process is not
            // killed. The activity is finished because this WebView can no longer render.
            finish()
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The returned instance is unused. The call only makes sure the FirebasePerformance
            // singleton exists before this Trace is built from the other singletons.
            FirebasePerformance.getInstance()
            pageTrace = Trace(
                "android.webView.news",
                TransportManager.getInstance(),
                Clock(),
                AppStateMonitor.getInstance(),
                GaugeManager.getInstance()
            )
            // The attribute is the URL's last path segment; for example, a path /news/abc-123
            // gives abc-123. A null url or a URL without a path yields the text null, since
            // toString() is applied to the nullable result.
            pageTrace?.putAttribute("news_detail", url?.let { Uri.parse(it).lastPathSegment }.toString())
            pageTrace?.start()
            url?.let {
                this@NewsDetailActivity.also { context ->
                    Uri.parse(url).let { uri ->
                        if (ViewFinder.isInternalUrl(url)) {
                            (binding!! as WebViewShimmerBinding).shimmerLayout.startShimmerAnimation()

                        } else {
                            // External links leave the in-app viewer
                            runIfAlive(context, OpenUrlAction(uri,context))

                            finish()
                        }
                    }

                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // pageTrace is null if no page has started yet, and then nothing is stopped.
            pageTrace?.stop()
            view?.evaluateJavascript(cleanupScript, null)
            // Only internal URLs end the shimmer. The animation stops, the shimmer leaves the
            // layout with GONE, and the WebView is made visible.
            if(ViewFinder.isInternalUrl(url)) {
                val shimmerBinding = binding!! as WebViewShimmerBinding
                shimmerBinding.shimmerLayout.stopShimmerAnimation()
                shimmerBinding.shimmerLayout.visibility = View.GONE
                shimmerBinding.webView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clicks img.banner-close and removes the first div[cmc-ui-portal] and the first global-header
     * div. It does this at once, on DOMContentLoaded if that event is still to come, and on every
     * child-list change anywhere under document.body, so elements inserted later are removed too.
     */
    private val cleanupScript = """
        (function() {
            function clickBannerClose() {
                var closeButton = document.querySelector('img.banner-close');
                if (closeButton) {
                    closeButton.click();
                }
            }

            // Click the banner-close element after the DOM content is fully loaded
            document.addEventListener('DOMContentLoaded', function() {
                clickBannerClose();

                // Remove elements
                var navBar = document.querySelector('div[cmc-ui-portal]');
                if (navBar) {
                    navBar.parentNode.removeChild(navBar);
                }
                
                var header= document.querySelector('div[data-role="global-header"]');
                if (header) {
                    header.parentNode.removeChild(header);
                }
            });

            // Use MutationObserver to handle dynamically loaded content
            var observer = new MutationObserver(function(mutations) {
            mutations.forEach(function(mutation) {
                    if (mutation.type === 'childList') {
                        clickBannerClose();

                        // Remove elements
                        var navBar = document.querySelector('div[cmc-ui-portal]');
                        if (navBar) {
                            navBar.parentNode.removeChild(navBar);
                        }
                        
                        var header= document.querySelector('div[data-role="global-header"]');
                        if (header) {
                            header.parentNode.removeChild(header);
                        }
                    }
                });
            });

            observer.observe(document.body, { childList: true, subtree: true });

            // Initial check in case elements are already in the DOM
            clickBannerClose();

            var navBar = document.querySelector('div[cmc-ui-portal]');
            if (navBar) {
                navBar.parentNode.removeChild(navBar);
            }   

            var header= document.querySelector('div[data-role="global-header"]');
            if (header) {
                header.parentNode.removeChild(header);
            }

        })();

    """

    companion object {
        /** Read by the shared Java click dispatcher; it holds no state. */
        const val DEFAULT_VALUE = 0
    }
}
