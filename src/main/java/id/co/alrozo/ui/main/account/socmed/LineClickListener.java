/*
 * Passes taps on the Line row to the activity, which opens a fixed link; the debouncing base class
 * discards a repeat tap made before clicks are re-enabled.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToLine; attached to llLine by SocialMediaActivity_ViewBinding.
 */
public final class LineClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public LineClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToLine();
    }
}
