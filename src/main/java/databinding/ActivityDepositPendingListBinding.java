/*
 * Binds the activity_deposit_pending_list layout, rooted at a LinearLayout, to its toolbar, a
 * CustomSwipeRefreshLayout, a RecyclerView, a second LinearLayout, a ConstraintLayout, an
 * ImageView and two TextViews. inflate builds the tree and bind fetches the eight children by id
 * in field order, returning a binding only when all are present and throwing for the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_deposit_pending_list: the root and the views the screen looks up.
 */
public final class ActivityDepositPendingListBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; llContent is a separate LinearLayout found by
     * id beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clEmpty;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView rvDepositPending;

    /**
     * Found by id under the root, unlike activity_dca_dashboard, where the refresh layout is the
     * root itself.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvDescEmpty;

    @NonNull
    public final TextView tvTitleEmpty;

    /**
     * Parameters follow bind's lookup order; the two TextViews come last, so swapping tvDescEmpty
     * and tvTitleEmpty would compile but bind the wrong texts.
     */
    public ActivityDepositPendingListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty, @NonNull LinearLayout llContent, @NonNull RecyclerView rvDepositPending, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvDescEmpty, @NonNull TextView tvTitleEmpty) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.ivEmpty = ivEmpty;
        this.llContent = llContent;
        this.rvDepositPending = rvDepositPending;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvDescEmpty = tvDescEmpty;
        this.tvTitleEmpty = tvTitleEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDepositPendingListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDepositPendingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind to cast.
        View root = inflater.inflate(R.layout.activity_deposit_pending_list, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityDepositPendingListBinding bind(@NonNull View rootView) {
        // Overwritten before any break, so 0 never reaches the message.
        int id = 0;
        missingId: {
            // Checks stop at the first null: with clEmpty and tvTitleEmpty both absent, only
            // clEmpty is named.
            id = R.id.clEmpty;
            ConstraintLayout clEmpty = ViewFinder.findView(id, rootView);
            if (clEmpty == null) {
                break missingId;
            }
            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewFinder.findView(id, rootView);
            if (ivEmpty == null) {
                break missingId;
            }
            id = R.id.llContent;
            LinearLayout llContent = ViewFinder.findView(id, rootView);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.rvDepositPending;
            RecyclerView rvDepositPending = ViewFinder.findView(id, rootView);
            if (rvDepositPending == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvDescEmpty;
            TextView tvDescEmpty = ViewFinder.findView(id, rootView);
            if (tvDescEmpty == null) {
                break missingId;
            }
            id = R.id.tvTitleEmpty;
            TextView tvTitleEmpty = ViewFinder.findView(id, rootView);
            if (tvTitleEmpty == null) {
                break missingId;
            }
            return new ActivityDepositPendingListBinding((LinearLayout) rootView, clEmpty, ivEmpty, llContent, rvDepositPending, swipeRefresh, toolbar, tvDescEmpty, tvTitleEmpty);
        }
        // The name comes from rootView's Resources, for example one ending in id/rvDepositPending
        // when that list is the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
