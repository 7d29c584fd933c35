/*
 * Plain mutable holder for per-detection settings and progress; it has no constructor or logic, so
 * fields stay null, false or 0 until a caller sets them.
 */
package app.liveness;

import org.json.JSONObject;

import app.bus.DetectionStep;
import c.FaceState;

public final class DetectionParams {
    public DetectionStep captureStatus;
    public boolean enabled;
    public JSONObject json;
    public double score;
    public String tag;
    public DetectionListener listener;
    public FaceState type;
    public int retryCount;
    public int frameCount;
    public boolean finished;
}
