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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout custom_error_page: the root and the views the screen looks up.
 */
public final class CustomErrorPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnTryAgain;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final TextView tvDescError;

    @NonNull
    public final TextView tvTitleError;

    @NonNull
    public final Guideline guideline3;

    public CustomErrorPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain, @NonNull ImageView ivError, @NonNull TextView tvDescError, @NonNull TextView tvTitleError, @NonNull Guideline guideline3) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
        this.ivError = ivError;
        this.tvDescError = tvDescError;
        this.tvTitleError = tvTitleError;
        this.guideline3 = guideline3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_error_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static CustomErrorPageBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.btnTryAgain;
            Button btnTryAgain = ViewFinder.findView(id, rootView);
            if (btnTryAgain == null) {
                break missingId;
            }
            id = R.id.ivError;
            ImageView ivError = ViewFinder.findView(id, rootView);
            if (ivError == null) {
                break missingId;
            }
            id = R.id.tvDescError;
            TextView tvDescError = ViewFinder.findView(id, rootView);
            if (tvDescError == null) {
                break missingId;
            }
            id = R.id.tvTitleError;
            TextView tvTitleError = ViewFinder.findView(id, rootView);
            if (tvTitleError == null) {
                break missingId;
            }
            id = R.id.guideline3;
            Guideline guideline3 = ViewFinder.findView(id, rootView);
            if (guideline3 == null) {
                break missingId;
            }
            return new CustomErrorPageBinding((ConstraintLayout) rootView, btnTryAgain, ivError, tvDescError, tvTitleError, guideline3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
