/*
 * Binds the market-list search header, rooted in a ConstraintLayout, to its single search field.
 * inflate creates the layout and calls bind, which looks up etSearch, throws if it is absent, and
 * otherwise casts the root and wraps both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragmentheader_market_list_search: the root and the views the screen looks up.
 */
public final class FragmentheaderMarketListSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatEditText, so callers get that class directly without a cast.
     */
    @NonNull
    public final AppCompatEditText etSearch;

    public FragmentheaderMarketListSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentheaderMarketListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentheaderMarketListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root; it is added to parent by
        // hand only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragmentheader_market_list_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentheaderMarketListSearchBinding bind(@NonNull View rootView) {
        // With one lookup, id can only be etSearch's when the throw below runs; the initial 0
        // never reaches the message.
        int id = 0;
        missingId: {
            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewFinder.findView(id, rootView);
            if (etSearch == null) {
                break missingId;
            }
            return new FragmentheaderMarketListSearchBinding((ConstraintLayout) rootView, etSearch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
