/*
 * Report entry points that turn events, messages, log snapshots and exceptions into cached
 * records, then call TelemetryCore.sendPending to upload them. Events go through EventRecorder,
 * logs through EventCenter and exceptions through CrashRecorder. Each record is written before the
 * send check, so the upload task can find the new file. reportEvent also mirrors each event into
 * the log stream. A failure while recording an event or log is itself recorded as a warning
 * through reportException, which swallows its own errors.
 */
package app.base;

import app.event.DataSupplier;
import app.event.TelemetryEvent;
import app.event.TelemetrySession;
import app.event.TelemetrySnapshot;
import app.util.ViewFinder;
import storage.CrashRecorder;
import storage.EventCenter;
import storage.EventRecorder;
import storage.EventType;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * 核心上报入口类
 */
public abstract class TelemetryReporter extends TelemetryCore {
    public TelemetryReporter(Application application) {
        super(application);
    }

    /**
     * A null event from the supplier only triggers a warning. Otherwise the event is cached, and a
     * high-priority send is tried when it is not completed. The log mirror at the end runs
     * whenever the supplier returned an event, even if recording threw.
     */
    public final void reportEvent(DataSupplier<TelemetryEvent> dataSupplier, TelemetrySession session) {
        TelemetryEvent eventData = null;
        try {
            eventData = dataSupplier.get();
            if (eventData == null) {
                ViewFinder.warn("eventData is null\uff0c\u4e0d\u5b58\u50a8\u672c\u6b21\u795e\u7b56\u57cb\u70b9");
                return;
            }
            if (EventRecorder.instance == null) {
                synchronized (EventRecorder.class) {
                    if (EventRecorder.instance == null) {
                        EventRecorder.instance = new EventRecorder();
                    }
                }
            }
            //记录数据到本地缓存
            EventRecorder.instance.recordEvent(eventData, session, context);
            //检查本地缓存，满足条件上报
            this.sendPending(EventType.EVENT, !eventData.completed);
        } catch (Exception e) {
            //上报异常
            this.reportException(e, session);
        }
        if (eventData != null) {
            reportLog(new EventDataSupplier(eventData), session);
        }
    }

    /**
     * Records a message once per session, as both an event and a log snapshot, using the session's
     * mark to tell a first sighting from a repeat. A null or already marked message records
     * nothing, but the high-priority EVENT send check still runs. session may be null only when
     * message is null.
     */
    public final void trackEvent(String message, TelemetrySession session) {
        if (EventRecorder.instance == null) {
            synchronized (EventRecorder.class) {
                if (EventRecorder.instance == null) {
                    EventRecorder.instance = new EventRecorder();
                }
            }
        }
        EventRecorder eventRecorder = EventRecorder.instance;
        //处理Event
        boolean isNewMessage = message != null && session.getMarkTime(message) == null;
        if (isNewMessage) {
            session.recordMark(message);
            HashMap<String, Object> properties = new HashMap<>();
            TelemetryEvent event = new TelemetryEvent();
            event.source = message;
            if (properties.containsKey("result")) {
                Object result = properties.get("result");
                if (result instanceof Boolean && (Boolean) result) {
                    properties.remove("failed_reason");
                }
            }
            event.attributes = properties;
            event.completed = false;
            eventRecorder.recordEvent(event, session, context);
        }
        //检查本地缓存，满足条件上报
        this.sendPending(EventType.EVENT, true);

        //处理Log
        EventCenter eventCenter = EventCenter.getInstance();
        if (isNewMessage) {
            session.recordMark(message);
            HashMap<String, Object> attributes = new HashMap<>();
            TelemetrySnapshot snapshot = new TelemetrySnapshot();
            snapshot.source = message;
            snapshot.attributes = attributes;
            snapshot.completed = false;
            eventCenter.recordSnapshot(snapshot, session, context);
        }
    }

    /**
     * Caches the supplied snapshot and, unless it is completed, tries a high-priority LOG send;
     * recording errors go to reportException.
     */
    public final void reportLog(DataSupplier<TelemetrySnapshot> dataSupplier, TelemetrySession session) {
        try {
            TelemetrySnapshot logData = dataSupplier.get();
            if (logData == null) {
                ViewFinder.warn("logData is null\uff0c\u4e0d\u5b58\u50a8\u672c\u6b21\u65e5\u5fd7");
                return;
            }
            //记录数据到本地缓存
            EventCenter.getInstance().recordSnapshot(logData, session, context);
            //检查本地缓存，满足条件上报
            this.sendPending(EventType.LOG, !logData.completed);
        } catch (Exception e) {
            //上报异常
            this.reportException(e, session);
        }
    }

    /**
     * The snapshot here is never completed, so the send check always runs at high priority.
     */
    public final void reportLogMessage(String message, TelemetrySession session) {
        try {
            HashMap<String, Object> attributes = new HashMap<>();
            TelemetrySnapshot snapshot = new TelemetrySnapshot();
            snapshot.source = message;
            snapshot.attributes = attributes;
            snapshot.completed = false;
            //记录数据到本地缓存
            EventCenter.getInstance().recordSnapshot(snapshot, session, context);
            //检查本地缓存，满足条件上报
            this.sendPending(EventType.LOG, !snapshot.completed);
        } catch (Exception e) {
            //上报异常
            this.reportException(e, session);
        }
    }

    /**
     * Stores the full stack trace as a "Warning" record rather than "Crash". It then asks for a
     * high-priority CRASH send, which needs at least the CRASH threshold of cached files.
     */
    public final void reportException(Throwable exception, TelemetrySession session) {
        try {
            // 获取完整的堆栈信息
            String trailExceptionInfo = stackTraceToString(exception);
            if (CrashRecorder.instance == null) {
                synchronized (CrashRecorder.class) {
                    if (CrashRecorder.instance == null) {
                        CrashRecorder.instance = new CrashRecorder();
                    }
                }
            }
            //记录数据到本地缓存
            CrashRecorder.instance.record(trailExceptionInfo, "Warning", session, context);
            //检查本地缓存，满足条件上报
            this.sendPending(EventType.CRASH, true);
        } catch (Exception e) {
            //忽略异常
        }
    }

    /**
     * Returns the printStackTrace text, which includes causes. A null exception throws
     * NullPointerException, which the catch turns into a null result.
     */
    public static String stackTraceToString(Throwable exception) {
        StringWriter sw = new StringWriter();
        try (PrintWriter pw = new PrintWriter(sw)) {
            exception.printStackTrace(pw);
            return sw.toString();
        } catch (Exception ex) {
            return null;
        }
    }
}
