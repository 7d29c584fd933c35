/*
 * Holds the two views of the activity_setting_indicator_chart layout, a back icon and the
 * rvIndicator list, under a ConstraintLayout root. Inflate builds the layout, and bind finds both
 * views, failing with the first missing id. The list's adapter and layout manager are not set
 * here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_setting_indicator_chart: the root and the views the screen looks up.
 */
public final class SettingIndicatorListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Exposed bare: the binding sets no adapter or layout manager, so the list shows nothing until
     * the holder provides them.
     */
    @NonNull
    public final RecyclerView rvIndicator;

    public SettingIndicatorListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvIndicator) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvIndicator = rvIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingIndicatorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingIndicatorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand after inflation so bind receives this layout's root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_indicator_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static SettingIndicatorListBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so a missing rvIndicator is reported by its own name.
        int id = 0;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rvIndicator;
            RecyclerView rvIndicator = ViewFinder.findView(id, rootView);
            if (rvIndicator == null) {
                break missingId;
            }
            // Casting to ConstraintLayout assumes the layout's root type; another type throws
            // ClassCastException.
            return new SettingIndicatorListBinding((ConstraintLayout) rootView, ivBack, rvIndicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
