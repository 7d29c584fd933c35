/*
 * Inflates k_line_chart and passes its FrameLayout root, a KLineChartView and an empty-chart
 * LinearLayout to the chartbinding.KLineChartBinding superclass. The constructor is private, so
 * bind, called directly or through inflate, is the only source of instances and ensures both
 * children were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import com.github.fujianlian.klinechart.KLineChartView;
import id.co.alrozo.R;

/**
 * The candle chart layout (k_line_chart) inflated, with the views the chart screens look up.
 */
public final class KLineChartBinding extends chartbinding.KLineChartBinding {

    private KLineChartBinding(@NonNull FrameLayout rootView, @NonNull KLineChartView chart, @NonNull LinearLayout llEmptyChart) {
        super(rootView, chart, llEmptyChart);
    }

    @NonNull
    public static KLineChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KLineChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the root's layout parameters without the inflater attaching it; addView
        // attaches only on request and throws for a null parent.
        View root = inflater.inflate(R.layout.k_line_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static KLineChartBinding bind(@NonNull View rootView) {
        // No initial value is needed, because every path to the throw passes an assignment, so
        // Java treats id as definitely assigned. It names chart or llEmptyChart, whichever was
        // found missing first.
        int id;
        missingId: {
            id = R.id.chart;
            KLineChartView chart = ViewFinder.findView(id, rootView);
            if (chart == null) {
                break missingId;
            }
            id = R.id.llEmptyChart;
            LinearLayout llEmptyChart = ViewFinder.findView(id, rootView);
            if (llEmptyChart == null) {
                break missingId;
            }
            // The FrameLayout cast throws ClassCastException if the layout root is another type.
            return new KLineChartBinding((FrameLayout) rootView, chart, llEmptyChart);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
