package app.analytics4;

import androidx.camera.core.internal.utils.ZslRingBuffer;

/**
 * CameraX's zero-shutter-lag control under its shrunk name, as ListenerDispatcher's kind 0 image
 * branch reads it: the ring buffer (c) that keeps recent well-focused frames.
 */
public final class i2_2 {
    public final ZslRingBuffer c;

    public i2_2(ZslRingBuffer c) {
        this.c = c;
    }
}
