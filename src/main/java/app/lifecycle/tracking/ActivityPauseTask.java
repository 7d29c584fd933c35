/*
 * Handles pause-side bookkeeping for the session stored in HistoryAdapter.currentSession. With no
 * session it starts one and logs an activity resume. Otherwise it measures the gap since the
 * session's last recorded time and checks it against the cached timeout, which is 60 seconds when
 * no settings are cached. A gap over the timeout ends the old session and starts a new one, and a
 * gap over one second counts an interruption. Finally it stamps the session with this time and
 * persists it.
 */
package app.lifecycle.tracking;

import android.content.Context;

import app.listener3.AppSettings;
import app.listener3.AppSettingsProvider;

public final class ActivityPauseTask implements Runnable {
    public final String activityName;
    public final long timestamp;
    public final Context appContext;

    public ActivityPauseTask(Context context, String activityName, long timestamp) {
        this.timestamp = timestamp;
        this.activityName = activityName;
        this.appContext = context;
    }

    @Override
    public final void run() {
        long currentTimestamp = this.timestamp;
        String activityName = this.activityName;
        Context appContext = this.appContext;
        CameraInitThread previousSession = HistoryAdapter.currentSession;
        Long lastInteractionTime;
        if (previousSession != null) {
            lastInteractionTime = previousSession.startTime;
        } else {
            lastInteractionTime = null;
        }
        // If a session exists but has no recorded time, neither branch runs and the session is
        // only stamped and saved.
        if (HistoryAdapter.currentSession == null) {
            HistoryAdapter.currentSession = new CameraInitThread(currentTimestamp, null);
            FeedbackUiModule.logActivityResume(activityName, HistoryAdapter.appId, appContext);

        } else if (lastInteractionTime != null) {
            long interval = currentTimestamp - lastInteractionTime;

            AppSettings settings = AppSettingsProvider.getCachedSettings(com.facebook.c_2.b());
            int sessionTimeoutInSeconds = settings == null ? 60 : settings.sessionTimeout;
            // The timeout is in seconds and is scaled to milliseconds. With the default of 60, a
            // gap of 75000 ms starts a new session, 5000 ms counts an interruption, and 800 ms
            // changes nothing.
            if (interval > sessionTimeoutInSeconds * 1000) {
                // session expired: close the old one and start a new one
                FeedbackUiModule.logSessionEnd(activityName, HistoryAdapter.currentSession, HistoryAdapter.appId);
                FeedbackUiModule.logActivityResume(activityName, HistoryAdapter.appId, appContext);
                HistoryAdapter.currentSession = new CameraInitThread(currentTimestamp, null);
            } else if (interval > 1000L) {
                CameraInitThread sessionInfo = HistoryAdapter.currentSession;
                if (sessionInfo != null) {
                    ++sessionInfo.interruptionCount;
                }
            }

        }

        CameraInitThread sessionInfo = HistoryAdapter.currentSession;

        if (sessionInfo != null) {
            // Stamping after the checks makes the next run measure its gap from this moment.
            sessionInfo.startTime = currentTimestamp;
        }

        sessionInfo = HistoryAdapter.currentSession;

        if (sessionInfo != null) {
            sessionInfo.persist();
        }
    }


}
