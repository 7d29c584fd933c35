/*
 * Debounced click listener that forwards each accepted refresh click to
 * UnderMaintenanceActivity.onRefreshClick; closely spaced repeat clicks are dropped.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class RefreshClickListener extends DebouncingOnClickListener {
    public final UnderMaintenanceActivity activity;

    public RefreshClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onRefreshClick();
    }
}
