/*
 * Binds the activity's webView field to the view with id webView in the source view, and fails if
 * that id is missing or is not a WebView; unbind does nothing.
 */
package id.co.alrozo.ui.main.market.market_detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.co.alrozo.R;

public class LandscapeWebViewActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public LandscapeWebViewActivity_ViewBinding(LandscapeWebViewActivity target, View source) {
        target.webView = Utils
                .castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
    }
}
