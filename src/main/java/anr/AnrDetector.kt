/*
 * Polls the activity manager for error-state entries that mark this app's uid as not responding.
 * For each one, it saves the main thread's stack at that moment as a JSON array of frame strings
 * in an AnrLogEntry. The last saved stack stays in memory, so repeated polls during one hang save
 * it once. CrashGuard can disable the check, and any throwable it raises goes to CrashGuard
 * instead of escaping.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.analytics4.BackgroundTask
import app.logging.AnrLogEntry
import app.logging.LogUtils
import guard.CrashGuard
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    /**
     * Read once when the object initialises; error entries belonging to other uids are skipped by
     * comparing against it.
     */
    private val uid = Process.myUid()
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastStack = ""
    private val dispatcher = BackgroundTask(7)

    /** The same check, under the name the background task calls. */
    fun checkAnrState(am: ActivityManager) = checkAnr(am)

    fun checkAnr(am: ActivityManager) {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) {
            return
        }

        try {
            val processes = am.processesInErrorState
            if (processes != null) {
                for (process in processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == uid) {
                        // The stack is read when this poll runs, not at the moment the system
                        // flagged the process.
                        val mainThread = Looper.getMainLooper().thread
                        val arr = JSONArray()
                        for (trace in mainThread.stackTrace) {
                            arr.put(trace.toString())
                        }

                        val stackTrace = arr.toString()
                        // Only report a stack trace that differs from the last reported one
                        if (stackTrace != lastStack && LogUtils.isRelevantThread(mainThread)) {
                            lastStack = stackTrace
                            AnrLogEntry(process.shortMsg, stackTrace).save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(AnrDetector::class.java, t)
        }
    }
}
