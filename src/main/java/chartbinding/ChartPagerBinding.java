package chartbinding;

import androidx.annotation.NonNull;
import id.co.alrozo.lib.lib_chart.component.NonSwipeAbleViewPager;

/**
 * A chart's binding seen through its indicator pager: the volume toggle reads the page shown
 * there. The chart component's binding is one.
 */
public abstract class ChartPagerBinding {
    @NonNull
    public final NonSwipeAbleViewPager viewPager;

    protected ChartPagerBinding(@NonNull NonSwipeAbleViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
