/*
 * Debounced click listener that forwards each accepted Twitter button click to
 * UnderMaintenanceActivity.onTwitterClick; closely spaced repeat clicks are dropped.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class TwitterClickListener extends DebouncingOnClickListener {
    public final UnderMaintenanceActivity activity;

    public TwitterClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onTwitterClick();
    }
}
