/*
 * Static one-line wrappers that each forward to a single Android framework method: marking a job
 * important while in the foreground, setting a physical camera id, and reading an icon's resource
 * id.
 */
package compat;

import android.app.job.JobInfo;
import android.graphics.drawable.Icon;
import android.hardware.camera2.params.OutputConfiguration;

public final class ApiCompat {

   public static void setJobImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
   }

   public static void setOutputPhysicalCameraId(OutputConfiguration configuration, String id) {
        configuration.setPhysicalCameraId(id);
   }

   public static int getIconResId(Icon icon) {
        return icon.getResId();
   }

}
