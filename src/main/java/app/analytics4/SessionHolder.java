/*
 * Chooses and wraps the capture-session implementation that the rest of the package drives. The
 * nested builder inspects two quirk sets once, at construction, and fixes a single flag. build()
 * then creates either a quirk-aware session, which receives both quirk sets, or the plain base
 * session, which receives neither, and wraps it in a holder. Callers reach the chosen session
 * through the holder's sessionImpl field. That field is typed by the SessionImpl interface but
 * always holds a SyncSessionBase or a subclass, because the only constructor accepts just that
 * type.
 */
package app.analytics4;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import devicequirks.CloseRequestQuirk;
import devicequirks.ForceCloseQuirk;
import devicequirks.SurfaceResetQuirk;
import devicequirks.WaitForRepeatingQuirk;
import executors.HandlerScheduledExecutor;
import executors.SequentialExecutor;
import outputcompat.SessionSetup;
import pending.PendingResult;
import quirkcheck.SurfaceQuirkCheck;
import quirks.QuirkSet;

public final class SessionHolder {
    @NonNull
    public final SessionImpl sessionImpl;

    public SessionHolder(@NonNull SyncSessionBase sessionImpl) {
        this.sessionImpl = sessionImpl;
    }

    public static final class SessionHolder$Builder {
        public final Executor executor;
        public final ScheduledExecutorService scheduledExecutor;
        public final Handler handler;
        public final SessionRegistry stateCallback;
        public final QuirkSet sessionConfigs;
        public final QuirkSet extraConfigs;
        /**
         * Computed once in the constructor and only read by build(), so each builder produces the
         * same kind of session on every call.
         */
        public final boolean useCustomSession;

        public SessionHolder$Builder(@NonNull Handler handler, @NonNull SessionRegistry stateCallback,
                @NonNull QuirkSet sessionConfigs, @NonNull QuirkSet extraConfigs,
                @NonNull SequentialExecutor executor, @NonNull HandlerScheduledExecutor scheduledExecutor) {
            this.executor = executor;
            this.scheduledExecutor = scheduledExecutor;
            this.handler = handler;
            this.stateCallback = stateCallback;
            this.sessionConfigs = sessionConfigs;
            this.extraConfigs = extraConfigs;
            // The three presence checks look in different sets: ForceCloseQuirk is looked up in
            // extraConfigs, and the other two in sessionConfigs. Any one of them selects the
            // custom session, as does a SurfaceQuirkCheck that applies to sessionConfigs or a
            // non-null CloseRequestQuirk entry in extraConfigs. For example, a sessionConfigs
            // holding only WaitForRepeatingQuirk gives true.
            boolean hasForceClose = extraConfigs.contains(ForceCloseQuirk.class);
            boolean hasSurfaceReset = sessionConfigs.contains(SurfaceResetQuirk.class);
            boolean hasWaitForRepeating = sessionConfigs.contains(WaitForRepeatingQuirk.class);
            boolean custom = false;
            boolean anyQuirk = false;
            if (hasForceClose || hasSurfaceReset || hasWaitForRepeating) {
                anyQuirk = true;
            }

            if (anyQuirk ||
                    (new SurfaceQuirkCheck(sessionConfigs)).applies || extraConfigs.get(CloseRequestQuirk.class) != null) {
                custom = true;
            }

            this.useCustomSession = custom;
        }

        @NonNull
        public final SessionHolder build() {
            SyncSessionBase session;
            // QuirkAwareSyncSession is stored in a SyncSessionBase variable, so it extends that
            // class, and the cast to SyncSessionBase in SessionOpener holds for both branches.
            if (this.useCustomSession) {
                QuirkSet sessionConfigs = this.sessionConfigs;
                QuirkSet extraConfigs = this.extraConfigs;
                SessionRegistry stateCallback = this.stateCallback;
                Executor executor = this.executor;
                ScheduledExecutorService scheduledExecutor = this.scheduledExecutor;
                Handler handler = this.handler;
                session = new QuirkAwareSyncSession(handler, stateCallback, sessionConfigs, extraConfigs, executor,
                        scheduledExecutor);
            } else {
                SessionRegistry stateCallback = this.stateCallback;
                Executor executor = this.executor;
                ScheduledExecutorService scheduledExecutor = this.scheduledExecutor;
                Handler handler = this.handler;
                session = new SyncSessionBase(stateCallback, executor, scheduledExecutor, handler);
            }

            return new SessionHolder(session);
        }
    }

    public interface SessionImpl {

        @NonNull
        PendingResult<Void> createSession(@NonNull CameraDevice cameraDevice, @NonNull SessionSetup config,
                @NonNull List<DeferrableSurface> surfaces);

        @NonNull
        PendingResult startCapture(@NonNull ArrayList captureConfigs);

        boolean stop();

    }

}
