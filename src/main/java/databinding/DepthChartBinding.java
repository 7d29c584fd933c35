/*
 * Binds an MPAndroidChart LineChart and three text views of the depth chart layout to fields of
 * one binding. bind resolves depthChart first, then the buy-price, percentage and sell-price
 * texts, returning a binding only when all four exist. inflate builds the tree and then calls
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import com.github.mikephil.charting.charts.LineChart;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_depth_chart_lib: the root and the views the screen looks up.
 */
public final class DepthChartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The chart widget itself; this class only hands it out and sets no data or styling on it.
     */
    @NonNull
    public final LineChart depthChart;

    @NonNull
    public final TextView tvBuyPrice;

    @NonNull
    public final TextView tvPercentage;

    @NonNull
    public final TextView tvSellPrice;

    public DepthChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChart depthChart, @NonNull TextView tvBuyPrice, @NonNull TextView tvPercentage, @NonNull TextView tvSellPrice) {
        this.rootView = rootView;
        this.depthChart = depthChart;
        this.tvBuyPrice = tvBuyPrice;
        this.tvPercentage = tvPercentage;
        this.tvSellPrice = tvSellPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepthChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepthChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the add is done by hand below while parent still supplies
        // layout params. attachToParent true requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_depth_chart_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DepthChartBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw after the labeled block names the view that was
        // missing, e.g. R.id.tvPercentage if the first two were found.
        int id = 0;
        missingId: {
            id = R.id.depthChart;
            LineChart depthChart = ViewFinder.findView(id, rootView);
            if (depthChart == null) {
                break missingId;
            }
            id = R.id.tvBuyPrice;
            TextView tvBuyPrice = ViewFinder.findView(id, rootView);
            if (tvBuyPrice == null) {
                break missingId;
            }
            id = R.id.tvPercentage;
            TextView tvPercentage = ViewFinder.findView(id, rootView);
            if (tvPercentage == null) {
                break missingId;
            }
            id = R.id.tvSellPrice;
            TextView tvSellPrice = ViewFinder.findView(id, rootView);
            if (tvSellPrice == null) {
                break missingId;
            }
            // The cast requires the layout root to be a RelativeLayout; getRoot returns it typed
            // that way.
            return new DepthChartBinding((RelativeLayout) rootView, depthChart, tvBuyPrice, tvPercentage, tvSellPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
