package camera.selector;

import androidx.annotation.NonNull;
import androidx.camera.core.q;

import java.util.ArrayList;
import java.util.List;

/**
 * The Holder.
 */
public final class SessionConfigHolder {

    /**
     * The Camera info.
     */
    public final CameraDetails cameraInfo;
    /**
     * The Use cases.
     */
    @NonNull
    public final List<q> useCases;
    /**
     * Both lists are stored as passed, not copied, so later changes by the caller show through
     * this holder.
     */
    @NonNull
    public final List<SessionEntry> sessionConfigs;

    /**
     * Instantiates a new Holder.
     *
     * @param cameraInfo     the camera info
     * @param useCases       the use cases
     * @param sessionConfigs the session configs
     */
    public SessionConfigHolder(CameraDetails cameraInfo, @NonNull ArrayList<q> useCases, @NonNull ArrayList<SessionEntry> sessionConfigs) {
        this.cameraInfo = cameraInfo;
        this.useCases = useCases;
        this.sessionConfigs = sessionConfigs;
    }
}
