/*
 * Binds the activity_chart_full_screen_lib layout: a ConstraintLayout root and a required WebView.
 * The inflate overloads create the tree and call bind. bind returns the binding, or throws a
 * NullPointerException naming the WebView's id when its lookup returns null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_chart_full_screen_lib: the root and the views the screen looks up.
 */
public final class ChartFullScreenLibBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the WebView is exposed. This binding does no setup or loading of it.
     */
    @NonNull
    public final WebView webView;

    public ChartFullScreenLibBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartFullScreenLibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartFullScreenLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_chart_full_screen_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ChartFullScreenLibBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.webView;
            WebView webView = ViewFinder.findView(id, rootView);
            if (webView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws.
            return new ChartFullScreenLibBinding((ConstraintLayout) rootView, webView);
        }
        // id still holds the WebView id here, since that is the only lookup that can break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
