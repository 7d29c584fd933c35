// Stand-in for the k-line chart library's candle chart view (not served by Maven Central). The drawing base is the
// tree's app.chart4.BaseChartView; this view adds the renderers it draws with (renderer: candles and price
// indicators, Q0: volume) and a loading state, shown as a text over the chart.
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.chart.indicator.CandleChartRenderer;
import app.chart.indicator.VolumeIndicator;
import app.chart4.BaseChartView;

public class KLineChartView extends BaseChartView {
    /** Draws the candles and the price indicators. */
    public final CandleChartRenderer renderer;
    /** The candle renderer under the short name the chart screens read. */
    public final CandleChartRenderer k0;
    /** Draws the volume bars; set with setVolDraw when volume is shown. */
    public final VolumeIndicator Q0;
    private final Paint loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new CandleChartRenderer(this);
        k0 = renderer;
        Q0 = new VolumeIndicator(this);
        loadingPaint.setColor(Color.GRAY);
        loadingPaint.setTextAlign(Paint.Align.CENTER);
        loadingPaint.setTextSize(14f * context.getResources().getDisplayMetrics().density);
    }

    public CandleChartRenderer getRenderer() {
        return renderer;
    }

    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void hideLoading() {
        loading = false;
        invalidate();
    }

    /** Shows the loading state (short form used by the app). */
    public void w() {
        showLoading();
    }

    /** Hides the loading state (short form used by the app). */
    public void x() {
        hideLoading();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) canvas.drawText("Loading…", getWidth() / 2f, getHeight() / 2f, loadingPaint);
    }
}
