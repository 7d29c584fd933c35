/*
 * Draws the main price pane of a KLineChartView, either as candlesticks or as a close-price line
 * over a gradient area, with MA, EMA or BOLL overlays chosen by indicatorType. getMaxValue and
 * getMinValue give each item's vertical extent so the pane's range can include both prices and the
 * active overlay. drawGraph draws one segment between two neighbouring points, mapping prices to
 * pixels through the view's getMainY and drawMainLine. drawTooltip writes a legend of overlay
 * values above the pane and, when the view has a selection, a rounded info box with that candle's
 * date, prices and volume. The renderer holds no per-item data, only paints, widths, labels and
 * flags in public fields. A zero indicator value is treated as not yet computed and is skipped.
 */
package app.chart.indicator;

import app.chart4.BaseChartView;
import holder.ChartValueHolder;
import app.ui.util.ThemeAttrs;
import indicator.IndicatorData;
import indicator.PriceData;
import indicator.VolumeData;
import renderer.IChartRenderer;
import renderer.ValueHolder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.github.fujianlian.klinechart.KLineChartView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import androidx.core.content.ContextCompat;

/**
 * Every setting is a public field read on each draw call, so a change to a flag, period label or
 * paint shows up from the next drawGraph or drawTooltip call onward.
 */
public final class CandleChartRenderer implements IChartRenderer<PriceData> {
    public Context context;
    public KLineChartView chartView;

    /**
     * Full widths in pixels of a candle body and of its wick, halved around the point's x in
     * drawGraph; while they stay 0 both are drawn as zero-width rectangles.
     */
    public float candleWidth = 0.0f;
    public float shadowWidth = 0.0f;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so every paint here smooths its lines, text and rounded
     * corners.
     */
    public Paint areaPaint = new Paint(1);
    public Paint closeLinePaint = new Paint(1);
    public Paint risePaint = new Paint(1);
    public Paint fallPaint = new Paint(1);
    /**
     * emaPaint draws the single EMA or BOLL middle line and its legend in line mode.
     */
    public Paint highlightPaint = new Paint(1);
    public Paint emaPaint = new Paint(1);
    public Paint barPaint = new Paint(1);

    /**
     * Each EMA slot pairs a paint, a period label and an enabled flag; the label is only text in
     * the legend, such as "EMA" plus the period, while the plotted value comes from the item's
     * getEMA…Price, and nothing here ties the two together.
     */
    public Paint ema1Paint = new Paint(1);
    public String ema1Period = "";
    public boolean ema1Enabled = false;

    public Paint ema2Paint = new Paint(1);
    public String ema2Period = "";
    public boolean ema2Enabled = false;

    public Paint ema3Paint = new Paint(1);
    public String ema3Period = "";
    public boolean ema3Enabled = false;

    public Paint ema4Paint = new Paint(1);
    public String ema4Period = "";
    public boolean ema4Enabled = false;

    public Paint ema5Paint = new Paint(1);
    public String ema5Period = "";
    public boolean ema5Enabled = false;

    /**
     * MA slots follow the EMA pattern; slot 1 reads getMAPrice and slot 5 reads getMA5aPrice.
     */
    public Paint ma1Paint = new Paint(1);
    public String ma1Period = "";
    public boolean ma1Enabled = false;

    public Paint ma2Paint = new Paint(1);
    public String ma2Period = "";
    public boolean ma2Enabled = false;

    public Paint ma3Paint = new Paint(1);
    public String ma3Period = "";
    public boolean ma3Enabled = false;

    public Paint ma4Paint = new Paint(1);
    public String ma4Period = "";
    public boolean ma4Enabled = false;

    public Paint ma5Paint = new Paint(1);
    public String ma5Period = "";
    public boolean ma5Enabled = false;

    /**
     * The BOLL flags gate only the candle-mode legend entries; drawGraph draws the band lines
     * whenever their values are non-zero.
     */
    public Paint upperPaint = new Paint(1);
    public boolean upperEnabled = false;

    public Paint middlePaint = new Paint(1);
    public boolean middleEnabled = false;

    public Paint lowerPaint = new Paint(1);
    public boolean lowerEnabled = false;

    /**
     * tooltipPaint draws and measures the info-box text, and tooltipBackgroundPaint fills the box
     * before the border is stroked over it.
     */
    public Paint tooltipPaint = new Paint(1);
    public Paint tooltipBackgroundPaint = new Paint(1);

    /**
     * When true, drawGraph draws a close-price line with an area fill instead of candles, and
     * drawTooltip uses a single-row legend.
     */
    public boolean isLineMode = false;
    public boolean unusedFlag = false;
    // 1 = MA, 2 = EMA, 3 = BOLL
    public int indicatorType = 4;

    /**
     * The view is cast to KLineChartView, so any other BaseChartView throws ClassCastException
     * here; only the rise, fall, close-line and area paints get colours, and the rest keep Paint
     * defaults until a caller sets them.
     */
    public CandleChartRenderer(BaseChartView chartView) {
        Context context = chartView.getContext();
        this.chartView = (KLineChartView) chartView;
        this.context = context;
        this.risePaint.setColor(ContextCompat.getColor(context, id.co.alrozo.R.color.chart_red));
        this.fallPaint.setColor(ContextCompat.getColor(context, id.co.alrozo.R.color.chart_green));
        this.closeLinePaint.setColor(ContextCompat.getColor(context, id.co.alrozo.R.color.chart_line));
        this.areaPaint.setColor(ContextCompat.getColor(context, id.co.alrozo.R.color.chart_line_background));
    }

    @Override
    public ValueHolder createValueHolder() {
        return new ChartValueHolder(0);
    }

    @Override
    public float getMaxValue(IndicatorData item) {
        int type = this.indicatorType;
        if (type == 3) {
            return Float.isNaN(item.getUp()) ? (item.getMb() == 0.0f ? item.getHighPrice() : item.getMb()) : (item.getUp() == 0.0f ? item.getHighPrice() : item.getUp());
        }
        // For MA only getMA30Price widens the range, whichever MA slots are enabled.
        if (type == 1) {
            return Math.max(item.getHighPrice(), item.getMA30Price());
        }
        // EMA and every unlisted type take the larger of high and getEMAPrice.
        return Math.max(item.getHighPrice(), item.getEMAPrice());
    }

    @Override
    public float getMinValue(IndicatorData item) {
        int type = this.indicatorType;
        if (type == 3) {
            // The BOLL bottom is the lower band itself when non-zero, with no comparison against
            // the low price.
            return item.getDn() == 0.0f ? item.getLowPrice() : item.getDn();
        }
        if (type == 1) {
            // A zero average falls back to the low price so an uncomputed value does not pull the
            // range down to 0: MA30 = 0 with low = 95 gives 95, and MA30 = 90 with low = 95 gives
            // 90.
            return item.getMA30Price() == 0.0f ? item.getLowPrice() : Math.min(item.getMA30Price(), item.getLowPrice());
        }
        return item.getEMAPrice() == 0.0f ? item.getLowPrice() : Math.min(item.getEMAPrice(), item.getLowPrice());
    }

    @Override
    public void drawGraph(Object lastPoint, @NonNull Object currentPoint, float startX, float currentX, @NonNull Canvas canvas, @NonNull BaseChartView view) {
        PriceData last = (PriceData) lastPoint;
        PriceData current = (PriceData) currentPoint;
        // The first point has no predecessor and draws nothing, not even its candle; currentPoint
        // is not checked for null.
        if (last == null) {
            return;
        }
        if (this.isLineMode) {
            // Line mode joins the two closes and then fills the strip beneath them down to the
            // bottom of the main rectangle.
            view.drawMainLine(canvas, this.closeLinePaint, startX, last.getClosePrice(), currentX, current.getClosePrice());
            Paint areaPaint = this.areaPaint;
            float lastClose = last.getClosePrice();
            float currentClose = current.getClosePrice();
            // The closed path runs bottom-left, up to the previous close, across to the current
            // close, and down to the bottom again, so neighbouring segments tile into one
            // continuous area.
            Path path = new Path();
            path.moveTo(startX, view.mainRect.bottom);
            path.lineTo(startX, view.getMainY(lastClose));
            path.lineTo(currentX, view.getMainY(currentClose));
            path.lineTo(currentX, view.mainRect.bottom);
            path.close();
            // A new vertical gradient shader is set on areaPaint for every segment, spanning y = 0
            // to the full view height and mirrored beyond it.
            areaPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, view.getHeight(), Color.parseColor("#0099cc"), Color.parseColor("#00000000"), Shader.TileMode.MIRROR));
            canvas.drawPath(path, areaPaint);
            // In line mode EMA draws only getEMAPrice with emaPaint, without checking ema1Enabled,
            // and BOLL draws only the middle band.
            int type = this.indicatorType;
            if (type == 1) {
                // Each overlay is skipped while the previous point's value is 0, so a line starts
                // at the second point where that average exists.
                if (last.getMAPrice() != 0.0f && this.ma1Enabled) {
                    view.drawMainLine(canvas, this.ma1Paint, startX, last.getMAPrice(), currentX, current.getMAPrice());
                }
                if (last.getMA2Price() != 0.0f && this.ma2Enabled) {
                    view.drawMainLine(canvas, this.ma2Paint, startX, last.getMA2Price(), currentX, current.getMA2Price());
                }
                if (last.getMA3Price() != 0.0f && this.ma3Enabled) {
                    view.drawMainLine(canvas, this.ma3Paint, startX, last.getMA3Price(), currentX, current.getMA3Price());
                }
                if (last.getMA4Price() != 0.0f && this.ma4Enabled) {
                    view.drawMainLine(canvas, this.ma4Paint, startX, last.getMA4Price(), currentX, current.getMA4Price());
                }
                if (last.getMA5aPrice() != 0.0f && this.ma5Enabled) {
                    view.drawMainLine(canvas, this.ma5Paint, startX, last.getMA5aPrice(), currentX, current.getMA5aPrice());
                }
            } else if (type == 2) {
                if (last.getEMAPrice() != 0.0f) {
                    view.drawMainLine(canvas, this.emaPaint, startX, last.getEMAPrice(), currentX, current.getEMAPrice());
                }
            } else if (type == 3 && last.getMb() != 0.0f) {
                view.drawMainLine(canvas, this.emaPaint, startX, last.getMb(), currentX, current.getMb());
            }
        } else {
            // A candle with any of open, high, low or close equal to 0 is skipped along with its
            // overlays.
            if (current.getLowPrice() == 0.0f || current.getHighPrice() == 0.0f || current.getOpenPrice() == 0.0f || current.getClosePrice() == 0.0f) {
                return;
            }
            float highPrice = current.getHighPrice();
            float lowPrice = current.getLowPrice();
            float openPrice = current.getOpenPrice();
            float closePrice = current.getClosePrice();
            float highPriceY = view.getMainY(highPrice);
            float lowPriceY = view.getMainY(lowPrice);
            float openPriceY = view.getMainY(openPrice);
            float closePriceY = view.getMainY(closePrice);
            float halfBodyWidth = this.candleWidth / 2.0f;
            float halfShadowWidth = this.shadowWidth / 2.0f;
            // bodyHeight is the pixel distance between open and close after mapping, not a price
            // difference.
            float bodyHeight = Math.abs(openPriceY - closePriceY);
            // risePaint is used when the open maps above the close on screen (smaller y), and
            // fallPaint otherwise, including when they are equal.
            if (openPriceY < closePriceY) {
                // A body taller than 0.6 px is drawn between the two price lines; at 0.6 px or
                // less the rectangle's edges are moved 2 px from the close and open y values.
                if (bodyHeight > 0.6f) {
                    canvas.drawRect(currentX - halfBodyWidth, closePriceY, currentX + halfBodyWidth, openPriceY, this.risePaint);
                } else {
                    canvas.drawRect(currentX - halfBodyWidth, closePriceY + 2.0f, currentX + halfBodyWidth, openPriceY - 2.0f, this.risePaint);
                }
                // The wick spans high to low in the body's paint and is drawn after the body, over
                // its centre.
                canvas.drawRect(currentX - halfShadowWidth, highPriceY, currentX + halfShadowWidth, lowPriceY, this.risePaint);
            } else if (openPriceY >= closePriceY) {
                if (bodyHeight > 0.6f) {
                    canvas.drawRect(currentX - halfBodyWidth, openPriceY, currentX + halfBodyWidth, closePriceY, this.fallPaint);
                } else {
                    canvas.drawRect(currentX - halfBodyWidth, openPriceY + 2.0f, currentX + halfBodyWidth, closePriceY - 2.0f, this.fallPaint);
                }
                canvas.drawRect(currentX - halfShadowWidth, highPriceY, currentX + halfShadowWidth, lowPriceY, this.fallPaint);
            }
            // Overlays are drawn after the candle so their lines lie on top of it.
            int type = this.indicatorType;
            if (type == 1) {
                if (last.getMAPrice() != 0.0f && this.ma1Enabled) {
                    view.drawMainLine(canvas, this.ma1Paint, startX, last.getMAPrice(), currentX, current.getMAPrice());
                }
                if (last.getMA2Price() != 0.0f && this.ma2Enabled) {
                    view.drawMainLine(canvas, this.ma2Paint, startX, last.getMA2Price(), currentX, current.getMA2Price());
                }
                if (last.getMA3Price() != 0.0f && this.ma3Enabled) {
                    view.drawMainLine(canvas, this.ma3Paint, startX, last.getMA3Price(), currentX, current.getMA3Price());
                }
                if (last.getMA4Price() != 0.0f && this.ma4Enabled) {
                    view.drawMainLine(canvas, this.ma4Paint, startX, last.getMA4Price(), currentX, current.getMA4Price());
                }
                if (last.getMA5aPrice() != 0.0f && this.ma5Enabled) {
                    view.drawMainLine(canvas, this.ma5Paint, startX, last.getMA5aPrice(), currentX, current.getMA5aPrice());
                    return;
                }
                return;
            }
            if (type == 2) {
                if (last.getEMAPrice() != 0.0f && this.ema1Enabled) {
                    view.drawMainLine(canvas, this.ema1Paint, startX, last.getEMAPrice(), currentX, current.getEMAPrice());
                }
                if (last.getEMA2Price() != 0.0f && this.ema2Enabled) {
                    view.drawMainLine(canvas, this.ema2Paint, startX, last.getEMA2Price(), currentX, current.getEMA2Price());
                }
                if (last.getEMA3Price() != 0.0f && this.ema3Enabled) {
                    view.drawMainLine(canvas, this.ema3Paint, startX, last.getEMA3Price(), currentX, current.getEMA3Price());
                }
                if (last.getEMA4Price() != 0.0f && this.ema4Enabled) {
                    view.drawMainLine(canvas, this.ema4Paint, startX, last.getEMA4Price(), currentX, current.getEMA4Price());
                }
                if (last.getEMA5Price() != 0.0f && this.ema5Enabled) {
                    view.drawMainLine(canvas, this.ema5Paint, startX, last.getEMA5Price(), currentX, current.getEMA5Price());
                    return;
                }
                return;
            }
            // BOLL bands ignore upperEnabled, middleEnabled and lowerEnabled here and depend only
            // on non-zero values.
            if (type == 3) {
                if (last.getUp() != 0.0f) {
                    view.drawMainLine(canvas, this.upperPaint, startX, last.getUp(), currentX, current.getUp());
                }
                if (last.getMb() != 0.0f) {
                    view.drawMainLine(canvas, this.middlePaint, startX, last.getMb(), currentX, current.getMb());
                }
                if (last.getDn() != 0.0f) {
                    view.drawMainLine(canvas, this.lowerPaint, startX, last.getDn(), currentX, current.getDn());
                }
            }
        }
    }

    @Override
    public void drawTooltip(@NonNull Canvas canvas, @NonNull BaseChartView chartView, int itemIndex, float yOffset) {
        // A missing item returns before the legend and before the info box.
        PriceData currentItem = (IndicatorData) chartView.getItem(itemIndex);
        if (currentItem == null) {
            return;
        }
        float baseY = yOffset - 5.0f;
        if (this.isLineMode) {
            int type = this.indicatorType;
            // Line-mode MA entries are laid out left to right on one row, each starting where the
            // previous one's measured width ends; disabled or zero entries take no space.
            if (type == 1) {
                float textX;
                if (currentItem.getMAPrice() != 0.0f && this.ma1Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma1Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMAPrice())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, 0.0f, baseY, this.ma1Paint);
                    textX = 0.0f + this.ma1Paint.measureText(text);
                } else {
                    textX = 0.0f;
                }
                if (currentItem.getMA2Price() != 0.0f && this.ma2Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma2Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA2Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ma2Paint);
                    textX += this.ma2Paint.measureText(text);
                }
                if (currentItem.getMA3Price() != 0.0f && this.ma3Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma3Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA3Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ma3Paint);
                    textX += this.ma3Paint.measureText(text);
                }
                if (currentItem.getMA4Price() != 0.0f && this.ma4Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma4Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA4Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ma4Paint);
                    textX += this.ma4Paint.measureText(text);
                }
                if (currentItem.getMA5aPrice() != 0.0f && this.ma5Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma5Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA5aPrice())));
                    canvas.drawText(builder.toString(), textX, baseY, this.ma5Paint);
                }
            } else if (type == 2) {
                // Line mode shows one EMA entry with the fixed label "EMA20", whatever the ema
                // period labels hold.
                if (currentItem.getEMAPrice() != 0.0f) {
                    StringBuilder builder = new StringBuilder("EMA20: ");
                    builder.append(chartView.formatNumber(chartView.formatValue(currentItem.getEMAPrice())));
                    builder.append("  ");
                    canvas.drawText(builder.toString(), 0.0f, baseY, this.emaPaint);
                }
            } else if (type == 3 && currentItem.getMb() != 0.0f) {
                StringBuilder builder = new StringBuilder("BOLL: ");
                builder.append(chartView.formatNumber(chartView.formatValue(currentItem.getMb())));
                builder.append("  ");
                canvas.drawText(builder.toString(), 0.0f, baseY, this.emaPaint);
            }
        } else {
            int type = this.indicatorType;
            // Candle-mode MA entries fill the first row until three are shown and then continue on
            // a second row at twice baseY; with all five shown, MA1 to MA3 sit on row one and MA4
            // and MA5 on row two, starting at x = 0.
            if (type == 1) {
                float textX;
                int indicatorRows;
                if (currentItem.getMAPrice() != 0.0f && this.ma1Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma1Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMAPrice())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, 0.0f, baseY, this.ma1Paint);
                    textX = 0.0f + this.ma1Paint.measureText(text);
                    indicatorRows = 1;
                } else {
                    textX = 0.0f;
                    indicatorRows = 0;
                }
                if (currentItem.getMA2Price() != 0.0f && this.ma2Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma2Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA2Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ma2Paint);
                    textX += this.ma2Paint.measureText(text);
                    indicatorRows++;
                }
                float textY;
                boolean multiRowActive;
                // The third shown entry still sits on the first row; reaching three only moves
                // later entries down.
                if (currentItem.getMA3Price() != 0.0f && this.ma3Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma3Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA3Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ma3Paint);
                    textX += this.ma3Paint.measureText(text);
                    // from the third entry on, the rest moves to a second line
                    if (++indicatorRows >= 3) {
                        textY = baseY * 2.0f;
                        multiRowActive = true;
                    } else {
                        multiRowActive = false;
                        textY = baseY;
                    }
                } else {
                    multiRowActive = false;
                    textY = baseY;
                }
                float fourthEndX;
                boolean fourthShown;
                if (currentItem.getMA4Price() != 0.0f && this.ma4Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma4Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA4Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    // MA4 continues the first row after the earlier entries, or starts the second
                    // row at x = 0 once it is active.
                    float fourthX = textY == baseY ? textX : 0.0f;
                    canvas.drawText(text, fourthX, textY, this.ma4Paint);
                    fourthEndX = this.ma4Paint.measureText(text) + fourthX;
                    indicatorRows++;
                    // When MA4 is itself the third shown entry (for example MA1, MA2 and MA4), MA5
                    // is pushed to the second row.
                    if (!multiRowActive && indicatorRows >= 3) {
                        textY = 2.0f * baseY;
                    }
                    fourthShown = true;
                } else {
                    fourthShown = false;
                    fourthEndX = 0.0f;
                }
                if (currentItem.getMA5aPrice() != 0.0f && this.ma5Enabled) {
                    StringBuilder builder = new StringBuilder("MA");
                    builder.append(this.ma5Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMA5aPrice())));
                    String text = builder.toString();
                    // shownCount counts MA5 itself; tracing the cases: MA5 alone gives x = 0, MA1
                    // and MA5 keep x after MA1, MA1, MA2 and MA4 put MA5 on row two at x = 0, and
                    // all five place it after MA4 on row two.
                    int shownCount = indicatorRows + 1;
                    if (textY == baseY) {
                        if (shownCount == 1) {
                            textX = 0.0f;
                        } else if (fourthShown) {
                            textX = fourthEndX;
                        }
                    } else if (shownCount == 5) {
                        textX = fourthEndX;
                    } else {
                        textX = 0.0f;
                    }
                    canvas.drawText(text, textX, textY, this.ma5Paint);
                }
            } else if (type == 2) {
                // The EMA legend uses the same two-row layout as the MA legend, reading
                // getEMAPrice for slot 1 and getEMA2Price to getEMA5Price for slots 2 to 5.
                float textX;
                int indicatorRows;
                if (currentItem.getEMAPrice() != 0.0f && this.ema1Enabled) {
                    StringBuilder builder = new StringBuilder("EMA");
                    builder.append(this.ema1Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getEMAPrice())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, 0.0f, baseY, this.ema1Paint);
                    textX = 0.0f + this.ema1Paint.measureText(text);
                    indicatorRows = 1;
                } else {
                    indicatorRows = 0;
                    textX = 0.0f;
                }
                if (currentItem.getEMA2Price() != 0.0f && this.ema2Enabled) {
                    StringBuilder builder = new StringBuilder("EMA");
                    builder.append(this.ema2Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getEMA2Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ema2Paint);
                    textX += this.ema2Paint.measureText(text);
                    indicatorRows++;
                }
                float textY;
                boolean multiRowActive;
                if (currentItem.getEMA3Price() != 0.0f && this.ema3Enabled) {
                    StringBuilder builder = new StringBuilder("EMA");
                    builder.append(this.ema3Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getEMA3Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.ema3Paint);
                    textX += this.ema3Paint.measureText(text);
                    // from the third entry on, the rest moves to a second line
                    if (++indicatorRows >= 3) {
                        textY = 2.0f * baseY;
                        multiRowActive = true;
                    } else {
                        multiRowActive = false;
                        textY = baseY;
                    }
                } else {
                    multiRowActive = false;
                    textY = baseY;
                }
                float fourthEndX;
                boolean fourthShown;
                if (currentItem.getEMA4Price() != 0.0f && this.ema4Enabled) {
                    StringBuilder builder = new StringBuilder("EMA");
                    builder.append(this.ema4Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getEMA4Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    float fourthX = textY == baseY ? textX : 0.0f;
                    canvas.drawText(text, fourthX, textY, this.ema4Paint);
                    fourthEndX = this.ema4Paint.measureText(text) + fourthX;
                    indicatorRows++;
                    if (!multiRowActive && indicatorRows >= 3) {
                        textY = 2.0f * baseY;
                    }
                    fourthShown = true;
                } else {
                    fourthShown = false;
                    fourthEndX = 0.0f;
                }
                if (currentItem.getEMA5Price() != 0.0f && this.ema5Enabled) {
                    StringBuilder builder = new StringBuilder("EMA");
                    builder.append(this.ema5Period);
                    builder.append(": ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getEMA5Price())));
                    builder.append("  ");
                    String text = builder.toString();
                    int shownCount = indicatorRows + 1;
                    if (textY == baseY) {
                        if (shownCount == 1) {
                            textX = 0.0f;
                        } else if (fourthShown) {
                            textX = fourthEndX;
                        }
                    } else if (shownCount == 5) {
                        textX = fourthEndX;
                    } else {
                        textX = 0.0f;
                    }
                    canvas.drawText(text, textX, textY, this.ema5Paint);
                }
            } else if (type == 3 && currentItem.getMb() != 0.0f) {
                float textX;
                if (currentItem.getUp() != 0.0f && this.upperEnabled) {
                    StringBuilder builder = new StringBuilder("UPPER: ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getUp())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, 0.0f, baseY, this.upperPaint);
                    textX = 0.0f + this.upperPaint.measureText(text);
                } else {
                    textX = 0.0f;
                }
                if (currentItem.getMb() != 0.0f && this.middleEnabled) {
                    StringBuilder builder = new StringBuilder("MIDDLE: ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getMb())));
                    builder.append("  ");
                    String text = builder.toString();
                    canvas.drawText(text, textX, baseY, this.middlePaint);
                    textX += this.middlePaint.measureText(text);
                }
                if (currentItem.getDn() != 0.0f && this.lowerEnabled) {
                    StringBuilder builder = new StringBuilder("LOWER: ");
                    builder.append(chartView.formatNumber(String.valueOf(currentItem.getDn())));
                    canvas.drawText(builder.toString(), textX, baseY, this.lowerPaint);
                }
            }
        }
        // Info box with the values of the selected candle
        if (chartView.showSelection) {
            Paint.FontMetrics fontMetrics = this.tooltipPaint.getFontMetrics();
            // One text line's height is the font's descent minus its ascent, since ascent is
            // negative.
            float lineHeight = fontMetrics.descent - fontMetrics.ascent;
            int selectedIndex = chartView.getSelectedIndex();
            // Inner padding and the box's left margin are both 5 dp, and the top sits that margin
            // below the view's top padding.
            float padding = app.util.SharedHelpers.dpToPx(this.context, 5.0f);
            float boxLeft = app.util.SharedHelpers.dpToPx(this.context, 5.0f);
            float boxTop = chartView.getTopPadding() + boxLeft;
            // The same item is cast to both PriceData and VolumeData, so items in this view must
            // implement both or the casts throw.
            PriceData selectedItem = (PriceData) chartView.getItem(selectedIndex);
            VolumeData volumeItem = (VolumeData) chartView.getItem(selectedIndex);
            if (selectedItem != null && volumeItem != null) {
                ArrayList lines = new ArrayList<>();
                // Lines are the date followed by high, low, open and close from the raw price
                // getters, then volume.
                lines.add(chartView.getAdapter().getDate(selectedIndex));
                lines.add("High: " + chartView.formatNumber(selectedItem.getRawHigh()));
                lines.add("Low: " + chartView.formatNumber(selectedItem.getRawLow()));
                lines.add("Open: " + chartView.formatNumber(selectedItem.getRawOpen()));
                lines.add("Close: " + chartView.formatNumber(selectedItem.getRawClose()));
                // Volumes under 1000 show the raw volume text unabbreviated.
                if (volumeItem.getVolume() < 1000.0f) {
                    lines.add(new StringBuilder("Volume: ").append(selectedItem.getRawVolume()).toString());
                } else {
                    StringBuilder volumeText = new StringBuilder("Volume: ");
                    String volume = String.valueOf(volumeItem.getVolume());
                    if (volume != null) {
                        // Abbreviate with a unit suffix per factor of 1000
                        String normalized = volume.replace(",", ".");
                        // A minus sign is removed before parsing and put back in front of the
                        // result.
                        boolean negative = normalized.contains("-");
                        String digits = normalized.replace("-", "");
                        if (!digits.isEmpty()) {
                            double amount = Double.parseDouble(digits);
                            String[] suffixes = {"", "K", "Mn", "Bn", "T", "P", "E"};
                            int suffixIndex = 0;
                            // The amount is divided by 1000 while the quotient stays at least 1;
                            // for 1234567 it goes to 1234.567 (K) and then 1.234567 (Mn) and
                            // stops, giving "1.23 Mn".
                            while (true) {
                                double reduced = amount / 1000.0;
                                if (!(reduced >= 1.0)) {
                                    break;
                                }
                                suffixIndex++;
                                amount = reduced;
                            }
                            // The pattern "#.##" keeps at most two decimals and drops trailing
                            // zeros, so 2.5 gives "2.5".
                            NumberFormat format = new DecimalFormat("#.##");
                            volume = new StringBuilder(negative ? "-" : "")
                                    .append(String.format("%s %s", format.format(amount), suffixes[suffixIndex])).toString();
                        }
                    }
                    lines.add(volumeText.append(volume).toString());
                }
                // The height allows each line plus eight paddings in total, matching the loop
                // below, which starts two paddings down and adds one padding per line.
                float boxHeight = lines.size() * lineHeight + 8.0f * padding;
                float maxTextWidth = 0.0f;
                for (String line : (ArrayList<String>) lines) {
                    maxTextWidth = Math.max(maxTextWidth, this.tooltipPaint.measureText(line));
                }
                float doublePadding = 2.0f * padding;
                float boxWidth = maxTextWidth + doublePadding;
                // Show the box on the side away from the selected candle
                if (!((selectedIndex * chartView.pointWidth + chartView.translateX) * chartView.scaleX > chartView.getChartWidth() / 2)) {
                    boxLeft = chartView.getChartWidth() - boxWidth - boxLeft;
                }
                RectF boxRect = new RectF(boxLeft, boxTop, boxWidth + boxLeft, boxHeight + boxTop);
                canvas.drawRoundRect(boxRect, padding, padding, this.tooltipBackgroundPaint);
                // The border paint is created on every draw, as a 1 px stroke in the colour
                // resolved from a theme attribute, and traced over the filled box.
                Paint borderPaint = new Paint();
                borderPaint.setColor(ThemeAttrs.INSTANCE.resolveColor(this.context, id.co.alrozo.R.attr.design_system_strong_blue));
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(1.0f);
                canvas.drawRoundRect(boxRect, padding, padding, borderPaint);
                // The first baseline centres the text within its line height, measured from two
                // paddings below the box top.
                float lineY = (lineHeight - fontMetrics.bottom - fontMetrics.top) / 2.0f + (boxTop + doublePadding);
                for (String line : (ArrayList<String>) lines) {
                    canvas.drawText(line, boxLeft + padding, lineY, this.tooltipPaint);
                    // Each following line moves down one line height plus one padding.
                    lineY += lineHeight + padding;
                }
            }
        }
    }
}
