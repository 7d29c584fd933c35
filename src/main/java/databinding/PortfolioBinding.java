/*
 * Holds references to the views of one inflated activity_portfolio tree: a ConstraintLayout root
 * and nineteen descendants, among them a toolbar, three chart views, a swipe-refresh container and
 * text fields. Both inflate overloads build the tree and hand its root to bind. bind searches the
 * nineteen ids in a fixed order, records each id before its search, and leaves at the first one
 * that returns null, so the thrown message names it. When every search succeeds, the root and the
 * views go to the constructor, and the final fields keep the binding tied to that one tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.fund.portfolio.ui.assetreturn.AssetReturnComponent;
import id.co.alrozo.feature.fund.portfolio.ui.charts.barchart.CustomBarChart;
import id.co.alrozo.feature.fund.portfolio.ui.charts.linechart.CustomLineChart;
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieChart;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_portfolio: the root and the views the screen looks up.
 */
public final class PortfolioBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed CustomToolbarTextAlign and looked up under the id appbar, so the layout must declare
     * that class at that id.
     */
    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final AssetReturnComponent arAssetReturn;

    /**
     * bcAssetPerformance, lcNetAssetValue and pcAssetAllocation each need their own chart class in
     * the layout; any other class at those ids fails the typed assignment in bind.
     */
    @NonNull
    public final CustomBarChart bcAssetPerformance;

    /**
     * clContent and clInfo are found by id, while rootView comes from the argument to bind by
     * cast.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ImageView ivInfoClose;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final CustomLineChart lcNetAssetValue;

    @NonNull
    public final CustomPieChart pcAssetAllocation;

    /**
     * Typed CustomSwipeRefreshLayout; bind throws if swipeRefresh is absent.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tv30Day;

    @NonNull
    public final TextView tv7Day;

    @NonNull
    public final TextView tvLastUpdateValue;

    @NonNull
    public final TextView tvTitleAssetAllocation;

    @NonNull
    public final TextView tvTitleAssetPerformance;

    @NonNull
    public final TextView tvTitleAssetValue;

    @NonNull
    public final TextView tvTitleNetAssetValue;

    @NonNull
    public final TextView tvValueBTC;

    @NonNull
    public final TextView tvValueIdr;

    /**
     * Takes the twenty views in the order bind passes them and stores them unchecked; bind is
     * where nulls are rejected.
     */
    public PortfolioBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull AssetReturnComponent arAssetReturn, @NonNull CustomBarChart bcAssetPerformance, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInfo, @NonNull ImageView ivInfoClose, @NonNull ImageView ivShare, @NonNull CustomLineChart lcNetAssetValue, @NonNull CustomPieChart pcAssetAllocation, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView tv30Day, @NonNull TextView tv7Day, @NonNull TextView tvLastUpdateValue, @NonNull TextView tvTitleAssetAllocation, @NonNull TextView tvTitleAssetPerformance, @NonNull TextView tvTitleAssetValue, @NonNull TextView tvTitleNetAssetValue, @NonNull TextView tvValueBTC, @NonNull TextView tvValueIdr) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.arAssetReturn = arAssetReturn;
        this.bcAssetPerformance = bcAssetPerformance;
        this.clContent = clContent;
        this.clInfo = clInfo;
        this.ivInfoClose = ivInfoClose;
        this.ivShare = ivShare;
        this.lcNetAssetValue = lcNetAssetValue;
        this.pcAssetAllocation = pcAssetAllocation;
        this.swipeRefresh = swipeRefresh;
        this.tv30Day = tv30Day;
        this.tv7Day = tv7Day;
        this.tvLastUpdateValue = tvLastUpdateValue;
        this.tvTitleAssetAllocation = tvTitleAssetAllocation;
        this.tvTitleAssetPerformance = tvTitleAssetPerformance;
        this.tvTitleAssetValue = tvTitleAssetValue;
        this.tvTitleNetAssetValue = tvTitleNetAssetValue;
        this.tvValueBTC = tvValueBTC;
        this.tvValueIdr = tvValueIdr;
    }

    /**
     * Returns the root as ConstraintLayout, narrowing the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortfolioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the root of the layout, which bind must
        // receive, instead of parent; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_portfolio, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // Binding runs after addView, so a missing view throws after the root has already joined
        // parent.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static PortfolioBinding bind(@NonNull View rootView) {
        // Overwritten before any break, so the message never names id 0.
        int id = 0;
        // A break exits this block past the return, leaving id set to the lookup that returned
        // null.
        missingId: {
            id = R.id.appbar;
            // The generic result is assigned directly to the declared type, so a view of another
            // class throws ClassCastException here rather than the missing-view exception.
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.arAssetReturn;
            AssetReturnComponent arAssetReturn = ViewFinder.findView(id, rootView);
            if (arAssetReturn == null) {
                break missingId;
            }
            id = R.id.bcAssetPerformance;
            CustomBarChart bcAssetPerformance = ViewFinder.findView(id, rootView);
            if (bcAssetPerformance == null) {
                break missingId;
            }
            id = R.id.clContent;
            ConstraintLayout clContent = ViewFinder.findView(id, rootView);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.clInfo;
            ConstraintLayout clInfo = ViewFinder.findView(id, rootView);
            if (clInfo == null) {
                break missingId;
            }
            id = R.id.ivInfoClose;
            ImageView ivInfoClose = ViewFinder.findView(id, rootView);
            if (ivInfoClose == null) {
                break missingId;
            }
            id = R.id.ivShare;
            ImageView ivShare = ViewFinder.findView(id, rootView);
            if (ivShare == null) {
                break missingId;
            }
            // Example: if appbar through ivShare are found but lcNetAssetValue is missing, id is
            // R.id.lcNetAssetValue at the break and the remaining eleven ids are not searched.
            id = R.id.lcNetAssetValue;
            CustomLineChart lcNetAssetValue = ViewFinder.findView(id, rootView);
            if (lcNetAssetValue == null) {
                break missingId;
            }
            id = R.id.pcAssetAllocation;
            CustomPieChart pcAssetAllocation = ViewFinder.findView(id, rootView);
            if (pcAssetAllocation == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            // tv30Day and tv7Day are both required; if both are absent, only tv30Day is reported
            // because it is searched first.
            id = R.id.tv30Day;
            TextView tv30Day = ViewFinder.findView(id, rootView);
            if (tv30Day == null) {
                break missingId;
            }
            id = R.id.tv7Day;
            TextView tv7Day = ViewFinder.findView(id, rootView);
            if (tv7Day == null) {
                break missingId;
            }
            id = R.id.tvLastUpdateValue;
            TextView tvLastUpdateValue = ViewFinder.findView(id, rootView);
            if (tvLastUpdateValue == null) {
                break missingId;
            }
            id = R.id.tvTitleAssetAllocation;
            TextView tvTitleAssetAllocation = ViewFinder.findView(id, rootView);
            if (tvTitleAssetAllocation == null) {
                break missingId;
            }
            id = R.id.tvTitleAssetPerformance;
            TextView tvTitleAssetPerformance = ViewFinder.findView(id, rootView);
            if (tvTitleAssetPerformance == null) {
                break missingId;
            }
            id = R.id.tvTitleAssetValue;
            TextView tvTitleAssetValue = ViewFinder.findView(id, rootView);
            if (tvTitleAssetValue == null) {
                break missingId;
            }
            id = R.id.tvTitleNetAssetValue;
            TextView tvTitleNetAssetValue = ViewFinder.findView(id, rootView);
            if (tvTitleNetAssetValue == null) {
                break missingId;
            }
            // tvValueBTC and tvValueIdr are the last two searches, so a missing one is reported
            // only after all seventeen earlier views were found.
            id = R.id.tvValueBTC;
            TextView tvValueBTC = ViewFinder.findView(id, rootView);
            if (tvValueBTC == null) {
                break missingId;
            }
            id = R.id.tvValueIdr;
            TextView tvValueIdr = ViewFinder.findView(id, rootView);
            if (tvValueIdr == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new PortfolioBinding((ConstraintLayout) rootView, appbar, arAssetReturn, bcAssetPerformance, clContent, clInfo, ivInfoClose, ivShare, lcNetAssetValue, pcAssetAllocation, swipeRefresh, tv30Day, tv7Day, tvLastUpdateValue, tvTitleAssetAllocation, tvTitleAssetPerformance, tvTitleAssetValue, tvTitleNetAssetValue, tvValueBTC, tvValueIdr);
        }
        // getResourceName renders the id as package:id/entry. For example, the name ends in
        // :id/tvValueIdr if that was the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
