/*
 * A shared 320 by 240 preview size, a shared w0.c_2 created with false, and an a0_2 fetched from
 * q0.l_2 for each instance.
 */
package camera.features;

import android.util.Size;

import q0.a0_2;

public final class CameraDefaults {
    public static final Size defaultPreviewSize = new Size(320, 240);
    public static final w0.c_2 defaultSizeCache = new w0.c_2(false);
    public final a0_2 captureConfig = q0.l_2.a(a0_2.class);
}
