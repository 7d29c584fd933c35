/*
 * Binds the fragment_dca_inactive tree and mirrors FragmentDcaActiveBinding field for field; only
 * the layout and the list's id, rvDcaInactive, differ.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_dca_inactive: the root and the views the screen looks up.
 */
public final class FragmentDcaInactiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEmptyList;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the given views as they are; bind is the path that finds them under one root and
     * rejects nulls first.
     */
    public FragmentDcaInactiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyList, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.llEmptyList = llEmptyList;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDcaInactiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDcaInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the result is always this layout's root; attaching, if
        // asked, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dca_inactive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentDcaInactiveBinding bind(@NonNull View rootView) {
        // Tracks the current id for the error message; it is set before each lookup, so the
        // initial zero never reaches getResourceName.
        int id = 0;
        missingId: {
            id = R.id.llEmptyList;
            LinearLayout llEmptyList = ViewFinder.findView(id, rootView);
            if (llEmptyList == null) {
                break missingId;
            }
            // The list's id is rvDcaInactive, though the field keeps the name recyclerView.
            id = R.id.rvDcaInactive;
            RecyclerView recyclerView = ViewFinder.findView(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }
            // Casts the root, which must be a LinearLayout, else ClassCastException.
            return new FragmentDcaInactiveBinding((LinearLayout) rootView, llEmptyList, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
