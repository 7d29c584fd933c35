/*
 * A span that draws and measures text in a given Typeface; if the paint's current style has bold
 * or italic that the new typeface lacks, it fakes them on the paint.
 */
package id.co.alrozo.ui.customs;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override public final void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds, typeface);
    }

    @Override public final void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }

    public static void applyTypefaceStyle(Paint paint, Typeface newTypeface) {
        Typeface tf = paint.getTypeface();
        int oldStyle = tf == null ? 0 : tf.getStyle();
        // These are the bits set in the old style but missing from the new one. For example, old
        // BOLD_ITALIC (3) and new ITALIC (2) give 3 & ~2 = 1, so only bold is faked.
        int fakeStyle = oldStyle & ~newTypeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(newTypeface);
    }
}
