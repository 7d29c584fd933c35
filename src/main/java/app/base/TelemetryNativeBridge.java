/*
 * Subclass of AAITelemetryJNI that adds only a zero-valued constant.
 */
package app.base;

import aai.telemetry.AAITelemetryJNI;

public final class TelemetryNativeBridge extends AAITelemetryJNI {
    public static final int defaultValue = 0;
}
