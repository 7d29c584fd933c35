package app.liveness;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.bus.DetectionListener;
import app.bus.DetectionStep;
import app.bus.FrameCallback;
import app.bus.ModelResultCallback;
import app.bus.SharedRecorder;
import app.event.TelemetrySession;
import app.event.TelemetrySnapshot;
import app.media.player.SoundPlayer;
import storage.EventCenter;
import storage.EventType;
import c.DetectionType;
import c.FaceState;
import c.LivenessFailType;
import liveness.callbacks.LivenessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Liveness container holding the face detection view, an arc overlay drawn above it, and an
 * optional background camera that is added after a reset.
 */
public class LivenessView2 extends FrameLayout implements DetectionListener {

    public static final int DEFAULT_STATE = 0;
    public LivenessDetectionView faceView;

    public ArcProgressView overlayView;

    public CameraHost cameraView;
    /**
     * Serializes closeCamera's release and removal of cameraView.
     */
    public final Object lock = new Object();

    /**
     * Child order sets draw order, so the overlay is added after the face view to draw on top.
     * This view also registers as the face view's listener.
     */
    public LivenessView2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        this.faceView = new LivenessDetectionView(context);
        this.addView(faceView);
        this.overlayView = new ArcProgressView(context);
        this.addView(overlayView);
        faceView.setFaceCaptureCallback(this);
    }

    /**
     * Releases, removes and logs the background camera with the given source. It does nothing when
     * no camera is open, and it swallows every exception.
     */
    public final void closeCamera(String pause) {
        try {
            synchronized (lock) {
                if (cameraView != null) {
                    cameraView.release();
                    this.removeView(cameraView);
                    // Clearing the field makes repeated calls a no-op.
                    cameraView = null;
                    SharedRecorder recorder = SharedRecorder.getInstance();
                    TelemetrySession session = faceView.getSessionData();
                    try {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("source", pause);
                        TelemetrySnapshot snapshot = new TelemetrySnapshot();
                        snapshot.source = "close_bk_cam";
                        snapshot.attributes = data;
                        snapshot.completed = false;
                        EventCenter.getInstance().recordSnapshot(snapshot, session, recorder.context);
                        recorder.sendPending(EventType.LOG, !snapshot.completed);
                    } catch (Exception e) {
                        recorder.reportError(e, session);
                    }
                }
            }
        } catch (Exception exception) {
            return;
        }
    }

    public final void pause() {
        LivenessDetectionView view = faceView;
        view.stopPreview();
        LivenessDetector detector = view.detector;
        if (detector != null) {
            // Camera stats are recorded only when both a detector and its reporter exist, and
            // before the detector is stopped.
            if (detector.reporter != null) {
                detector.reporter.record(view.cameraSettings.fps, "camera_fps_new");
                view.detector.reporter.record(view.previewSizeList, "camera_preview_size_list");
                view.detector.reporter.record(view.getMeasuredWidth() + "*" + view.getMeasuredHeight(), "camera_view_size");
            }
            view.stopDetector();
            view.releaseCamera();
        }
        Handler handler = view.handler;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        // Returns the overlay to a fixed ellipse. The JSON has the same shape as the JSON passed
        // through onMessage.
        overlayView.animateFromJson("{\"ellipseXMin\":0.275,\"ellipseXMax\":0.725,\"ellipseYMax\":0.8}");
        closeCamera("pause");
    }

    @Override
    public void onStep(DetectionStep detectionStep) {
        ArcProgressView overlayView = this.overlayView;
        // Both distant and near capture steps count as capturing.
        boolean capturing = detectionStep == DetectionStep.DISTANT_FACE_CAPTURE || detectionStep == DetectionStep.NEAR_FACE_CAPTURE;
        // Runs the arc animation once when face capture begins
        if (capturing && !overlayView.animating) {
            // Set before starting, so steps that arrive during the 1500 ms run don't start a
            // second animation.
            overlayView.animating = true;
            int[] startAngles = new int[2];
            // Adds half a turn to the current angle. For example, 30 animates to 210.
            startAngles[1] = (startAngles[0] = overlayView.startAngle) + 180;
            ObjectAnimator startAnimator = ObjectAnimator.ofInt(overlayView, "startAngle", startAngles);
            ObjectAnimator swipeAnimator = ObjectAnimator.ofInt(overlayView, "swipeAngle", new int[]{0, 150});
            // lineStyle 0 fades the alpha 150 to 255 to 0, and other styles fade 255 to 200 to 0.
            // Both end fully transparent.
            ObjectAnimator alphaAnimator = overlayView.lineStyle == 0
                    ? ObjectAnimator.ofInt(overlayView, "lineSegmentAlpha", new int[]{150, 255, 0})
                    : ObjectAnimator.ofInt(overlayView, "lineSegmentAlpha", new int[]{255, 200, 0});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(1500L);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new ArcAnimatorListener(overlayView));
            animatorSet.playTogether(startAnimator, swipeAnimator, alphaAnimator);
            animatorSet.start();
        }
        // The arc color is updated on every step, even while the animation runs.
        overlayView.arcPaint.setColor(capturing ? overlayView.activeColor : overlayView.normalColor);
    }

    /**
     * Does nothing while an existing detector is already started.
     */
    public final void startDetection() {
        LivenessDetector detector = faceView.detector;
        int i = 0;
        if (!(detector != null && detector.started)) {
            LivenessDetectionView view = faceView;
            view.stopped = false;
            ArrayList<DetectionType> types = view.detectionTypes;
            // Without view-level types, this uses the SDK-wide list and mode. If that list is null
            // or empty, it uses blink plus yaw.
            if (types == null) {
                LivenessCallback callback = view.livenessCallback;
                // Locked on the view while the shared static list is copied.
                synchronized (view) {
                    List<DetectionType> sdkTypes = LivenessSdk.detectionTypes;
                    if (sdkTypes != null && !sdkTypes.isEmpty()) {
                        DetectionType[] typeArray = new DetectionType[LivenessSdk.detectionTypes.size()];
                        for (; i < LivenessSdk.detectionTypes.size(); i++) {
                            typeArray[i] = LivenessSdk.detectionTypes.get(i);
                        }
                        view.initDetection(callback, LivenessSdk.sequentialMode, typeArray);
                    } else {
                        view.initDetection(callback, false, DetectionType.BLINK, DetectionType.POS_YAW);
                    }
                }
            } else {
                DetectionType[] typeArray = new DetectionType[types.size()];
                view.detectionTypes.toArray(typeArray);
                // View-level types always run in non-sequential mode.
                view.initDetection(view.livenessCallback, false, typeArray);
            }
            view.startDetection();
        }
    }

    /**
     * The player is created lazily. Its enabled flag always follows the view's sound setting
     * before anything plays.
     */
    public final void playSound(int localStr, boolean delay) {
        LivenessDetectionView view = this.faceView;
        if (view.soundPlayer == null) {
            view.soundPlayer = new SoundPlayer(view.getContext());
        }
        SoundPlayer player = view.soundPlayer;
        // The assignment happens first and the copied value is then tested. When sound is
        // disabled, pending messages with code 1500 are dropped and the player is reset.
        if (!(player.enabled = view.soundEnabled)) {
            Handler handler = player.handler;
            if (handler != null) {
                handler.removeMessages(1500);
            }
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    // A reset failure is ignored so that disabling sound never throws.
                    mediaPlayer.reset();
                } catch (Exception ignored) {
                }
            }
        }
        if (view.soundEnabled) {
            view.soundPlayer.play(localStr, 1500L, delay);
        }
    }

    public void setMaskColor(int color) {
        ArcProgressView overlayView = this.overlayView;
        overlayView.maskColor = color;
        overlayView.postInvalidate();
    }

    @Override
    public void onMessage(String rectFJson) {
        overlayView.animateFromJson(rectFJson);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every value is passed on, and only to the children. This view itself always stays
        // VISIBLE, and a later VISIBLE call reshows hidden children.
        faceView.setVisibility(visibility);
        overlayView.setVisibility(visibility);

        super.setVisibility(VISIBLE);
    }

    public DetectionType getCurrentDetectionType() {
        return faceView.getCurrentDetectionType();
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        this.faceView.setFrameCallback(frameCallback);
    }

    public void setLivenssCallback(LivenessCallback livenessCallback) {
        // Wraps the caller's callback so that a reset also reopens the background camera.
        this.faceView.setLivenssCallback(callback(livenessCallback));
    }

    private LivenessCallback callback(LivenessCallback api) {
        return new Owner(api);
    }

    /** Forwards liveness events and reopens the background camera after a reset. */
    final class Owner implements LivenessCallback {

        /**
         * Read by CameraStartTask to reach the outer view.
         */
        final LivenessView2 view = LivenessView2.this;

        private final LivenessCallback api;

        Owner(LivenessCallback api) {
            this.api = api;
        }

        @Override
        public final void notifyError(String s, String tips, boolean hasPlay) {
            api.notifyError(s, tips, hasPlay);
        }

        @Override
        public final void onTick(long timeDifference) {
            api.onTick(timeDifference);
        }

        @Override
        public final void onFailure(FaceState faceState) {
            api.onFailure(faceState);
        }

        @Override
        public final void onReset() {
            api.onReset();
            // Posted 100 ms later on the main thread, after the caller's onReset has returned.
            // CameraStartTask adds a child view, which must happen on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new CameraStartTask(this), 100L);
        }

        @Override
        public final void onResult(LivenessFailType failType, DetectionType detectionType) {
            api.onResult(failType, detectionType);
        }

        @Override
        public final void onCaptureFinished() {
            api.onCaptureFinished();
        }
    }

    public void setModelResultCallback(ModelResultCallback modelResultCallback) {
    }

    public void setOvalColor(int progressColor) {
        this.overlayView.setProgressColor(progressColor);
    }

    public void setOvalNormalColor(int bgColor) {
        this.overlayView.setTrackColor(bgColor);
    }

    public void setSoundPlayEnable(boolean play) {
        faceView.setSoundPlayEnable(play);
    }

    public void setPrepareMillSeconds(long prepareMillSeconds) {
        faceView.setPrepareMillSeconds(prepareMillSeconds);
    }
}
