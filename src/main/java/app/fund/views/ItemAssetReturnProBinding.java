/*
 * Inflates or binds one asset-return row and resolves its three text views by id. Both inflate
 * overloads end in bind. bind fills a view array in the same order the private constructor reads
 * it, so the id list and the constructor's indexes must change together.
 */
package app.fund.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * One row of the pro wallet's asset-return list (AssetReturnAdapter): title, IDR value and percentage.
 * The row's root is clRoot.
 */
public final class ItemAssetReturnProBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View clRoot;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValueIdr;
    @NonNull
    public final TextView tvPercentage;

    private ItemAssetReturnProBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // This is the row's root itself, so clRoot and getRoot return the same object, and no
        // separate lookup is made for it.
        clRoot = rootView;
        tvTitle = (TextView) views[0];
        tvValueIdr = (TextView) views[1];
        tvPercentage = (TextView) views[2];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssetReturnProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssetReturnProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so layout params can be resolved against it, and always inflates
        // detached. The view is attached afterwards only when asked, and then parent must not be
        // null or addView throws.
        View view = inflater.inflate(R.layout.item_asset_return_pro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ItemAssetReturnProBinding bind(@NonNull View view) {
        int[] ids = {
            R.id.tvTitle, R.id.tvValueIdr, R.id.tvPercentage
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // A null result means the id is absent. For example, if only tvValueIdr is missing,
            // tvTitle is found at index 0, and the loop then throws naming tvValueIdr without ever
            // trying tvPercentage.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new ItemAssetReturnProBinding(view, views);
    }
}
