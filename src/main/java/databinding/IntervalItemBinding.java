/*
 * Binds an interval row, whose root is a LinearLayout, to a circle and a title. The circle field
 * is the root itself, taken by cast rather than lookup, so only tvTitle can be reported missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_setting_interval: the root and the views the screen looks up.
 */
public final class IntervalItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * circle and getRoot() return the same object; changing one's background, size or visibility
     * changes the whole row.
     */
    @NonNull
    public final LinearLayout circle;

    @NonNull
    public final TextView tvTitle;

    public IntervalItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout circle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.circle = circle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntervalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntervalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the row's root is returned; it is added to parent only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_setting_interval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static IntervalItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before id is set,
            // instead of the missing-view NullPointerException.
            LinearLayout circle = (LinearLayout) rootView;
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            return new IntervalItemBinding((LinearLayout) rootView, circle, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
