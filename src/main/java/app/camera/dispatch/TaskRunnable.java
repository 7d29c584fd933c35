/*
 * Packs many unrelated deferred calls into one Runnable. type selects a case in run, and target,
 * argument and extra are cast to whatever that case needs, so a wrong stored object fails with
 * ClassCastException only when run executes. The cases cover: request success callbacks, camera
 * surface preparation, billing purchase queries, a settings and gatekeeper refresh with app
 * activation, work forwarding, performance metric dispatch, message delivery and failure
 * callbacks. Several cases wrap their body in CrashShield checks, so a disabled or throwing
 * component is skipped or reported instead of propagating.
 */
package app.camera.dispatch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import app.liveness.AppUtils;

import appevents.EventQueue;
import appevents.EventsLogger;
import appevents.UserDataStore;

import camera.SessionCallbackCompat;
import camera.SessionCallbacks;

import com.facebook.FacebookException;
import com.facebook.k_2;
import com.pritanor.android.module.MessageBroker;

import crashshield.CrashShield;

import events.EventSource;
import events.FailureCallback;

import iap.BillingClientWrapper;
import iap.PurchaseManager;
import iap.PurchaseUtils;
import iap.ReflectedBillingClient;

import install.InstallTask;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import lifecycle.ActivityLifecycleManager;
import lifecycle.ActivityLifecycleTracker;

import logging.Logger;

import metrics.MetricPayload;
import metrics.PerfMetric;
import metrics.ProcessState;

import ondevice.OnDeviceProcessing;

import org.json.JSONException;
import org.json.JSONObject;

import paca.PacaProcessor;

import room.PreferenceTask;
import room.QueryInterceptorDatabase;
import room.QueryInterceptorProgram;

import runtime.Intrinsics;
import runtime.ObjectRef;

import sdkcore.AppSettings;
import sdkcore.AppSettingsManager;
import sdkcore.FeatureManager;
import sdkcore.GateKeepersManager;
import sdkcore.Utility;

import sqlite.SqlQuery;

import tasks.IndexedTask;
import tasks.PairTask;

import transport.TransportManager;

import work.WorkExecutor;
import work.WorkQueue;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Values 0 to 9 pick a matching case; any other value reaches the failure-callback default.
     */
    public final int type;

    public TaskRunnable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // appSettings stays null unless the cached settings in case 5 parse. localTarget stays
        // null unless case 4 reads the client.
        Object obj = null;
        AppSettings appSettings = null;
        Object localTarget = null;
        switch (this.type) {
            case 0: {
                ((RequestCallback) target).onSuccess();
                return;
            }
            case 1: {
                SessionCallbacks.Adapter adapter = (SessionCallbacks.Adapter) target;
                CameraCaptureSession session = (CameraCaptureSession) argument;
                Surface surface = (Surface) extra;
                // Forwards the session and the prepared surface to the callback wrapped by the
                // adapter.
                SessionCallbackCompat.onSurfacePrepared(adapter.callback, session, surface);
                return;
            }
            case 2: {
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) target;
                SqlQuery query = (SqlQuery) argument;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) extra;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                database.getClass();
                query.getSql();
                throw null;
            }
            case 3: {
                ObjectRef billingClientWrapper = (ObjectRef) target;
                PurchaseUtils.BillingClientVersion billingClientVersion = (PurchaseUtils.BillingClientVersion) argument;
                Context context = (Context) extra;
                PurchaseManager purchaseManager = PurchaseManager.INSTANCE;
                // When CrashShield has disabled PurchaseManager, the query is skipped. Otherwise
                // any Throwable from the query goes to CrashShield.handle instead of escaping run.
                if (!CrashShield.isDisabled(PurchaseManager.class)) {
                    try {
                        // Subscriptions are queried through the wrapper held in the ObjectRef. The
                        // result goes to a callback built with code 23, the billing client version
                        // and the context.
                        Intrinsics.checkNotNullParameter(billingClientWrapper, "$billingClientWrapper");
                        Intrinsics.checkNotNullParameter(billingClientVersion, "$billingClientVersion");
                        Intrinsics.checkNotNullParameter(context, "$context");
                        ((BillingClientWrapper) billingClientWrapper.element).queryPurchases(PurchaseUtils.ProductType.SUBS,
                                new androidx.biometric.g_2(23, billingClientVersion, context));
                    } catch (Throwable th) {
                        CrashShield.handle(PurchaseManager.class, th);
                    }
                }
                return;
            }
            case 4: {
                ReflectedBillingClient billingClient = (ReflectedBillingClient) target;
                PurchaseUtils.ProductType productType = (PurchaseUtils.ProductType) argument;
                Runnable completionHandler = (Runnable) extra;
                ReflectedBillingClient.Companion companion = ReflectedBillingClient.Companion;
                if (!CrashShield.isDisabled(ReflectedBillingClient.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(billingClient, "this$0");
                        Intrinsics.checkNotNullParameter(productType, "$productType");
                        Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                        // A dynamic proxy implements listenerClass at runtime, so its callbacks
                        // reach ListenerHandler along with the product type and the completion
                        // handler.
                        Object newProxyInstance = Proxy.newProxyInstance(
                                billingClient.listenerClass.getClassLoader(),
                                new Class[]{billingClient.listenerClass},
                                billingClient.new ListenerHandler(productType, completionHandler));
                        Class clazz = billingClient.clientClass;
                        Method method = billingClient.queryMethod;
                        // If CrashShield has disabled this client, or reading client throws,
                        // localTarget stays null and the reflective call below gets a null
                        // receiver.
                        if (!CrashShield.isDisabled(billingClient)) {
                            try {
                                localTarget = billingClient.client;
                            } catch (Throwable th2) {
                                CrashShield.handle(billingClient, th2);
                            }
                        }
                        // Invokes queryMethod reflectively on the client, passing the product
                        // type's type value and the proxy.
                        PurchaseUtils.invokeMethod(clazz, localTarget, method, productType.type, newProxyInstance);
                    } catch (Throwable th3) {
                        CrashShield.handle(ReflectedBillingClient.class, th3);
                    }
                }
                return;
            }
            // Refreshes app settings and gatekeepers for applicationId on the calling thread, then
            // may activate app-event tracking. The cached settings JSON is read first, so a stored
            // updateVersion can still be seen. Fresh settings are then loaded and stored under
            // settingsKey whether or not a cache existed.
            case 5: {
                Context context = (Context) target;
                String settingsKey = (String) argument;
                String applicationId = (String) extra;
                AppSettingsManager settingsManager = AppSettingsManager.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(settingsKey, "$settingsKey");
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0);
                String jSONString = sharedPreferences.getString(settingsKey, null);
                // A missing or empty cache skips parsing. Unparseable JSON is ignored and leaves
                // appSettings null, so the update-version check below is skipped.
                if (!Utility.isNullOrEmpty(jSONString)) {
                    if (jSONString == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = new JSONObject(jSONString);
                    } catch (JSONException unused) {
                        com.facebook.c_2 sdk = com.facebook.c_2.a;
                    }
                    if (jSONObject != null) {
                        AppSettingsManager.INSTANCE.getClass();
                        AppSettings fetchedAppSettings = AppSettingsManager.parseSettings(jSONObject, applicationId);
                        obj = fetchedAppSettings;
                        appSettings = fetchedAppSettings;
                    }
                }
                AppSettingsManager.INSTANCE.getClass();
                // Fresh settings overwrite the cached string under the same key on every run, even
                // when the cache was parsed above.
                JSONObject jSONObject2 = AppSettingsManager.loadSettingsJson();
                AppSettingsManager.parseSettings(jSONObject2, applicationId);
                sharedPreferences.edit().putString(settingsKey, jSONObject2.toString()).apply();
                // Only the cached settings feed this check. A non-empty updateVersion sets the
                // static updateNoticeShown flag to true once, and nothing here resets it.
                if (appSettings != null) {
                    String versionStr = appSettings.updateVersion;
                    if (!AppSettingsManager.updateNoticeShown && versionStr != null && versionStr.length() > 0) {
                        AppSettingsManager.updateNoticeShown = true;
                    }
                }
                GateKeepersManager.INSTANCE.getClass();
                JSONObject gkJson = GateKeepersManager.loadGateKeepersJson();
                Context context2 = com.facebook.c_2.a();
                // The format string embeds applicationId in the key, so each application id keeps
                // its own stored gatekeeper JSON.
                String str = AppUtils.format(new Object[]{applicationId}, 1,
                        "com.facebook.internal.APP_GATEKEEPERS.%s", "format(format, *args)");
                context2.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0)
                        .edit()
                        .putString(str, gkJson.toString())
                        .apply();
                GateKeepersManager.parseGateKeepers(gkJson, applicationId);
                ActivityLifecycleManager lifecycleManager = ActivityLifecycleManager.INSTANCE;
                Context context3 = com.facebook.c_2.a();
                // This branch uses the id returned by c_2.b(), not the applicationId argument.
                String applicationId2 = com.facebook.c_2.b();
                // Activation runs only when k_2.c() is true and the context from c_2.a() is an
                // Application. Inside it, FacebookException is thrown when c_2.i() is false; that
                // check sits outside every CrashShield block, so the exception escapes run.
                if (k_2.c() && (context3 instanceof Application)) {
                    Application application = (Application) context3;
                    ScheduledThreadPoolExecutor backgroundExecutor = EventsLogger.backgroundExecutor;
                    if (!com.facebook.c_2.i()) {
                        throw new FacebookException("The Facebook sdk must be initialized before calling activateApp");
                    }
                    // The setup task is submitted only while EventQueue is not initialized, and
                    // the executor is created first if it is absent. A still-null executor throws
                    // IllegalStateException.
                    if (!EventQueue.initialized) {
                        if (EventsLogger.getExecutor() == null) {
                            EventsLogger.Setup.initializeExecutor();
                        }
                        Executor executor = EventsLogger.getExecutor();
                        if (executor == null) {
                            throw new IllegalStateException("Required value was null.".toString());
                        }
                        executor.execute(new IndexedTask(2));
                    }
                    UserDataStore userDataStore = UserDataStore.INSTANCE;
                    if (!CrashShield.isDisabled(UserDataStore.class)) {
                        try {
                            // UserDataStore is initialized only while its atomic initialized flag
                            // is false; failures go to CrashShield.
                            if (!UserDataStore.initialized.get()) {
                                UserDataStore.INSTANCE.initialize();
                            }
                        } catch (Throwable th4) {
                            CrashShield.handle(UserDataStore.class, th4);
                        }
                    }
                    // Install and attribution tasks are queued on the executor from c_2.c(). The
                    // install task is skipped while the app_events_killswitch gatekeeper is true.
                    // Attribution needs the OnDeviceEventProcessing feature and on-device support.
                    if (!CrashShield.isDisabled(com.facebook.c_2.class)) {
                        try {
                            Context applicationContext = application.getApplicationContext();
                            if (applicationContext != null) {
                                if (!GateKeepersManager.getGateKeeperValue("app_events_killswitch", com.facebook.c_2.b(), false)) {
                                    Executor sdkExecutor = com.facebook.c_2.c();
                                    int kind = 0;
                                    sdkExecutor.execute(new InstallTask(applicationContext, kind, applicationId2));
                                }
                                if (FeatureManager.isEnabled(FeatureManager.Feature.OnDeviceEventProcessing)) {
                                    if (OnDeviceProcessing.isSupported() && !CrashShield.isDisabled(OnDeviceProcessing.class)) {
                                        try {
                                            Context context4 = com.facebook.c_2.a();
                                            com.facebook.c_2.c().execute(new PreferenceTask(
                                                    context4,
                                                    "com.facebook.sdk.attributionTracking",
                                                    applicationId2,
                                                    4));
                                        } catch (Throwable th5) {
                                            CrashShield.handle(OnDeviceProcessing.class, th5);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th6) {
                            CrashShield.handle(com.facebook.c_2.class, th6);
                        }
                    }
                    // Lifecycle tracking starts regardless of the gatekeeper and feature checks
                    // above, but only inside the activation branch.
                    ActivityLifecycleTracker.startTracking(application, applicationId2);
                    if (FeatureManager.isEnabled(FeatureManager.Feature.GPSPACAProcessing)) {
                        PacaProcessor pacaProcessor = PacaProcessor.INSTANCE;
                        pacaProcessor.getClass();
                        if (!CrashShield.isDisabled(pacaProcessor)) {
                            try {
                                // PacaProcessor initializes at most once here. It reports the
                                // install event for the id only when it ends up enabled.
                                if (!PacaProcessor.initialized) {
                                    PacaProcessor.initialize();
                                }
                                if (PacaProcessor.enabled) {
                                    pacaProcessor.handleEvent(applicationId2, "fb_mobile_app_install");
                                }
                            } catch (Throwable th7) {
                                CrashShield.handle(pacaProcessor, th7);
                            }
                        }
                    }
                }
                // The state is SUCCESS when settingsMap contains applicationId at this point,
                // otherwise ERROR. It is set before pollCallbacks is called.
                AppSettingsManager.loadingState.set(AppSettingsManager.settingsMap.containsKey(applicationId)
                        ? AppSettingsManager.LoadingState.SUCCESS
                        : AppSettingsManager.LoadingState.ERROR);
                AppSettingsManager.INSTANCE.pollCallbacks();
                return;
            }
            case 6: {
                WorkExecutor workExecutor = (WorkExecutor) target;
                Runnable runnable = (Runnable) argument;
                WorkQueue.Item item = (WorkQueue.Item) extra;
                // Wraps the runnable and the queue item in PairTask kind 23 and submits it to the
                // work executor's inner executor, so run itself only submits the work.
                workExecutor.executor.execute(new PairTask(23, runnable, item));
                return;
            }
            case 7: {
                // Builds a new PerfMetric builder on each call, sets the payload on it and passes
                // it with the process state to the transport manager's dispatch.
                TransportManager transportManager = (TransportManager) target;
                MetricPayload payload = (MetricPayload) argument;
                ProcessState processState = (ProcessState) extra;
                Logger logger = TransportManager.logger;
                transportManager.getClass();
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                // copyOnWrite runs before setPayload writes into builder.instance directly.
                builder.copyOnWrite();
                PerfMetric.setPayload(builder.instance, payload);
                transportManager.dispatch(builder, processState);
                return;
            }
            case 8: {
                com.pritanor.android.e.d_2.i((com.pritanor.android.e.d_2) target, (Context) argument,
                        (com.pritanor.android.f.b_2) extra);
                return;
            }
            case 9: {
                MessageBroker.b((MessageBroker) target, (String) argument, extra);
                return;
            }
            // Every type outside 0 to 9 lands here: the stored callback receives the delegate's
            // this$0 and the throwable.
            default: {
                EventSource.Listener.Delegate delegate = (EventSource.Listener.Delegate) target;
                FailureCallback callback = (FailureCallback) argument;
                Throwable tx = (Throwable) extra;
                callback.onFailure(delegate.this$0, tx);
                return;
            }
        }
    }
}
