/*
 * Binds the inflated activity_profile layout to typed references. inflate builds the view tree and
 * hands its root to bind, which looks up the single required view and pairs it with the root. A
 * caller can also inflate elsewhere and call bind alone, or use the public constructor with views
 * it already holds, which skips the lookup.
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
 * Views of the layout activity_profile: the root and the views the screen looks up.
 */
public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root and use parent only for
        // layout params; the attach, if asked for, is done by hand next, and with a null parent
        // that step throws.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewFinder.findView(id, rootView);
            if (tvName == null) {
                break missingId;
            }
            return new ActivityProfileBinding((LinearLayout) rootView, tvName);
        }
        // id can only hold tvName's id here, since it is the one view looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
