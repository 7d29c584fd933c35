package app.chart4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chart.indicator.CandleChartRenderer;
import chart.ChartDataSource;
import chart.model.ChartNumberFormatter;
import chartcore.IChartRenderer;
import indicator.IndicatorData;

/**
 * The k-line chart's drawing base: a main pane (candles or the close line, drawn by the main
 * renderer) over an optional lower pane (volume, drawn by l0 once setVolDraw is called), a grid,
 * the max/min labels and the dates along the bottom. The newest entries of the adapter fill the
 * width from the right; touching the chart selects the entry under the finger until it is lifted.
 */
public class BaseChartView extends View {

    /** Formats an entry's date for the footer when no footer pattern is set. */
    public interface IDateTimeFormatter {
        String format(Date date);
    }

    /** Redraws the chart when its adapter's entries change. */
    public class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            q();
        }

        @Override
        public void onInvalidated() {
            q();
        }
    }

    public final Rect mainRect = new Rect();
    public final Rect volumeRect = new Rect();
    /** The distance between two entries, at scale 1. */
    public float pointWidth;
    /** The x offset of entry 0, at scale 1: entry i is drawn at (i * pointWidth + translateX) * scaleX. */
    public float translateX;
    public float scaleX = 1f;
    public float mainMax;
    public float mainMin;
    public float mainScaleY = 1f;
    public float volumeMax;
    public float volumeMin;
    public float volumeScaleY = 1f;
    /** Whether the entry at selectedIndex is shown selected (its values box and cross line). */
    public boolean showSelection;
    public int selectedIndex;
    /** The lower pane's renderer; null hides the pane and gives the main pane the whole height. */
    public IChartRenderer l0;
    /** Redraws the chart on each frame while it runs; started when new entries come in. */
    public ValueAnimator v0;

    private ChartDataSource adapter;
    private final DataObserver dataObserver = new DataObserver();
    private IDateTimeFormatter dateTimeFormatter;
    private String footerDateFormat;
    private String inputDateFormat = "yyyy/MM/dd HH:mm:ss";
    private ChartNumberFormatter numberFormatting;
    private int gridRows = 4;
    private int gridColumns = 4;
    private boolean needDrawMaxMin;
    private int startIndex;
    private int stopIndex = -1;
    private final float topPadding;
    private final float bottomPadding;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseChartView(Context context) {
        this(context, null);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pointWidth = 8f * density;
        topPadding = 16f * density;
        bottomPadding = 20f * density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10f * density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density / 2f);
        selectedLinePaint.setColor(Color.DKGRAY);
        selectedLinePaint.setStrokeWidth(density);
        v0 = ValueAnimator.ofFloat(0f, 1f);
        v0.setDuration(500);
        v0.addUpdateListener(new AnimationRedrawListener(this));
    }

    /** v0 under the name the indicator loader reads it by. */
    public ValueAnimator getAnimator() {
        return v0;
    }

    /** The main pane's renderer (candles, the close line and the price indicators). */
    public CandleChartRenderer getRenderer() {
        return null;
    }

    public CandleChartRenderer getK0() {
        return getRenderer();
    }

    public ChartDataSource getAdapter() {
        return adapter;
    }

    public void setAdapter(ChartDataSource adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(dataObserver);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        q();
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    /** The pattern the footer dates are written in. */
    public void setFooterDateTimeFormat(String pattern) {
        footerDateFormat = pattern;
        invalidate();
    }

    /** The pattern the adapter's dates are read in. */
    public void setInputDateFormat(String pattern) {
        inputDateFormat = pattern;
    }

    public void setChartNumberFormatting(ChartNumberFormatter formatter) {
        numberFormatting = formatter;
        invalidate();
    }

    public void setGridRows(int rows) {
        gridRows = Math.max(1, rows);
        invalidate();
    }

    public void setGridColumns(int columns) {
        gridColumns = Math.max(1, columns);
        invalidate();
    }

    public void setNeedDrawMaxMin(boolean needDrawMaxMin) {
        this.needDrawMaxMin = needDrawMaxMin;
        invalidate();
    }

    /** Draws the main pane as the close line (true) or as candles (false). */
    public void setMainDrawLine(boolean line) {
        CandleChartRenderer renderer = getRenderer();
        if (renderer != null) renderer.isLineMode = line;
        invalidate();
    }

    /** Shows the lower pane drawn by the given renderer (q() lays it out). */
    public void setVolDraw(IChartRenderer renderer) {
        l0 = renderer;
    }

    /** Whether the selection is shown (the screens clear it before a redraw). */
    public boolean getD() {
        return showSelection;
    }

    public void setD(boolean shown) {
        showSelection = shown;
    }

    /** Lays the panes out again and recomputes the visible entries and their value ranges. */
    public void q() {
        layoutPanes(getWidth(), getHeight());
        calculateValues();
        invalidate();
    }

    public Rect getVolRect() {
        return volumeRect;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public float getTopPadding() {
        return topPadding;
    }

    public int getChartWidth() {
        return getWidth();
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Object getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    public Object getDataAt(int position) {
        return getItem(position);
    }

    public float getMainY(float value) {
        return (mainMax - value) * mainScaleY + mainRect.top;
    }

    public float getVolY(float value) {
        return (volumeMax - value) * volumeScaleY + volumeRect.top;
    }

    public float getX(int position) {
        return (position * pointWidth + translateX) * scaleX;
    }

    public void drawMainLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, getMainY(startValue), stopX, getMainY(stopValue), paint);
    }

    /** Draws a line of the lower pane's indicator, on that pane's scale. */
    public void drawChildLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, getVolY(startValue), stopX, getVolY(stopValue), paint);
    }

    public void drawConnectedLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        drawChildLine(canvas, paint, startX, startValue, stopX, stopValue);
    }

    /** A value as plain digits (no exponent); NaN gives an empty text. */
    public String formatValue(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return "";
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** A number text in the chart's number format (decimals, separators, currency); other text is returned as it is. */
    public String formatNumber(String value) {
        if (value == null) return "";
        BigDecimal number;
        try {
            number = new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        ChartNumberFormatter format = numberFormatting;
        if (format == null) return number.stripTrailingZeros().toPlainString();
        int digits = Math.max(0, format.getMaximumDecimalDigit());
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(format.getThousandSeparator());
        symbols.setDecimalSeparator(format.getDecimalSeparator());
        DecimalFormat decimalFormat = new DecimalFormat("#,##0", symbols);
        decimalFormat.setMinimumFractionDigits(digits);
        decimalFormat.setMaximumFractionDigits(digits);
        decimalFormat.setGroupingUsed(format.getAllowThousandSeparator());
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String text = decimalFormat.format(number);
        String currency = format.getCurrencySymbol();
        return currency == null ? text : currency + text;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPanes(w, h);
        calculateValues();
    }

    private void layoutPanes(int width, int height) {
        int contentBottom = (int) (height - bottomPadding);
        int top = (int) topPadding;
        if (l0 == null) {
            mainRect.set(0, top, width, contentBottom);
            volumeRect.set(0, contentBottom, width, contentBottom);
        } else {
            int mainBottom = top + (int) ((contentBottom - top) * 0.75f);
            mainRect.set(0, top, width, mainBottom);
            volumeRect.set(0, (int) (mainBottom + topPadding), width, contentBottom);
        }
    }

    /** Picks the entries that fit the width (the newest ones) and the value range of each pane. */
    private void calculateValues() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || getWidth() == 0) {
            startIndex = 0;
            stopIndex = -1;
            return;
        }
        float step = pointWidth * scaleX;
        int visible = Math.max(1, (int) (getWidth() / step));
        stopIndex = count - 1;
        startIndex = Math.max(0, count - visible);
        translateX = count > visible ? getWidth() / scaleX - (count - 0.5f) * pointWidth : pointWidth / 2f;
        if (selectedIndex > stopIndex) selectedIndex = stopIndex;

        CandleChartRenderer main = getRenderer();
        mainMax = -Float.MAX_VALUE;
        mainMin = Float.MAX_VALUE;
        volumeMax = -Float.MAX_VALUE;
        volumeMin = Float.MAX_VALUE;
        for (int i = startIndex; i <= stopIndex; i++) {
            Object item = adapter.getItem(i);
            if (!(item instanceof IndicatorData)) continue;
            IndicatorData point = (IndicatorData) item;
            if (main != null) {
                mainMax = Math.max(mainMax, main.getMaxValue(point));
                mainMin = Math.min(mainMin, main.getMinValue(point));
            } else {
                mainMax = Math.max(mainMax, point.getHighPrice());
                mainMin = Math.min(mainMin, point.getLowPrice());
            }
            if (l0 != null) {
                volumeMax = Math.max(volumeMax, l0.getMaxValue(point));
                volumeMin = Math.min(volumeMin, l0.getMinValue(point));
            }
        }
        if (mainMax < mainMin) {
            mainMax = 0f;
            mainMin = 0f;
        }
        if (mainMax == mainMin) {
            float pad = mainMax == 0f ? 1f : Math.abs(mainMax) * 0.05f;
            mainMax += pad;
            mainMin -= pad;
        }
        mainScaleY = mainRect.height() / (mainMax - mainMin);
        if (volumeMax < volumeMin) {
            volumeMax = 0f;
            volumeMin = 0f;
        }
        // Volume bars stand on the pane's bottom, so its range starts at zero.
        volumeMin = Math.min(0f, volumeMin);
        volumeScaleY = volumeMax > volumeMin ? volumeRect.height() / (volumeMax - volumeMin) : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        if (stopIndex < startIndex) return;
        CandleChartRenderer main = getRenderer();
        for (int i = startIndex; i <= stopIndex; i++) {
            Object current = adapter.getItem(i);
            if (current == null) continue;
            Object last = i == 0 ? current : adapter.getItem(i - 1);
            float x = getX(i);
            float lastX = i == 0 ? x : getX(i - 1);
            if (main != null) main.draw(last, current, lastX, x, canvas, this);
            if (l0 != null) l0.draw(last, current, lastX, x, canvas, this);
        }
        int labelIndex = showSelection ? selectedIndex : stopIndex;
        float textHeight = textPaint.getTextSize();
        if (main != null) main.drawLabel(canvas, this, labelIndex, mainRect.top - textHeight / 2f);
        if (l0 != null) l0.drawLabel(canvas, this, labelIndex, volumeRect.top - textHeight / 2f);
        if (needDrawMaxMin) drawMaxMin(canvas);
        drawDates(canvas);
        if (showSelection) {
            float x = getX(selectedIndex);
            canvas.drawLine(x, mainRect.top, x, volumeRect.bottom, selectedLinePaint);
        }
    }

    private void drawGrid(Canvas canvas) {
        float rowSpace = mainRect.height() / (float) gridRows;
        for (int row = 0; row <= gridRows; row++) {
            float y = mainRect.top + row * rowSpace;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        if (l0 != null) {
            canvas.drawLine(0, volumeRect.top, getWidth(), volumeRect.top, gridPaint);
            canvas.drawLine(0, volumeRect.bottom, getWidth(), volumeRect.bottom, gridPaint);
        }
        float columnSpace = getWidth() / (float) gridColumns;
        for (int column = 1; column < gridColumns; column++) {
            float x = column * columnSpace;
            canvas.drawLine(x, mainRect.top, x, Math.max(mainRect.bottom, volumeRect.bottom), gridPaint);
        }
    }

    private void drawMaxMin(Canvas canvas) {
        float textHeight = textPaint.getTextSize();
        String max = formatNumber(formatValue(mainMax));
        String min = formatNumber(formatValue(mainMin));
        canvas.drawText(max, getWidth() - textPaint.measureText(max), mainRect.top + textHeight, textPaint);
        canvas.drawText(min, getWidth() - textPaint.measureText(min), mainRect.bottom - textHeight / 4f, textPaint);
    }

    /** The date under each grid column, read in the input pattern and written in the footer pattern. */
    private void drawDates(Canvas canvas) {
        float columnSpace = getWidth() / (float) gridColumns;
        float y = getHeight() - bottomPadding / 3f;
        for (int column = 0; column <= gridColumns; column++) {
            float x = column * columnSpace;
            int index = Math.round((x / scaleX - translateX) / pointWidth);
            if (index < startIndex || index > stopIndex) continue;
            String text = footerDate(adapter.getDate(index));
            if (text == null || text.isEmpty()) continue;
            float width = textPaint.measureText(text);
            float left = Math.max(0f, Math.min(x - width / 2f, getWidth() - width));
            canvas.drawText(text, left, y, textPaint);
        }
    }

    private String footerDate(String raw) {
        if (raw == null) return null;
        Date date;
        try {
            date = new SimpleDateFormat(inputDateFormat, Locale.getDefault()).parse(raw);
        } catch (Exception e) {
            return raw;
        }
        if (date == null) return raw;
        if (footerDateFormat != null && !footerDateFormat.isEmpty()) {
            try {
                return new SimpleDateFormat(footerDateFormat, Locale.getDefault()).format(date);
            } catch (IllegalArgumentException e) {
                return raw;
            }
        }
        return dateTimeFormatter != null ? dateTimeFormatter.format(date) : raw;
    }

    /** Touching selects the entry under the finger; lifting it clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stopIndex < startIndex) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = Math.round((event.getX() / scaleX - translateX) / pointWidth);
                selectedIndex = Math.max(startIndex, Math.min(stopIndex, index));
                showSelection = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showSelection = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
