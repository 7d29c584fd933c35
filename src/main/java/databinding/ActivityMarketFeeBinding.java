/*
 * Binds the activity_market_fee view tree: a LinearLayout root with an inner LinearLayout, a
 * RecyclerView, a CustomToolbarTextAlign and a description TextView. inflate creates the tree, and
 * bind looks up the four children by id in field order. It throws NullPointerException with the
 * resource name of the first one missing, so a returned instance has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_market_fee: the root and the views the screen looks up.
 */
public final class ActivityMarketFeeBinding implements ViewBinding {
    /**
     * Separate from llContent: getRoot returns this outer LinearLayout, while llContent is a child
     * found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView rvZendaTixList;

    /**
     * The id name toolbar is bound as an androidx Toolbar in ActivityKycMainBinding; here the same
     * id is typed CustomToolbarTextAlign, following this layout.
     */
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvDesc;

    public ActivityMarketFeeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull RecyclerView rvZendaTixList, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.rvZendaTixList = rvZendaTixList;
        this.toolbar = toolbar;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMarketFeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root gets no layout params from a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarketFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is not passed to the inflater; a true attachToParent adds the root by hand and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_market_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityMarketFeeBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the throw can name it; the 0 never reaches the message
        // because each break comes after an assignment.
        int id = 0;
        missingId: {
            id = R.id.llContent;
            LinearLayout llContent = ViewFinder.findView(id, rootView);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.rvZendaTixList;
            RecyclerView rvZendaTixList = ViewFinder.findView(id, rootView);
            if (rvZendaTixList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = ViewFinder.findView(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }
            // Reached when all four lookups succeed; the cast fails with ClassCastException for a
            // root that is not a LinearLayout.
            return new ActivityMarketFeeBinding((LinearLayout) rootView, llContent, rvZendaTixList, toolbar, tvDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
