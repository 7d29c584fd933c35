package app.earn.filter;

import android.widget.RadioGroup;

import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final FilterPortofolioActivity activity;

    /**
     * RadioGroup reports -1 when the check is cleared, so setStatusSelection then receives "-1" rather
     * than a button id.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        FilterPortofolioActivity filterActivity = this.activity;
        int defaultInt = FilterPortofolioActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(filterActivity, "this$0");
        // The checked button id is passed on as the selected filter value
        filterActivity.setStatusSelection(String.valueOf(i));
    }

    public PortfolioCheckedListener(FilterPortofolioActivity filterPortofolioActivity) {
        this.activity = filterPortofolioActivity;
    }
}
