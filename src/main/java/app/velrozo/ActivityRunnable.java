/*
 * Deferred task for the price alarm list activity, where the action code picks the work. Action 0
 * recreates the activity, and any other value makes the list adapter rebind every row.
 */
package app.velrozo;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRunnable implements Runnable {
    public final int action;
    public final BradaRoListActivity activity;

    public ActivityRunnable(BradaRoListActivity bradaRoListActivity, int i) {
        this.action = i;
        this.activity = bradaRoListActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.recreate();
                return;
            default:
                RecyclerView.Adapter adapter = this.activity._adapter;
                // The adapter is set up late; using it before then is an error.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                    // throwUninitializedPropertyAccessException always throws; the throw null
                    // after it only ends this path for the compiler's flow checks.
                    throw null;
                }
                // Every visible row is rebound, so changes made in bulk, such as setAllChecked,
                // show up at once.
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
