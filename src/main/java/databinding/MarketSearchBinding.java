/*
 * Binds the search dialog's layout: its LinearLayout root and a single close icon. inflate creates
 * the layout detached, optionally adds it to the given parent, and passes the root to bind, which
 * must find ivClose or throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout dialog_market_search: the root and the views the screen looks up.
 */
public final class MarketSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    public MarketSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; a null parent makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static MarketSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_market_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static MarketSearchBinding bind(@NonNull View rootView) {
        // With a single lookup, id is always R.id.ivClose when the throw is reached.
        int id = 0;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewFinder.findView(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            // The LinearLayout cast runs only once ivClose is found; any other root type throws
            // ClassCastException.
            return new MarketSearchBinding((LinearLayout) rootView, ivClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
