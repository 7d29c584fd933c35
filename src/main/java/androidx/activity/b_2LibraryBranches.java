// Library-only branches moved out of b_2: the served AndroidX (activity, camera, core, lifecycle, profileinstaller, room), AppsFlyer, Facebook, Firebase Messaging and Smartech SDKs do this work under their real names; this file stays out of the build.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.p_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;

import com.appsflyer.internal.AFc1tSDK;
import com.facebook.GraphRequest;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.internal.Utility;
import com.pritanor.android.Smartech;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.liveness.ConstantUtils;

import n0.f1_2$a;
import app.analytics4.t1;
import app.analytics4.v1_2;
import app.analytics4.v_2;
import app.analytics4.y1_2;

import org.json.JSONArray;
import org.json.JSONObject;

import qb.j0_2;
import qb.y_2;

import camera.selector.i0_2;

import u1.d_2;

/**
 * Runs one of 29 branches picked by a_5 against the object in b. Each case casts b to the type
 * that kind needs and makes a call or a short sequence of calls on it. The whole switch sits in
 * one try, so a failing cast or call, checked exceptions included, leaves run() as a
 * RuntimeException.
 */
final class b_2LibraryBranches {
    /**
     * Selects the branch. Values 0 to 28 each have a case; any other value falls through the
     * switch and returns having done nothing.
     */
    public int a_5;
    /**
     * The target of the chosen branch. It must have the runtime type that kind casts it to (a
     * String for 22, a Context for 15, an Activity for 13); otherwise the ClassCastException is
     * wrapped like any other failure.
     */
    public Object b;

    /**
     * Stores the items of queue.d as one string under the key queue.b, in the SharedPreferences of
     * queue.a.
     */
    private final void b() {
        y_2 queue = (y_2) b;
        // The monitor of queue.d is held across the join and the commit, so code that also locks
        // on it can't change the items between the read and the write.
        synchronized (queue.d) {
            SharedPreferences.Editor editor = queue.a.edit();
            String key = queue.b;
            StringBuilder builder = new StringBuilder();
            for (String item : queue.d) {
                builder.append(item);
                // The separator queue.c follows every item, the last one too: items "a" and "b"
                // with "," give "a,b,", and no items give "".
                builder.append(queue.c);
            }
            // commit() writes before returning, on the calling thread; its boolean result isn't
            // read.
            editor.putString(key, builder.toString()).commit();
        }
    }

    public final void run() {
        try {
            switch (this.a_5) {
                // Kind 0 asks the ComponentActivity to rebuild its options menu.
                case 0:
                    ((ComponentActivity) b).invalidateMenu();
                    return;
                case 1:
                    ((n0.o_2) b).r();
                    return;
                case 2: {
                    v_2.d_2.b_2 reopen = (v_2.d_2.b_2) b;
                    // Does nothing once reopen.b is true. Otherwise it passes h2.h_2.g the check
                    // that the outer object's e_3 is 6, then calls F(true) when this$1.c() holds
                    // and G(true) when it does not.
                    if (!reopen.b) {
                        h2.h_2.g(null, reopen.this$1.this$0.e_3 == 6);
                        if (reopen.this$1.c()) {
                            reopen.this$1.this$0.F(true);
                        } else {
                            reopen.this$1.this$0.G(true);
                        }
                    }
                    return;
                }
                case 3: {
                    // b must be a LinkedHashSet, so the sessions are visited in the order they
                    // were added. Each is passed to n() on the object its own b() returns.
                    Set<v1_2> sessions = (LinkedHashSet<v1_2>) b;
                    int stateValue = f1_2$a.b;
                    for (v1_2 session : sessions) {
                        session.b().n(session);
                    }
                    return;
                }
                case 4:
                    // Calls b() on every DeferrableSurface in t1's e, in that collection's order;
                    // a throw stops the loop and the remaining surfaces are skipped.
                    for (DeferrableSurface surface : ((t1) b).e) {
                        surface.b();
                    }
                    return;
                case 5: {
                    y1_2 session = (y1_2) b;
                    // The session is passed to its own r().
                    session.r(session);
                    return;
                }
                case 6:
                    ((androidx.camera.core.m_2) b).a();
                    return;
                case 7:
                    ((androidx.camera.core.f_2.j_2) b).c();
                    return;
                // quitSafely lets the thread's looper finish the messages already due and then
                // stop; it returns without waiting for the thread to end.
                case 8:
                    ((HandlerThread) b).quitSafely();
                    return;
                case 9: {
                    i0_2 holder = (i0_2) b;
                    // A one-time release: holder.n is read and set under holder.m, so repeat runs
                    // do nothing. n is set only after all four calls return, so if one throws, the
                    // later steps are skipped and a later run starts again from holder.o.d().
                    synchronized (holder.m) {
                        if (!holder.n) {
                            holder.o.d();
                            holder.o.close();
                            holder.p.release();
                            holder.t.a();
                            holder.n = true;
                        }
                    }
                    return;
                }
                case 10:
                    ((p_2) b).e.cancel(true);
                    return;
                case 11:
                    ((u0.h_2) b).b();
                    return;
                case 12:
                    ((z9.a_2) b).cancel(true);
                    return;
                case 13: {
                    Activity activity = (Activity) b;
                    int recreatorValue = u1.a_2.a;
                    // A finishing activity is left alone, and from API 28 it is simply recreated.
                    // On 26 and 27 the reflective path needs u1.f_2.f set as well as e or d; on
                    // other levels below 28 it needs e or d. Failing that, it falls through to a
                    // plain recreate(); for example, API 27 with f null recreates once without
                    // reflection.
                    if (!activity.isFinishing()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        boolean recreated = false;
                        if (sdkInt >= 28) {
                            Class<?> loadedClass = u1.f_2.a;
                            activity.recreate();
                            recreated = true;
                        } else {
                            Class<?> loadedClass = u1.f_2.a;
                            boolean isOreo = sdkInt == 26 || sdkInt == 27;
                            if (!(isOreo && u1.f_2.f == null) && !(u1.f_2.e == null && u1.f_2.d == null)) {
                                try {
                                    // The two values read from the activity through the fields c
                                    // and b must both be non-null. If either is null, recreated
                                    // stays false and the plain recreate below runs.
                                    Object target = u1.f_2.c.get(activity);
                                    if (target != null) {
                                        Object receiver = u1.f_2.b.get(activity);
                                        if (receiver != null) {
                                            Application application = activity.getApplication();
                                            u1.f_2.a_2 callbacks = new u1.f_2.a_2(activity);
                                            // The callbacks are registered before the recreate,
                                            // and the d_2 posted afterwards gets the same
                                            // application and callbacks. Each pass through this
                                            // path therefore posts exactly one d_2 for the
                                            // registration it made, on success or failure.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            Handler mainHandler = u1.f_2.g;
                                            mainHandler.post(new u1.c_2(callbacks, target));
                                            try {
                                                // On API 26 and 27 the method f is invoked on
                                                // receiver with target and eight fixed arguments
                                                // instead of recreate(); on the other levels below
                                                // 28, recreate() is called directly.
                                                if (isOreo) {
                                                    Method method = u1.f_2.f;
                                                    Object[] args = new Object[]{target, null, null, 0,
                                                            Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE};
                                                    method.invoke(receiver, args);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } catch (Throwable t) {
                                                // On failure d_2 is still posted, then the throwable
                                                // goes to the outer catch, which swallows it.
                                                // Because recreated is still false, the activity
                                                // then gets a plain recreate().
                                                u1.f_2.g.post(new d_2(application, callbacks));
                                                throw t;
                                            }
                                            mainHandler.post(new d_2(application, callbacks));
                                            recreated = true;
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        // fall back to a plain recreate when the reflective path was not taken
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                    return;
                }
                case 14: {
                    h0_2 owner = (h0_2) b;
                    h0_2 instance = h0_2.i;
                    // Two counters in owner drive the events. b at 0 sets c and sends ON_PAUSE
                    // through owner.f; then a at 0 with c set sends ON_STOP and sets d. With both
                    // at 0, one run sends ON_PAUSE then ON_STOP; with b at 0 and a at 1, only
                    // ON_PAUSE goes out, and again on every such run.
                    if (owner.b == 0) {
                        owner.c = true;
                        owner.f.f(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.a == 0 && owner.c) {
                        owner.f.f(Lifecycle.Event.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
                case 15:
                    androidx.profileinstaller.c_2.b((Context) b, new h0.a_2(2), androidx.profileinstaller.c_2.a, false);
                    return;
                case 16:
                    // Kind 16 ends by throwing: after requireNull, throw null raises a
                    // NullPointerException, which the outer catch turns into a RuntimeException.
                    ConstantUtils.requireNull(b);
                    throw null;
                case 17: {
                    androidx.room.c_2 closer = (androidx.room.c_2) b;
                    // Locks closer.l first and the tracker's own monitor second. g goes false,
                    // every flag in tracker.b is reset to false and tracker.d is set; only then is
                    // closer.h closed if present. An IOException from close() therefore finds the
                    // flags already reset and is wrapped by the outer catch.
                    synchronized (closer.l) {
                        closer.g = false;
                        androidx.room.c_2.b_2 tracker = closer.i;
                        synchronized (tracker) {
                            Arrays.fill(tracker.b, false);
                            tracker.d = true;
                        }
                        Closeable closeable = closer.h;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                }
                case 18: {
                    // Kinds 18 and 19 cast b, which fails with ClassCastException on a wrong type,
                    // and otherwise throw a NullPointerException through throw null. Either way
                    // run() ends in a RuntimeException.
                    b3.h_2 owner = (b3.h_2) b;
                    throw null;
                }
                case 19: {
                    b3.j_2 owner = (b3.j_2) b;
                    throw null;
                }
                case 20:
                    AFc1tSDK.c((AFc1tSDK) b);
                    return;
                case 21: {
                    r5.m_2 reason = (r5.m_2) b;
                    String tag = r5.g_2.a;
                    // The call is skipped when q6.a_2.b returns true for r5.g_2. A throwable from
                    // r5.g_2.d is handed to q6.a_2.a with the class and does not leave run().
                    if (!q6.a_2.b(r5.g_2.class)) {
                        try {
                            r5.g_2.d(reason);
                        } catch (Throwable t) {
                            q6.a_2.a(r5.g_2.class, t);
                        }
                    }
                    return;
                }
                case 22: {
                    String appId = (String) b;
                    u5.c_2 manager = u5.c_2.a;
                    // Uses the same q6.a_2 gate, for u5.c_2. The branch builds a device
                    // description, sends it with the app id held in b, and stores whether the
                    // reply enables app indexing.
                    if (!q6.a_2.b(u5.c_2.class)) {
                        try {
                            Bundle parameters = new Bundle();
                            Context context = com.facebook.c_2.a();
                            l6.a_2 defaultIdentifiers = l6.a_2.f;
                            l6.a_2 identifiers = l6.a_2.a_3.a(context);
                            // extinfo is a five-element JSON array, in this order: the device
                            // model, identifiers.a(), the fixed "0", "1" on an emulator or else
                            // "0", and language_country. A missing model or identifier becomes "",
                            // e.g. ["ModelX","","0","0","en_US"].
                            JSONArray extInfoArray = new JSONArray();
                            String model = Build.MODEL;
                            extInfoArray.put(model == null ? "" : model);
                            if ((identifiers != null ? identifiers.a() : null) != null) {
                                extInfoArray.put(identifiers.a());
                            } else {
                                extInfoArray.put("");
                            }
                            extInfoArray.put("0");
                            extInfoArray.put(AppEventUtility.isEmulator() ? "1" : "0");
                            Utility utility = Utility.INSTANCE;
                            Locale locale = null;
                            // The locale comes from the SDK context's resources; an exception
                            // there or a null locale falls back to Locale.getDefault().
                            try {
                                locale = com.facebook.c_2.a().getResources().getConfiguration().locale;
                            } catch (Exception ignored) {
                            }
                            if (locale == null) {
                                locale = Locale.getDefault();
                            }
                            extInfoArray.put(locale.getLanguage() + "_" + locale.getCountry());
                            String extInfo = extInfoArray.toString();
                            parameters.putString("device_session_id", u5.c_2.a());
                            parameters.putString("extinfo", extInfo);
                            String graphValue = GraphRequest.j;
                            // Locale.US keeps the formatting independent of the device locale; app
                            // id "123" gives the path "123/app_indexing_session".
                            String graphPath = String.format(Locale.US, "%s/app_indexing_session",
                                    Arrays.copyOf(new Object[]{appId}, 1));
                            // The response's JSON b decides the flag: a null body counts as
                            // disabled, as does a missing or false is_app_indexing_enabled.
                            JSONObject result = GraphRequest.c_2.i(graphPath, parameters, null).c().b;
                            AtomicBoolean enabled = u5.c_2.g;
                            enabled.set(result != null && result.optBoolean("is_app_indexing_enabled", false));
                            // When disabled, u5.c_2.e is cleared; when enabled, c() is called on
                            // u5.c_2.d if it is set.
                            if (!enabled.get()) {
                                u5.c_2.e = null;
                            } else {
                                u5.f_2 indexer = u5.c_2.d;
                                if (indexer != null) {
                                    indexer.c();
                                }
                            }
                            // h is reset only when every step above succeeded; after a throw it
                            // keeps its value.
                            u5.c_2.h = false;
                        } catch (Throwable t) {
                            q6.a_2.a(u5.c_2.class, t);
                        }
                    }
                    return;
                }
                case 23: {
                    z7.k_2 task = (z7.k_2) b;
                    task.d.a(new la.a_2(task, 14));
                    return;
                }
                case 24:
                    // Kind 24 is the preference write in b().
                    b();
                    return;
                case 25: {
                    j0_2.a_2 request = (j0_2.a_2) b;
                    // getAction() is called for its side effects only. A null request.a throws a
                    // NullPointerException, wrapped below, before request.b is completed.
                    request.a.getAction();
                    request.b.trySetResult(null);
                    return;
                }
                case 26:
                    Smartech.i((Smartech) b);
                    return;
                case 27:
                    com.pritanor.android.e.d_2.h((com.pritanor.android.e.d_2) b);
                    return;
                case 28:
                    com.pritanor.android.k.i.d((com.pritanor.android.k.i) b);
                    return;
            }
        } catch (Throwable t) {
            // Wrapping keeps run() free of checked exceptions. The caller sees a RuntimeException
            // whose getCause() is the original throwable, Errors included.
            throw new RuntimeException(t);
        }
    }
}
