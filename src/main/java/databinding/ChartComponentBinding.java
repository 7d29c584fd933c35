/*
 * Binds the chart_component layout: a LinearLayout root with an indicator area (a
 * ConstraintLayout, an ImageView, a RecyclerView and a separator View), top and bottom
 * LinearLayout menus, a volume TextView and a NonSwipeAbleViewPager in the middle slot. Besides
 * implementing ViewBinding, it extends chartbinding.ChartPagerBinding and hands that superclass
 * the same pager. The inflate overloads build the tree and pass it to bind, which looks up all
 * eight views in order and throws a NullPointerException naming the first one that comes back
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.lib.lib_chart.component.NonSwipeAbleViewPager;

/**
 * Views of the layout chart_component: the root and the views the screen looks up.
 */
public final class ChartComponentBinding extends chartbinding.ChartPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clIndicator;

    @NonNull
    public final ImageView ivIndicatorSetting;

    @NonNull
    public final LinearLayout llMenuBottom;

    /**
     * Typed as NonSwipeAbleViewPager. The same instance is passed to the superclass constructor,
     * so both refer to one pager.
     */
    @NonNull
    public final NonSwipeAbleViewPager llMenuMiddle;

    @NonNull
    public final LinearLayout llMenuTop;

    @NonNull
    public final RecyclerView rvIndicator;

    @NonNull
    public final TextView tvVolume;

    /**
     * Held as a plain View, so any view type under that id satisfies the field.
     */
    @NonNull
    public final View vSeparatorIndicator;

    public ChartComponentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clIndicator, @NonNull ImageView ivIndicatorSetting, @NonNull LinearLayout llMenuBottom, @NonNull NonSwipeAbleViewPager llMenuMiddle, @NonNull LinearLayout llMenuTop, @NonNull RecyclerView rvIndicator, @NonNull TextView tvVolume, @NonNull View vSeparatorIndicator) {
        // super must run first in a constructor, so the pager goes to ChartPagerBinding before any
        // field here is set.
        super(llMenuMiddle);
        this.rootView = rootView;
        this.clIndicator = clIndicator;
        this.ivIndicatorSetting = ivIndicatorSetting;
        this.llMenuBottom = llMenuBottom;
        this.llMenuMiddle = llMenuMiddle;
        this.llMenuTop = llMenuTop;
        this.rvIndicator = rvIndicator;
        this.tvVolume = tvVolume;
        this.vSeparatorIndicator = vSeparatorIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params can come from it.
        // attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.chart_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ChartComponentBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the throw below can name whichever view was
        // missing. The initial 0 is overwritten before any break.
        int id = 0;
        missingId: {
            id = R.id.clIndicator;
            ConstraintLayout clIndicator = ViewFinder.findView(id, rootView);
            if (clIndicator == null) {
                break missingId;
            }
            id = R.id.ivIndicatorSetting;
            ImageView ivIndicatorSetting = ViewFinder.findView(id, rootView);
            if (ivIndicatorSetting == null) {
                break missingId;
            }
            id = R.id.llMenuBottom;
            LinearLayout llMenuBottom = ViewFinder.findView(id, rootView);
            if (llMenuBottom == null) {
                break missingId;
            }
            id = R.id.llMenuMiddle;
            NonSwipeAbleViewPager llMenuMiddle = ViewFinder.findView(id, rootView);
            if (llMenuMiddle == null) {
                break missingId;
            }
            id = R.id.llMenuTop;
            LinearLayout llMenuTop = ViewFinder.findView(id, rootView);
            if (llMenuTop == null) {
                break missingId;
            }
            id = R.id.rvIndicator;
            RecyclerView rvIndicator = ViewFinder.findView(id, rootView);
            if (rvIndicator == null) {
                break missingId;
            }
            id = R.id.tvVolume;
            TextView tvVolume = ViewFinder.findView(id, rootView);
            if (tvVolume == null) {
                break missingId;
            }
            id = R.id.vSeparatorIndicator;
            View vSeparatorIndicator = ViewFinder.findView(id, rootView);
            if (vSeparatorIndicator == null) {
                break missingId;
            }
            // All eight views were found. The root cast requires a LinearLayout root.
            return new ChartComponentBinding((LinearLayout) rootView, clIndicator, ivIndicatorSetting, llMenuBottom, llMenuMiddle, llMenuTop, rvIndicator, tvVolume, vSeparatorIndicator);
        }
        // Only reached by break. The message carries the resource name of the id that was looked
        // up last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
