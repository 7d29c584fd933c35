/*
 * Holds a web page screen: a ConstraintLayout root with a toolbar and a WebView, all passed in by
 * the caller. getRoot returns the ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final WebView webView;

    /**
     * The root comes first, then the toolbar, then the WebView.
     */
    public WebViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomToolbarTextAlign customToolbarTextAlign, @NonNull WebView webView2) {
        this.root = constraintLayout;
        this.toolbar = customToolbarTextAlign;
        this.webView = webView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
