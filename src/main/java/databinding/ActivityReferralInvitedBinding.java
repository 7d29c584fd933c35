/*
 * Binds the inflated activity_referral_invited layout to typed references for its five required
 * views. Both inflate overloads end in bind, which checks the views one at a time in a fixed order
 * and stops at the first one it cannot find. Only when all five are present does it cast the root
 * to LinearLayout and build the binding through the private constructor, so bind is the only way
 * an instance is made.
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
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_referral_invited (the invited friends list, one tab a status):
 * the root and the views the screen looks up.
 */
public final class ActivityReferralInvitedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvInvitedAmount;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final TabLayout tlStatusCategory;

    @NonNull
    public final ViewPager2 vpInvited;

    private ActivityReferralInvitedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvInvitedAmount, @NonNull ImageView ivInfo, @NonNull TabLayout tlStatusCategory, @NonNull ViewPager2 vpInvited) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvInvitedAmount = tvInvitedAmount;
        this.ivInfo = ivInfo;
        this.tlStatusCategory = tlStatusCategory;
        this.vpInvited = vpInvited;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferralInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches, leaving the caller to
        // place the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferralInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_referral_invited, parent, false);
        // Attaching happens before bind, so if a view is missing the root stays in parent even
        // though this call throws; attachToParent true with a null parent throws here instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityReferralInvitedBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tvInvitedAmount;
            TextView tvInvitedAmount = ViewFinder.findView(id, rootView);
            // Worked case: with ivBack found but tvInvitedAmount absent, id holds
            // tvInvitedAmount's id, the break skips ivInfo, tlStatusCategory and vpInvited, and
            // the message names tvInvitedAmount.
            if (tvInvitedAmount == null) {
                break missingId;
            }
            id = R.id.ivInfo;
            ImageView ivInfo = ViewFinder.findView(id, rootView);
            if (ivInfo == null) {
                break missingId;
            }
            id = R.id.tlStatusCategory;
            TabLayout tlStatusCategory = ViewFinder.findView(id, rootView);
            if (tlStatusCategory == null) {
                break missingId;
            }
            id = R.id.vpInvited;
            ViewPager2 vpInvited = ViewFinder.findView(id, rootView);
            if (vpInvited == null) {
                break missingId;
            }
            // The LinearLayout cast is reached only after every lookup succeeds; a root of another
            // type then fails with ClassCastException rather than the missing-view message.
            return new ActivityReferralInvitedBinding((LinearLayout) rootView, ivBack, tvInvitedAmount, ivInfo, tlStatusCategory, vpInvited);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
