/*
 * Creates and holds the views of a sheet showing a web page. inflate loads the layout without
 * attaching it, optionally adds it to parent, then hands the root to bind. bind finds the close
 * image and the WebView by ID and builds the binding, which keeps the image under two field names.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

/**
 * Holds a WebView and one image under a RelativeLayout root.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    /** The close button: [imageView], under the name the terms sheet reads it by. */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final WebView webView;

    public WebViewBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView imageView,
        @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivClose = imageView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The web view sheet (layout dialog_bottom_sheet_webview): its close button and the page. */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps root as the
        // inflated view itself; inflating attached would instead return parent, which bind cannot
        // use.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so when ivClose is present but the WebView is missing,
        // the message below reports R.id.webView.
        int id = R.id.ivClose;
        ImageView ivClose = app.util.ViewFinder.findChildViewById(id, rootView);
        if (ivClose != null) {
            id = R.id.webView;
            WebView webView = app.util.ViewFinder.findChildViewById(id, rootView);
            if (webView != null) {
                // The cast throws ClassCastException if the root is not a RelativeLayout; this can
                // only happen after both children have been found.
                return new WebViewBinding((RelativeLayout) rootView, ivClose, webView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
