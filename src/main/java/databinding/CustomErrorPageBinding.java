/*
 * Binds the custom_error_page layout: a ConstraintLayout root and a required Button, btnTryAgain.
 * The inflate overloads create the tree and call bind. bind returns the binding, or throws a
 * NullPointerException naming btnTryAgain's id when its lookup returns null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout custom_error_page: the root and the views the screen looks up.
 */
public final class CustomErrorPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the button is exposed. This binding sets no click handling on it.
     */
    @NonNull
    public final Button btnTryAgain;

    public CustomErrorPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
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
        // The parent lends layout params without attaching. Attaching with a null parent throws at
        // addView.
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
            // The single lookup. A null result sends control to the throw, with id already set to
            // btnTryAgain.
            Button btnTryAgain = ViewFinder.findView(id, rootView);
            if (btnTryAgain == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast.
            return new CustomErrorPageBinding((ConstraintLayout) rootView, btnTryAgain);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
