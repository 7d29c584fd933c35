/*
 * Implements several single-method interfaces in one class, and the constructor's type picks the
 * behaviour each call runs. apply runs database and cursor steps. b reads a JSON object into a
 * built value, c names the device form factor, and d reacts to an enabled flag by switching SDK
 * features on or starting work. then always yields a completed task holding null. Most branches of
 * d share one pattern: they do nothing when q6.a_2.b returns true for the class; otherwise they
 * run the work and pass any Throwable to q6.a_2.a instead of letting it escape.
 */
package app.analytics4

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import com.facebook.GraphRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import org.json.JSONException

class SdkTaskDispatcher(val type: Int) : j0.a_2<Any?, Any?>, l6.l_2.a_2, a8.o_2.a_2<Any?, Any?>,
    fc.f_2.a_2<Context>, kb.a_2.a_3, ua.a_2.a_3<Any?>, SuccessContinuation<Any?, Any?>, OnFailureListener {

    /**
     * Type 0 always answers false. 14 queries, 15 reads one long, and every other type advances
     * the cursor and reports whether a row was there.
     */
    override fun apply(obj: Any?): Any? {
        when (type) {
            0 -> {
                return false
            }

            14 -> {
                val database = obj as SQLiteDatabase
                // The join keeps only transport contexts matched by some event's context_id, so a
                // context without events is left out and each one appears once. Rows are mapped
                // with FunctionDispatcher(16).
                return a8.o_2.v(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        emptyArray<String>()
                    ), FunctionDispatcher(16)
                ) as List<*>
            }

            15 -> {
                val cursor = obj as Cursor
                // Reads column 0 of the next row, or 0 when no row is left, so an empty result and
                // a stored 0 look the same to the caller.
                return if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }

            else -> {
                return (obj as Cursor).moveToNext()
            }
        }
    }

    override fun b(reader: JsonReader): Any? {
        when (type) {

            19 -> {
                return ua.a_2.b(reader)
            }
            else -> {
                val builder = ta.n_2.a_2()
                reader.beginObject()
                // Unknown keys are skipped, so extra fields do not break parsing. A missing key
                // just leaves that builder field untouched before builder.a() runs.
                while (reader.hasNext()) {
                    val v = reader.nextName()
                    when (v) {
                        "name" -> {
                            val name = reader.nextString() ?: throw NullPointerException("Null name")
                            builder.c = name
                        }
                        "size" -> builder.b = (reader.nextLong())
                        "uuid" -> {
                            // uuid arrives Base64-encoded; the decoded bytes are turned back into
                            // text with the ta.a0_2.a_5 charset.
                            val buf = Base64.decode(reader.nextString(), 2)
                            builder.d = (String(buf, ta.a0_2.a_5))
                        }
                        "baseAddress" -> builder.a_5 = (reader.nextLong())
                        else -> reader.skipValue()
                    }
                }

                reader.endObject()
                return builder.a()
            }
        }
    }

    /**
     * The checks run in order and the first match wins, so a device that reports both television
     * and watch is "tv". Automotive is only checked from API 23 (M) and embedded from API 26 (O).
     * A device matching none gets an empty string.
     */
    override fun c(context: Context): String {
        val currentApiVersion = Build.VERSION.SDK_INT
        val packageManager = context.packageManager
        var deviceType = ""
        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
            deviceType = "tv"
        } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
            deviceType = "watch"
        } else if (currentApiVersion >= Build.VERSION_CODES.M &&
            packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            deviceType = "auto"
        } else if (currentApiVersion >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            deviceType = "embedded"
        }
        return deviceType
    }

    /**
     * Only type 11 acts when enabled is false, clearing the flag it sets on true; every other
     * branch does nothing on false.
     */
    override fun d(enabled: Boolean) {
        when (type) {
            4 -> {
                if (enabled) {
                    // This branch only ever turns n on; a false value leaves it as it was.
                    com.facebook.c_2.n = true
                }
            }

            5 -> {
                if (enabled) {
                    if (!q6.a_2.b(s5.a_2::class.java)) {
                        try {
                            try {
                                // The inner catch swallows any Exception from submitting
                                // RunnableDispatcher(4), so the outer handler only sees Throwables
                                // that are not Exceptions.
                                com.facebook.c_2.c().execute(RunnableDispatcher(4))
                            } catch (e: Exception) {
                                // a rejected task is ignored
                            }
                        } catch (th: Throwable) {
                            q6.a_2.a(s5.a_2::class.java, th)
                        }
                    }
                }
            }

            6 -> {
                if (enabled) {
                    val behavior = q5.j_2.APP_EVENTS
                    try {
                        val callback = t5.c_2(0)
                        // Builds a GET request to cloudbridge_settings under com.facebook.c_2.b(),
                        // with t5.c_2(0) as its callback.
                        val graphRequest = GraphRequest(
                            null,
                            com.facebook.c_2.b() + "/cloudbridge_settings",
                            null,
                            q5.i.GET,
                            callback,
                            32
                        )
                        // j(behavior) runs on the normal path and again in the catch, so it runs
                        // at least once whether or not building or sending the request throws.
                        com.facebook.c_2.j(behavior)
                        graphRequest.d()
                    } catch (e: JSONException) {
                        ga0.d_2.b(e)
                        com.facebook.c_2.j(behavior)
                    }
                }
            }

            7 -> {
                if (enabled) {
                    if (!q6.a_2.b(a6.a_2::class.java)) {
                        try {
                            a6.a_2.a_5.set(true)
                        } catch (th: Throwable) {
                            q6.a_2.a(a6.a_2::class.java, th)
                        }
                    }
                }
            }

            8 -> {
                if (enabled) {
                    if (!q6.a_2.b(w5.a_2::class.java)) {
                        try {
                            w5.a_2.b = true
                            w5.a_2.a.a()
                        } catch (th: Throwable) {
                            q6.a_2.a(w5.a_2::class.java, th)
                        }
                    }
                }
            }

            9 -> {
                if (enabled) {
                    if (!q6.a_2.b(c6.h_2::class.java)) {
                        try {
                            // Settings are only loaded while c6.h_2.b is false, so once it turns
                            // true, later enabled calls do nothing.
                            if (!c6.h_2.b) {
                                val instance = c6.h_2.a
                                if (!q6.a_2.b(instance)) {
                                    try {
                                        val settings = l6.p_2.k(com.facebook.c_2.b(), false)
                                        if (settings != null) {
                                            instance.a(settings.t)
                                        }
                                    } catch (th: Throwable) {
                                        q6.a_2.a(instance, th)
                                    }
                                }
                                // For example, an empty c and a d with one entry give true. When
                                // both are empty, b stays false, so the next call tries loading
                                // again.
                                c6.h_2.b = !(c6.h_2.c.isEmpty() && c6.h_2.d.isEmpty())
                            }
                        } catch (th2: Throwable) {
                            q6.a_2.a(c6.h_2::class.java, th2)
                        }
                    }
                }
            }

            10 -> {
                if (enabled) {
                    if (!q6.a_2.b(c6.b_2::class.java)) {
                        try {
                            val instance = c6.b_2.a
                            if (!q6.a_2.b(instance)) {
                                try {
                                    val settings = l6.p_2.k(com.facebook.c_2.b(), false)
                                    if (settings != null) {
                                        // The set parsed from settings.q replaces c only when it
                                        // is not null, so a failed parse keeps the previous names.
                                        val set = l6.d0_2.f(settings.q)
                                        if (set != null) {
                                            c6.b_2.c = set
                                        }
                                    }
                                } catch (th: Throwable) {
                                    q6.a_2.a(instance, th)
                                }
                            }
                            val names = c6.b_2.c
                            // In this branch b is only ever set to true, and only once c holds at
                            // least one name.
                            if (!(names == null || names.isEmpty())) {
                                c6.b_2.b = true
                            }
                        } catch (th2: Throwable) {
                            q6.a_2.a(c6.b_2::class.java, th2)
                        }
                    }
                }
            }

            11 -> {
                if (enabled) {
                    if (!q6.a_2.b(u5.c_2::class.java)) {
                        try {
                            u5.c_2.f.set(true)
                        } catch (th: Throwable) {
                            q6.a_2.a(u5.c_2::class.java, th)
                        }
                    }
                } else {
                    if (!q6.a_2.b(u5.c_2::class.java)) {
                        try {
                            u5.c_2.f.set(false)
                        } catch (th: Throwable) {
                            q6.a_2.a(u5.c_2::class.java, th)
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    val monitorClass = o6.c_2::class.java
                    // The class lock together with getAndSet(true) lets only the first enabled
                    // call go on; later calls see true and skip the start-up.
                    synchronized(monitorClass) {
                        if (!q6.a_2.b(monitorClass)) {
                            try {
                                if (!o6.c_2.a.getAndSet(true)) {
                                    // o6.c_2.a() runs only when com.facebook.k_2.c() is true,
                                    // while the scheduling below runs either way.
                                    if (com.facebook.k_2.c()) {
                                        o6.c_2.a()
                                    }
                                    if (!q6.a_2.b(o6.a_2::class.java)) {
                                        try {
                                            // o6.a_2.d runs immediately, then 500 ms after each
                                            // run finishes, because a fixed delay is measured from
                                            // the end of one run to the start of the next.
                                            o6.a_2.b.scheduleWithFixedDelay(o6.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                        } catch (th: Throwable) {
                                            q6.a_2.a(o6.a_2::class.java, th)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                q6.a_2.a(monitorClass, e)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun then(obj: Any?): Task<Any?> {
        when (type) {
            21 -> {
                return Tasks.forResult(null)
            }

            else -> {
                return Tasks.forResult(null)
            }
        }
    }

    override fun f(event: kb.b_2) {}

    override fun onFailure(exception: java.lang.Exception) {
        com.pritanor.android.d.d_2.k(exception)
    }

}
