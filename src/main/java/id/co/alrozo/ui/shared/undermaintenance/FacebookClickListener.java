package id.co.alrozo.ui.shared.undermaintenance;

import g4.a_2;

/**
 * Forwards taps on the Facebook button to onFacebookClick of the activity it was built with.
 */
public final class FacebookClickListener extends a_2 {
    public final UnderMaintenanceActivity activity;

    public FacebookClickListener(UnderMaintenanceActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void a() {
        this.activity.onFacebookClick();
    }
}
