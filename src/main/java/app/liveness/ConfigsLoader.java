/*
 * Turns a JSON configuration string into a "configs" telemetry snapshot. It first adds the current
 * timeout limit, result picture size, native library version and audit config from LivenessConfig
 * and LivenessMetrics. The top-level entries of the merged object are then copied into a plain map
 * that becomes the snapshot's attributes. If the string cannot be parsed, the error is passed to
 * the owning detector and get() returns null.
 */
package app.liveness;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.detection.DetectionType;
import app.event.DataSupplier;
import app.event.TelemetrySnapshot;

public final class ConfigsLoader implements DataSupplier {
    public final LivenessDetector owner;
    public final String json;

    public ConfigsLoader(LivenessDetector owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final Object get() {
        TelemetrySnapshot newRecord = null;
        try {
            JSONObject configJson = new JSONObject(this.json);

            Long l = LivenessConfig.timeoutLimit;
            try {
                // putOpt leaves the key out when the value is null, so an unset limit is simply
                // absent from the snapshot.
                configJson.putOpt("timeoutLimit", l);
            } catch (Exception e) {
            }

            Integer resultPictureSize = LivenessConfig.getResultPictureSize();
            try {
                configJson.putOpt("resultPictureSize", resultPictureSize);
            } catch (Exception e) {
            }

            List<DetectionType> detectionTypes = LivenessConfig.detectionTypes;
            try {
                configJson.putOpt("jniVersion", "3.5.0");
            } catch (Exception e) {
            }

            JSONObject auditConfig = LivenessMetrics.buildAuditConfig();
            try {
                configJson.putOpt("auditConfig", auditConfig);
            } catch (Exception e) {
            }

            // Only top-level keys are copied; nested objects such as auditConfig stay as
            // JSONObject values inside the map.
            HashMap<String, Object> newConfigMap = new HashMap<>();
            try {
                HashMap<String, Object> configMap = new HashMap<>();
                Iterator<String> keys = configJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = null;
                    try {
                        value = configJson.get(key);
                    } catch (Exception e) {
                    }
                    configMap.put(key, value);
                }
                newConfigMap.putAll(configMap);
            } catch (Exception e) {
            }

            newRecord = new TelemetrySnapshot();
            newRecord.source = "configs";
            newRecord.attributes = newConfigMap;
            // Marked as not completed, unlike the finish events in this package.
            newRecord.completed = false;

        } catch (Exception e) {
            // Any uncaught failure, such as input that is not a JSON object, is reported to the
            // owner and leaves newRecord null.
            ConfigsLoader.this.owner.reportError(e);
        }
        return newRecord;
    }
}
