package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import o3.a_2;

/**
 * Views of the layout search_field: the root and the views the screen looks up.
 */
public final class SearchFieldBinding implements a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView micButton;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final EditText searchInput;

    public SearchFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearButton, @NonNull ImageView micButton, @NonNull ProgressBar progressView, @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.micButton = micButton;
        this.progressView = progressView;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.clearButton;
            ImageView clearButton = ViewFinder.findView(id, rootView);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.micButton;
            ImageView micButton = ViewFinder.findView(id, rootView);
            if (micButton == null) {
                break missingId;
            }
            id = R.id.progressView;
            ProgressBar progressView = ViewFinder.findView(id, rootView);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.searchInput;
            EditText searchInput = ViewFinder.findView(id, rootView);
            if (searchInput == null) {
                break missingId;
            }
            return new SearchFieldBinding((LinearLayout) rootView, clearButton, micButton, progressView, searchInput);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
