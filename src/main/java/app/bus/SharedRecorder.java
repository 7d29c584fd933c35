/*
 * Single process-wide TelemetryReporter, created lazily from ViewFinder.appContext.
 */
package app.bus;

import app.base.TelemetryReporter;
import app.util.ViewFinder;

import android.app.Application;

public final class SharedRecorder extends TelemetryReporter {

    public static volatile SharedRecorder instance;

    /**
     * Double-checked locking on the volatile field builds the instance once; appContext must hold
     * an Application before the first call.
     */
    public static SharedRecorder getInstance() {
        if (SharedRecorder.instance == null) {
            synchronized (SharedRecorder.class) {
                if (SharedRecorder.instance == null) {
                    SharedRecorder.instance = new SharedRecorder((Application) ViewFinder.appContext);
                }
            }
        }
        return SharedRecorder.instance;
    }

    public SharedRecorder(final Application application) {
        super(application);
    }

}
