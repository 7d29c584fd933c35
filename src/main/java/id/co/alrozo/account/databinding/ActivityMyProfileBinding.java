/*
 * Holds typed references to the profile layout's views, built once by bind after the layout is
 * inflated. inflate always inflates without attaching, adds the view to the parent itself when
 * asked, and then hands the tree to bind. bind resolves each id with find, which throws at the
 * first id it cannot locate, and the root must be a LinearLayout. The fields are final and set
 * only in the private constructor, so a binding stays tied to the one view tree it was built from.
 */
package id.co.alrozo.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.customprofileinfo.CustomProfileInfo;
import id.co.alrozo.core.core_common.shared_component.kycbox.CustomKycBoxInfo;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the my-profile screen (activity_my_profile): toolbar, photo, username with its copy
 * icon, the KYC badge and name, the KYC box, the email / phone / address / emergency contact rows
 * and the trading fee row with its info icon.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
    /**
     * This is the view passed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ImageView ivProfilePhoto;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final ImageView ivClipBoard;
    @NonNull
    public final LinearLayout llKycBadge;
    @NonNull
    public final ImageView ivIconKycBadge;
    @NonNull
    public final TextView tvIconKycValue;
    @NonNull
    public final TextView tvNameLabel;
    @NonNull
    public final TextView tvNameValue;
    @NonNull
    public final CustomKycBoxInfo kycBoxComponent;
    @NonNull
    public final CustomProfileInfo infoEmail;
    @NonNull
    public final CustomProfileInfo infoPhoneNumber;
    @NonNull
    public final CustomProfileInfo infoAddress;
    @NonNull
    public final CustomProfileInfo infoRelative;
    @NonNull
    public final ConstraintLayout clFee;
    @NonNull
    public final TextView tvFee;
    @NonNull
    public final ImageView btnInfo;

    /**
     * The constructor is private, so instances come only from bind, which has already resolved
     * every view.
     */
    private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar,
            @NonNull ImageView ivProfilePhoto, @NonNull TextView tvUsername, @NonNull ImageView ivClipBoard,
            @NonNull LinearLayout llKycBadge, @NonNull ImageView ivIconKycBadge, @NonNull TextView tvIconKycValue,
            @NonNull TextView tvNameLabel, @NonNull TextView tvNameValue, @NonNull CustomKycBoxInfo kycBoxComponent,
            @NonNull CustomProfileInfo infoEmail, @NonNull CustomProfileInfo infoPhoneNumber,
            @NonNull CustomProfileInfo infoAddress, @NonNull CustomProfileInfo infoRelative,
            @NonNull ConstraintLayout clFee, @NonNull TextView tvFee, @NonNull ImageView btnInfo) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivProfilePhoto = ivProfilePhoto;
        this.tvUsername = tvUsername;
        this.ivClipBoard = ivClipBoard;
        this.llKycBadge = llKycBadge;
        this.ivIconKycBadge = ivIconKycBadge;
        this.tvIconKycValue = tvIconKycValue;
        this.tvNameLabel = tvNameLabel;
        this.tvNameValue = tvNameValue;
        this.kycBoxComponent = kycBoxComponent;
        this.infoEmail = infoEmail;
        this.infoPhoneNumber = infoPhoneNumber;
        this.infoAddress = infoAddress;
        this.infoRelative = infoRelative;
        this.clFee = clFee;
        this.tvFee = tvFee;
        this.btnInfo = btnInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params for, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, but the parent still supplies the layout params; attaching
        // happens just below.
        View view = inflater.inflate(R.layout.activity_my_profile, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with a null parent this call
            // throws NullPointerException.
            parent.addView(view);
        }
        // Both inflate variants end here, so the view checks in bind apply to every binding.
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view) {
        CustomToolbarTextAlign toolbar = find(view, R.id.toolbar);
        ImageView ivProfilePhoto = find(view, R.id.ivProfilePhoto);
        TextView tvUsername = find(view, R.id.tvUsername);
        ImageView ivClipBoard = find(view, R.id.ivClipBoard);
        LinearLayout llKycBadge = find(view, R.id.llKycBadge);
        ImageView ivIconKycBadge = find(view, R.id.ivIconKycBadge);
        TextView tvIconKycValue = find(view, R.id.tvIconKycValue);
        TextView tvNameLabel = find(view, R.id.tvNameLabel);
        TextView tvNameValue = find(view, R.id.tvNameValue);
        CustomKycBoxInfo kycBoxComponent = find(view, R.id.kycBoxComponent);
        CustomProfileInfo infoEmail = find(view, R.id.infoEmail);
        CustomProfileInfo infoPhoneNumber = find(view, R.id.infoPhoneNumber);
        CustomProfileInfo infoAddress = find(view, R.id.infoAddress);
        CustomProfileInfo infoRelative = find(view, R.id.infoRelative);
        ConstraintLayout clFee = find(view, R.id.clFee);
        TextView tvFee = find(view, R.id.tvFee);
        ImageView btnInfo = find(view, R.id.btnInfo);
        // The cast assumes the layout root is a LinearLayout; any other root throws
        // ClassCastException before a binding exists.
        return new ActivityMyProfileBinding((LinearLayout) view, toolbar, ivProfilePhoto, tvUsername, ivClipBoard,
                llKycBadge, ivIconKycBadge, tvIconKycValue, tvNameLabel, tvNameValue, kycBoxComponent, infoEmail,
                infoPhoneNumber, infoAddress, infoRelative, clFee, tvFee, btnInfo);
    }

    @NonNull
    private static <T extends View> T find(@NonNull View view, int id) {
        // No class check happens here. A view of the wrong class fails with ClassCastException
        // where bind assigns it to its typed local.
        T found = ViewFinder.findChildViewById(id, view);
        if (found == null) {
            // getResourceName turns the id into its package:type/entry form for the message, so
            // the exception names the missing view's id.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
