/*
 * Binds the KYC intro screen layout, rooted in a ConstraintLayout, to two buttons, a logo image, a
 * RecyclerView and two texts. inflate creates the layout and hands its root to bind, which
 * resolves the six children in order, stopping at the first missing one, and only then casts the
 * root and builds the holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_intro_kyc: the root and the views the screen looks up.
 */
public final class IntroKycBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnCancel and btnVerification are both Buttons, as tvDesc and tvTitle are both TextViews; a
     * swap of either pair in the constructor call compiles and binds the wrong view.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnVerification;

    @NonNull
    public final ImageView ivUsStockLogo;

    /**
     * Bound with no adapter or layout manager; a RecyclerView lays out nothing until a layout
     * manager is set.
     */
    @NonNull
    public final RecyclerView rvBenefit;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    public IntroKycBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnVerification, @NonNull ImageView ivUsStockLogo, @NonNull RecyclerView rvBenefit, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnVerification = btnVerification;
        this.ivUsStockLogo = ivUsStockLogo;
        this.rvBenefit = rvBenefit;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroKycBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: the root gets no parent layout params and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroKycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the layout's own root is what bind receives; the addView
        // below attaches it on request, needing a non-null parent.
        View root = inflater.inflate(R.layout.fragment_intro_kyc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static IntroKycBinding bind(@NonNull View rootView) {
        // Overwritten before every lookup, so the message below always names the view whose lookup
        // returned null, never the initial 0.
        int id = 0;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewFinder.findView(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnVerification;
            Button btnVerification = ViewFinder.findView(id, rootView);
            if (btnVerification == null) {
                break missingId;
            }
            id = R.id.ivUsStockLogo;
            ImageView ivUsStockLogo = ViewFinder.findView(id, rootView);
            if (ivUsStockLogo == null) {
                break missingId;
            }
            id = R.id.rvBenefit;
            RecyclerView rvBenefit = ViewFinder.findView(id, rootView);
            if (rvBenefit == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = ViewFinder.findView(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            return new IntroKycBinding((ConstraintLayout) rootView, btnCancel, btnVerification, ivUsStockLogo, rvBenefit, tvDesc, tvTitle);
        }
        // getResourceName gives the id's package:type/name string used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
