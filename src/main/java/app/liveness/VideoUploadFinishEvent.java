/*
 * Builds the completed image upload event from the parsed reply, the response pair and the
 * uploaded bytes, adding the byte count and the network library label.
 */
package app.liveness;

import aai.liveness.http.entity.ResultEntity;

import android.util.Pair;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

public final class VideoUploadFinishEvent implements DataSupplier {
    public final ResultEntity entity;
    public final Pair pair;
    public final byte[] data;

    public VideoUploadFinishEvent(ResultEntity entity, Pair pair, byte[] data) {
        this.entity = entity;
        this.pair = pair;
        this.data = data;
    }

    @Override
    public final Object get() {
        TelemetryEvent.Builder event = new TelemetryEvent.Builder(FlowEvent.UPLOAD_VIDEO_FINISH);
        event.completed = true;
        event.setResult(this.entity.b);
        event.setFailedReason(this.entity.e);
        event.setCostInMilliSeconds((Integer) this.pair.second);
        // The count is that of the plain bytes read from disk, not of the encrypted payload that
        // was sent.
        event.put(this.data.length, "video_byte_count");

        String libType;
        // Feature flag 4 selects "native" when it is enabled, "cpp" otherwise.
        if (SdkUtils.isFaceFeatureEnabled(4)) {
            libType = "native";
        } else {
            libType = "cpp";
        }
        event.put(libType, "network_lib");

        return event.build();
    }
}
