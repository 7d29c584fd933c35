/*
 * Binds one row of item_filter_list: a check-mark image, a coin image and an asset name label.
 * inflate creates the row and can add it to a parent. bind looks up the three views under the
 * row's root, then either returns a binding of all three or throws with the name of the first
 * missing id. The root must be a ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_filter_list: the root and the views the screen looks up.
 */
public final class FilterItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheckedAsset;

    @NonNull
    public final ImageView ivCoinImg;

    @NonNull
    public final TextView tvAssetName;

    public FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckedAsset, @NonNull ImageView ivCoinImg, @NonNull TextView tvAssetName) {
        this.rootView = rootView;
        this.ivCheckedAsset = ivCheckedAsset;
        this.ivCoinImg = ivCoinImg;
        this.tvAssetName = tvAssetName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row's own root for bind; attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.item_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FilterItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: if ivCheckedAsset is found but ivCoinImg is not, the
        // break leaves ivCoinImg's id here and the message names it.
        int id = 0;
        missingId: {
            id = R.id.ivCheckedAsset;
            ImageView ivCheckedAsset = ViewFinder.findView(id, rootView);
            if (ivCheckedAsset == null) {
                break missingId;
            }
            id = R.id.ivCoinImg;
            ImageView ivCoinImg = ViewFinder.findView(id, rootView);
            if (ivCoinImg == null) {
                break missingId;
            }
            id = R.id.tvAssetName;
            TextView tvAssetName = ViewFinder.findView(id, rootView);
            if (tvAssetName == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
            return new FilterItemBinding((ConstraintLayout) rootView, ivCheckedAsset, ivCoinImg, tvAssetName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
