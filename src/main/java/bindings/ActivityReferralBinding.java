/*
 * Binds activity_referral: thirty-seven views under a ConstraintLayout root, each a final field,
 * plus twelve second names that refer to some of those same view objects. Two constructors fill
 * the fields. The full one takes every view and sets the second names from them. The shorter one
 * takes nineteen views, finds the other eighteen in the root by id, then delegates. bind checks
 * that all thirty-seven views exist, in a fixed order, and throws at the first missing one;
 * inflate builds the tree and goes through bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Views of the layout activity_referral: the root and the views the screen looks up.
 */
public final class ActivityReferralBinding implements ViewBinding {
    /**
     * Both constructors store their root argument here unchanged; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btShareId;

    @NonNull
    public final ConstraintLayout clBodyGradientReferral;

    @NonNull
    public final ConstraintLayout clBodyReferral;

    @NonNull
    public final ConstraintLayout clLabelVerifiedAgent;

    @NonNull
    public final ConstraintLayout clQRCode;

    @NonNull
    public final ConstraintLayout clTotalReward;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeableImageView ivCommission;

    @NonNull
    public final ImageView ivCopyReferralID;

    @NonNull
    public final ImageView ivCopyReferralLink;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivLabelVerified;

    @NonNull
    public final ImageView ivMyReward;

    @NonNull
    public final ImageView ivQRCode;

    @NonNull
    public final ImageView ivRefreshQR;

    @NonNull
    public final ImageView ivTotalInvited;

    @NonNull
    public final RelativeLayout rlMyReward;

    @NonNull
    public final RelativeLayout rlTotalInvited;

    @NonNull
    public final ScrollView svReferral;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshReferral;

    /**
     * Typed as AppBarLayout although it is looked up under the id toolbar. toolbarView refers to
     * the same object.
     */
    @NonNull
    public final AppBarLayout toolbar;

    @NonNull
    public final TextView tvCollectedBonus;

    @NonNull
    public final TextView tvInvitedAmount;

    @NonNull
    public final TextView tvLabelReferralID;

    @NonNull
    public final TextView tvLabelReferralLink;

    @NonNull
    public final TextView tvMyReward;

    @NonNull
    public final TextView tvReferralDesc;

    @NonNull
    public final TextView tvReferralID;

    @NonNull
    public final TextView tvReferralLink;

    @NonNull
    public final TextView tvReferralTitle;

    @NonNull
    public final TextView tvTitleTotalReward;

    @NonNull
    public final TextView tvToolbarTextAlign;

    @NonNull
    public final TextView tvTotalInvited;

    @NonNull
    public final TextView tvTotalReward;

    /**
     * Typed only as View, so the binding offers no widget-specific methods for it. Any view type
     * under this id fits.
     */
    @NonNull
    public final View viewLine;

    /**
     * This and guideline5 are ConstraintLayout Guidelines, which draw nothing, yet bind requires
     * both, like every other view.
     */
    @NonNull
    public final Guideline footerReferral;

    @NonNull
    public final Guideline guideline5;

    /* The same views under the names the referral screen's helpers read them by. */

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    /**
     * The same object as tvReferralID, as is referralId. Text set through any of the three names
     * appears on one view.
     */
    @NonNull
    public final TextView referralIdText;

    /**
     * The same object as tvReferralLink, as is referralLink. Two fields with different names here
     * do not mean two views.
     */
    @NonNull
    public final TextView referralLinkText;

    /**
     * Equal by reference to referralLinkText and tvReferralLink.
     */
    @NonNull
    public final TextView referralLink;

    /**
     * Equal by reference to referralIdText and tvReferralID.
     */
    @NonNull
    public final TextView referralId;

    /**
     * Points to tvTotalReward, the value view, not tvTitleTotalReward.
     */
    @NonNull
    public final TextView totalRewardText;

    /**
     * Points to tvInvitedAmount. tvTotalInvited is a separate view and has no second name.
     */
    @NonNull
    public final TextView invitedCountText;

    /**
     * Points to tvCollectedBonus.
     */
    @NonNull
    public final TextView collectedBonusText;

    /**
     * Points to the clLabelVerifiedAgent container; ivLabelVerified inside the same layout has no
     * second name.
     */
    @NonNull
    public final ConstraintLayout agentLayout;

    /**
     * Points to ivCommission, keeping its ShapeableImageView type.
     */
    @NonNull
    public final ShapeableImageView commissionIcon;

    /**
     * Points to svReferral. Under the shorter constructor this is the passed-in view, not one
     * looked up in the root.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Points to the AppBarLayout field toolbar, not to tvToolbarTextAlign.
     */
    @NonNull
    public final AppBarLayout toolbarView;

    /**
     * Sets the thirty-seven view fields, then the twelve second names from the same parameters, so
     * the second names need no parameters of their own. bind and the shorter constructor both end
     * here, so every binding gets them.
     */
    public ActivityReferralBinding(@NonNull ConstraintLayout rootView, @NonNull Button btShareId, @NonNull ConstraintLayout clBodyGradientReferral, @NonNull ConstraintLayout clBodyReferral, @NonNull ConstraintLayout clLabelVerifiedAgent, @NonNull ConstraintLayout clQRCode, @NonNull ConstraintLayout clTotalReward, @NonNull ImageView ivBack, @NonNull ShapeableImageView ivCommission, @NonNull ImageView ivCopyReferralID, @NonNull ImageView ivCopyReferralLink, @NonNull ImageView ivHelp, @NonNull ImageView ivLabelVerified, @NonNull ImageView ivMyReward, @NonNull ImageView ivQRCode, @NonNull ImageView ivRefreshQR, @NonNull ImageView ivTotalInvited, @NonNull RelativeLayout rlMyReward, @NonNull RelativeLayout rlTotalInvited, @NonNull ScrollView svReferral, @NonNull CustomSwipeRefreshLayout swipeRefreshReferral, @NonNull AppBarLayout toolbar, @NonNull TextView tvCollectedBonus, @NonNull TextView tvInvitedAmount, @NonNull TextView tvLabelReferralID, @NonNull TextView tvLabelReferralLink, @NonNull TextView tvMyReward, @NonNull TextView tvReferralDesc, @NonNull TextView tvReferralID, @NonNull TextView tvReferralLink, @NonNull TextView tvReferralTitle, @NonNull TextView tvTitleTotalReward, @NonNull TextView tvToolbarTextAlign, @NonNull TextView tvTotalInvited, @NonNull TextView tvTotalReward, @NonNull View viewLine, @NonNull Guideline footerReferral, @NonNull Guideline guideline5) {
        this.rootView = rootView;
        this.btShareId = btShareId;
        this.clBodyGradientReferral = clBodyGradientReferral;
        this.clBodyReferral = clBodyReferral;
        this.clLabelVerifiedAgent = clLabelVerifiedAgent;
        this.clQRCode = clQRCode;
        this.clTotalReward = clTotalReward;
        this.ivBack = ivBack;
        this.ivCommission = ivCommission;
        this.ivCopyReferralID = ivCopyReferralID;
        this.ivCopyReferralLink = ivCopyReferralLink;
        this.ivHelp = ivHelp;
        this.ivLabelVerified = ivLabelVerified;
        this.ivMyReward = ivMyReward;
        this.ivQRCode = ivQRCode;
        this.ivRefreshQR = ivRefreshQR;
        this.ivTotalInvited = ivTotalInvited;
        this.rlMyReward = rlMyReward;
        this.rlTotalInvited = rlTotalInvited;
        this.svReferral = svReferral;
        this.swipeRefreshReferral = swipeRefreshReferral;
        this.toolbar = toolbar;
        this.tvCollectedBonus = tvCollectedBonus;
        this.tvInvitedAmount = tvInvitedAmount;
        this.tvLabelReferralID = tvLabelReferralID;
        this.tvLabelReferralLink = tvLabelReferralLink;
        this.tvMyReward = tvMyReward;
        this.tvReferralDesc = tvReferralDesc;
        this.tvReferralID = tvReferralID;
        this.tvReferralLink = tvReferralLink;
        this.tvReferralTitle = tvReferralTitle;
        this.tvTitleTotalReward = tvTitleTotalReward;
        this.tvToolbarTextAlign = tvToolbarTextAlign;
        this.tvTotalInvited = tvTotalInvited;
        this.tvTotalReward = tvTotalReward;
        this.viewLine = viewLine;
        this.footerReferral = footerReferral;
        this.guideline5 = guideline5;
        // Second names copy the parameter references, which equal the fields just set. A null
        // argument therefore leaves both the field and its second name null.
        this.refreshLayout = swipeRefreshReferral;
        this.referralIdText = tvReferralID;
        this.referralLinkText = tvReferralLink;
        this.referralLink = tvReferralLink;
        this.referralId = tvReferralID;
        this.totalRewardText = tvTotalReward;
        this.invitedCountText = tvInvitedAmount;
        this.collectedBonusText = tvCollectedBonus;
        this.agentLayout = clLabelVerifiedAgent;
        this.commissionIcon = ivCommission;
        this.scrollView = svReferral;
        this.toolbarView = toolbar;
    }

    /**
     * The twenty views the referral screen looks up itself; the others are found in [root] by id
     * (null where the layout lacks them).
     */
    public ActivityReferralBinding(@NonNull ConstraintLayout root, @NonNull Button btShareId, @NonNull ConstraintLayout clLabelVerifiedAgent, @NonNull ImageView ivBack, @NonNull ShapeableImageView ivCommission, @NonNull ImageView ivCopyReferralID, @NonNull ImageView ivCopyReferralLink, @NonNull ImageView ivHelp, @NonNull ImageView ivQRCode, @NonNull ImageView ivRefreshQR, @NonNull RelativeLayout rlMyReward, @NonNull RelativeLayout rlTotalInvited, @NonNull ScrollView svReferral, @NonNull CustomSwipeRefreshLayout swipeRefreshReferral, @NonNull AppBarLayout toolbar, @NonNull TextView tvCollectedBonus, @NonNull TextView tvInvitedAmount, @NonNull TextView tvReferralID, @NonNull TextView tvReferralLink, @NonNull TextView tvTotalReward) {
        // The eighteen other views come from root.findViewById, which searches root and its
        // descendants and returns null on a miss. None is null-checked here, unlike in bind. A
        // view of another type under one of these ids makes its cast throw ClassCastException. The
        // nineteen passed views are not checked against root either.
        this(root, btShareId, (ConstraintLayout) root.findViewById(R.id.clBodyGradientReferral), (ConstraintLayout) root.findViewById(R.id.clBodyReferral), clLabelVerifiedAgent, (ConstraintLayout) root.findViewById(R.id.clQRCode), (ConstraintLayout) root.findViewById(R.id.clTotalReward), ivBack, ivCommission, ivCopyReferralID, ivCopyReferralLink, ivHelp, (ImageView) root.findViewById(R.id.ivLabelVerified), (ImageView) root.findViewById(R.id.ivMyReward), ivQRCode, ivRefreshQR, (ImageView) root.findViewById(R.id.ivTotalInvited), rlMyReward, rlTotalInvited, svReferral, swipeRefreshReferral, toolbar, tvCollectedBonus, tvInvitedAmount, (TextView) root.findViewById(R.id.tvLabelReferralID), (TextView) root.findViewById(R.id.tvLabelReferralLink), (TextView) root.findViewById(R.id.tvMyReward), (TextView) root.findViewById(R.id.tvReferralDesc), tvReferralID, tvReferralLink, (TextView) root.findViewById(R.id.tvReferralTitle), (TextView) root.findViewById(R.id.tvTitleTotalReward), (TextView) root.findViewById(R.id.tvToolbarTextAlign), (TextView) root.findViewById(R.id.tvTotalInvited), tvTotalReward, (View) root.findViewById(R.id.viewLine), (Guideline) root.findViewById(R.id.footerReferral), (Guideline) root.findViewById(R.id.guideline5));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as the root handed to whichever constructor built this binding.
        return rootView;
    }

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from its layout attributes until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the addView below does that once. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityReferralBinding bind(@NonNull View rootView) {
        // The thirty-seven lookups run in field order, btShareId first and guideline5 last. id is
        // set before each one, so the first null breaks out with that id. Example: with ivHelp and
        // viewLine both missing, the search stops at ivHelp, the eleventh lookup, and the message
        // names ivHelp.
        int id = 0;
        missingId: {
            id = R.id.btShareId;
            Button btShareId = ViewFinder.findView(id, rootView);
            if (btShareId == null) {
                break missingId;
            }
            id = R.id.clBodyGradientReferral;
            ConstraintLayout clBodyGradientReferral = ViewFinder.findView(id, rootView);
            if (clBodyGradientReferral == null) {
                break missingId;
            }
            id = R.id.clBodyReferral;
            ConstraintLayout clBodyReferral = ViewFinder.findView(id, rootView);
            if (clBodyReferral == null) {
                break missingId;
            }
            id = R.id.clLabelVerifiedAgent;
            ConstraintLayout clLabelVerifiedAgent = ViewFinder.findView(id, rootView);
            if (clLabelVerifiedAgent == null) {
                break missingId;
            }
            id = R.id.clQRCode;
            ConstraintLayout clQRCode = ViewFinder.findView(id, rootView);
            if (clQRCode == null) {
                break missingId;
            }
            id = R.id.clTotalReward;
            ConstraintLayout clTotalReward = ViewFinder.findView(id, rootView);
            if (clTotalReward == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivCommission;
            ShapeableImageView ivCommission = ViewFinder.findView(id, rootView);
            if (ivCommission == null) {
                break missingId;
            }
            id = R.id.ivCopyReferralID;
            ImageView ivCopyReferralID = ViewFinder.findView(id, rootView);
            if (ivCopyReferralID == null) {
                break missingId;
            }
            id = R.id.ivCopyReferralLink;
            ImageView ivCopyReferralLink = ViewFinder.findView(id, rootView);
            if (ivCopyReferralLink == null) {
                break missingId;
            }
            id = R.id.ivHelp;
            ImageView ivHelp = ViewFinder.findView(id, rootView);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.ivLabelVerified;
            ImageView ivLabelVerified = ViewFinder.findView(id, rootView);
            if (ivLabelVerified == null) {
                break missingId;
            }
            id = R.id.ivMyReward;
            ImageView ivMyReward = ViewFinder.findView(id, rootView);
            if (ivMyReward == null) {
                break missingId;
            }
            id = R.id.ivQRCode;
            ImageView ivQRCode = ViewFinder.findView(id, rootView);
            if (ivQRCode == null) {
                break missingId;
            }
            id = R.id.ivRefreshQR;
            ImageView ivRefreshQR = ViewFinder.findView(id, rootView);
            if (ivRefreshQR == null) {
                break missingId;
            }
            id = R.id.ivTotalInvited;
            ImageView ivTotalInvited = ViewFinder.findView(id, rootView);
            if (ivTotalInvited == null) {
                break missingId;
            }
            id = R.id.rlMyReward;
            RelativeLayout rlMyReward = ViewFinder.findView(id, rootView);
            if (rlMyReward == null) {
                break missingId;
            }
            id = R.id.rlTotalInvited;
            RelativeLayout rlTotalInvited = ViewFinder.findView(id, rootView);
            if (rlTotalInvited == null) {
                break missingId;
            }
            id = R.id.svReferral;
            ScrollView svReferral = ViewFinder.findView(id, rootView);
            if (svReferral == null) {
                break missingId;
            }
            // The swipe container is required here, though the shorter constructor accepts it
            // without any check.
            id = R.id.swipeRefreshReferral;
            CustomSwipeRefreshLayout swipeRefreshReferral = ViewFinder.findView(id, rootView);
            if (swipeRefreshReferral == null) {
                break missingId;
            }
            id = R.id.toolbar;
            AppBarLayout toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvCollectedBonus;
            TextView tvCollectedBonus = ViewFinder.findView(id, rootView);
            if (tvCollectedBonus == null) {
                break missingId;
            }
            id = R.id.tvInvitedAmount;
            TextView tvInvitedAmount = ViewFinder.findView(id, rootView);
            if (tvInvitedAmount == null) {
                break missingId;
            }
            id = R.id.tvLabelReferralID;
            TextView tvLabelReferralID = ViewFinder.findView(id, rootView);
            if (tvLabelReferralID == null) {
                break missingId;
            }
            id = R.id.tvLabelReferralLink;
            TextView tvLabelReferralLink = ViewFinder.findView(id, rootView);
            if (tvLabelReferralLink == null) {
                break missingId;
            }
            id = R.id.tvMyReward;
            TextView tvMyReward = ViewFinder.findView(id, rootView);
            if (tvMyReward == null) {
                break missingId;
            }
            id = R.id.tvReferralDesc;
            TextView tvReferralDesc = ViewFinder.findView(id, rootView);
            if (tvReferralDesc == null) {
                break missingId;
            }
            id = R.id.tvReferralID;
            TextView tvReferralID = ViewFinder.findView(id, rootView);
            if (tvReferralID == null) {
                break missingId;
            }
            id = R.id.tvReferralLink;
            TextView tvReferralLink = ViewFinder.findView(id, rootView);
            if (tvReferralLink == null) {
                break missingId;
            }
            id = R.id.tvReferralTitle;
            TextView tvReferralTitle = ViewFinder.findView(id, rootView);
            if (tvReferralTitle == null) {
                break missingId;
            }
            id = R.id.tvTitleTotalReward;
            TextView tvTitleTotalReward = ViewFinder.findView(id, rootView);
            if (tvTitleTotalReward == null) {
                break missingId;
            }
            id = R.id.tvToolbarTextAlign;
            TextView tvToolbarTextAlign = ViewFinder.findView(id, rootView);
            if (tvToolbarTextAlign == null) {
                break missingId;
            }
            id = R.id.tvTotalInvited;
            TextView tvTotalInvited = ViewFinder.findView(id, rootView);
            if (tvTotalInvited == null) {
                break missingId;
            }
            id = R.id.tvTotalReward;
            TextView tvTotalReward = ViewFinder.findView(id, rootView);
            if (tvTotalReward == null) {
                break missingId;
            }
            id = R.id.viewLine;
            // Declared as plain View, so any widget type under viewLine satisfies this lookup.
            View viewLine = ViewFinder.findView(id, rootView);
            if (viewLine == null) {
                break missingId;
            }
            id = R.id.footerReferral;
            // Removing either guideline from the layout makes bind throw, since they are checked
            // like every other view.
            Guideline footerReferral = ViewFinder.findView(id, rootView);
            if (footerReferral == null) {
                break missingId;
            }
            id = R.id.guideline5;
            Guideline guideline5 = ViewFinder.findView(id, rootView);
            if (guideline5 == null) {
                break missingId;
            }
            // Goes through the full constructor, so the twelve second names are set from the views
            // just found. The root cast needs a ConstraintLayout, or it throws ClassCastException.
            return new ActivityReferralBinding((ConstraintLayout) rootView, btShareId, clBodyGradientReferral, clBodyReferral, clLabelVerifiedAgent, clQRCode, clTotalReward, ivBack, ivCommission, ivCopyReferralID, ivCopyReferralLink, ivHelp, ivLabelVerified, ivMyReward, ivQRCode, ivRefreshQR, ivTotalInvited, rlMyReward, rlTotalInvited, svReferral, swipeRefreshReferral, toolbar, tvCollectedBonus, tvInvitedAmount, tvLabelReferralID, tvLabelReferralLink, tvMyReward, tvReferralDesc, tvReferralID, tvReferralLink, tvReferralTitle, tvTitleTotalReward, tvToolbarTextAlign, tvTotalInvited, tvTotalReward, viewLine, footerReferral, guideline5);
        }
        // id names the first missing view in lookup order. Its full resource name,
        // package:id/entry, is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
