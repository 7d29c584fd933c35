package app.dialog3;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the dialog's progress bar while its web page loads and hides it once the page has
 * finished.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final DialogHelper helper;
    public final ProgressBar loadingBar;

    public LoadingWebViewClient(DialogHelper helper, ProgressBar loadingBar) {
        this.helper = helper;
        this.loadingBar = loadingBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingBar.setVisibility(View.GONE);
    }
}
