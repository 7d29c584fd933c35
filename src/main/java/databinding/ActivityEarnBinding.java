/*
 * Gives a screen typed references to the views of the activity_earn layout, so it can reach each
 * one without looking it up again. A binding is made only through bind, either called on an
 * existing root or reached from an inflate overload that first inflates the layout. bind looks up
 * sixteen views under the root in a fixed order and hands them, with the root, to the constructor,
 * which only stores them. Every field is final, so the views a binding refers to never change, and
 * getRoot returns the LinearLayout the screen shows.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import id.co.alrozo.R;

/**
 * Views of the layout activity_earn: the root and the views the screen looks up.
 */
public final class ActivityEarnBinding implements ViewBinding {
    /**
     * The layout's own root, stored as given and reached from outside only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cvSummaryAssets;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEye;

    @NonNull
    public final ImageView ivInformation;

    @NonNull
    public final TabLayout tlEarn;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitleEstStaking;

    @NonNull
    public final TextView tvTitleProfit;

    @NonNull
    public final TextView tvTitleReward;

    @NonNull
    public final TextView tvToolbarTextTitle;

    @NonNull
    public final TextView tvValueEstStaking;

    @NonNull
    public final TextView tvValueProfit;

    @NonNull
    public final TextView tvValueReward;

    @NonNull
    public final ViewPager2 vpEarn;

    @NonNull
    public final Guideline glAsset;

    @NonNull
    public final Guideline glCardCenter;

    public ActivityEarnBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cvSummaryAssets, @NonNull ImageView ivBack, @NonNull ImageView ivEye, @NonNull ImageView ivInformation, @NonNull TabLayout tlEarn, @NonNull Toolbar toolbar, @NonNull TextView tvTitleEstStaking, @NonNull TextView tvTitleProfit, @NonNull TextView tvTitleReward, @NonNull TextView tvToolbarTextTitle, @NonNull TextView tvValueEstStaking, @NonNull TextView tvValueProfit, @NonNull TextView tvValueReward, @NonNull ViewPager2 vpEarn, @NonNull Guideline glAsset, @NonNull Guideline glCardCenter) {
        this.rootView = rootView;
        this.cvSummaryAssets = cvSummaryAssets;
        this.ivBack = ivBack;
        this.ivEye = ivEye;
        this.ivInformation = ivInformation;
        this.tlEarn = tlEarn;
        this.toolbar = toolbar;
        this.tvTitleEstStaking = tvTitleEstStaking;
        this.tvTitleProfit = tvTitleProfit;
        this.tvTitleReward = tvTitleReward;
        this.tvToolbarTextTitle = tvToolbarTextTitle;
        this.tvValueEstStaking = tvValueEstStaking;
        this.tvValueProfit = tvValueProfit;
        this.tvValueReward = tvValueReward;
        this.vpEarn = vpEarn;
        this.glAsset = glAsset;
        this.glCardCenter = glCardCenter;
    }

    /**
     * Returns the same LinearLayout on every call, narrowing the View that the ViewBinding
     * interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the new root starts detached and the caller
     * must place it, for example with setContentView.
     */
    @NonNull
    public static ActivityEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build layout params for the root; the
     * inflater is never asked to attach. Attaching happens below through addView, so a true
     * attachToParent needs a non-null parent, or that call throws NullPointerException.
     */
    @NonNull
    public static ActivityEarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the root whether or not it was attached, so a layout that lacks any
        // listed view fails here as well.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityEarnBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. The 0 is only there for definite assignment and
        // is never reported, because every break comes right after id is reassigned.
        int id = 0;
        // A null result breaks out of this block, skips the return and lands on the throw. The
        // order of the lookups decides which id is reported when several views are missing: the
        // earliest one wins.
        missingId: {
            id = R.id.cvSummaryAssets;
            ConstraintLayout cvSummaryAssets = ViewFinder.findView(id, rootView);
            if (cvSummaryAssets == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivEye;
            ImageView ivEye = ViewFinder.findView(id, rootView);
            if (ivEye == null) {
                break missingId;
            }
            id = R.id.ivInformation;
            ImageView ivInformation = ViewFinder.findView(id, rootView);
            if (ivInformation == null) {
                break missingId;
            }
            id = R.id.tlEarn;
            TabLayout tlEarn = ViewFinder.findView(id, rootView);
            if (tlEarn == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvTitleEstStaking;
            TextView tvTitleEstStaking = ViewFinder.findView(id, rootView);
            if (tvTitleEstStaking == null) {
                break missingId;
            }
            id = R.id.tvTitleProfit;
            TextView tvTitleProfit = ViewFinder.findView(id, rootView);
            if (tvTitleProfit == null) {
                break missingId;
            }
            id = R.id.tvTitleReward;
            TextView tvTitleReward = ViewFinder.findView(id, rootView);
            if (tvTitleReward == null) {
                break missingId;
            }
            id = R.id.tvToolbarTextTitle;
            TextView tvToolbarTextTitle = ViewFinder.findView(id, rootView);
            if (tvToolbarTextTitle == null) {
                break missingId;
            }
            id = R.id.tvValueEstStaking;
            TextView tvValueEstStaking = ViewFinder.findView(id, rootView);
            if (tvValueEstStaking == null) {
                break missingId;
            }
            id = R.id.tvValueProfit;
            TextView tvValueProfit = ViewFinder.findView(id, rootView);
            if (tvValueProfit == null) {
                break missingId;
            }
            id = R.id.tvValueReward;
            TextView tvValueReward = ViewFinder.findView(id, rootView);
            if (tvValueReward == null) {
                break missingId;
            }
            id = R.id.vpEarn;
            ViewPager2 vpEarn = ViewFinder.findView(id, rootView);
            if (vpEarn == null) {
                break missingId;
            }
            id = R.id.glAsset;
            Guideline glAsset = ViewFinder.findView(id, rootView);
            if (glAsset == null) {
                break missingId;
            }
            id = R.id.glCardCenter;
            Guideline glCardCenter = ViewFinder.findView(id, rootView);
            if (glCardCenter == null) {
                break missingId;
            }
            // Reached only when every lookup found its view. The cast requires the given root to
            // be a LinearLayout; a root of any other type throws ClassCastException, and no
            // binding is built.
            return new ActivityEarnBinding((LinearLayout) rootView, cvSummaryAssets, ivBack, ivEye, ivInformation, tlEarn, toolbar, tvTitleEstStaking, tvTitleProfit, tvTitleReward, tvToolbarTextTitle, tvValueEstStaking, tvValueProfit, tvValueReward, vpEarn, glAsset, glCardCenter);
        }
        // Example: if ivEye is missing, id was set to R.id.ivEye just before its lookup, so the
        // message ends with that id's full resource name in the package:id/ivEye form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
