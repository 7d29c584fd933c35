/*
 * Runs a camera-based liveness check on top of a camera view. startDetection validates the
 * requested detection types, builds the telemetry session, starts the sensor recorders and a
 * CameraSession, then opens the camera with the engine as its own picture callback. Preview frames
 * go from onPreviewFrame to onFrameAvailable, which queues them for the session's worker thread
 * and, while recording, for video. Progress arrives through the listener methods (onReadyToStart,
 * onStep, onMessage, changeUiState, notifyError); each logs telemetry and, when isReady holds,
 * reposts to the app callbacks on the main thread. stopDetection tears the session down once, and
 * releaseResources frees the sound player, camera and video recorder.
 */
package a3d20241224;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

import callback.LivenessCallback;
import camera.CameraView;
import camera.VideoFrame;
import app.bus.DetectionListener;
import app.bus.DetectionStep;
import app.bus.FlowEvent;
import app.bus.FrameCache;
import app.bus.FrameCallback;
import app.bus.GravitySensorRecorder;
import app.bus.ModelResultCallback;
import app.bus.MotionSensorRecorder;
import app.bus.SensorRecorder;
import app.bus.SensorSampleRecorder;
import app.bus.SharedRecorder;
import app.crash.DataWriter;
import app.crash.DeviceInfo;
import app.crash.ExceptionHandlerHolder;
import detection.DetectionCallback;
import detection.DetectionType;
import detection.FaceState;
import detection.ReadyListener;
import dispatch.EventCenter;
import dispatch.EventType;
import app.event.DataSupplier;
import app.event.TelemetrySession;
import app.event.TelemetrySnapshot;
import app.image.BitmapUtils;
import app.image.CameraUtils;
import app.image.FrameRateCounter;
import app.media.player.SoundPlayer;
import app.base.MessageEventSupplier;
import app.base.ReportRecord;
import app.base.TelemetryCore;
import app.base.TelemetryReporter;
import app.util.ViewFinder;

/**
 * The engine is the camera view, its own frame callback, the session's listener and status
 * listener, and the acceleration recorder's callback. The session-related fields therefore stay
 * null until startDetection has run initSensors.
 */
public final class DetectionEngine extends CameraView
  implements CameraView.PictureCallback, ReadyListener, DetectionCallback, DetectionListener, MotionSensorRecorder.Callback {

  public Handler mainHandler;
  public TelemetrySession sessionData;
  public long prepareMillSeconds;
  public FaceState pendingState;
  public int uiCounter = 0;
  public long lastUiChangeTime;
  public long startTimeMillis = 0L;
  /**
   * Last state passed to changeUiState. A repeated state is ignored, so only real changes are
   * logged and posted.
   */
  public FaceState uiState;
  /**
   * Filled by chooseOptimalPreviewSize with every candidate size as "width*height", including the
   * sizes it skips.
   */
  public JSONArray previewSizeList;
  public CameraSession cameraSession;
  /**
   * Last ellipse configuration accepted by onMessage. Compared with TextUtils.equals, so an
   * identical repeat is dropped and null equals null.
   */
  public String ellipseConfig;
  /**
   * Last step passed to onStep. It is updated before the post, so two calls with the same step in
   * a row deliver only one.
   */
  public DetectionStep faceCaptureState;
  public Context context;
  /**
   * Guards onReadyToStart so the first detection type is picked and the init thread started at
   * most once.
   */
  public boolean initialized;
  public DetectionType currentDetectionType;
  /**
   * Set on the main thread once the matching capture step has triggered a screenshot, so later
   * steps of that kind take none.
   */
  public boolean nearCaptured;
  public boolean distantCaptured;
  public DetectionListener faceCaptureCallback;
  public LivenessCallback livenessCallback;
  public ArrayList<DetectionType> detectionTypes;
  /**
   * Raw list of SensorRecorder objects built by initSensors. flushSensorData iterates it with an
   * unchecked cast.
   */
  public ArrayList sensors;

  /**
   * Makes flushSensorData run its body only once, even if called again.
   */
  public boolean sensorDataSaved;

  public DetectionEngine(Context context) {
    super(context);
  }

  /**
   * Counts every frame reaching onFrameAvailable, whether or not it was queued.
   */
  public FrameRateCounter frameTimer = new FrameRateCounter();

  @Override
  public final void onPreviewFrame(byte[] data, Camera camera) {
    // Frames are forwarded only once a callback, an open camera and a chosen preview size all
    // exist. j3d20241224.oo0o0o0 below runs for every frame regardless.
    CameraView.PictureCallback cb = this.pictureCallback;
    if (cb != null && this.camera != null) {
      Camera.Size size = this.previewSize;
      if (size != null) {
        cb.onFrameAvailable(data, size);
      }
    }
    j3d20241224.oo0o0o0();
  }

  @Override
  public final void onMessage(String bin) {
    // Nothing happens without a face capture listener or when the configuration equals the last
    // accepted one.
    if (faceCaptureCallback != null && !TextUtils.equals(ellipseConfig, bin)) {
      CameraSession session = cameraSession;
      if (session != null) {
        LivenessMetrics reporter = session.reporter;
        if (reporter != null) {
          // The event name gets a running count from the reporter's counter, so the first change
          // is logged as ellipse_config_changed_1, the next as _2.
          reporter.recordEvent(bin, "ellipse_config_changed_" + reporter.timeoutCount.incrementAndGet());
        }
      }
      CameraSession cameraSession = this.cameraSession;
      if (cameraSession != null) {
        try {
          // The flow event is reported only while the worker is at stage 6. A worker that is
          // missing or throws is silently skipped.
          if (cameraSession.liveWorker != null && cameraSession.liveWorker.currentStage == 6) {
            cameraSession.reportState(FlowEvent.NEAR_ELLIPSE_CONFIG_CHANGED);
          }
        } catch (Exception e) {
        }
      }
      // isReady also gates the telemetry snapshot, so before startDetection sets the main handler
      // the change is recorded on the reporter but not sent as a log event.
      if (isReady()) {
        SharedRecorder recorder = SharedRecorder.getInstance();
        TelemetrySession sessionData = this.sessionData;
        try {
          HashMap<String, Object> attrs = new HashMap<>();
          attrs.put("ellipse_config", bin);
          TelemetrySnapshot event = new TelemetrySnapshot();
          event.source = "ellipse_config_changed";
          event.attributes = attrs;
          event.completed = false;
          EventCenter.getInstance().dispatch(event, sessionData, recorder.context);
          recorder.sendPending(EventType.LOG, !event.completed);
        } catch (Exception e) {
          recorder.reportException(e, sessionData);
        }
      }
      // Stored before posting, so a second identical message arriving before the post runs is
      // already filtered out.
      this.ellipseConfig = bin;
      if (isReady()) {
        this.mainHandler.post(new Runnable() {
          @Override
          public final void run() {
            // Captures the bin of this call, so each posted runnable delivers its own
            // configuration in posting order.
            DetectionEngine.this.faceCaptureCallback.onMessage(bin);
          }
        });
      }
    }
  }

  @Override
  public final void onStep(DetectionStep step) {
    if (faceCaptureCallback != null && faceCaptureState != step) {
      faceCaptureState = step;
      // The runnable delivers the step captured by this call, so each posted step reaches the
      // listener in order. The screenshot checks use the same step.
      mainHandler.post(new Runnable() {
        @Override
        public final void run() {
          DetectionEngine instance = DetectionEngine.this;
          instance.faceCaptureCallback.onStep(step);
          DetectionEngine instance2 = DetectionEngine.this;
          if (!instance2.distantCaptured && step == DetectionStep.DISTANT_FACE_CAPTURE) {
            instance2.distantCaptured = true;
            DetectionEngine.saveScreenshot(instance2);
          }
          DetectionEngine instance3 = DetectionEngine.this;
          if (!instance3.nearCaptured && step == DetectionStep.NEAR_FACE_CAPTURE) {
            instance3.nearCaptured = true;
            DetectionEngine.saveScreenshot(instance3);
          }
        }
      });
    }
  }

  @Override
  public final void onReadyToStart() {
    // The first detection type in the (possibly shuffled) list becomes current. startDetection
    // must have filled detectionTypes beforehand.
    if (!this.initialized) {
      this.initialized = true;
      this.currentDetectionType = this.detectionTypes.get(0);
      CameraSession session = this.cameraSession;
      if (session != null) {
        LivenessMetrics metrics = session.reporter;
        if (metrics != null) {
          ArrayList<DetectionType> detectionTypes = this.detectionTypes;
          if (detectionTypes != null) {
            try {
              // Action names are lowercased enum names written in list order, e.g. a list of two
              // types becomes a two-element JSON array under "action_list". Any failure goes to
              // recordException instead of aborting the start.
              JSONArray actions = new JSONArray();
              for (DetectionType detectionType : detectionTypes) {
                actions.put(detectionType.name().toLowerCase());
              }
              metrics.write(actions, "action_list");
            } catch (Exception e) {
              metrics.recordException(e);
            }
          }
          CameraSession current = this.cameraSession;
          // Registers the engine for status callbacks before the init thread starts, so early
          // results have a receiver.
          current.statusListener = this;
          System.currentTimeMillis();
          // An existing worker is reported as ALREADY_INIT, but a new DetectorInitThread is still
          // started afterwards.
          if (current.liveWorker != null) {
            current.reportAuthResult("ALREADY_INIT", "already init", false);
          }
          new DetectorInitThread(current).start();
        }
      }
    }
  }

  @Override
  public final void onCaptureFinished() {
    // Posted to the main thread only when both the handler and the liveness callback exist.
    // Otherwise the event is dropped.
    if (isReady()) {
      this.mainHandler.post(new Runnable() {
        @Override
        public final void run() {
          DetectionCallback callback = DetectionEngine.this.livenessCallback;
          if (callback != null) {
            callback.onCaptureFinished();
          }
        }
      });
    }
  }

  @Override
  public final void onFrameAvailable(byte[] frameBytes, Camera.Size frameSize) {
    CameraSession cameraSession = this.cameraSession;
    // The result of j3d20241224.oo0ooO decides whether the frame is kept. When
    // LivenessSdk.frameFilter is set, a true result is also logged as "wt_gt" to the session's log
    // sink.
    boolean isBlurred = j3d20241224.oo0ooO(frameBytes);
    if (LivenessSdk.frameFilter != null && isBlurred) {
      SharedRecorder.getInstance().logMessage("wt_gt", cameraSession.logSink);
      isBlurred = true;
    }
    // Frames are queued only while the session has a queue and a worker and is running.
    // stopDetection nulls the queue, which stops queuing here.
    if (cameraSession.cameraQueue != null && cameraSession.liveWorker != null && cameraSession.running && !isBlurred) {
      try {
        int queueSize = cameraSession.cameraQueue.size();
        int defaultValue = SdkUtils.DEFAULT_VALUE;
        // drop the oldest frame when the queue is full
        if (queueSize == (j3d20241224.O0OOOoOooo() ? j3d20241224.q2() : 2)) {
          cameraSession.cameraQueue.poll();
          cameraSession.reporter.pendingCount++;
        }
        ((FrameRateCounter) cameraSession.frameStats.counter).recordFrame();
        // The last flag is true when the configured camera id differs from the cached back camera
        // id.
        FrameData frame = new FrameData(frameBytes, frameSize.width, frameSize.height, cameraSession.qualityThreshold, LivenessSdk.cameraId != BitmapUtils.getCachedBackCameraId());
        try {
          // Frame indices come from the session's eventCount, incremented first, so the first
          // queued frame gets index 1 after a fresh session.
          cameraSession.eventCount++;
          frame.index = cameraSession.eventCount;
        } catch (Exception e) {
          cameraSession.reportError(e);
        }
        cameraSession.cameraQueue.offer(frame);
        LivenessMetrics reporter = cameraSession.reporter;
        reporter.recordPreviewSize(frameSize);
        ++reporter.recordedFrameCount;
        if (reporter.recordedFrameCount != 0 && reporter.prepareStartTime != 0L) {
          // Frames per second since prepareStartTime. For example, 60 recorded frames over 2000 ms
          // gives 60 / 2.0 = 30.0, written as camera_fps. A zero start time skips the write.
          float elapsed = ((float)reporter.recordedFrameCount) / (((float)(System.currentTimeMillis() - reporter.prepareStartTime)) / 1000.0f);
          reporter.write(elapsed, "camera_fps");
        }
        j3d20241224.oo00oo0();
        // Raw bytes are also passed to the video queue with a capture timestamp, but only while
        // the recorder is actively recording.
        if (cameraSession.videoInfo.recorder != null && cameraSession.videoInfo.recorder.recording) {
          cameraSession.videoInfo.enqueueFrame(new VideoFrame(frameBytes, System.currentTimeMillis()));
        }
      } catch (Throwable e) {
        cameraSession.reportError(e);
      }
    }
    j3d20241224.oo000o0();
    frameTimer.recordFrame();
  }

  @Override
  public final Camera.Size chooseOptimalPreviewSize(Camera.Parameters parameters) {
    this.previewSizeList = new JSONArray();
    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
    // With video recording enabled, candidates are narrowed to preview sizes that are also video
    // sizes (Camera.Size equality compares width and height). If the intersection is empty, the
    // full preview list is kept.
    if (LivenessSdk.videoRecordEnabled) {
      List videoSizes = parameters.getSupportedVideoSizes();
      if (videoSizes != null && !videoSizes.isEmpty()) {
        List commonSizes = new ArrayList();
        for (Camera.Size s : sizes) {
          if (videoSizes.contains(s)) {
            commonSizes.add(s);
          }
        }
        if (!commonSizes.isEmpty()) {
          sizes = commonSizes;
        }
      }
    }
    Camera.Size chosen = null;
    for (Camera.Size s : sizes) {
      previewSizeList.put(s.width + "*" + s.height);
      // Portrait sizes and sizes with width/height below 1.01 (square or nearly so) are never
      // chosen.
      if (s.width < s.height || (float) s.width / (float) s.height < 1.01F) {
        continue;
      }
      // Picks the largest height, breaking ties with the smaller width. From 1920*1080, 1440*1080
      // and 1280*720 the result is 1440*1080.
      if (chosen == null || (s.width > s.height && (s.height > chosen.height || (s.height == chosen.height && s.width < chosen.width)))) {
        chosen = s;
      }
    }
    // When every size was skipped, the first candidate is used as is.
    if (chosen == null) {
      chosen = sizes.get(0);
    }
    // The view's layout is resized to the chosen size's aspect before the size is returned.
    adjustViewAspect(chosen);
    return chosen;
  }

  @Override
  public final synchronized void openCamera(int cameraId) {
    Camera.Parameters parameters;
    // Synchronized together with the opening flag, so a second call while a camera is being opened
    // returns at once.
    if (this.opening) {
      return;
    }
    CameraSession session = this.cameraSession;
    if (session != null) {
      session.setStage(6);
    }
    long startTime = System.currentTimeMillis();
    try {
      TelemetryReporter recorder = SharedRecorder.getInstance();
      TelemetrySession sessionData = this.sessionData;
      recorder.reportEvent(new MessageEventSupplier("CAMERA_OPEN_START"), sessionData);
      this.opening = true;
      this.camera = Camera.open(cameraId);
      parameters = this.camera.getParameters();
      // Choosing the size also updates the view layout through adjustViewAspect. The size is then
      // applied to the parameters object read above, not to the fresh one passed in.
      this.previewSize = chooseOptimalPreviewSize(this.camera.getParameters());
      parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
      this.displayOrientation = CameraUtils.getDisplayOrientation(this.activity, cameraId);
      this.camera.setDisplayOrientation(this.displayOrientation);
      this.camera.setParameters(parameters);
      applyPreviewTransform();
      // Order matters: parameters and orientation are set before the transform and the preview
      // start, so the preview begins with the final size.
      startPreview();
      long duration = System.currentTimeMillis() - startTime;
      SharedRecorder.getInstance().reportEvent(new CameraOpenEvent(this, (int) duration), this.sessionData);
      CameraSession session2 = this.cameraSession;
      if (session2 != null) {
        session2.setStage(7);
      }
    } catch (Exception e) {
      long durationEx = System.currentTimeMillis() - startTime;
      // Failure duration is measured from the same start time as success, so both open events
      // report the elapsed milliseconds up to their outcome.
      SharedRecorder.getInstance().reportEvent(new CameraOpenFailedEvent(this, (int) durationEx, e), this.sessionData);
      CameraSession session3 = this.cameraSession;
      if (session3 != null) {
        session3.reportError(e);
      }
    }
    // A camera that is still null after the attempt marks the session at stage 8 and reports the
    // device as unsupported through the picture callback.
    if (this.camera == null && this.pictureCallback != null) {
      CameraSession session4 = this.cameraSession;
      if (session4 != null) {
        session4.setStage(8);
      }
      this.pictureCallback.onDeviceUnsupported();
    }
    // Reset on both success and caught failure, so a later call can retry.
    this.opening = false;
  }

  @Override
  public final int getDisplayWidth(Camera.Size size) {
    // For the front camera the preview width is used as is. Otherwise width and height are
    // swapped, so 1280*720 gives a display width of 720.
    return isFrontCamera() ? size.width : size.height;
  }

  @Override
  public final int getDisplayHeight(Camera.Size size) {
    return isFrontCamera() ? size.height : size.width;
  }

  @Override
  public final void startCamera(int cameraId, CameraView.PictureCallback callback) {
    try {
      // Any exception from the base start is treated as an unsupported device, and the session is
      // told when one exists.
      super.startCamera(cameraId, callback);
    } catch (Exception e) {
      onDeviceUnsupported();
      if (this.cameraSession != null) {
        this.cameraSession.reportError(e);
      }
    }
  }

  @Override
  public final void onDeviceUnsupported() {
    j3d20241224.O0ooooo00o00ooOo("DEVICE_NOT_SUPPORT");
    if (isReady()) {
      // Before startDetection has created the main handler, only the native call above runs and
      // the app is not notified.
      this.livenessCallback.notifyError("DEVICE_NOT_SUPPORT", "The device does not support liveness detection", false);
    }
  }

  @Override
  public final void adjustViewAspect(Camera.Size size) {
    if (size == null) {
      return;
    }
    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getLayoutParams();
    int w = getViewWidth();
    int h = getViewHeight();
    // Scales the view height to the preview's width/height ratio at the current view width. For a
    // 1280*720 preview in a 720-wide view, scaledH = 1280, and the top margin becomes
    // -(1280-720)/2 = -280, shifting the view up by half its excess over the width.
    int scaledH = (int) ((size.width / (float) size.height) * w);
    // Layout params change only when the computed height differs, so repeated calls with the same
    // size are no-ops.
    if (scaledH != h) {
      margin.width = w;
      margin.height = scaledH;
      margin.topMargin = -(scaledH - w) / 2;
      setLayoutParams(margin);
    }
  }

  @Override
  public final synchronized void onSurfaceAvailable(CameraView view) {
    try {
      if (this.camera != null) {
        try {
          // Only attaches the preview when the camera was opened first. An IOException from the
          // texture is reported, and other exceptions are caught by the outer block.
          this.camera.setPreviewTexture(view.getSurfaceTexture());
          this.camera.startPreview();
        } catch (IOException e) {
          CameraSession ioSession = this.cameraSession;
          if (ioSession != null) {
            ioSession.reportError(e);
          }
        }
      }
    } catch (Exception e) {
      CameraSession session = this.cameraSession;
      if (session != null) {
        session.reportError(e);
      }
    }
  }

  @Override
  public final void applyPreviewTransform() {
    Camera.Size size = this.previewSize;
    if (size != null) {
      // Width and height are swapped to match the rotated preview. Source and destination
      // rectangles are identical, so the matrix is the identity and the scale factors are reset to
      // 1.
      float swappedWidth = size.height;
      float swappedHeight = size.width;
      RectF src = new RectF(0.0F, 0.0F, swappedWidth, swappedHeight);
      RectF dst = new RectF(0.0F, 0.0F, swappedWidth, swappedHeight);
      Matrix matrix = new Matrix();
      matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
      setTransform(matrix);
      this.scaleY = 1.0F;
      this.scaleX = 1.0F;
    }
  }

  @Override
  public final void setCameraOrientation(int orientation) {
    try {
      super.setCameraOrientation(orientation);
    } catch (Exception e) {
      if (this.cameraSession != null) {
        this.cameraSession.reportError(e);
      }
    }
  }

  public void setFrameCallback(FrameCallback callback) {}

  /**
   * Both the main handler and the liveness callback must exist before any result is posted. The
   * handler is only created on the valid path of startDetection.
   */
  public final boolean isReady() {
    return this.mainHandler != null && this.livenessCallback != null;
  }

  public void setModelResultCallback(ModelResultCallback callback) {}

  public void setLivenssCallback(LivenessCallback callback) {
    this.livenessCallback = callback;
  }

  public void setFaceCaptureCallback(DetectionListener listener) {
    this.faceCaptureCallback = listener;
  }

  public void setPrepareMillSeconds(long millis) {
    this.prepareMillSeconds = millis;
  }

  public static String generateSessionId() {
    // Joins the current milliseconds, a random UUID, the tag "android" and a digit from 0 to 9
    // with underscores.
    return System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + "_android_" + new Random().nextInt(10);
  }

  public final synchronized void releaseResources() {
    SoundPlayer soundPlayer = this.soundPlayer;
    if (soundPlayer != null) {
      Handler handler = soundPlayer.handler;
      if (handler != null) {
        // Pending messages with what 1500 are removed before the handler reference is dropped, so
        // no delayed sound work runs after release.
        handler.removeMessages(1500);
      }
      soundPlayer.handler = null;
      soundPlayer.context = null;
      // Reset and release of the media player are attempted together. A failure leaves the player
      // field set and is ignored.
      if (soundPlayer.player != null) {
        try {
          soundPlayer.player.reset();
          soundPlayer.player.release();
          soundPlayer.player = null;
        } catch (Exception e) {
        }
      }
    }
    releaseCamera();
    CameraSession cameraSession = this.cameraSession;
    if (cameraSession != null) {
      boolean videoEnabled = LivenessSdk.videoRecordEnabled;
      boolean recordingAllowed = false;
      // Video stopping is allowed when video recording is enabled, or otherwise only when both
      // j3d20241224.O0OOOoOooo() and OOOooOo0() are true. In every other case the method returns
      // after the camera is released.
      if (!videoEnabled) {
        int defaultVal = SdkUtils.DEFAULT_VALUE;
        if (j3d20241224.O0OOOoOooo()) {
          if (j3d20241224.OOOooOo0()) {
            recordingAllowed = true;
          }
        }
      } else {
        recordingAllowed = true;
      }
      if (!recordingAllowed) {
        return;
      }
      // stop a running video recording
      if (cameraSession.videoInfo.recorder != null && cameraSession.videoInfo.recorder.recording) {
        try {
          cameraSession.videoInfo.stop();
          cameraSession.logEvent(null, "video_recorder_stopped");
        } catch (Exception e) {
          cameraSession.reportError(e);
        }
      }
    }
  }

  public final void initSensors() {
    this.context = getContext();
    // Every recorder and the session share this start time, which is also written as
    // sensor_epoch_timestamp, so sensor samples can be aligned on one epoch.
    this.startTimeMillis = System.currentTimeMillis();
    this.sensors = new ArrayList();
    this.sensors.add(new SensorSampleRecorder(5, this.startTimeMillis, this.context, "light"));
    this.sensors.add(new SensorSampleRecorder(6, this.startTimeMillis, this.context, "pressure"));
    this.sensors.add(new SensorSampleRecorder(8, this.startTimeMillis, this.context, "proximity"));
    this.sensors.add(new SensorSampleRecorder(12, this.startTimeMillis, this.context, "humidity"));
    ArrayList arrayList = this.sensors;
    long startTime = this.startTimeMillis;
    Context context = this.context;
    GravitySensorRecorder gravitySensorRecorder = new GravitySensorRecorder(context, startTime);
    arrayList.add(gravitySensorRecorder);
    MotionSensorRecorder motionSensorRecorder = new MotionSensorRecorder(10, this.startTimeMillis, this.context, "acceleration");
    // Only the acceleration recorder calls back into the engine. The gyroscope recorder is added
    // without a callback.
    motionSensorRecorder.callback = this;
    this.sensors.add(motionSensorRecorder);
    this.sensors.add(new MotionSensorRecorder(4, this.startTimeMillis, this.context, "gyroscope"));
    // The session gets a copy of the telemetry session, so startDetection must have initialized
    // sessionData before this runs.
    this.cameraSession = new CameraSession((Activity) this.context, TelemetrySession.copyOf(this.sessionData));
    this.cameraSession.cameraView = this;
    this.cameraSession.startTime = this.prepareMillSeconds;
    this.cameraSession.listener = this;
    this.cameraSession.reporter.write(this.cameraSession.reporter.sensorEpochTimestamp = this.startTimeMillis, "sensor_epoch_timestamp");
    for (SensorRecorder sensor : (ArrayList<SensorRecorder>) this.sensors) {
      DataWriter reporter = this.cameraSession.reporter;
      String key = StringUtil.newBuilder("sensor_info_").append(sensor.sensorType).toString();
      // Each sensor's description is written under sensor_info_ followed by its sensorType, or
      // "unavailable" when the device has no such sensor.
      String detail = sensor.sensor == null ? "unavailable" : sensor.sensor.toString();
      reporter.write(detail, key);
      // Only the two motion recorders are started here. The other recorders are created and
      // described but not started in this method.
      if (sensor instanceof MotionSensorRecorder) {
        MotionSensorRecorder motionRecorder = (MotionSensorRecorder) sensor;
        motionRecorder.startRecording();
      }
    }
    this.cameraSession.reporter.write(System.currentTimeMillis(), "sensor_values_start_timestamp");
  }

  public final synchronized void startDetection(LivenessCallback livenessCallback, boolean shuffleOrder, DetectionType... detectionTypes) {
      j3d20241224.O0ooC();
      // Two ids are generated. The first goes to the native layer and becomes the report's
      // sessionId, and the second is a separate id passed to O0ooEoo0Co00o.
      final String sessionId = generateSessionId();
      j3d20241224.O0ooE(sessionId);
      j3d20241224.O0ooEoo0Co00o(generateSessionId());

      TelemetryCore recorder = SharedRecorder.getInstance();
      boolean debugEnabled = j3d20241224.oOoOoOo0000();
      String crashName = SdkUtils.getConfigValue("CRASH");
      String shenceName = SdkUtils.getConfigValue("SHENCE");
      String logName = SdkUtils.getConfigValue("LOG");
      String deviceId = DeviceInfo.getDeviceId(getContext());
      List<DetectionType> defaultTypes = LivenessSdk.defaultDetectionTypes;
      String sessionTrace = j3d20241224.O0ooEoo0Co00o0();
      String userId = ViewFinder.userId;
      ReportRecord report = new ReportRecord();
      report.shenceFileName = shenceName;
      report.deviceId = deviceId;
      report.channel = sessionTrace;
      report.eventType = "LIVENESS_DETECTION";
      report.crashFileName = crashName;
      report.sessionId = sessionId;
      report.userId = userId;
      report.version = "3.5.0";
      report.platform = 1;
      report.logFileName = logName;
      report.debugEnabled = debugEnabled;
      // The recorder is initialized from the report record before any validation, so even rejected
      // starts are logged under this session.
      TelemetrySession newSession = recorder.initialize(report);
      this.sessionData = newSession;

      if (TextUtils.isEmpty(ViewFinder.userId) && (j3d20241224.O0OOOoOooo() ? !j3d20241224.O0o0o0() : true) && !TextUtils.isEmpty("You haven't called the LivenessDetectionSDK.bindUser() method, we strongly recommend that you call this method to bind the user id so that we can debug the log together when something goes wrong.")) {
          ViewFinder.warnMissingUserId();
      }

      // Auto focus with a 1000 ms interval is only enabled when the configured camera is the
      // cached back camera.
      if (LivenessSdk.cameraId == BitmapUtils.getCachedBackCameraId()) {
          setAutoFocusEnable(1000L);
      }

      // Set before validation, so reportError below reaches the app callback rather than
      // ViewFinder.showMessage unless null was passed.
      this.livenessCallback = livenessCallback;

      boolean isValid = true;

      // An empty array is invalid. Otherwise the loop stops at the first rejected type, and any
      // other types are accepted.
      if (detectionTypes.length != 0) {
          int length = detectionTypes.length;
          int i = 0;
          while (true) {
              if (i >= length) {
                  break;
              }
              // ordinals of the detection types that are rejected here
              switch (detectionTypes[i].ordinal()) {
              case 0:
              case 4:
              case 5:
                  break;
              default:
                  i++;
                  continue;
              }
              isValid = false;
              break;
          }
      } else {
          isValid = false;
      }

      if (!isValid) {
          String valCodeStr;
          String valMsg;
          // An empty list and a rejected type are logged under different event sources, and the
          // same codes are sent to the app through reportError.
          if (detectionTypes.length == 0) {
              SharedRecorder emptyRecorder = SharedRecorder.getInstance();
              TelemetrySession session = this.sessionData;

              try {
                HashMap<String, Object> map = new HashMap<>();
                TelemetrySnapshot event = new TelemetrySnapshot();
                event.source = "EMPTY_DETECTION_TYPE_LIST";
                event.attributes = map;
                event.completed = false;
                EventCenter.getInstance().dispatch(event, session, emptyRecorder.context);
                emptyRecorder.sendPending(EventType.LOG, !event.completed);
              } catch (Exception e) {
                emptyRecorder.reportException(e, session);
              }

            valCodeStr = "EMPTY_DETECTION_TYPE_LIST";
            valMsg = "Detection Types need at least one term";
          } else {
              SharedRecorder typeRecorder = SharedRecorder.getInstance();
              TelemetrySession session = this.sessionData;

              try {
                  HashMap<String, Object> map = new HashMap<>();
                  map.put("detectionTypes", detectionTypes);
                  TelemetrySnapshot event = new TelemetrySnapshot();
                  event.source = "NOT_SUPPORTED_DETECTION_TYPE";
                  event.attributes = map;
                  event.completed = false;
                  EventCenter.getInstance().dispatch(event, session, typeRecorder.context);
                  typeRecorder.sendPending(EventType.LOG, !event.completed);
              } catch (Exception e) {
                  typeRecorder.reportException(e, session);
              }

              valCodeStr = "NOT_SUPPORTED_DETECTION_TYPE";
              valMsg = "Type of detection not supported\n detectionType must in (POS_PAW,BLINK,MOUTH)";
          }

          this.reportError(valCodeStr, valMsg);
      } else {
          // The main handler is created only on the valid path, so isReady stays false after a
          // rejected start.
          this.mainHandler = new Handler(Looper.getMainLooper());
          this.detectionTypes = new ArrayList<>(Arrays.asList(detectionTypes));
          if (shuffleOrder) {
              // With shuffleOrder the copied list is shuffled in place, and onReadyToStart later
              // takes its first element as the current type.
              Collections.shuffle(this.detectionTypes);
          }

          this.initSensors();
          // A quality threshold of -1 on the new session is treated as an unsupported device. The
          // error is sent directly to the callback and a zero-duration support check is reported.
          if (this.cameraSession.qualityThreshold == -1) {
              j3d20241224.O0ooooo00o00ooOo("DEVICE_NOT_SUPPORT");
              livenessCallback.notifyError("DEVICE_NOT_SUPPORT", "camera error", false);
              SharedRecorder.getInstance().reportEvent(new DeviceSupportCheckEvent(this, 0, false), this.sessionData);
          } else {
              long cameraDimesinGetTime = System.currentTimeMillis();
              boolean cameraSupport = true;
              // The camera counts as supported only when j3d20241224.O0OOOoOooo() is true and
              // getCameraInfo succeeds for the configured id. The check's duration is reported
              // either way.
              if (j3d20241224.O0OOOoOooo()) {
                  int cameraId = LivenessSdk.cameraId;
                  Camera.CameraInfo info = null;
                  try {
                      info = new Camera.CameraInfo();
                      Camera.getCameraInfo(cameraId, info);
                  } catch (Exception e) {
                      info = null;
                  }
                  if (info == null) {
                      cameraSupport = false;
                  }
              } else {
                  cameraSupport = false;
              }

              if (!cameraSupport) {
                  j3d20241224.O0ooooo00o00ooOo("DEVICE_NOT_SUPPORT");
              }

              int costTime = (int)(System.currentTimeMillis() - cameraDimesinGetTime);
              SharedRecorder.getInstance().reportEvent(new DeviceSupportCheckEvent(this, costTime, cameraSupport), this.sessionData);
              if (cameraSupport) {
                  this.startCamera(LivenessSdk.cameraId, this);
              } else {
                  this.onDeviceUnsupported();
              }
          }
      }

  }

  public final void stopDetection() {
    CameraSession session = cameraSession;
    if (session == null) {
      return;
    }
    // The listener is cleared before taking the lock, so the session stops calling back into the
    // engine while teardown waits.
    session.listener = null;
    synchronized (session) {
      // The closed flag makes repeated stops return immediately, so teardown happens once per
      // session.
      if (session.closed) {
        return;
      }
      // When the native result is still "UNDEFINED", the stop is treated as the user giving up.
      if ("UNDEFINED".equals(j3d20241224.O0ooooo00o00ooO())) {
        j3d20241224.O0ooooo00o00ooOo("USER_GIVE_UP");
        session.reporter.setFailedReason("user_give_up");
      }
      session.logStage(24, null);
      session.closed = true;
      try {
        if (session.liveWorker != null) {
          if (session.running) {
            j3d20241224.O0ooooo00o00ooOo("USER_GIVE_UP");
            LivenessMetrics reporter = session.reporter;
            boolean isFinalStage = session.liveWorker.inFinalStage;
            j3d20241224.O0ooEoo0Co();
            // A running worker gets a failure reason from its stage. In the final stage it is the
            // stage name plus "_give_up" with frame stats, otherwise "prepare_give_up" with the
            // prepare duration.
            if (isFinalStage) {
              reporter.setFailedReason(reporter.getStageName() + "_give_up");
              reporter.reportFrameStats();
            } else {
              reporter.reportPrepareDuration();
              reporter.setFailedReason("prepare_give_up");
            }
          }
          session.running = false;
        }
        try {
          ExecutorService executor = session.executor;
          if (executor != null) {
            executor.shutdown();
          }
        } catch (Throwable th) {
          session.reportError(th);
        }
        try {
          Thread worker = session.liveWorker;
          if (worker != null) {
            // Blocks the calling thread until the worker thread ends, after running was cleared
            // above.
            worker.join();
            session.liveWorker = null;
          }
        } catch (Throwable th) {
          session.reportError(th);
        }
        if (session.statusListener != null) {
          session.statusListener = null;
        }
        long startTimestamp = session.sessionId;
        // A non-zero sessionId is passed with the current time to OoO when O0OOOoOooo() is true,
        // then cleared so it is not reported twice.
        if (startTimestamp != 0L) {
          int defaultValue = SdkUtils.DEFAULT_VALUE;
          if (j3d20241224.O0OOOoOooo()) {
            j3d20241224.OoO(startTimestamp, System.currentTimeMillis());
          }
          session.sessionId = 0L;
        }
        // Nulling the queue makes onFrameAvailable stop queuing frames for this session.
        session.cameraQueue = null;
        FrameCache cache = session.repeatCounter;
        // Cleanup runs on the cache's executor only when a positive retention period is
        // configured.
        if (cache.retentionHours > 0) {
          cache.executor.execute(cache.new CleanupTask());
        }
      } catch (Throwable th) {
        session.reportError(th);
      }
      session.logStage(25, null);
      int defaultValue = SdkUtils.DEFAULT_VALUE;
      // The report is built and handed off, and pending uploads are started, unless O0OOOoOooo()
      // is true and O0o0o0() is also true.
      if (j3d20241224.O0OOOoOooo() ? !j3d20241224.O0o0o0() : true) {
        j3d20241224.OOOOooOOOO(session.buildReport(false).toString(), session.appContext);
        Context appContext = session.appContext;
        if (appContext != null) {
          BackgroundUploader.uploadPending(appContext.getApplicationContext(), TelemetrySession.copyOf(session.logSink));
        }
      }
      session.submitCallback(new DetectorReleaseResult(session));
      TelemetryCore core = SharedRecorder.getInstance();
      // Pending events, logs and crashes are flushed before the scheduler shuts down, so queued
      // telemetry is sent first.
      core.sendPending(EventType.EVENT, false);
      core.sendPending(EventType.LOG, false);
      core.sendPending(EventType.CRASH, false);
      try {
        core.scheduler.shutdown();
      } catch (Exception e) {
      }
      // Restores the previously installed default handler when the core had installed its own.
      if (core.uncaughtHandler != null) {
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandlerHolder.previousHandler);
      }
      session.cameraView = null;
    }
  }

  // Captures the window and the camera preview and hands both images to the native layer.
  public static void saveScreenshot(DetectionEngine engine) {
    // Does nothing unless j3d20241224.oooo000o() is true or the view's context is an Activity.
    if (j3d20241224.oooo000o()) {
      Context context = engine.getContext();
      if (context instanceof Activity) {
        try {
          long startTime = System.currentTimeMillis();
          View decorView = ((Activity) context).getWindow().getDecorView();
          decorView.setDrawingCacheEnabled(true);
          decorView.buildDrawingCache();
          // The drawing cache is copied into a new bitmap so the cache can be disabled and
          // destroyed right after.
          Bitmap screen = Bitmap.createBitmap(decorView.getDrawingCache());
          decorView.setDrawingCacheEnabled(false);
          decorView.destroyDrawingCache();
          Bitmap scaledScreen = BitmapUtils.scaleBitmap(screen, 600);
          byte[] screenBytes = BitmapUtils.encode(scaledScreen, SdkUtils.getEncodeOption(), 20);
          scaledScreen.recycle();
          DetectionStep step = engine.faceCaptureState;
          String label = "null";
          // The window image is labelled with the current step name and the milliseconds spent
          // capturing it, or "null" when no step is set.
          j3d20241224.O0oooo0o(screenBytes,
              step == null ? "null"
              : engine.faceCaptureState.name() + "-" + (int) (System.currentTimeMillis() - startTime));
          // The preview image is added only when the view returns a bitmap. Its label carries the
          // step and its own timing plus "-texture", and the label is also logged as screen_shot_
          // plus the label.
          Bitmap preview = engine.getBitmap();
          if (preview != null) {
            long previewStart = System.currentTimeMillis();
            Bitmap scaledPreview = BitmapUtils.scaleBitmap(preview, 600);
            byte[] previewBytes = BitmapUtils.encode(scaledPreview, SdkUtils.getEncodeOption(), 20);
            scaledPreview.recycle();
            if (engine.faceCaptureState != null) {
              label = engine.faceCaptureState.name() + "-" + (int) (System.currentTimeMillis() - previewStart)
                  + "-texture";
            }
            j3d20241224.O0oooo0o(previewBytes, label);
            SharedRecorder.getInstance().logMessage("screen_shot_" + label, engine.sessionData);
          }
        } catch (Exception e) {
          CameraSession session = engine.cameraSession;
          if (session != null) {
            session.reportError(e);
          }
        }
      }
    }
  }

  public final void changeUiState(FaceState state) {
    // The counter is reset on every call, including calls that repeat the current state.
    uiCounter = 0;
    if (state == uiState) {
      return;
    }
    // The log entry is built lazily by the supplier and reads the engine's fields when supplied.
    SharedRecorder.getInstance().reportLog(new DataSupplier() {
      @Override
      public final Object supply() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", state);
        map.put("lastCode", DetectionEngine.this.uiState);
        map.put("counter", DetectionEngine.this.uiCounter);
        TelemetrySnapshot event = new TelemetrySnapshot();
        event.source = "ui_changed";
        event.attributes = map;
        event.completed = false;
        return event;
      }
    }, sessionData);
    uiState = state;
    // Each hold-still display is counted in hold_still_show_times, and counted again per worker
    // stage: stage 5 raises the first counter and stage 7 the second, while other stages change
    // neither.
    if (state == FaceState.FACECAPTURE) {
      LivenessMetrics metrics = cameraSession.reporter;
      metrics.write(++metrics.holdStillShowTimes, "hold_still_show_times");
      CameraSession.LivenessWorker worker = cameraSession.liveWorker;
      if (worker != null) {
        if (worker.currentStage == 5) {
          worker.firstHoldStillCount.incrementAndGet();
        } else if (worker.currentStage == 7) {
          worker.secondHoldStillCount.incrementAndGet();
        }
      }
    }
    if (isReady()) {
      mainHandler.post(new Runnable() {
        @Override
        public final void run() {
          DetectionEngine.this.lastUiChangeTime = System.currentTimeMillis();
          LivenessCallback callback = DetectionEngine.this.livenessCallback;
          FaceState shown = state;
          // The in-motion mouth occlusion warning is shown to the app as the plain mouth occlusion
          // state, and every other state passes through unchanged.
          callback.onUiStateChanged(shown == FaceState.WARN_MOUTH_OCCLUSION_IN_MOTION ? FaceState.WARN_MOUTH_OCCLUSION : shown);
        }
      });
    }
  }

  public final void reportError(String code, String message) {
    DetectionCallback callback = livenessCallback;
    if (callback != null) {
      callback.notifyError(code, message, false);
    } else {
      // Without a liveness callback, the message is shown through ViewFinder instead of being
      // dropped.
      ViewFinder.showMessage(message);
    }
  }

  public final void flushSensorData() {
    if (sensorDataSaved) {
      return;
    }
    sensorDataSaved = true;
    if (cameraSession.reporter != null) {
      try {
        for (SensorRecorder sensor : (ArrayList<SensorRecorder>) sensors) {
          if (sensor instanceof MotionSensorRecorder) {
            ((MotionSensorRecorder) sensor).active = false;
          }
          DataWriter writer = cameraSession.reporter;
          String key = "sensor_values_" + sensor.sensorType;
          StringBuilder values = sensor.values;
          String text;
          if (values == null) {
            text = "null";
          } else {
            text = values.toString();
            // strip the trailing separator
            if (text.endsWith(",")) {
              text = text.substring(0, text.length() - 1);
            }
          }
          writer.write(text, key);
        }
      } catch (Exception e) {
        CameraSession session = cameraSession;
        if (session != null) {
          session.reportError(e);
        }
      }
    }
  }

  public DetectionType getCurrentDetectionType() {
    return currentDetectionType;
  }

  public TelemetrySession getSessionData() {
    return sessionData;
  }

  @Override
  public final void notifyError(String code, String message, boolean retry) {
    // The error is always logged, and it is posted to the main thread only when isReady holds.
    SharedRecorder.getInstance().reportLog(new ErrorEventSupplier(this, code, message, retry), sessionData);
    if (isReady()) {
      mainHandler.post(new ErrorDispatchTask(this, code, message, retry));
    }
  }

}
