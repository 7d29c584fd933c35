/*
 * Plain LinearLayout whose performClick runs the normal click handling, including any click
 * listener, then always returns true.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Custom_linear_delete extends LinearLayout {

    public Custom_linear_delete(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }


}
