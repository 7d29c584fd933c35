package app.liveness;

import app.event.DataSupplier;
import app.event.TelemetrySnapshot;

import java.util.HashMap;

/** Result provider for the completed wait-for-background-camera checkpoint. */
public final class CameraWaitResult implements DataSupplier {

    public final long prepareReadyTime;

    public CameraWaitResult(long prepareStartTime) {
        // The wait start time. The reported cost is measured from here, despite the field name.
        this.prepareReadyTime = prepareStartTime;
    }

    @Override
    public final Object get() {
        HashMap<String, Object> data = new HashMap<>();
        int DEFAULT_VALUE = SdkUtils.DEFAULT_VALUE;
        // exist is true only when both native checks pass.
        boolean exist = NativeBridge.O0OOOoOooo() && NativeBridge.Oo0O00O0000oo();
        data.put("exist", exist);
        long currentTime = System.currentTimeMillis();
        // Elapsed time as a long. For example, a start of 5000 and a current time of 5320 give
        // 320.
        data.put("cost", currentTime - prepareReadyTime);
        TelemetrySnapshot snapshot = new TelemetrySnapshot();
        snapshot.source = "wait_bk_cam_finish";
        snapshot.attributes = data;
        snapshot.completed = false;
        return snapshot;
    }
}
