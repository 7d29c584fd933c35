/*
 * Wraps the asset return portfolio item layout. inflate builds the tree, and bind finds three text
 * views under it and stores the root twice: as the private root and as the public item field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_asset_return_portfolio: the root and the views the screen looks up.
 */
public final class AssetReturnPortfolioBinding implements ViewBinding {
    /**
     * Returned by getRoot. When built by bind, it is the same object as item.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind takes it from the root view itself, so item and getRoot() give
     * back one object.
     */
    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final TextView tvPercentage;

    /**
     * Filled from the view with id tvTitle, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView title;

    /**
     * Filled from the view with id tvValueIdr, which is not the same name as the field.
     */
    @NonNull
    public final TextView valueIdr;

    public AssetReturnPortfolioBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item, @NonNull TextView tvPercentage, @NonNull TextView title, @NonNull TextView valueIdr) {
        this.rootView = rootView;
        this.item = item;
        this.tvPercentage = tvPercentage;
        this.title = title;
        this.valueIdr = valueIdr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssetReturnPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssetReturnPortfolioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is false here and done by hand below, so the returned root is the item's own
        // layout even when a parent is given. Passing attachToParent as true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_asset_return_portfolio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static AssetReturnPortfolioBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // This cast runs before any lookup. A root that is not a ConstraintLayout throws
            // ClassCastException before any missing-view check is made.
            ConstraintLayout item = (ConstraintLayout) rootView;
            id = R.id.tvPercentage;
            TextView tvPercentage = ViewFinder.findView(id, rootView);
            if (tvPercentage == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView title = ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvValueIdr;
            TextView valueIdr = ViewFinder.findView(id, rootView);
            if (valueIdr == null) {
                break missingId;
            }
            return new AssetReturnPortfolioBinding((ConstraintLayout) rootView, item, tvPercentage, title, valueIdr);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
