/*
 * Button whose font is read from assets once and whose click always counts as handled.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class Custom_Button extends androidx.appcompat.widget.AppCompatButton {

    public static Typeface sTypeface;

    public Custom_Button(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The first button constructed reads the font file; every later one reuses the Typeface
        // cached in the static field.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "ibm_plex_sans_bold.ttf");
        }
        setTypeface(sTypeface);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
