// Library-only branches moved out of MultiCallback: the served CameraX, Firebase and Facebook libraries (and the Zendesk and Smartech stand-ins) do this work under their real names; this file stays out of the build.
package app.analytics4;

import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.DeferrableSurface;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import app.analytics4.b0_2;
import app.analytics4.c0_2;
import app.analytics4.c1_2;
import app.analytics4.m1;
import app.analytics4.n1_2;
import app.analytics4.o_2;
import org.json.JSONArray;
import org.json.JSONObject;
import zendesk.commonui.PhotoPickerLifecycleObserver;

/**
 * One object serves many callback interfaces: target is the object the callback acts on, and kind
 * picks the branch in the methods that switch on it, so target must have the type that kind's
 * branch casts it to or a ClassCastException follows.
 */
final class MultiCallbackLibraryBranches<T> implements y0.a_2, w.c_2.a_2, l1.b_2.c_2, d6.j_2.a_2, qa.b_2, Continuation, SuccessContinuation, OnSuccessListener, OnFailureListener, v0.k0_2.a_2 {
    public final int kind;
    public final Object target;

    MultiCallbackLibraryBranches(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public z9.a_2 apply(final Object input) {
        // Kind 0 queues a new wait task, built from the timeout constant and a fresh checker of
        // kind 2, on the task's control and returns that wait task's b; any other kind returns the
        // target's j field as it is.
        switch (kind) {
            case 0:
                {
                    c0_2.f_2 task = (c0_2.f_2) this.target;
                    long waitTimeout = c0_2.f_2.e;
                    o_2 control = task.a;
                    b0_2 checker = new b0_2(2);
                    Set<v0.l_2> states = c0_2.g;
                    c0_2.e waitTask = new c0_2.e(waitTimeout, checker);
                    control.d(waitTask);
                    return waitTask.b;
                }
            default:
                {
                    t0.s_2 source = (t0.s_2) this.target;
                    androidx.camera.lifecycle.d_2 provider = androidx.camera.lifecycle.d_2.f;
                    return source.j;
                }
        }
    }

    // MultiCallback.b, default: (zendesk PhotoPickerLifecycleObserver)
    public void b(final Object input) {
        // The only branch: input must be the List of picked media, and a null list throws
        // NullPointerException before the observer's listener sees it.
        switch (kind) {
            default:
                {
                    PhotoPickerLifecycleObserver observer = (PhotoPickerLifecycleObserver) this.target;
                    List list = (List) input;
                    zendesk.commonui.g_2 mediaListener = observer.b;
                    Objects.requireNonNull(list);
                    mediaListener.onMediaSelected(list);
                    return;
                }
        }
    }

    @Override
    public void c(final File file) {
        // Target is the list of rule tasks waiting for the model; the file holds a 4-byte
        // little-endian length, that many bytes of JSON mapping each tensor name to its shape,
        // then the float data of each tensor in little-endian order.
        List slaves = (List) this.target;
        HashMap keyMapping = e6.b_2.m;
        e6.e utilsInstance = e6.e.a;
        boolean crashing = q6.a_2.b(e6.e.class);
        int i = 0;
        HashMap weights;
        parsed: {
            failed: {
                if (!crashing) {
                    try {
                        InputStream stream = new FileInputStream(file);
                        // available() is taken as the file size and the whole file is read in one
                        // go.
                        int available = stream.available();
                        DataInputStream dataStream = new DataInputStream(stream);
                        byte[] bytes = new byte[available];
                        dataStream.readFully(bytes);
                        dataStream.close();
                        // Example: a header value of 100 puts the JSON in bytes 4 to 103, so the
                        // tensor data starts at offset 104.
                        if (available >= 4) {
                            ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                            header.order(ByteOrder.LITTLE_ENDIAN);
                            int jsonLength = header.getInt();
                            int offset = jsonLength + 4;
                            if (available >= offset) {
                                String json = new String(bytes, 4, jsonLength, kd0.c_2.b);
                                JSONObject object = new JSONObject(json);
                                JSONArray names = object.names();
                                int length = names.length();
                                String[] keys = new String[length];
                                for (int index = 0; index < length; index++) {
                                    keys[index] = names.getString(index);
                                }
                                // JSONObject.names() gives no fixed order, so the keys are sorted
                                // and the float blocks are consumed in alphabetical order of their
                                // names.
                                if (length > 1) {
                                    Arrays.sort(keys);
                                }
                                weights = new HashMap<>();
                                int index = 0;
                                while (index < length) {
                                    String key = keys[index];
                                    if (key != null) {
                                        JSONArray shapeArray = object.getJSONArray(key);
                                        int dims = shapeArray.length();
                                        int[] shape = new int[dims];
                                        // size is the product of the dimensions: shape [3, 4]
                                        // gives 12 floats, or 48 bytes; an empty shape gives one
                                        // float.
                                        int size = 1;
                                        for (; i < dims; i++) {
                                            size *= shape[i] = shapeArray.getInt(i);
                                        }
                                        int byteCount = size * 4;
                                        int end = offset + byteCount;
                                        // A tensor that runs past the end of the file leaves
                                        // through failed, so weights become null and no model is
                                        // built.
                                        if (end > available) {
                                            break failed;
                                        }
                                        ByteBuffer body = ByteBuffer.wrap(bytes, offset, byteCount);
                                        body.order(ByteOrder.LITTLE_ENDIAN);
                                        e6.a_2 tensor = new e6.a_2(shape);
                                        body.asFloatBuffer().get(tensor.c, 0, size);
                                        weights.put(key, tensor);
                                        offset = end;
                                    }
                                    index++;
                                    // The inner loop shares i, so it is reset before the next key.
                                    i = 0;
                                }
                                // Only a fully parsed file skips the null assignment below.
                                break parsed;
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable t) {
                        q6.a_2.a(e6.e.class, t);
                    }
                }
            }
            // Reached when reading was skipped, the file was shorter than its header, JSON or a
            // tensor, or parsing threw.
            weights = null;
        }
        HashMap renamedWeights;
        mapped: {
            missing: {
                // Names found in the mapping are replaced by their mapped name, other names are
                // kept; a name mapped to null ends the renaming with no model.
                if (weights != null) {
                    renamedWeights = new HashMap<>();
                    Map mapping;
                    if (!q6.a_2.b(e6.b_2.class)) {
                        try {
                            mapping = e6.b_2.m;
                        } catch (Throwable t) {
                            q6.a_2.a(e6.b_2.class, t);
                            mapping = null;
                        }
                    } else {
                        // With no mapping every tensor keeps its file name.
                        mapping = null;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                        String key = (String) entry.getKey();
                        if (mapping != null && mapping.containsKey(entry.getKey())) {
                            key = (String) mapping.get(entry.getKey());
                            if (key == null) {
                                break missing;
                            }
                        }
                        renamedWeights.put(key, entry.getValue());
                    }
                    break mapped;
                }
            }
            renamedWeights = null;
        }
        e6.b_2 model;
        // A model whose constructor throws counts as no model, and then no rule task runs.
        if (renamedWeights != null) {
            try {
                model = new e6.b_2(renamedWeights);
            } catch (Exception e) {
                model = null;
            }
        } else {
            model = null;
        }
        if (model != null) {
            // Each task's rule file is named from its a and d fields plus the _rule suffix; when
            // the task has a URI and the file is absent the file is downloaded first and the
            // callback runs after that, otherwise the callback gets the file at once, whether or
            // not it exists.
            for (e6.c_2.a_2 task : (List<e6.c_2.a_2>) slaves) {
                String ruleName = androidx.recyclerview.widget.f_2.i(new StringBuilder().append(task.a).append('_'), task.d,
                        "_rule");
                String ruleUri = task.c;
                t0.q0_2 callback = new t0.q0_2(3, task, model);
                File ruleFile = new File(e6.e.a(), ruleName);
                if (ruleUri != null && !ruleFile.exists()) {
                    new d6.j_2(ruleUri, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                callback.c(ruleFile);
            }
        }
    }

    @Override
    public void d(final qa.a_2 handler) {
        na.a_2 provider = (na.a_2) this.target;
        // Under the provider's lock the handler is also kept in c while b is a qa.c_2, and in
        // every case handed to b.d.
        synchronized (provider) {
            if (provider.b instanceof qa.c_2) {
                provider.c.add(handler);
            }
            provider.b.d(handler);
            return;
        }
    }

    @Override
    public String e(final l1.b_2.a_2 completer) {
        // Each kind stores the completer where its target will later complete it and returns a tag
        // naming the operation.
        switch (kind) {
            case 1:
                {
                    c0_2.a_2 task = (c0_2.a_2) this.target;
                    n1_2 control = task.a.h;
                    // An inactive control fails the completer at once; otherwise one capture
                    // request with the AE precapture trigger set to start (1) is sent, and m1
                    // completes the completer from its result.
                    if (!control.b) {
                        completer.b(new CameraControl.OperationCanceledException("Camera is not active."));
                    } else {
                        androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2();
                        builder.c = control.c;
                        builder.e = true;
                        androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.B();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        Integer trigger = 1;
                        options.E(m0.b_2.A(key), trigger);
                        builder.c(new m0.b_2(androidx.camera.core.impl.n_2.A(options)));
                        builder.b(new m1(completer));
                        control.a.q(Collections.singletonList(builder.d()));
                    }
                    // Set in both cases, after the request is sent or refused.
                    task.b.b = true;
                    return "AePreCapture";
                }
            case 2:
                ((c0_2.e) this.target).a = completer;
                return "waitFor3AResult";
            case 3:
                {
                    c1_2 session = (c1_2) this.target;
                    synchronized (session.a) {
                        // Storing a second completer while one is pending fails this check; the
                        // message states the rule.
                        h2.h_2.g("Release completer expected to be null", session.n == null);
                        session.n = completer;
                        return "Release[session=" + session + "]";
                    }
                }
            case 5:
                {
                    DeferrableSurface surface = (DeferrableSurface) this.target;
                    // The completer is set under the surface's lock so the termination path reads
                    // it consistently.
                    synchronized (surface.a) {
                        surface.d = completer;
                    }
                    return "DeferrableSurface-termination(" + surface + ")";
                }
            case 6:
                {
                    z0.k_2 processor = (z0.k_2) this.target;
                    synchronized (processor.b) {
                        processor.i = completer;
                        return "YuvToJpegProcessor-close";
                    }
                }
            default:
                ((e1.g_2) this.target).d = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public void f(final v0.k0_2 reader) {
        // Kind 0 takes the next image from the reader and processes it on the pipeline's executor;
        // any other kind hands the reader to the consumer under its lock.
        switch (kind) {
            case 0:
                {
                    t0.v_2 pipeline = (t0.v_2) this.target;
                    androidx.camera.core.h_2 image = reader.g();
                    try {
                        pipeline.d.execute(new androidx.biometric.g_2(6, pipeline, image));
                    } catch (RejectedExecutionException e) {
                        t0.d0_2.b("CaptureProcessorPipeline");
                        // A rejected task never runs, so the image is closed here instead.
                        image.close();
                    }
                    return;
                }
            default:
                {
                    t0.i0_2 consumer = (t0.i0_2) this.target;
                    synchronized (consumer.m) {
                        consumer.h(reader);
                        return;
                    }
                }
        }
    }

    @Override
    public void g(final int value) {
        ((t.d_2) target).g = value;
    }

    @Override
    public Object then(final Task task) {
        try {
            switch (kind) {
                // Kind 10 only counts the latch down, releasing whoever waits on it.
                case 10:
                    {
                        CountDownLatch latch = (CountDownLatch) this.target;
                        ExecutorService executor = ra.l0_2.a;
                        latch.countDown();
                        return null;
                    }
                default:
                    {
                        // The token task's Bundle: a null Bundle, or one with no registration_id,
                        // unregistered or error entry, ends in SERVICE_NOT_AVAILABLE.
                        BaseBundle result = (Bundle) task.getResult(IOException.class);
                        if (result == null) {
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        String registrationId = result.getString("registration_id");
                        if (registrationId == null) {
                            registrationId = result.getString("unregistered");
                            if (registrationId == null) {
                                String error = result.getString("error");
                                // The error RST becomes INSTANCE_ID_RESET; any other error text is
                                // thrown as it is.
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                if (error != null) {
                                    throw new IOException(error);
                                }
                                result.toString();
                                new Throwable();
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                        // Either the registration id or, when that is absent, the unregistered
                        // value.
                        return registrationId;
                    }
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException leave then() unwrapped, so the Task fails with it.
            throw rethrow(thrown);
        }
    }

    @Override
    public Task then(final Object subscriber) {
        // Target is the topic name; an S operation for it is queued on the subscriber, f() is
        // called after queuing, and the task for that operation is returned.
        String topic = (String) this.target;
        qb.d0_2 topicsSubscriber = (qb.d0_2) subscriber;
        com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.n;
        Task<Void> task = topicsSubscriber.e(new qb.a0_2("S", topic));
        topicsSubscriber.f();
        return task;
    }

    @Override
    public void onFailure(final Exception exception) {
        com.pritanor.android.d.d_2.g((com.pritanor.android.d.d_2) this.target, exception);
    }

    @Override
    public void onSuccess(final Object result) {
        // result must be a Boolean, or the cast throws.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) result);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
