/*
 * Binds the inflated activity_referral_reward layout to typed references for eight required views,
 * among them a CustomFilterComponent, a ProgressBar, a RecyclerView and a
 * CustomSwipeRefreshLayout. inflate turns the layout into a view tree under an optional parent and
 * passes its root to bind. bind walks the eight ids in declaration order and either returns a full
 * binding over a ConstraintLayout root or throws for the first id it cannot resolve. The
 * constructor is public, so code holding the views can build a binding without bind's checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_referral_reward: the root and the views the screen looks up.
 */
public final class ActivityReferralRewardBinding implements ViewBinding {
    /**
     * Kept as ConstraintLayout, the type bind casts the root to, so getRoot returns it with that
     * type and callers need no further cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomFilterComponent cfcFilterReward;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final ProgressBar pbReward;

    @NonNull
    public final RecyclerView rvReward;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvEmptyList;

    public ActivityReferralRewardBinding(@NonNull ConstraintLayout rootView, @NonNull CustomFilterComponent cfcFilterReward, @NonNull ImageView ivInfo, @NonNull LinearLayout llHeader, @NonNull ProgressBar pbReward, @NonNull RecyclerView rvReward, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvEmptyList) {
        this.rootView = rootView;
        this.cfcFilterReward = cfcFilterReward;
        this.ivInfo = ivInfo;
        this.llHeader = llHeader;
        this.pbReward = pbReward;
        this.rvReward = rvReward;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvEmptyList = tvEmptyList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferralRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferralRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent,
        // and that root is what bind searches from.
        View root = inflater.inflate(R.layout.activity_referral_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityReferralRewardBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before any break, so the message never names 0, only one
        // of the ids below.
        int id = 0;
        missingId: {
            id = R.id.cfcFilterReward;
            CustomFilterComponent cfcFilterReward = ViewFinder.findView(id, rootView);
            if (cfcFilterReward == null) {
                break missingId;
            }
            id = R.id.ivInfo;
            ImageView ivInfo = ViewFinder.findView(id, rootView);
            if (ivInfo == null) {
                break missingId;
            }
            id = R.id.llHeader;
            LinearLayout llHeader = ViewFinder.findView(id, rootView);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.pbReward;
            ProgressBar pbReward = ViewFinder.findView(id, rootView);
            if (pbReward == null) {
                break missingId;
            }
            id = R.id.rvReward;
            RecyclerView rvReward = ViewFinder.findView(id, rootView);
            if (rvReward == null) {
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
            // Worked case: if the first seven lookups succeed and tvEmptyList is absent, id ends
            // as tvEmptyList's id, the seven views found are discarded and the throw names
            // tvEmptyList.
            id = R.id.tvEmptyList;
            TextView tvEmptyList = ViewFinder.findView(id, rootView);
            if (tvEmptyList == null) {
                break missingId;
            }
            // Reached only with all eight references non-null; the ConstraintLayout cast is the
            // last check and throws ClassCastException, not the missing-view message, if the
            // layout's root is of another type.
            return new ActivityReferralRewardBinding((ConstraintLayout) rootView, cfcFilterReward, ivInfo, llHeader, pbReward, rvReward, swipeRefresh, toolbar, tvEmptyList);
        }
        // getResourceName turns the int id into its package:type/entry name, such as
        // <package>:id/pbReward, so the message says which view is missing; the
        // NullPointerException is unchecked and passes up through inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
