/*
 * Gives typed access to the activity_confirm_data layout: its root, a toolbar, a review image,
 * four EditText fields, five TextViews and two buttons. The inflate overloads build the layout and
 * hand its root to bind; bind fetches the thirteen child views by id in a fixed order and either
 * returns a binding holding them all or throws on the first absent one. The fields are final and
 * set once in the constructor, so a binding never changes after it is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_confirm_data: the root and the views the screen looks up.
 */
public final class ActivityConfirmDataBinding implements ViewBinding {
    /**
     * The view bind was given, cast to ConstraintLayout; getRoot returns it, and it is the view
     * inflate adds to the parent when asked to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final Button btRetakePhoto;

    @NonNull
    public final EditText etBirthDate;

    @NonNull
    public final EditText etBirthPlace;

    @NonNull
    public final EditText etFullName;

    @NonNull
    public final EditText etNik;

    @NonNull
    public final ImageView ivReview;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvBirthDate;

    @NonNull
    public final TextView tvBirthPlace;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvNik;

    @NonNull
    public final TextView tvNikImage;

    /**
     * Stores the given views as they are, with no checks of its own; bind is the path that
     * verifies each one exists before calling this.
     */
    public ActivityConfirmDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfirm, @NonNull Button btRetakePhoto, @NonNull EditText etBirthDate, @NonNull EditText etBirthPlace, @NonNull EditText etFullName, @NonNull EditText etNik, @NonNull ImageView ivReview, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvBirthDate, @NonNull TextView tvBirthPlace, @NonNull TextView tvFullName, @NonNull TextView tvNik, @NonNull TextView tvNikImage) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.btRetakePhoto = btRetakePhoto;
        this.etBirthDate = etBirthDate;
        this.etBirthPlace = etBirthPlace;
        this.etFullName = etFullName;
        this.etNik = etNik;
        this.ivReview = ivReview;
        this.toolbar = toolbar;
        this.tvBirthDate = tvBirthDate;
        this.tvBirthPlace = tvBirthPlace;
        this.tvFullName = tvFullName;
        this.tvNik = tvNik;
        this.tvNikImage = tvNikImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root are not applied and nothing
        // is attached; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching to the step below; parent only supplies layout parameters for the
        // root.
        View root = inflater.inflate(R.layout.activity_confirm_data, parent, false);
        // attachToParent true with a null parent fails here with NullPointerException, so the two
        // arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityConfirmDataBinding bind(@NonNull View rootView) {
        // Seeded with 0, but every exit through break comes after id is set, so the message always
        // names an id that was looked up.
        int id = 0;
        missingId: {
            // Lookups run in field order; if several views are absent, only the first one reached,
            // starting with btConfirm, is reported.
            id = R.id.btConfirm;
            Button btConfirm = ViewFinder.findView(id, rootView);
            if (btConfirm == null) {
                break missingId;
            }
            id = R.id.btRetakePhoto;
            Button btRetakePhoto = ViewFinder.findView(id, rootView);
            if (btRetakePhoto == null) {
                break missingId;
            }
            id = R.id.etBirthDate;
            EditText etBirthDate = ViewFinder.findView(id, rootView);
            if (etBirthDate == null) {
                break missingId;
            }
            id = R.id.etBirthPlace;
            EditText etBirthPlace = ViewFinder.findView(id, rootView);
            if (etBirthPlace == null) {
                break missingId;
            }
            id = R.id.etFullName;
            EditText etFullName = ViewFinder.findView(id, rootView);
            if (etFullName == null) {
                break missingId;
            }
            id = R.id.etNik;
            EditText etNik = ViewFinder.findView(id, rootView);
            if (etNik == null) {
                break missingId;
            }
            id = R.id.ivReview;
            ImageView ivReview = ViewFinder.findView(id, rootView);
            if (ivReview == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvBirthDate;
            TextView tvBirthDate = ViewFinder.findView(id, rootView);
            if (tvBirthDate == null) {
                break missingId;
            }
            id = R.id.tvBirthPlace;
            TextView tvBirthPlace = ViewFinder.findView(id, rootView);
            if (tvBirthPlace == null) {
                break missingId;
            }
            id = R.id.tvFullName;
            TextView tvFullName = ViewFinder.findView(id, rootView);
            if (tvFullName == null) {
                break missingId;
            }
            id = R.id.tvNik;
            TextView tvNik = ViewFinder.findView(id, rootView);
            if (tvNik == null) {
                break missingId;
            }
            id = R.id.tvNikImage;
            TextView tvNikImage = ViewFinder.findView(id, rootView);
            if (tvNikImage == null) {
                break missingId;
            }
            // Reached only when none of the thirteen lookups returned null; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityConfirmDataBinding((ConstraintLayout) rootView, btConfirm, btRetakePhoto, etBirthDate, etBirthPlace, etFullName, etNik, ivReview, toolbar, tvBirthDate, tvBirthPlace, tvFullName, tvNik, tvNikImage);
        }
        // getResourceName gives the full resource name in the form package:id/entry, so when etNik
        // is the first missing view the message ends in id/etNik.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
