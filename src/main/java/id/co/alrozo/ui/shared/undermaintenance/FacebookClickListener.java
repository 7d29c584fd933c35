/*
 * Debounced click listener that forwards each accepted Facebook button click to
 * UnderMaintenanceActivity.onFacebookClick; closely spaced repeat clicks are dropped.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class FacebookClickListener extends DebouncingOnClickListener {
    public final UnderMaintenanceActivity activity;

    public FacebookClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onFacebookClick();
    }
}
