/*
 * A request-callback view that can also display the maintenance state.
 */
package app.maintenance;

import app.base.RequestCallback;

public interface UnderMaintenanceView
        extends RequestCallback {
    void showMaintenance();
}
