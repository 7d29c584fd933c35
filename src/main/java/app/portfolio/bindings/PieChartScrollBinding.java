/*
 * Binds a scrollable pie-chart screen: an outer NestedScrollView root that contains a second
 * NestedScrollView, an image, a CustomPieChart and three text views. Two fields are aliases.
 * tvPercentage is the same TextView as firstText, and clScreenshot is the same view as scrollView,
 * so writes through either name reach one view. getRoot returns the outer scroll view, not the
 * inner one.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieChart;
import androidx.viewbinding.ViewBinding;

public final class PieChartScrollBinding implements ViewBinding {
    @NonNull
    public final CustomPieChart chart;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    /** The share sheet's names: the percentage text is firstText, the captured area is scrollView. */
    @NonNull
    public final TextView tvPercentage;
    @NonNull
    public final NestedScrollView clScreenshot;

    /**
     * The root comes first and the inner scroll view second. Both are NestedScrollView, so
     * swapping them still compiles but makes getRoot return the inner view and clScreenshot the
     * outer one. The three TextViews are likewise told apart only by position.
     */
    public PieChartScrollBinding(@NonNull NestedScrollView nestedScrollView, @NonNull NestedScrollView nestedScrollView2, @NonNull ImageView imageView, @NonNull CustomPieChart customPieChart, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = nestedScrollView;
        this.scrollView = nestedScrollView2;
        this.image = imageView;
        this.chart = customPieChart;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.tvPercentage = textView;
        this.clScreenshot = nestedScrollView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
