// Stand-in for the liveness SDK's detection settings: the actions a detection asks for (none is set here;
// the app gives its actions to app.liveness.LivenessSdk).
package livenesscore;

import java.util.ArrayList;
import java.util.List;

import detection.DetectionType;

public final class LivenessConfig {
    public static List<DetectionType> detectionTypes = new ArrayList<>();

    private LivenessConfig() {
    }
}
