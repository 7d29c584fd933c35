/*
 * Runs a camera face-liveness check whose detection is driven by LivenessView. In onCreate the
 * activity binds its views and registers itself as the view's callback. It then turns the
 * callbacks into on-screen tips, sounds, action animations and a countdown. A failed attempt shows
 * the reason, stores it in DetectionResultStore and schedules a restart three seconds later
 * through restartHandler and restartTask. onPause cancels that post, onResume reposts it, and
 * onDestroy drops it before tearing down the engine under its lock. When onReset fires and the
 * engine is ready, the upload runs on a new thread.
 */
package ai.advance.liveness.sdk.activity;

import app.liveness.DelegatingResultCallback;
import a3d20241224.DetectionEngine;
import livenesscore.DetectionResultStore;
import app.liveness.FaceUploadTask;
import livenesscore.LivenessConfig;

import app.liveness3.LivenessBackClickListener;
import app.liveness3.LivenessDialogClickListener;
import app.liveness3.LivenessResultCallback;
import app.liveness3.LivenessSoundToggleListener;

import app.bus.SensorRecorder;

import app.eventbus.EventBusLifecycle;

import detection.DetectionType;
import detection.FaceState;
import detection.LivenessFailType;

import callback.LivenessCallback;

import base.BaseActivity2;

import events.LivenessEvent;

import aai.liveness.LivenessView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import id.co.alrozo.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * Every method below uses the view fields bound in onCreate, so none of them may run before those
 * lookups finish.
 */
public class LivenessSdkActivity extends BaseActivity2 implements LivenessCallback {


    /**
     * Fixed at 0 by the static initializer below and read when a restart runs.
     */
    public static final int DEFAULT_INDEX;
    public LivenessView livenessView;
    public ImageView tipImageView;
    public TextView tipTextView;
    public TextView timerTextView;                      // 倒计时view
    public View progressLayout;
    public CheckBox voiceCheckBox;
    /**
     * Keyed by drawable resource id, so each action animation is inflated once and reused on later
     * prompts.
     */
    public SparseArray<AnimationDrawable> drawableCache;
    public ProgressDialog progressDialog;                        // 权限验证时的进度框
    /**
     * Created anew on each failure, so it is bound to the looper of the thread that delivered that
     * failure.
     */
    private Handler restartHandler;
    /**
     * Non-null from a failure until the restart runs or the activity is destroyed. onPause keeps
     * the reference so that onResume can post it again.
     */
    private Runnable restartTask;

    static {
        DEFAULT_INDEX = 0;
    }


    /**
     * 需要获取的动态权限.
     */
    @Override
    public final String[] getRequiredPermissions() {
        // onResume checks each of these permissions and finishes the activity with RESULT_OK if
        // any one is not granted.
        return new String[]{Manifest.permission.CAMERA};
    }

    /** 检测失败或光线提示的回调 */
    @Override
    public final void onResult(LivenessFailType failType, DetectionType backActionStatus) {
        // Branches on enum ordinals, not constants, so reordering LivenessFailType or
        // DetectionType changes the messages shown. Ordinals 1 and 2 only swap the tip text and
        // leave detection running. Every other ordinal ends the attempt.
        switch (failType.ordinal()) {
            case 1:
                setTipText(R.string.liveness_weak_light);
                break;
            case 2:
                setTipText(R.string.liveness_too_light);
                break;
            default: {
                // reason stays null for an unlisted ordinal, and for ordinal 3 when the action
                // ordinal is outside 1 to 3. In that case null is both stored and passed to
                // setText.
                String reason = null;
                switch (failType.ordinal()) {
                    case 0:
                        reason = getString(R.string.liveness_failed_reason_timeout);
                        break;
                    case 3:
                        // For ordinal 3 the message depends on the action in progress: action
                        // ordinals 1 and 2 share one message, and 3 has its own.
                        switch (backActionStatus.ordinal()) {
                            case 1:
                            case 2:
                                reason = getString(R.string.liveness_failed_reason_facemissing_blink_mouth);
                                break;
                            case 3:
                                reason = getString(R.string.liveness_failed_reason_facemissing_pos_yaw);
                                break;
                        }
                        break;
                    case 4:
                        reason = getString(R.string.liveness_failed_reason_multipleface);
                        break;
                    case 5:
                        reason = getString(R.string.liveness_failed_reason_muchaction);
                        break;
                }
                // A failure still sets RESULT_OK. The reason travels through DetectionResultStore
                // rather than through the result code.
                DetectionResultStore.setErrorMessage(reason);
                setResult(RESULT_OK);
                tipTextView.setText(reason);
                // Leaves only the failure text on screen. resetViews makes the hint image and the
                // timer visible again when the restart runs.
                tipImageView.setVisibility(View.INVISIBLE);
                timerTextView.setVisibility(View.INVISIBLE);
                voiceCheckBox.setVisibility(View.INVISIBLE);
                livenessView.playSound(R.raw.detection_failed, false);
                livenessView.setOvalColor(getResources().getColor(R.color.liveness_oval_color_failed));
                restartHandler = new Handler();
                restartTask = new Runnable() {

                    @Override
                    public void run() {
                        // Cleared first, so that onPause, onResume and onDestroy treat a restart
                        // that has already started as finished.
                        restartTask = null;
                        int index = LivenessSdkActivity.DEFAULT_INDEX;
                        resetViews();
                        livenessView.startDetection();
                        livenessView.setOvalColor(getResources().getColor(R.color.liveness_primary_btn_bg_color));
                        tipTextView.setText(getResources().getString(R.string.liveness_move_face_center));
                    }
                };
                // Keeps the failure text and oval colour up for 3000 ms before detection restarts.
                // If the activity pauses first, onResume runs the task without waiting out the
                // rest of the delay.
                restartHandler.postDelayed(restartTask, 3000);
            }
            break;
        }
    }

    @Override
    public final void showNoCameraPermissionDialog() {
        // The only button finishes the activity without setting a result here, so the caller gets
        // any result set earlier, or the default.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.liveness_no_camera_permission))
                .setPositiveButton(getString(R.string.liveness_perform), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    public final void setTipText(int resId) {
        tipTextView.setText(resId);
    }

    /**
     * 动作验证时，播放声音
     */
    public final void playDetectionAnimation() {
        // resetViews hides the sound toggle, so it becomes visible only once an action prompt
        // plays.
        if (voiceCheckBox.getVisibility() != View.VISIBLE) {
            voiceCheckBox.setVisibility(View.VISIBLE);
        }

        DetectionType dt = livenessView.getCurrentDetectionType();
        // -1 is passed through unchanged when there is no current type or its ordinal is outside 1
        // to 3.
        int action_sound = -1;
        if (dt != null) {
            switch (dt.ordinal()) {
                case 1:
                    action_sound = R.raw.action_blink;
                    break;
                case 2:
                    action_sound = R.raw.action_open_mouth;
                    break;
                case 3:
                    action_sound = R.raw.action_turn_head;
                    break;
            }
        }

        livenessView.playSound(action_sound, true);
    }

    /**
     * 显示提示动作动画
     */
    public final void showActionTipAndAnimation() {
        DetectionType dt = livenessView.getCurrentDetectionType();
        if (dt != null) {
            // tip stays 0 for an ordinal outside 1 to 3, and 0 is then passed on as the resource
            // id.
            int tip = 0;
            switch (dt.ordinal()) {
                case 1:
                    tip = R.string.liveness_blink;
                    break;
                case 2:
                    tip = R.string.liveness_mouse;
                    break;
                case 3:
                    tip = R.string.liveness_pos_raw;
                    break;
            }
            setTipText(tip);

            int anm;
            switch (dt.ordinal()) {
                case 1:
                    anm = R.drawable.anim_frame_blink;
                    break;
                case 2:
                    anm = R.drawable.anim_frame_open_mouse;
                    break;
                case 3:
                    anm = R.drawable.anim_frame_turn_head;
                    break;
                default:
                    anm = -1;
                    break;
            }

            // The first blink prompt, for example, inflates the blink animation and caches it.
            // Later blink prompts reuse that same AnimationDrawable and start it again.
            AnimationDrawable imgDrawable = drawableCache.get(anm);
            if (imgDrawable == null) {
                imgDrawable = (AnimationDrawable) getResources().getDrawable(anm);
                drawableCache.put(anm, imgDrawable);
            }

            tipImageView.setImageDrawable(imgDrawable);
            imgDrawable.start();

        }
    }

    /**
     * Restores the layout for a fresh attempt: the camera view, tip text and hint image are
     * visible, the timer is visible but empty, and the sound toggle and progress layout are
     * hidden. It is called from onResume and from the restart task, before detection starts.
     */
    public final void resetViews() {
        livenessView.setVisibility(View.VISIBLE);
        tipTextView.setVisibility(View.VISIBLE);
        tipImageView.setVisibility(View.VISIBLE);

        timerTextView.setText("");
        timerTextView.setBackgroundResource(0);
        timerTextView.setVisibility(View.VISIBLE);

        voiceCheckBox.setVisibility(View.INVISIBLE);
        tipImageView.setImageDrawable(null);
        progressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps FaceState ordinals to guidance text. Ordinals 6 to 8 and anything above 11 leave the
     * current tip unchanged, and null, which onAuthResult passes, does nothing.
     */
    public final void showTip(FaceState faceStatus) {
        if (faceStatus != null) {
            switch (faceStatus.ordinal()) {
                case 0:
                    setTipText(R.string.liveness_no_people_face);
                    break;
                case 1:
                    setTipText(R.string.liveness_tip_move_furthre);
                    break;
                case 2:
                    setTipText(R.string.liveness_tip_move_closer);
                    break;
                case 3:
                    setTipText(R.string.liveness_move_face_center);
                    break;
                case 4:
                    setTipText(R.string.liveness_frontal);
                    break;
                case 5:
                case 10:
                    setTipText(R.string.liveness_still);
                    break;
                case 9:
                    setTipText(R.string.liveness_face_occ);
                    break;
                case 11:
                    // Ordinal 11 hands off to the action prompt and its animation instead of a
                    // plain text tip.
                    showActionTipAndAnimation();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onReset() {
        // The upload starts only when the engine reports it is ready. onRetry (the progress shown)
        // runs on the calling thread before the worker thread is started.
        livenessView.playSound(R.raw.detection_success, true);
        // The callback chain is built on every call, with DelegatingResultCallback wrapping a
        // LivenessResultCallback for this activity. If the engine is not ready, only the success
        // sound plays.
        LivenessResultCallback resultCallback = new LivenessResultCallback(this);
        DetectionEngine engine = livenessView.faceView;
        DelegatingResultCallback callback = new DelegatingResultCallback(resultCallback);
        if (engine.isReadyToUpload()) {
            callback.onRetry();
            // A fresh Thread is started on every ready call, so the upload runs off the calling
            // thread.
            new Thread(new FaceUploadTask(engine, callback)).start();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onTick(long mTime) {
        // Integer division drops the fraction, so an mTime of 2999 ms shows "2s".
        timerTextView.setText(((int) (mTime / 1000)) + "s");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById lookups below can find anything.
        setContentView(R.layout.activity_liveness_sdk);

        // 设置不跟随系统, 关闭系统亮度调节.
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置窗口亮度为最大
        int brightness = 255;
        // 255 / 255.0f gives 1.0f, the maximum window brightness, which applies only to this
        // window.
        attributes.screenBrightness = brightness / 255.0f;
        window.setAttributes(attributes);

        // load view
        livenessView = (LivenessView) findViewById(R.id.liveness_view);
        tipImageView = (ImageView) findViewById(R.id.tip_image_view);
        tipTextView = (TextView) findViewById(R.id.tip_text_view);
        timerTextView = (TextView) findViewById(R.id.timer_text_view_camera_activity);
        progressLayout = findViewById(R.id.progress_layout);
        voiceCheckBox = (CheckBox) findViewById(R.id.voice_check_box);
        View backView = findViewById(R.id.back_view_camera_activity);
        // click back
        backView.setOnClickListener(new LivenessBackClickListener(this));
        // set sound to
        voiceCheckBox.setChecked(livenessView.faceView.voiceEnabled);
        // check sound
        voiceCheckBox.setOnCheckedChangeListener(new LivenessSoundToggleListener(this));
        // animation cache
        drawableCache = new SparseArray<>();
        // Registered last, after every view field is bound, because the callback methods write to
        // those views.
        livenessView.setLivenssCallback(this);

        // 动作类型
        List<DetectionType> types = LivenessConfig.detectionTypes;
    }


    @Override
    public final void onDestroy() {
        // Cancels a pending restart so that it cannot run after the activity is destroyed.
        if (restartTask != null) {
            restartHandler.removeCallbacks(restartTask);
            restartTask = null;
        }
        // 涉及到摄像头的控制
        DetectionEngine engine = livenessView.faceView;
        // Teardown holds the engine's monitor, so it does not interleave with other code that
        // synchronizes on the engine. The callback is cleared before preview and detection are
        // stopped.
        synchronized (engine) {
            engine.callback = null;
            engine.stopPreview();
            engine.stopDetection();
            Handler handler = engine.handler;
            if (handler != null) {
                // Passing null removes every pending message and runnable from the engine's
                // handler.
                handler.removeCallbacksAndMessages(null);
                engine.handler = null;
            }
            ArrayList<SensorRecorder> recorders = engine.sensorRecorders;
            if (recorders != null && !recorders.isEmpty()) {
                for (SensorRecorder recorder : recorders) {
                    // An exception while unregistering one recorder is swallowed, so the remaining
                    // recorders are still unregistered and every buffer is still reset.
                    try {
                        if (recorder.sensor != null) {
                            SensorManager sensorManager = recorder.sensorManager;
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(recorder);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    recorder.buffer = new StringBuilder();
                    recorder.lastSampleTime = null;
                }
            }
            ArrayList<DetectionType> detectionTypes = engine.detectionTypes;
            if (detectionTypes != null) {
                detectionTypes.clear();
            }
        }
        // The view is destroyed only after the engine state is cleared and before super.onDestroy
        // runs.
        livenessView.destroy("destroy");
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        // Unlike onDestroy, this keeps restartTask after removing its post, so that onResume can
        // run it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (restartTask != null) {
            restartHandler.removeCallbacks(restartTask);
        }
        livenessView.pause();
        // Pause and resume are announced on the default EventBus before the super call.
        EventBus.getDefault().post(new EventBusLifecycle(LivenessEvent.Pause.EVENT));
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Runs on every resume, which also clears any failure screen that was left up before a
        // pause.
        resetViews();
        // check permission

        boolean ok = true;
        // Stops at the first permission that is not granted.
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ok = false;
                break;
            }
        }

        if (!ok) {
            // Without permission the activity finishes at once with RESULT_OK and never starts
            // detection.
            setResult(RESULT_OK);
            finish();
        } else if (restartTask != null) {
            // A restart interrupted by onPause runs right away instead of waiting out the rest of
            // its 3 s delay.
            restartHandler.post(restartTask);
        } else {
            livenessView.startDetection();
        }
        EventBus.getDefault().post(new EventBusLifecycle(LivenessEvent.Resume.EVENT));
        super.onResume();
    }

    @Override
    public final void showAuthProgress() {
        // Only one progress dialog is kept: an earlier one is dismissed before it is replaced.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.liveness_auth_check));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public final void onAuthResult(String type, String message, boolean isThirdpartService) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // In this branch showTip(null) does nothing, so the only effect is that the progress
        // dialog closes.
        if (isThirdpartService) {
            showTip(null);
        } else {
            // NO_RESPONSE replaces the incoming message with a local auth-failed string. Any other
            // type shows the message as given, and the same text goes to the button listener.
            if ("NO_RESPONSE".equals(type)) {
                message = getString(R.string.liveness_failed_reason_auth_failed);
            }
            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.liveness_perform, new LivenessDialogClickListener(this, message)).create().show();

        }
    }


    @Override
    public final void onFailure(FaceState faceStatus) {
        // Face-state problems only change the tip text and never end the attempt here.
        showTip(faceStatus);
    }

    @Override
    public final void onRecognitionIdle() {
    }


}
