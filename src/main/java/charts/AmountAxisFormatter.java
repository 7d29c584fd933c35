package charts;

import app.util.SharedHelpers;

import i7.c_2;

import id.co.alrozo.feature.fund.portfolio.ui.charts.linechart.CustomLineChart;
import id.co.alrozo.portfolio.R;

/**
 * Formatter for axis labels of the line chart.
 * <p>
 * Each value is shown as an IDR amount using R.string.amount_idr.
 */
public final class AmountAxisFormatter implements c_2 {

    public final CustomLineChart chart;

    public AmountAxisFormatter(CustomLineChart chart) {
        this.chart = chart;
    }

    @Override
    public final String a(float value, g7.a_2 axisBase) {
        // Widening to double keeps float error in the text. For example, 0.1f becomes
        // "0.10000000149011612" before formatting.
        return chart.getContext().getResources().getString(R.string.amount_idr, SharedHelpers.formatRupiah(String.valueOf((double) value), null));
    }
}
