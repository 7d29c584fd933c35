/*
 * Binds the fav_empty layout, rooted at a ScrollView, exposing its button, image and two texts as
 * fields. bind checks btExplore, ivEmpty, tvDesc and tvTitle in that order. The first null ends
 * the labeled block and the throw names that id; otherwise the root is cast to ScrollView and the
 * binding built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fav_empty (the empty state of the market list): the root and the views the
 * screen looks up.
 */
public final class FavEmptyBinding implements ViewBinding {
    /**
     * getRoot returns this typed as ScrollView, so callers can add it to a container or call
     * scroll methods on it without a cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btExplore;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    public FavEmptyBinding(@NonNull ScrollView rootView, @NonNull Button btExplore, @NonNull ImageView ivEmpty, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btExplore = btExplore;
        this.ivEmpty = ivEmpty;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FavEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent with attachToRoot false. The root is added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fav_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FavEmptyBinding bind(@NonNull View rootView) {
        // Assigned before each lookup; if ivEmpty is absent, the block breaks with id equal to
        // R.id.ivEmpty.
        int id = 0;
        missingId: {
            id = R.id.btExplore;
            Button btExplore = ViewFinder.findView(id, rootView);
            if (btExplore == null) {
                break missingId;
            }
            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewFinder.findView(id, rootView);
            if (ivEmpty == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = ViewFinder.findView(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ScrollView; otherwise it throws
            // ClassCastException.
            return new FavEmptyBinding((ScrollView) rootView, btExplore, ivEmpty, tvDesc, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
