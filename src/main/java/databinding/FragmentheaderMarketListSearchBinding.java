package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragmentheader_market_list_search: the root and the views the screen looks up.
 */
public final class FragmentheaderMarketListSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    public FragmentheaderMarketListSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etSearch, @NonNull ImageView ivSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentheaderMarketListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentheaderMarketListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragmentheader_market_list_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentheaderMarketListSearchBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewFinder.findView(id, rootView);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivSearch;
            ImageView ivSearch = ViewFinder.findView(id, rootView);
            if (ivSearch == null) {
                break missingId;
            }
            return new FragmentheaderMarketListSearchBinding((LinearLayout) rootView, etSearch, ivSearch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
