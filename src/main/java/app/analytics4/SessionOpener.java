/*
 * Opens a camera capture session once the surfaces for a session configuration have been resolved.
 * apply() receives the resolved Surface list and, under the controller's lock, checks the
 * controller state and maps each DeferrableSurface to its Surface. It then builds the combined
 * state callbacks, the output configurations, an optional input configuration and the initial
 * capture request, and hands them to the holder's session implementation. The lock, state, surface
 * map, callback container and holder all belong to CaptureSessionController, and the whole body
 * runs inside that lock. Wrong states and a CameraAccessException come back as failed pending
 * results rather than being thrown.
 */
package app.analytics4;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import asyncfn.AsyncMapper;
import asyncfn.Results;
import captureoptions.CaptureCallbackContainer;
import captureoptions.CaptureOptions;
import captureoptions.SessionEventCallback;
import configwrap.ConfigWrapper;
import logging.CameraLog;
import outputcompat.InputConfig;
import outputcompat.OutputConfig;
import outputcompat.SessionSetup;
import pending.PendingResult;
import stateenum.SessionStates;

public final class SessionOpener implements AsyncMapper {
    public final androidx.camera.core.impl.q sessionConfig;
    public final CameraDevice cameraDevice;
    public final CaptureSessionController owner;

    public SessionOpener(CaptureSessionController owner, androidx.camera.core.impl.q sessionConfig,
            CameraDevice cameraDevice) {
        this.owner = owner;
        this.sessionConfig = sessionConfig;
        this.cameraDevice = cameraDevice;
    }

    @Override
    public final PendingResult apply(Object o) {
        CaptureSessionController session = owner;
        androidx.camera.core.impl.q config = sessionConfig;
        CameraDevice device = cameraDevice;
        List surfaces = (List) o;
        Object lock = session.lock;
        PendingResult result;
        synchronized (lock) {
            // Only state 2 opens a session. States 0, 1 and 4 end in the IllegalStateException at
            // the bottom, because state 4 passes the first test but skips both inner branches. Any
            // other state returns a CancellationException.
            int state = SessionStates.ordinal(session.state);
            if (state != 0 && state != 1) {
                if (state == 2) {
                    // Pairs by index: the i-th resolved Surface belongs to the controller's i-th
                    // DeferrableSurface, so the input list must be in the same order and no longer
                    // than session.surfaces. Clearing first drops mappings left from an earlier
                    // open.
                    session.configuredSurfaces.clear();
                    for (int i = 0; i < surfaces.size(); i++) {
                        session.configuredSurfaces.put((DeferrableSurface) session.surfaces.get(i), (Surface) surfaces.get(i));
                    }
                    // The state changes while the lock is held, so a later call sees 4 and fails
                    // with IllegalStateException instead of opening a second session.
                    session.state = 4;
                    CameraLog.debug("CaptureSession");
                    // Combines the controller's own callback and an adapter into one
                    // StateCallbackList, which is later set on the session implementation.
                    SyncSession.StateCallback[] callbacks = {session.stateCallback, new StateCallbackList.Adapter(config.c)};
                    StateCallbackList callbackList = new StateCallbackList(Arrays.asList(callbacks));
                    androidx.camera.core.impl.f_2 options;
                    ConfigWrapper wrapper = new CaptureOptions(options = config.f.b);
                    CaptureCallbackContainer emptyContainer = new CaptureCallbackContainer();
                    CaptureCallbackContainer container = options.d(CaptureOptions.CALLBACKS_OPTION, emptyContainer);
                    session.callbackContainer = container;
                    // Copies the container's callbacks so the loop works on a fixed, read-only
                    // snapshot even if the container changes.
                    List callbackSnapshot = Collections.unmodifiableList(new ArrayList<>(container.callbacks));
                    ArrayList eventCallbacks = new ArrayList<>();
                    for (SessionEventCallback callback : (List<SessionEventCallback>) callbackSnapshot) {
                        eventCallbacks.add(callback);
                    }
                    ArrayList presetConfigs = new ArrayList<>();
                    for (SessionEventCallback callback : (ArrayList<SessionEventCallback>) eventCallbacks) {
                        // the callbacks add no preset capture configs
                    }
                    androidx.camera.core.impl.d_2 repeating = config.f;
                    androidx.camera.core.impl.d_2.a_2 requestBuilder = new androidx.camera.core.impl.d_2.a_2(repeating);
                    for (androidx.camera.core.impl.d_2 preset : (ArrayList<androidx.camera.core.impl.d_2>) presetConfigs) {
                        requestBuilder.c(preset.b);
                    }
                    ArrayList outputs = new ArrayList<>();
                    androidx.camera.core.impl.f_2 wrapped = wrapper.config;
                    androidx.camera.core.impl.a_2 nameOption = CaptureOptions.OUTPUT_NAME_OPTION;
                    CaptureRequest request = null;
                    String outputName = wrapped.d(nameOption, null);
                    for (androidx.camera.core.impl.q.e output : config.a) {
                        OutputConfig outputConfig = CaptureSessionController.buildOutputConfig(output,
                                session.configuredSurfaces, outputName);
                        androidx.camera.core.impl.f_2 captureOptions = config.f.b;
                        androidx.camera.core.impl.a_2 valueOption = CaptureOptions.OUTPUT_VALUE_OPTION;
                        // When the capture options carry a value under OUTPUT_VALUE_OPTION, the
                        // same value is set on each output config.
                        if (captureOptions.h(valueOption)) {
                            long value = (Long) config.f.b.a(valueOption);
                            outputConfig.impl.setOptionValue(value);
                        }
                        outputs.add(outputConfig);
                    }
                    // Drops outputs whose surface was already seen and keeps the first one; for
                    // example, outputs on surfaces A, B, A leave A and B, in that order.
                    ArrayList seenSurfaces = new ArrayList<>();
                    ArrayList uniqueOutputs = new ArrayList<>();
                    for (OutputConfig outputConfig : (ArrayList<OutputConfig>) outputs) {
                        if (seenSurfaces.contains(outputConfig.impl.getSurface())) {
                            continue;
                        }
                        seenSurfaces.add(outputConfig.impl.getSurface());
                        uniqueOutputs.add(outputConfig);
                    }
                    // The cast holds because SessionHolder only accepts a SyncSessionBase. The
                    // callback list is set before createSession is called, so it is already in
                    // place when the session is created.
                    SyncSessionBase sessionImpl = (SyncSessionBase) session.sessionHolder.sessionImpl;
                    sessionImpl.sessionStateCallback = callbackList;
                    SessionSetup setup = new SessionSetup(uniqueOutputs, sessionImpl.executor,
                            new SessionStateForwarder(sessionImpl));
                    // The input configuration is attached only when config.f.c equals 5 and an
                    // input configuration exists; otherwise the session is built with outputs
                    // only.
                    if (config.f.c == 5) {
                        InputConfiguration input = config.g;
                        if (input != null) {
                            InputConfig inputConfig = InputConfig.wrap(input);
                            setup.impl.setInput(inputConfig);
                        }
                    }
                    try {
                        androidx.camera.core.impl.d_2 captureConfig = requestBuilder.d();
                        // With a null device no request is built and the setup gets no initial
                        // request. Only a CameraAccessException is caught here and turned into a
                        // failed result.
                        if (device != null) {
                            CaptureRequest.Builder builder = device.createCaptureRequest(captureConfig.c);
                            RequestOptionsApplier.apply(builder, captureConfig.b);
                            request = builder.build();
                        }
                        if (request != null) {
                            setup.impl.setInitialRequest(request);
                        }
                    } catch (CameraAccessException e) {
                        return new Results.Failed<>(e);
                    }
                    SessionHolder holder = session.sessionHolder;
                    List<DeferrableSurface> sessionSurfaces = session.surfaces;
                    return holder.sessionImpl.createSession(device, setup, sessionSurfaces);
                }
                if (state != 4) {
                    CancellationException e = new CancellationException("openCaptureSession() not execute in state: "
                            + androidx.recyclerview.widget.f_2.p(session.state));
                    return new Results.Failed<>(e);
                }
            }
            IllegalStateException e = new IllegalStateException("openCaptureSession() should not be possible in state: "
                    + androidx.recyclerview.widget.f_2.p(session.state));
            result = new Results.Failed<>(e);
        }
        return result;
    }
}
