package id.co.alrozo.ui.shared.undermaintenance;

import g4.a_2;

/**
 * Forwards taps on the Instagram button to onInstagramClick of the activity it was built with.
 */
public final class InstagramClickListener extends a_2 {
    public final UnderMaintenanceActivity activity;

    public InstagramClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onInstagramClick();
    }
}
