/*
 * Binds the layout whose root is the web view itself: inflate builds it, and bind casts that root
 * without any lookup by id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_tnc_web_view: the root and the views the screen looks up.
 */
public final class TncWebViewBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    @NonNull
    public final WebView webView;

    /**
     * rootView and webView are the same object whenever the instance comes from bind.
     */
    public TncWebViewBinding(@NonNull WebView rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static TncWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TncWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from parent, but the view joins it only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_tnc_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The web view is the root itself. */
    @NonNull
    public static TncWebViewBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here; unlike the other bindings,
        // there is no missing-view message.
        WebView webView = (WebView) rootView;
        return new TncWebViewBinding((WebView) rootView, webView);
    }
}
