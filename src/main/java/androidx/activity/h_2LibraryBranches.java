// Library-only branches moved out of h_2: the served AndroidX (activity, appcompat, biometric, camera, emoji2, room), Lottie, Facebook, Firebase Messaging and Performance and Smartech SDKs do this work under their real names; this file stays out of the build.
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.d_2;
import com.airbnb.lottie.LottieTask;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import app.analytics4.c0_2;
import app.analytics4.t1;
import o0.e;
import o0.x_2;
import qb.u_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import y1.p_2;

/**
 * Runs one branch per value of a against the object in b, each casting b to the type that kind
 * needs. There is no surrounding try, so an exception leaves run() as thrown; several branches
 * catch their own failures instead.
 */
final class h_2LibraryBranches {
    /**
     * Kind selector: 0 to 8 and 10 to 24 each have a branch; 9 and any other value return at once.
     */
    public int a;
    /**
     * The branch's target. A wrong runtime type throws a ClassCastException straight out of run().
     */
    public Object b;

    public final void run() {
        switch (this.a) {
            case 0: {
                // A one-shot runnable: it runs and is then cleared, so a second run does nothing.
                // If it throws, b is not cleared and the next run tries it again.
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) this.b;
                Runnable runnable = executor.b;
                if (runnable != null) {
                    runnable.run();
                    executor.b = null;
                }
                return;
            }
            // Asks the Toolbar to rebuild its menu.
            case 1:
                ((Toolbar) this.b).invalidateMenu();
                return;
            case 2:
                ((androidx.biometric.l_2) this.b).a.u = false;
                return;
            case 3:
                ((c0_2.d_2) this.b).c();
                return;
            case 4:
                t1.n.remove((DeferrableSurface) this.b);
                return;
            case 5:
                ((androidx.camera.core.m_2) this.b).a();
                return;
            case 6:
                e.a(((x_2.a_2) this.b).b);
                return;
            // shutdown() stops the executor from taking new tasks but lets submitted ones finish,
            // and it returns without waiting for them.
            case 7:
                ((ExecutorService) this.b).shutdown();
                return;
            // Fails the capture request with an ImageCaptureException reading "Request is
            // canceled", with error code 0 and no cause.
            case 8:
                ((androidx.camera.core.f_2.l_2) this.b).b(new ImageCaptureException("Request is canceled", 0, null));
                return;
            case 10: {
                // The listener is notified at most once: it is cleared right after a() returns,
                // and a run with no listener does nothing. A throw from a() leaves it set.
                d_2 implementation = (d_2) this.b;
                androidx.camera.view.c_2.a_2 listener = implementation.g;
                if (listener != null) {
                    ((f1.f_2) listener).a();
                    implementation.g = null;
                }
                return;
            }
            case 11: {
                androidx.emoji2.text.j_2.b_2 loader = (androidx.emoji2.text.j_2.b_2) this.b;
                // Loading starts only while the callback loader.h is set. The check is made under
                // loader.d, and h is read again under that lock before each callback call.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    e2.l_2 font = loader.d();
                    int resultCode = font.e;
                    // Result 2 only takes and releases loader.d. Any code other than 0, 2
                    // included, throws; for example, 1 gives "fetchFonts result is not OK. (1)",
                    // which the catch below passes to the callback's a().
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.l_2 metadataRepo;
                    try {
                        // Each a(name) call is paired with a b() in a finally, the inner one
                        // before the outer, so both sections are closed even when building the
                        // typeface or the metadata fails.
                        d2.n_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.j_2.a_2 fontProviderHelper = loader.c;
                        Context context = loader.a;
                        fontProviderHelper.getClass();
                        Typeface typeface = y1.h_2.a.b(context, new e2.l_2[]{font}, 0);
                        MappedByteBuffer buffer = p_2.e(loader.a, font.a);
                        // The font must yield both a typeface and a mapped buffer; if either is
                        // null the load fails with "Unable to open file.".
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            d2.n_2.a_2.a("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.l_2(typeface, androidx.emoji2.text.k_2.a(buffer));
                        } finally {
                            d2.n_2.a_2.b();
                        }
                    } finally {
                        d2.n_2.a_2.b();
                    }
                    synchronized (loader.d) {
                        androidx.emoji2.text.e.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    // b() runs after the callback on both paths. Because the whole load sits in
                    // one try, a throw from callback.b or from this b() also lands in the catch,
                    // which then calls the callback's a() and b() again.
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.e.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 12: {
                androidx.room.e client = (androidx.room.e) this.b;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    // With no service f, nothing happens. Otherwise d is set from service.l(g, a)
                    // and the observer e is added to the tracker b. A RemoteException from l
                    // leaves d as it was and skips the observer. An unset e throws
                    // UninitializedPropertyAccessException, which is not a RemoteException and so
                    // leaves run().
                    androidx.room.b_2 service = client.f;
                    if (service != null) {
                        client.d = service.l(client.g, client.a);
                        androidx.room.c_2 tracker = client.b;
                        androidx.room.c_2.c_3 observer = client.e;
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.a(observer);
                    }
                } catch (RemoteException ignored) {
                }
                return;
            }
            case 13:
                LottieTask.a((LottieTask) this.b);
                return;
            case 14: {
                u5.d_2 logger = (u5.d_2) this.b;
                u5.d_2.a_2 companion = u5.d_2.f;
                // Guarded like the other q6.a_2 branches: it is skipped when q6.a_2.b is true for
                // u5.d_2, and a throwable from logger.b() is passed to q6.a_2.a rather than
                // thrown.
                if (!q6.a_2.b(u5.d_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(logger, "this$0");
                        logger.b();
                    } catch (Throwable error) {
                        q6.a_2.a(u5.d_2.class, error);
                    }
                }
                return;
            }
            case 15: {
                h6.e indexer = (h6.e) this.b;
                HashMap indexers = h6.e.d;
                if (!q6.a_2.b(h6.e.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        try {
                            // Both the root view and the activity come from indexer.a.get(); if
                            // either is null, nothing is visited. Any Exception while walking is
                            // dropped, and other throwables go to q6.a_2.a.
                            View rootView = d6.e.a(indexer.a.get());
                            Activity activity = indexer.a.get();
                            if (rootView != null && activity != null) {
                                for (View child : (ArrayList<View>) h6.c_2.a(rootView)) {
                                    // Views for which v5.d_2.b returns true are skipped.
                                    if (v5.d_2.b(child)) {
                                        continue;
                                    }
                                    String text = h6.c_2.d(child);
                                    // Only text of 1 to 300 characters is passed on, together with
                                    // the root and the activity's local class name; "" and a
                                    // 301-character text are both skipped.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        HashSet hashSet = h6.f_2.e_3;
                                        String localClassName = activity.getLocalClassName();
                                        Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                        h6.f_2.a_2.b(child, rootView, localClassName);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Throwable error) {
                        q6.a_2.a(h6.e.class, error);
                    }
                }
                return;
            }
            case 16:
                ((l6.n_2.a_2) this.b).a();
                return;
            case 17: {
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.b;
                int dialogField = DeviceAuthDialog.q;
                Intrinsics.checkNotNullParameter(deviceAuthDialog, "this$0");
                deviceAuthDialog.D1();
                return;
            }
            case 18: {
                Context messagingContext = ((FirebaseMessaging) this.b).d;
                Context applicationContext = messagingContext.getApplicationContext();
                // Does nothing once the "proxy_notification_initialized" flag in the
                // "com.google.firebase.messaging" preferences is true. The application context is
                // used when there is one, otherwise the messaging context itself.
                if (!(applicationContext == null ? messagingContext : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled;
                    try {
                        Context appContext = messagingContext.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, so metaData is filled in.
                            // Delegation defaults to true whenever the package manager, the app
                            // info, its meta-data or the
                            // firebase_messaging_notification_delegation_enabled key is missing,
                            // or when the package lookup fails.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                } else {
                                    delegationEnabled = true;
                                }
                            } else {
                                delegationEnabled = true;
                            }
                        } else {
                            delegationEnabled = true;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        delegationEnabled = true;
                    }
                    // Below API 29, only a finished Task with a null result is made. From 29, the
                    // u_2 runnable runs at once on this thread with the context, the flag and a
                    // new TaskCompletionSource; its task is fetched but not waited on.
                    if (Build.VERSION.SDK_INT < 29) {
                        Tasks.forResult(null);
                    } else {
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        new u_2(messagingContext, delegationEnabled, taskCompletionSource).run();
                        taskCompletionSource.getTask();
                    }
                }
                return;
            }
            case 19: {
                AppStartTrace appStartTrace = (AppStartTrace) this.b;
                AppStartTrace appStartTraceInstance = AppStartTrace.r;
                appStartTrace.getClass();
                // Builds one "_as" metric spanning f to i, with three child metrics chained end to
                // end: "_astui" from f to g, "_astfd" from g to h and "_asti" from h to i. Each
                // span takes its start object's a and its b(end).
                ec.m_2.a_2 builder = ec.m_2.Y();
                builder.v("_as");
                builder.t(appStartTrace.f.a);
                builder.u(appStartTrace.f.b(appStartTrace.i));
                ArrayList arrayList = new ArrayList(3);
                ec.m_2.a_2 uiBuilder = ec.m_2.Y();
                uiBuilder.v("_astui");
                uiBuilder.t(appStartTrace.f.a);
                uiBuilder.u(appStartTrace.f.b(appStartTrace.g));
                arrayList.add((ec.m_2) uiBuilder.n());
                ec.m_2.a_2 firstDrawBuilder = ec.m_2.Y();
                firstDrawBuilder.v("_astfd");
                firstDrawBuilder.t(appStartTrace.g.a);
                firstDrawBuilder.u(appStartTrace.g.b(appStartTrace.h));
                arrayList.add((ec.m_2) firstDrawBuilder.n());
                ec.m_2.a_2 initBuilder = ec.m_2.Y();
                initBuilder.v("_asti");
                initBuilder.t(appStartTrace.h.a);
                initBuilder.u(appStartTrace.h.b(appStartTrace.i));
                arrayList.add((ec.m_2) initBuilder.n());
                // p() is called before each direct edit of builder.b: once before the children are
                // attached with I, and once before the session from o.a() is set with K.
                builder.p();
                ec.m_2.I(builder.b, arrayList);
                ec.k_2 session = appStartTrace.o.a();
                builder.p();
                ec.m_2.K(builder.b, session);
                cc.d_2 transportManager = appStartTrace.b;
                ec.m_2 metric = (ec.m_2) builder.n();
                ec.d_2 state = ec.d_2.FOREGROUND_BACKGROUND;
                // The finished metric goes to the transport manager's executor i_3 with the
                // FOREGROUND_BACKGROUND state, so the send is queued there rather than done in
                // this call.
                transportManager.i_3.execute(new t.b_2(transportManager, metric, state, 7));
                return;
            }
            case 20: {
                cc.d_2 transportManager = (cc.d_2) this.b;
                // Switches both limiters of q between their two settings by the flag v: true sets
                // d from g and e from i, and false sets d from h and e from j. Each limiter is
                // updated under its own lock, so the two are not changed as a single step.
                cc.c_2 rateLimiter = transportManager.q;
                boolean foreground = transportManager.v;
                cc.c_2.a_2 firstLimiter = rateLimiter.d;
                synchronized (firstLimiter) {
                    firstLimiter.d = foreground ? firstLimiter.g : firstLimiter.h;
                    firstLimiter.e = foreground ? firstLimiter.i : firstLimiter.j;
                }
                cc.c_2.a_2 secondLimiter = rateLimiter.e;
                synchronized (secondLimiter) {
                    secondLimiter.d = foreground ? secondLimiter.g : secondLimiter.h;
                    secondLimiter.e = foreground ? secondLimiter.i : secondLimiter.j;
                }
                return;
            }
            case 21:
                com.pritanor.android.h.c_2.h((com.pritanor.android.h.c_2) this.b);
                return;
            case 22:
                com.pritanor.android.k.c_2.c((com.pritanor.android.k.c_2) this.b);
                return;
            case 23:
                com.pritanor.android.k.e.c((Ref.ObjectRef) this.b);
                return;
            case 24:
                com.pritanor.android.k.i.f((com.pritanor.android.k.i) this.b);
                return;
        }
    }
}
