/*
 * Back-arrow click listener: ButterKnife's debouncing base drops rapid repeat taps and calls
 * doClick, which forwards to the activity's onIconBackClick.
 */
package id.co.alrozo.ui.bases;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class IconBackListener extends DebouncingOnClickListener {
    
    public final BaseActivity activity;

    public IconBackListener(BaseActivity baseActivity) {
        
        this.activity = baseActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onIconBackClick();
    }
}
