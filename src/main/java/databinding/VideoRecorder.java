/*
 * Holds the views of the custom_box card layout: a header text with an icon on each side, a body
 * image and text, a divider, a footer, a positive and a negative button, and two constraint
 * barriers. inflate builds the layout and passes its root to bind, which looks up the children by
 * id. The constructor stores them, with the card's container being the root itself. The card's
 * code sets these up through the public fields, and getRoot and clContainer return the same view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout custom_box (the CustomBox card): the root and the views the box sets up.
 */
public final class VideoRecorder implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier brContent;

    @NonNull
    public final Barrier brHeader;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;

    /**
     * Same object as rootView: bind passes the root here rather than a child found by id.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivBody;

    @NonNull
    public final ImageView ivHeaderLeft;

    @NonNull
    public final ImageView ivHeaderRight;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final View vDivider;

    public VideoRecorder(@NonNull ConstraintLayout rootView, @NonNull Barrier brContent, @NonNull Barrier brHeader, @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull ConstraintLayout clContainer, @NonNull ImageView ivBody, @NonNull ImageView ivHeaderLeft, @NonNull ImageView ivHeaderRight, @NonNull TextView tvBody, @NonNull TextView tvFooter, @NonNull TextView tvHeader, @NonNull View vDivider) {
        this.rootView = rootView;
        this.brContent = brContent;
        this.brHeader = brHeader;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.clContainer = clContainer;
        this.ivBody = ivBody;
        this.ivHeaderLeft = ivHeaderLeft;
        this.ivHeaderRight = ivHeaderRight;
        this.tvBody = tvBody;
        this.tvFooter = tvFooter;
        this.tvHeader = tvHeader;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoRecorder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoRecorder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root, so bind sees the ConstraintLayout card.
        // The addView below attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static VideoRecorder bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so a break leaves the id of the first view that
        // came back null for the message below.
        int id = 0;
        missingId: {
            id = R.id.brContent;
            Barrier brContent = ViewFinder.findView(id, rootView);
            if (brContent == null) {
                break missingId;
            }
            id = R.id.brHeader;
            Barrier brHeader = ViewFinder.findView(id, rootView);
            if (brHeader == null) {
                break missingId;
            }
            id = R.id.btnNegative;
            Button btnNegative = ViewFinder.findView(id, rootView);
            if (btnNegative == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewFinder.findView(id, rootView);
            if (btnPositive == null) {
                break missingId;
            }
            // The container is not looked up by id; the root itself is cast instead. No
            // missing-view check is made for it, and a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;
            id = R.id.ivBody;
            ImageView ivBody = ViewFinder.findView(id, rootView);
            if (ivBody == null) {
                break missingId;
            }
            id = R.id.ivHeaderLeft;
            ImageView ivHeaderLeft = ViewFinder.findView(id, rootView);
            if (ivHeaderLeft == null) {
                break missingId;
            }
            id = R.id.ivHeaderRight;
            ImageView ivHeaderRight = ViewFinder.findView(id, rootView);
            if (ivHeaderRight == null) {
                break missingId;
            }
            id = R.id.tvBody;
            TextView tvBody = ViewFinder.findView(id, rootView);
            if (tvBody == null) {
                break missingId;
            }
            id = R.id.tvFooter;
            TextView tvFooter = ViewFinder.findView(id, rootView);
            if (tvFooter == null) {
                break missingId;
            }
            id = R.id.tvHeader;
            TextView tvHeader = ViewFinder.findView(id, rootView);
            if (tvHeader == null) {
                break missingId;
            }
            // vDivider is typed as plain View, so a view of any kind carrying this id is accepted.
            id = R.id.vDivider;
            View vDivider = ViewFinder.findView(id, rootView);
            if (vDivider == null) {
                break missingId;
            }
            // Same cast as for clContainer, so the rootView and clContainer fields hold one
            // object.
            return new VideoRecorder((ConstraintLayout) rootView, brContent, brHeader, btnNegative, btnPositive, clContainer, ivBody, ivHeaderLeft, ivHeaderRight, tvBody, tvFooter, tvHeader, vDivider);
        }
        // Only reached by a break. id is always a real resource id at that point, because it is
        // set before every lookup, so getResourceName can resolve it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
