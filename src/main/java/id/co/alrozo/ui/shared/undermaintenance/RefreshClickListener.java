package id.co.alrozo.ui.shared.undermaintenance;

import g4.a_2;

/**
 * Forwards taps on the refresh area to onRefreshClick of the activity it was built with.
 */
public final class RefreshClickListener extends a_2 {
    public final UnderMaintenanceActivity activity;

    public RefreshClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onRefreshClick();
    }
}
