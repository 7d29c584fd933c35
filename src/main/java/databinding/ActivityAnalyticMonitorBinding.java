/*
 * Wraps an inflated activity_analytic_monitor layout, holding its ConstraintLayout root plus the
 * app bar, back arrow, recycler list, toolbar and clear-analytic text view. Both inflate overloads
 * end in bind, which looks up the five children in a fixed order and throws at the first one that
 * cannot be found, so a returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import id.co.alrozo.R;

/**
 * Views of the layout activity_analytic_monitor: the root and the views the screen looks up.
 */
public final class ActivityAnalyticMonitorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView ivArrowBack;

    @NonNull
    public final RecyclerView recylerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvClearAnalytic;

    /**
     * Does no checks here, so any caller other than bind must pass non-null views itself.
     */
    public ActivityAnalyticMonitorBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar, @NonNull ImageView ivArrowBack, @NonNull RecyclerView recylerView, @NonNull Toolbar toolbar, @NonNull TextView tvClearAnalytic) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ivArrowBack = ivArrowBack;
        this.recylerView = recylerView;
        this.toolbar = toolbar;
        this.tvClearAnalytic = tvClearAnalytic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnalyticMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the layout is inflated without a
        // parent to supply layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnalyticMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_analytic_monitor, parent, false);
        // Attaching is done here rather than by the inflater, so bind still receives the inflated
        // root itself; this path needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityAnalyticMonitorBinding bind(@NonNull View rootView) {
        int id = 0;
        // Labeled block: a null lookup breaks out to the throw, while success returns from inside,
        // so the throw is reached only after a failed lookup, with id holding the failing view's
        // id.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.ivArrowBack;
            ImageView ivArrowBack = ViewFinder.findView(id, rootView);
            if (ivArrowBack == null) {
                break missingId;
            }
            id = R.id.recylerView;
            RecyclerView recylerView = ViewFinder.findView(id, rootView);
            if (recylerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvClearAnalytic;
            TextView tvClearAnalytic = ViewFinder.findView(id, rootView);
            if (tvClearAnalytic == null) {
                break missingId;
            }
            // The cast requires the view handed to bind to be a ConstraintLayout.
            return new ActivityAnalyticMonitorBinding((ConstraintLayout) rootView, appbar, ivArrowBack, recylerView, toolbar, tvClearAnalytic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
