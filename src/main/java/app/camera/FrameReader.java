package app.camera;

import androidx.camera.core.h_2;

/**
 * A source of camera frames (an image reader): the latest frame is taken and must be closed by
 * the taker; a {@link Listener} is told when a new frame can be read.
 */
public interface FrameReader {

    /** The newest frame, dropping older ones; the caller closes it. */
    h_2 acquireLatestFrame();

    interface Listener {
        void consumeFrame(FrameReader reader);
    }
}
