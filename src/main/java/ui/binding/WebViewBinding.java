package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a WebView and one image under a ConstraintLayout root.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final WebView webView;

    public WebViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageView,
        @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the layout, so callers reach the WebView only through the webView field.
        return rootView;
    }
}
