/*
 * Base telemetry sender that caches events, logs and crashes as files and uploads them in batches.
 * initialize checks the options, chains a CrashHandler in front of the previous default handler,
 * sets up the native side and starts a timer that calls sendPending for EVENT, LOG and CRASH every
 * 3 seconds. sendPending runs its work on the cached pool. It takes a per-type lock from
 * FileStore.locks, packs files into batches with the native encoder, uploads each batch and
 * deletes files on success. The three busy flags are shared between report calls and the timer.
 * sendCrashFile records a crash and uploads it at once on the caller's thread.
 */
package app.base;

import app.liveness.ProcessInfo;
import app.liveness.SdkUtils;

import aai.telemetry.AAITelemetryJNI;

import app.text.CommonHelpers;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.event.TelemetrySession;

import storage.EventType;
import storage.FileStore;
import storage.CrashRecorder;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import device.DeviceInfo;

import app.crash.CrashHandler;
import app.crash.ExceptionHandlerHolder;

/**
 * 核心埋点发送器
 */
public abstract class TelemetryCore {
    public static boolean initialized;
    /** Set by the crash handler once the first crash of the process is reported. */
    public static boolean crashReported;
    /**
     * 线程池
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * 定时器服务
     */
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * 全局Session
     */
    public TelemetrySession session;
    /**
     * Holds the application context, or null when the constructor got a null Application; the
     * recorders and FileStore.listFiles receive this value.
     */
    public Context context;
    /**
     * Created by initialize and wrapped in the CrashHandler that becomes the default handler.
     */
    public UncaughtHandler uncaughtHandler;
    /**
     * One busy flag per upload type: each is true while a sendPending task for that type runs, so
     * high-priority requests can back off. CRASH and any other type share crashUploading.
     */
    public final AtomicBoolean logUploading;
    public final AtomicBoolean eventUploading;
    public final AtomicBoolean crashUploading;

    /**
     * Keeps only the application context. With a null application, context stays null and
     * initialize later throws inside its try at getPackageName.
     */
    public TelemetryCore(Application application) {
        if (application != null) {
            this.context = application.getApplicationContext();
        }
        this.logUploading = new AtomicBoolean(false);
        this.eventUploading = new AtomicBoolean(false);
        this.crashUploading = new AtomicBoolean(false);
    }

    /**
     * Records the crash text to a file and uploads it right away on the calling thread, without
     * the per-type lock or busy flag that sendPending uses. The file is deleted only when upload
     * reports success; every exception is swallowed.
     */
    public static void sendCrashFile(TelemetryCore telemetry, String trailExceptionInfo, TelemetrySession session) {
        try {
            // Creates the shared CrashRecorder lazily with double-checked locking;
            // TelemetryReporter uses the same pattern.
            if (CrashRecorder.instance == null) {
                synchronized (CrashRecorder.class) {
                    if (CrashRecorder.instance == null) {
                        CrashRecorder.instance = new CrashRecorder();
                    }
                }
            }
            //记录数据到本地缓存
            File file = CrashRecorder.instance.record(trailExceptionInfo, "Crash", session, telemetry.context);
            //上报崩溃日志
            EventType eventType = EventType.CRASH;
            HashMap<String, String> headerMaps = SdkUtils.getHeaders();
            String processName = ProcessInfo.getProcessName();
            if (file != null) {
                byte[] requestBody = null;
                byte[][] allFiles;
                try {
                    // Packs the single file into a one-element array of file contents, the shape
                    // the native encoder accepts. A read failure leaves that slot null.
                    allFiles = new byte[1][];
                    int index = 0;
                    while (index < 1) {
                        File fileItem = new File[]{file}[index];
                        try {
                            allFiles[index] = FileStore.readFile(fileItem);
                        } catch (Exception e) {
                            //ignore exception
                        }
                        index++;
                    }
                } catch (Exception e) {
                    allFiles = null;
                }
                if (allFiles != null) {
                    try {
                        // requestBody stays null when encoding throws, and upload is then called
                        // with null.
                        requestBody = AAITelemetryJNI.O0OO0oOo0o0o(allFiles);
                    } catch (Exception e) {
                        //ignore exception
                    }
                }
                // Uploads to the CRASH endpoint with the SDK headers and process name; only a true
                // result deletes the file.
                boolean result = FileStore.upload(requestBody, eventType.endpoint, headerMaps, processName);
                if (result) {
                    //删除已经发送的本地数据
                    file.delete();
                }
            }
        } catch (Exception e) {
            //ignore exception
        }
    }

    /**
     * Chooses the busy flag for the type, then decides whether a background upload is worth
     * starting. High-priority calls back off while a task runs and need at least
     * eventType.threshold cached files. Low-priority calls from the timer ignore the flag and need
     * only one file. Example: with threshold 10 and 4 files, a high-priority call returns, and the
     * next timer pass sends them.
     */
    public final void sendPending(EventType eventType, boolean highPriority) {
        AtomicBoolean uploadingStatus;
        switch (eventType) {
            case LOG: {
                uploadingStatus = this.logUploading;
                break;
            }
            case EVENT: {
                uploadingStatus = this.eventUploading;
                break;
            }
            default: {
                uploadingStatus = this.crashUploading;
                break;
            }
        }
        if (highPriority && uploadingStatus.get()) {
            //上报忙，不再处理，改为等待
            return;
        }

        // This listing only gates the decision. The task lists again under the lock, because files
        // may have been sent or added in between.
        final File[] files = FileStore.listFiles(eventType, context);
        int threshold = highPriority ? eventType.threshold : 1;
        if (files == null || files.length < threshold) {
            //本地缓存文件数量不足，直接退出
            return;
        }

        final AtomicBoolean atomicBoolean = uploadingStatus;
        final EventType eventType2 = eventType;
        // Runs on the cached pool, so report methods and the timer return without waiting on disk
        // or network.
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                //设置正在发送中
                atomicBoolean.set(true);
                EventType evType = eventType2;
                //sdk header
                HashMap<String, String> headerMaps = SdkUtils.getHeaders();
                //processName header
                String processName = ProcessInfo.getProcessName();
                Lock l = null;
                Context ctx = TelemetryCore.this.context;
                ConcurrentHashMap<EventType, Lock> map = FileStore.locks;
                // The get-then-put is synchronized on the map so that two tasks for the same type
                // cannot install different locks.
                synchronized (map) {
                    l = map.get(evType);
                    if (l == null) {
                        l = new ReentrantLock();
                        map.put(evType, l);
                    }
                }
                // Holding this lock for the whole pass keeps two tasks of the same type from
                // reading and deleting the same files, even when the timer ignored the busy flag.
                l.lock();
                try {
                    int i = 0;
                    File[] fileList = FileStore.listFiles(evType, ctx);
                    if (fileList != null && fileList.length != 0) {
                        //按文件列表顺序依次上报
                        while (i < fileList.length) {
                            // Walks the listing in slices of batchSize. With 25 files and
                            // batchSize 10, the slices are 0-9, 10-19 and 20-24. batchSize must be
                            // positive; at zero, i never advances.
                            File[] someFiles = Arrays.copyOfRange(fileList, i, Math.min(i + evType.batchSize, fileList.length));
                            byte[] requestBody = null;
                            int j = 0;
                            byte[][] allFiles = new byte[someFiles.length][];
                            while (true) {
                                try {
                                    if (j >= someFiles.length) {
                                        break;
                                    }
                                    File fileItem = someFiles[j];
                                    try {
                                        // A file that fails to read leaves a null slot, and the
                                        // batch continues without it.
                                        allFiles[j] = FileStore.readFile(fileItem);
                                    } catch (Exception e) {
                                        //跳过忽略此文件
                                    }
                                    j++;
                                } catch (Exception e) {
                                    //读取出错，本批数据作废
                                    allFiles = null;
                                    break;
                                }
                            }
                            if (allFiles != null) {
                                try {
                                    requestBody = AAITelemetryJNI.O0OO0oOo0o0o(allFiles);
                                } catch (Exception e) {
                                    //ignore exception
                                }
                            }
                            // A batch that could not be encoded is deleted without being uploaded,
                            // so its data is dropped rather than retried.
                            if (requestBody == null) {
                                for (File someFile : someFiles) {
                                    someFile.delete();
                                }
                            } else {
                                // When the upload fails, the batch's files stay on disk for a
                                // later pass.
                                boolean result = FileStore.upload(requestBody, evType.endpoint, headerMaps, processName);
                                if (result) {
                                    //删除已经发送的本地数据
                                    for (File someFile : someFiles) {
                                        someFile.delete();
                                    }
                                }
                            }
                            i = i + evType.batchSize;
                        }
                    }
                } catch (Exception e) {
                    //ignore exception
                } finally {
                    l.unlock();
                }
                //恢复状态
                atomicBoolean.set(false);
            }
        });
    }

    /**
     * Returns null without side effects unless all eight required option strings are non-empty.
     * Otherwise it installs the crash handler chain, sets up the native side, starts the periodic
     * sender and returns a new session for option.sessionId.
     */
    public final TelemetrySession initialize(AssetDetailDialogLambda option) {
        boolean initFlag = !TextUtils.isEmpty(option.appId)
            && !TextUtils.isEmpty(option.productId)
            && !TextUtils.isEmpty(option.deviceId)
            && !TextUtils.isEmpty(option.activationId)
            && !TextUtils.isEmpty(option.sessionId)
            && !TextUtils.isEmpty(option.appVersion)
            && !TextUtils.isEmpty(option.channel)
            &&!TextUtils.isEmpty(option.environment);
        if (!initFlag) {
            return null;
        }

        //设置为未捕获异常
        this.uncaughtHandler = new UncaughtHandler(this);
        //异常拦截
        ExceptionHandlerHolder.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide default handler; the previous one saved just above stays
        // reachable through ExceptionHandlerHolder.previousHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.uncaughtHandler));

        try {
            // A scheduler that was shut down earlier is replaced, so the timer can be started
            // again.
            if (scheduler.isShutdown()) {
                scheduler = Executors.newScheduledThreadPool(1);
            }
            Context ctx = this.context;
            String s = String.valueOf(option.appId);
            int i = option.platformType;
            // A platformType of 0 counts as unset and falls back to 1.
            String platform = CommonHelpers.platformName(i != 0 ? i : 1);
            String productId = String.valueOf(option.productId);
            String packageId = String.valueOf(this.context.getPackageName());
            String activationId = String.valueOf(option.activationId);
            // userId is not required; String.valueOf turns a null into the text "null".
            String userId = String.valueOf(option.userId);
            String deviceId = String.valueOf(option.deviceId);
            int deviceType = DeviceInfo.getDeviceType();
            // totalMemory stays -1 when the memory query fails. totalMem is in bytes, so
            // 4294967296 becomes 4194304 after dividing by 1024.
            long totalMemory = -1;
            try {
                ActivityManager mAm = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
                mAm.getMemoryInfo(mem);
                totalMemory = mem.totalMem / 1024;
            }catch (Exception e){
            }
            AAITelemetryJNI.ooooooooo(s, platform, productId, packageId, activationId, userId, deviceId, deviceType, totalMemory,    Build.VERSION.SDK_INT, option.initFlags, String.valueOf(option.appVersion), String.valueOf(option.channel), String.valueOf(option.environment));

            // The first run is immediate; each later run starts 3000 ms after the previous one
            // returns. Each run sends at low priority, so one cached file of a type is enough to
            // queue an upload.
            this.scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public final void run() {
                    //检查本地数据，有就发送
                    sendPending(EventType.EVENT, false);
                    sendPending(EventType.LOG, false);
                    sendPending(EventType.CRASH, false);
                }
            }, 0L, 3000L, TimeUnit.MILLISECONDS);
        }catch (Exception e){
            //ignore
        }

        // The session is created whenever validation passed, even if the try block above failed
        // part way.
        this.session = new TelemetrySession(option.sessionId);
        return session;
    }
}
