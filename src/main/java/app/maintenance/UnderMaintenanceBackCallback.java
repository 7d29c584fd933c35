/*
 * Takes over back navigation on the maintenance screen: the callback is enabled from construction,
 * and a back press finishes the activity along with the activities below it in its task that share
 * its affinity.
 */
package app.maintenance;

import androidx.activity.OnBackPressedCallback;

import id.co.alrozo.ui.shared.undermaintenance.UnderMaintenanceActivity;

public final class UnderMaintenanceBackCallback
        extends OnBackPressedCallback {
    public final UnderMaintenanceActivity activity;

    public UnderMaintenanceBackCallback(UnderMaintenanceActivity underMaintenanceActivity) {
        super(true);
        this.activity = underMaintenanceActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.finishAffinity();
    }
}
