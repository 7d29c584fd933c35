package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragment_dca_inactive: the root and the views the screen looks up.
 */
public final class FragmentDcaInactiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEmptyList;

    @NonNull
    public final RecyclerView rvDcaInactive;

    @NonNull
    public final TextView tvDescriptionEmptyList;

    @NonNull
    public final TextView tvTitleEmptyList;

    public FragmentDcaInactiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyList, @NonNull RecyclerView rvDcaInactive, @NonNull TextView tvDescriptionEmptyList, @NonNull TextView tvTitleEmptyList) {
        this.rootView = rootView;
        this.llEmptyList = llEmptyList;
        this.rvDcaInactive = rvDcaInactive;
        this.tvDescriptionEmptyList = tvDescriptionEmptyList;
        this.tvTitleEmptyList = tvTitleEmptyList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDcaInactiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDcaInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dca_inactive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentDcaInactiveBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.llEmptyList;
            LinearLayout llEmptyList = ViewFinder.findView(id, rootView);
            if (llEmptyList == null) {
                break missingId;
            }
            id = R.id.rvDcaInactive;
            RecyclerView rvDcaInactive = ViewFinder.findView(id, rootView);
            if (rvDcaInactive == null) {
                break missingId;
            }
            id = R.id.tvDescriptionEmptyList;
            TextView tvDescriptionEmptyList = ViewFinder.findView(id, rootView);
            if (tvDescriptionEmptyList == null) {
                break missingId;
            }
            id = R.id.tvTitleEmptyList;
            TextView tvTitleEmptyList = ViewFinder.findView(id, rootView);
            if (tvTitleEmptyList == null) {
                break missingId;
            }
            return new FragmentDcaInactiveBinding((LinearLayout) rootView, llEmptyList, rvDcaInactive, tvDescriptionEmptyList, tvTitleEmptyList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
