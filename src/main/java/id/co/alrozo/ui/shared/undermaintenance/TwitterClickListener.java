package id.co.alrozo.ui.shared.undermaintenance;

import g4.a_2;

/**
 * Forwards taps on the Twitter button to onTwitterClick of the activity it was built with.
 */
public final class TwitterClickListener extends a_2 {
    public final UnderMaintenanceActivity activity;

    public TwitterClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onTwitterClick();
    }
}
