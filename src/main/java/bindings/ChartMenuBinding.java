/*
 * Holds the chart menu component's views. inflate builds the tree from chart_menu_component. bind
 * finds nine views under the root in a fixed order, and the constructor stores them with the root,
 * which getRoot hands back. The binding sets no adapters, listeners or layout managers, so the two
 * RecyclerViews stay empty until the caller configures them.
 */
package bindings;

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
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout chart_menu_component: the root and the views the screen looks up.
 */
public final class ChartMenuBinding implements ViewBinding {
    /**
     * Reached only through getRoot. It is typed ConstraintLayout because bind casts the root to
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clOthersTimeFrame;

    @NonNull
    public final ConstraintLayout clSettingInterval;

    @NonNull
    public final ImageView ivChartType;

    @NonNull
    public final ImageView ivFullChart;

    @NonNull
    public final LinearLayout llSwitchChart;

    /**
     * This list and rvTimeFrame are separate views. The binding shares nothing between them, so
     * each needs its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView rvOthersTimeFrame;

    @NonNull
    public final RecyclerView rvTimeFrame;

    @NonNull
    public final TextView tvDepth;

    @NonNull
    public final TextView tvOthersTimeFrame;

    /**
     * Stores the arguments as given, with no null checks. The non-null promise holds for bindings
     * made by bind.
     */
    public ChartMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOthersTimeFrame, @NonNull ConstraintLayout clSettingInterval, @NonNull ImageView ivChartType, @NonNull ImageView ivFullChart, @NonNull LinearLayout llSwitchChart, @NonNull RecyclerView rvOthersTimeFrame, @NonNull RecyclerView rvTimeFrame, @NonNull TextView tvDepth, @NonNull TextView tvOthersTimeFrame) {
        this.rootView = rootView;
        this.clOthersTimeFrame = clOthersTimeFrame;
        this.clSettingInterval = clSettingInterval;
        this.ivChartType = ivChartType;
        this.ivFullChart = ivFullChart;
        this.llSwitchChart = llSwitchChart;
        this.rvOthersTimeFrame = rvOthersTimeFrame;
        this.rvTimeFrame = rvTimeFrame;
        this.tvDepth = tvDepth;
        this.tvOthersTimeFrame = tvOthersTimeFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not turn the root's layout_ attributes into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching even when attachToParent is true. This way inflate returns
        // the component root rather than the parent, and bind searches under that root.
        View root = inflater.inflate(R.layout.chart_menu_component, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ChartMenuBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup under way, so after a break it names the view that
        // was missing. The starting zero is replaced before any break can happen.
        int id = 0;
        missingId: {
            // Lookups follow the constructor's order, and only the first missing view is reported.
            // For example, with rvTimeFrame and tvDepth both absent, the block breaks at the
            // seventh lookup and the message names rvTimeFrame.
            id = R.id.clOthersTimeFrame;
            ConstraintLayout clOthersTimeFrame = ViewFinder.findView(id, rootView);
            if (clOthersTimeFrame == null) {
                break missingId;
            }
            id = R.id.clSettingInterval;
            ConstraintLayout clSettingInterval = ViewFinder.findView(id, rootView);
            if (clSettingInterval == null) {
                break missingId;
            }
            id = R.id.ivChartType;
            ImageView ivChartType = ViewFinder.findView(id, rootView);
            if (ivChartType == null) {
                break missingId;
            }
            id = R.id.ivFullChart;
            ImageView ivFullChart = ViewFinder.findView(id, rootView);
            if (ivFullChart == null) {
                break missingId;
            }
            id = R.id.llSwitchChart;
            LinearLayout llSwitchChart = ViewFinder.findView(id, rootView);
            if (llSwitchChart == null) {
                break missingId;
            }
            id = R.id.rvOthersTimeFrame;
            RecyclerView rvOthersTimeFrame = ViewFinder.findView(id, rootView);
            if (rvOthersTimeFrame == null) {
                break missingId;
            }
            id = R.id.rvTimeFrame;
            RecyclerView rvTimeFrame = ViewFinder.findView(id, rootView);
            if (rvTimeFrame == null) {
                break missingId;
            }
            id = R.id.tvDepth;
            TextView tvDepth = ViewFinder.findView(id, rootView);
            if (tvDepth == null) {
                break missingId;
            }
            id = R.id.tvOthersTimeFrame;
            TextView tvOthersTimeFrame = ViewFinder.findView(id, rootView);
            if (tvOthersTimeFrame == null) {
                break missingId;
            }
            // The root cast happens after all lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, not the missing-view message.
            return new ChartMenuBinding((ConstraintLayout) rootView, clOthersTimeFrame, clSettingInterval, ivChartType, ivFullChart, llSwitchChart, rvOthersTimeFrame, rvTimeFrame, tvDepth, tvOthersTimeFrame);
        }
        // Reached only through a break. getResourceName turns the numeric id into its package,
        // type and entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
