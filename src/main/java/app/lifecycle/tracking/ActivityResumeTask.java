/*
 * Updates the shared session at the task's timestamp. It creates a session if none exists and
 * stamps it with this time. When HistoryAdapter.activityCount is zero or less, it schedules a
 * SessionTimeoutTask after the configured timeout. It also logs the seconds since
 * HistoryAdapter.appearTime as a time-spent event. The session is persisted last, so the saved
 * copy holds the new time.
 */
package app.lifecycle.tracking;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.listener3.AppSettings;
import app.listener3.AppSettingsProvider;

import eventlog.EventLogger;

import guard.ExceptionGuard;

public final class ActivityResumeTask implements Runnable {
    public final String activityName;
    public final long timestamp;

    public ActivityResumeTask(long timestamp, String activityName) {
        this.timestamp = timestamp;
        this.activityName = activityName;
    }

    @Override
    public final void run() {
        long currentTimestamp = this.timestamp;
        String activityName = this.activityName;
        if (HistoryAdapter.currentSession == null) {
            HistoryAdapter.currentSession = new CameraInitThread(currentTimestamp, null);
        }

        CameraInitThread sessionInfo = HistoryAdapter.currentSession;
        if (sessionInfo != null) {
            sessionInfo.startTime = currentTimestamp;
        }

        // The timeout is scheduled only when no activity is counted as active, and its future is
        // stored in pauseFuture while HistoryAdapter.lock is held.
        if (HistoryAdapter.activityCount.get() <= 0) {
            SessionTimeoutTask timeoutTask = new SessionTimeoutTask(currentTimestamp, activityName);
            synchronized (HistoryAdapter.lock) {
                ScheduledExecutorService scheduler = HistoryAdapter.scheduler;

                AppSettings settings = AppSettingsProvider.getCachedSettings(com.facebook.c_2.b());
                // The timeout defaults to 60 seconds when no settings are cached, and is passed to
                // the scheduler in seconds.
                int sessionTimeoutInSeconds = settings == null ? 60 : settings.sessionTimeout;
                HistoryAdapter.pauseFuture = scheduler.schedule(timeoutTask, sessionTimeoutInSeconds, TimeUnit.SECONDS);
            }
        }

        long appearTime = HistoryAdapter.appearTime;
        long secondsSpent = 0L;
        if (appearTime > 0L) {
            // Integer division truncates to whole seconds, so appearTime 10000 and timestamp 12500
            // give 2. A gap under one second gives 0, and no event is logged.
            secondsSpent = (currentTimestamp - appearTime) / 1000;
        }

        ActivityTimeTracker timeTracker = ActivityTimeTracker.INSTANCE;
        Context applicationContext = com.facebook.c_2.a();
        // These settings are loaded rather than taken from the cache, and the event needs tracking
        // enabled and a positive duration.
        AppSettings settings = AppSettingsProvider.loadSettings(com.facebook.c_2.b(), false);
        if (settings != null && settings.trackingEnabled && secondsSpent > 0L) {
            EventLogger logger = new EventLogger(applicationContext, null);
            Bundle params = new Bundle(1);
            params.putCharSequence("fb_aa_time_spent_view_name", activityName);
            if (com.facebook.k_2.c() && !ExceptionGuard.isBlocked(logger)) {
                // Any throwable from logging is passed to ExceptionGuard instead of escaping from
                // run, so the session below is still persisted.
                try {
                    EventLogger.logEvent(logger, "fb_aa_time_spent_on_view", (double) secondsSpent, params, false, HistoryAdapter.getSessionId());
                } catch (Throwable e) {
                    ExceptionGuard.handleThrowable(logger, e);
                }
            }
        }

        sessionInfo = HistoryAdapter.currentSession;
        if (sessionInfo != null) {
            sessionInfo.persist();
        }
    }
}
