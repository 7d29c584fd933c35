// Stand-in for the liveness SDK's detection view: a frame that holds the app's detection engine
// view (a3d20241224.DetectionEngine), passes detection calls to it, plays its sounds unless they are
// turned off, and draws its oval outline.
package aai.liveness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import callback.LivenessCallback;
import detection.DetectionType;
import a3d20241224.DetectionEngine;

public class LivenessView extends FrameLayout {
    public final DetectionEngine faceView;

    private final Paint ovalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LivenessCallback callback;
    private MediaPlayer player;

    public LivenessView(Context context) {
        this(context, null);
    }

    public LivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setStrokeWidth(6f);
        ovalPaint.setColor(Color.WHITE);
        faceView = new DetectionEngine(context);
        addView(faceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLivenssCallback(LivenessCallback callback) {
        this.callback = callback;
        faceView.setLivenssCallback(callback);
    }

    public void startDetection() {
        faceView.startDetection(callback, false);
    }

    public DetectionType getCurrentDetectionType() {
        return faceView.getCurrentDetectionType();
    }

    public void setOvalColor(int color) {
        ovalPaint.setColor(color);
        invalidate();
    }

    /** Turns the sounds on or off; off stops the one playing. */
    public void setSoundPlayEnable(boolean enabled) {
        faceView.voiceEnabled = enabled;
        if (!enabled) stopSound();
    }

    /** Plays a sound resource once; a looping request repeats it. -1 (no action) plays nothing. */
    public void playSound(int soundRes, boolean loop) {
        stopSound();
        if (!faceView.voiceEnabled || soundRes == -1) return;
        player = MediaPlayer.create(getContext(), soundRes);
        if (player != null) {
            player.setLooping(loop);
            player.start();
        }
    }

    public void pause() {
        stopSound();
        faceView.stopDetection();
    }

    public void destroy(String reason) {
        stopSound();
        faceView.stopDetection();
        faceView.releaseResources();
    }

    private void stopSound() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = getWidth() * 0.15f;
        canvas.drawOval(inset, getHeight() * 0.2f, getWidth() - inset, getHeight() * 0.7f, ovalPaint);
    }
}
