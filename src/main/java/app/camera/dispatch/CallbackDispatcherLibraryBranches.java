// Library-only branches moved out of CallbackDispatcher: the served CameraX, androidx core, Firebase, Crashlytics and Facebook libraries (and the AppsFlyer and Smartech stand-ins, and the liveness SDK's HTTP client copy HttpClient) do this work under their real names; this file stays out of the build.
package app.camera.dispatch;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.l_2;
import androidx.camera.view.PreviewView;
import bundlerelay.BundleRelay;
import camerasession.CameraSession;
import capture.ErrorResultTask;
import capture.ProcessingSession;
import capture.ResultEvent;
import capture.SessionProcessorAdapter;
import capture.SuccessResultTask;
import capture.TaskRunnable;
import app.camera.CameraControlState;
import util.pool.Preconditions;
import com.appsflyer.internal.AFb1wSDK;
import com.appsflyer.internal.AFe1ySDK;
import com.appsflyer.internal.AFe1zSDK;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import crashcomponent.ComponentProxy;
import crashcomponent.NativeComponent;
import deferred.Deferred;
import deferred.ValueProvider;
import directexec.DirectExecutors;
import eventstore.EventStore;
import futureadapter.FutureAdapter;
import futureutil.FutureUtils;
import app.text.CommonHelpers;
import inputcontent.CommitContentListener;
import inputcontent.InputContentWrapper;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import mapping.MapFunction;
import nativecomponent.NativeComponentHandler;
import pending.PendingResult;
import reports.CountdownState;
import surfaces.AppConstants;
import textutil.StringBuilders;
import topics.TopicSyncer;
import viewcontent.ContentPayload;
import liveness.video.VideoRecorder;
import worker.FutureChain;

/**
 * One class stands behind many unrelated callback interfaces: each instance pairs a target object
 * with a kind number, and every method casts target to the type its branch expects, so an instance
 * built with the wrong target for the interface it is used as fails with a ClassCastException.
 * Methods serving several kinds switch on kind and send every unlisted kind to their default
 * branch.
 */
final class CallbackDispatcherLibraryBranches implements
        FutureChain.Step, FutureAdapter.Resolver, SuccessResultTask.Listener, MapFunction, CameraSession.Mapper,
        androidx.camera.core.f_2.j_2.b_2, l_2.e, CommitContentListener, AFe1zSDK, LoginClient.c_2,
        EventStore.CursorFunction, NativeComponentHandler, Deferred.Handler, Continuation, SuccessContinuation,
        OnSuccessListener, OnFailureListener {
    /**
     * Branch selector, read only by apply, getDebugTag, onFailure and then(Task); every other
     * method ignores it.
     */
    public final int kind;
    /**
     * The object each callback acts on; its type depends on the method called and, where it is
     * read, on kind.
     */
    public final Object target;

    CallbackDispatcherLibraryBranches(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean commitContent(InputContentWrapper content, int flags, Bundle bundle) {
        // Here the target is the view that receives the committed content.
        View view = (View) target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean accepted = false;
        // flag 1 asks for a read permission grant on the content URI
        if (sdkInt >= 25 && (flags & 1) != 0) {
            // If the permission request throws, the content is refused and false is returned
            // before anything is delivered.
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                return accepted;
            }
            InputContentInfo info = (InputContentInfo) content.impl.unwrap();
            // The caller's bundle is copied rather than changed, and a missing one is replaced by
            // a fresh bundle, so the content info rides in the extras without touching the
            // caller's object.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The payload holds one clip item with the content URI, labelled with the content's own
        // description; below API 25, or without flag 1, the extras are the caller's bundle as
        // given, possibly null.
        ClipData clip = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        ContentPayload.Builder builder;
        // From API 31 the Api31Builder is used, below it the CompatBuilder; both get the same clip
        // and source value.
        if (sdkInt >= 31) {
            builder = new ContentPayload.Api31Builder(clip, 2);
        } else {
            builder = new ContentPayload.CompatBuilder(clip, 2);
        }
        builder.setLinkUri(content.impl.getLinkUri());
        builder.setExtras(bundle);
        // A null return from receiveContent is the only case reported as accepted; any payload
        // handed back means false.
        if (VideoRecorder.receiveContent(view, builder.build()) == null) {
            accepted = true;
        }
        return accepted;
    }

    /**
     * The input is used only by the default branch, where it must be a Cursor; kinds 3 and 9
     * ignore it, and every branch returns null.
     */
    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 3:
                {
                    // Kind 3 finishes configuring a processing session, which must be in state 2
                    // and ends in state 3.
                    ProcessingSession session = (ProcessingSession) target;
                    SessionProcessorAdapter processor = session.processor;
                    boolean isReady = session.state == 2;
                    // A session in any other state stops here with a message naming that state,
                    // before anything is changed.
                    Preconditions.checkArgumentWithMessage(
                            StringBuilders.newBuilder("Invalid state state:").append(CommonHelpers.stateName(session.state)).toString(),
                            isReady);
                    List<DeferrableSurface> surfaces = session.sessionConfig.getSurfaces();
                    ArrayList processorSurfaces = new ArrayList<>();
                    for (DeferrableSurface surface : surfaces) {
                        // A surface of another type fails this check before the cast, so the list
                        // given to ErrorResultTask holds only AppConstants surfaces.
                        Preconditions.checkArgumentWithMessage("Surface must be SessionProcessorSurface", surface instanceof AppConstants);
                        processorSurfaces.add((AppConstants) surface);
                    }
                    session.processorSession = new ErrorResultTask(processor, processorSurfaces);
                    session.callback.onConfigured();
                    // The state becomes 3 only after onConfigured has run, and before stored
                    // parameters or capture requests are replayed.
                    session.state = 3;
                    // Parameters and a capture config that were set before configuration finished
                    // are replayed now, parameters first.
                    androidx.camera.core.impl.q parameters = session.pendingParameters;
                    if (parameters != null) {
                        session.applyParameters(parameters);
                    }
                    if (session.pendingCaptureConfig != null) {
                        List pendingRequests = Arrays.asList(new androidx.camera.core.impl.d_2[]{session.pendingCaptureConfig});
                        // The pending config is cleared before it is issued, so it is sent once
                        // and a later pass finds nothing to replay.
                        session.pendingCaptureConfig = null;
                        session.issueCaptureRequests(pendingRequests);
                    }
                    return null;
                }
            case 9:
                ((androidx.camera.view.a_2) target).a(PreviewView.StreamState.STREAMING);
                return null;
            default:
                {
                    // rows are (event id, key, value); values are grouped per event id
                    Map map = (Map) target;
                    // Each row adds one key-value pair to the HashSet for its event id, creating
                    // the set on first sight; rows (7, a, 1), (7, b, 2), (9, a, 1) leave the map
                    // as 7 → {a=1, b=2} and 9 → {a=1}.
                    Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set set = (Set) map.get(eventId);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(eventId, set);
                        }
                        set.add(new EventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
        }
    }

    /**
     * Each branch starts or hands over the work that will complete the completer, then returns a
     * tag describing that work.
     */
    @Override
    public final String getDebugTag(FutureAdapter.Completer completer) {
        switch (kind) {
            case 1:
                ((ResultEvent.TorchTask) target).owner.torchControl.setTorch(completer, true);
                return "TorchOn";
            case 5:
                {
                    CameraControlState controlState = (CameraControlState) target;
                    // Kind 5 posts the clearing to the control state's executor as a TaskRunnable
                    // of kind 6, so this call returns before the options are cleared.
                    controlState.executor.execute(new TaskRunnable(6, controlState, completer));
                    return "clearCaptureRequestOptions";
                }
            case 8:
                {
                    PendingResult future = (PendingResult) target;
                    // Kind 8 ties the completer to the pending result with the false flag; the
                    // returned tag names the link as not propagating cancellation.
                    FutureUtils.propagate(false, future, completer, DirectExecutors.direct());
                    return "nonCancellationPropagating[" + future + "]";
                }
            default:
                ((androidx.camera.view.f_2) target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final void onAnalyticsReady(ValueProvider provider) {
        // The component is read from the provider when this callback runs and replaces whatever
        // the proxy's reference held.
        ComponentProxy proxy = (ComponentProxy) target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        proxy.componentRef.set((NativeComponent) provider.get());
    }

    /**
     * Stores the level as the client's status override, whatever the kind.
     */
    @Override
    public final void setLevel(int level) {
        ((HttpClient) target).statusOverride = level;
    }

    @Override
    public final void onRemoteConfigUpdateFinished(AFe1ySDK sdk) {
        AFb1wSDK.a((AFb1wSDK) target, sdk);
    }

    /**
     * Passes the bundle on to the relay's delegate unchanged.
     */
    @Override
    public final void onBundleResult(Bundle bundle) {
        ((BundleRelay) target).delegate.deliver(bundle);
    }

    @Override
    public final void onFailure(Exception exception) {
        // Kind 24 hands the failure and the target to RemoteConfigManager's static handler; every
        // other kind goes to the other static handler.
        switch (kind) {
            case 24:
                RemoteConfigManager.b((RemoteConfigManager) target, exception);
                break;
            default:
                com.pritanor.android.d.h_2.c((com.pritanor.android.d.h_2) target, exception);
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 20:
                {
                    boolean sent;
                    // Kind 20 reports whether a report was sent: a successful task yields true
                    // even when its file cannot be deleted, and a failed task yields false.
                    if (task.isSuccessful()) {
                        CountdownState report = (CountdownState) task.getResult();
                        report.getId();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        File file = report.getFile();
                        // The sent report's file is removed from disk; the outcome of the delete
                        // does not change the result.
                        if (file.delete()) {
                            file.getPath();
                            Log.isLoggable("FirebaseCrashlytics", 3);
                        } else {
                            file.getPath();
                        }
                        sent = true;
                    } else {
                        task.getException();
                        sent = false;
                    }
                    return sent;
                }
            default:
                {
                    // Other kinds copy the task's outcome into the completion source; the trySet
                    // calls leave a source that is already complete unchanged instead of throwing.
                    TaskCompletionSource completionSource = (TaskCompletionSource) target;
                    if (task.isSuccessful()) {
                        completionSource.trySetResult(task.getResult());
                    } else {
                        Exception exception = task.getException();
                        // A failed task must carry an exception; a null one throws
                        // NullPointerException here and the source is left incomplete.
                        Objects.requireNonNull(exception);
                        completionSource.trySetException(exception);
                    }
                    return null;
                }
        }
    }

    /**
     * Once the topic syncer is available, it syncs only if auto-init is enabled.
     */
    @Override
    public final void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        TopicSyncer topicSyncer = (TopicSyncer) result;
        FirebaseMessaging.a_2 autoInitHelper = firebaseMessaging.g;
        boolean autoInitEnabled;
        // The flag is read while holding the helper's lock; an explicitly stored value wins, and a
        // null one falls back to the value read through the helper's owner.
        synchronized (autoInitHelper) {
            autoInitHelper.a();
            Boolean autoInit = autoInitHelper.c;
            autoInitEnabled = autoInit != null ? autoInit.booleanValue() : autoInitHelper.this$0.a.j();
        }
        if (autoInitEnabled) {
            topicSyncer.syncIfNeeded();
        }
    }

    /**
     * Queues an unsubscribe for the topic held as target and starts a sync, returning the task
     * from scheduling the operation rather than anything from the sync call.
     */
    @Override
    public final Task then(Object result) {
        String topic = (String) target;
        TopicSyncer topicSyncer = (TopicSyncer) result;
        // "U" marks an unsubscribe operation
        Task<Void> task = topicSyncer.scheduleOperation(new topics.CountdownState("U", topic));
        topicSyncer.syncIfNeeded();
        return task;
    }
}
