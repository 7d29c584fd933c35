/*
 * Receives the token result from DVTokenClient and hands the owning detector a supplier for a
 * GET_DV_TOKEN_RESULT event carrying the code and elapsed time. It then forwards the token, code
 * and current time to the native layer. The supplier computes its cost only when get() is called,
 * so the cost covers the time up to that call, not up to onResult.
 */
package app.liveness;

import com.galbenia.vangogh.face.DVTokenClient;

import app.bus.FlowEvent;
import app.event.DataSupplier;
import app.event.TelemetryEvent;

import java.util.HashMap;

public final class DvTokenResultListener implements DVTokenClient.InitResultListener {
    public final LivenessDetector owner;
    public final long startTimeMillis;

    public DvTokenResultListener(LivenessDetector owner, long startTimeMillis) {
        this.owner = owner;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void onResult(String token, int resultCode) {
        owner.submitCallback(new DataSupplier() {
            @Override
            public final Object get() {
                String eventName = String.valueOf(FlowEvent.GET_DV_TOKEN_RESULT);
                HashMap<String, Object> attrs = new HashMap<>();
                attrs.put("dv_code", resultCode);
                attrs.put("cost_in_milli_seconds", (int) (System.currentTimeMillis() - DvTokenResultListener.this.startTimeMillis));

                TelemetryEvent event = new TelemetryEvent();
                event.source = eventName;
                // No result key is put in this map, so this check leaves it unchanged.
                if (attrs.containsKey("result")) {
                    Object outcome = attrs.get("result");
                    if (outcome instanceof Boolean && (Boolean) outcome) {
                        attrs.remove("failed_reason");
                    }
                }
                event.attributes = attrs;
                event.completed = true;
                return event;
            }
        });

        // The native report does not wait for the event to be built; it runs as soon as
        // submitCallback returns.
        NativeBridge.reportDvTokenResult(token, resultCode, System.currentTimeMillis());
    }
}
