/*
 * Binds the terms-and-conditions layout: the inflate overloads inflate it and hand the tree to
 * bind. bind looks up the next button and the list and wraps them, with the root, in one object.
 * The button is looked up first, so when both are absent the error names the button.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_tnc: the root and the views the screen looks up.
 */
public final class TncBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final RecyclerView rvTnc;

    public TncBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull RecyclerView rvTnc) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rvTnc = rvTnc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added below only on request,
        // and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tnc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static TncBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the exception after a break carries the id that failed.
        int id = 0;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = ViewFinder.findView(id, rootView);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.rvTnc;
            RecyclerView rvTnc = ViewFinder.findView(id, rootView);
            if (rvTnc == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout.
            return new TncBinding((LinearLayout) rootView, btnNext, rvTnc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
