/*
 * Builds the completed tracking-images upload event from the parsed server reply, the archive path
 * and the response pair of the request.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.util.Pair;

import java.io.File;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class TrackingImagesUploadFinishEvent implements DataSupplier {
    public final ResultEntity entity;
    public final String path;
    public final Pair pair;

    public TrackingImagesUploadFinishEvent(ResultEntity entity, String path, Pair pair) {
        this.entity = entity;
        this.path = path;
        this.pair = pair;
    }

    @Override
    public final Object get() {
        TelemetryEvent.Builder event = new TelemetryEvent.Builder(FlowEvent.UPLOAD_TRACKING_IMAGES_FINISH);
        event.completed = true;
        event.setResult(this.entity.b);
        // File.length() is read when get() runs and gives 0 if the archive no longer exists.
        event.put(new File(this.path).length(), "byte_count");
        event.setFailedReason(this.entity.e);
        // The pair's second element is reported as the request cost.
        event.setCostInMilliSeconds((Integer) this.pair.second);

        String libType;
        // Feature flag 4 selects the network library label: "native" when it is enabled, "cpp"
        // otherwise.
        if (SdkUtils.isFaceFeatureEnabled(4)) {
            libType = "native";
        } else {
            libType = "cpp";
        }
        event.put(libType, "network_lib");

        return event.build();
    }
}
