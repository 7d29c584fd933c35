/*
 * Debounced click listener that forwards each accepted Instagram button click to
 * UnderMaintenanceActivity.onInstagramClick; closely spaced repeat clicks are dropped before
 * reaching it.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class InstagramClickListener extends DebouncingOnClickListener {
    public final UnderMaintenanceActivity activity;

    public InstagramClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onInstagramClick();
    }
}
