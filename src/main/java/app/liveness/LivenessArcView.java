/*
 * Draws a liveness capture frame. The area outside an oval is painted with the background colour,
 * the oval edge is stroked with the track paint, and two arcs half a turn apart are stroked with
 * the progress paint. The oval is stored as fractions of the view size, so it scales with layout.
 * animateFromJson moves it with ObjectAnimators that call the @Keep setters by property name.
 * onDraw reads the bounds, angles and alpha afresh on each frame.
 */
package app.liveness;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

class LivenessArcView extends View {
    /**
     * Horizontal bounds are fractions of the measured width. ellipseYMax is a fraction of the
     * height, and the oval is mirrored about the vertical centre, so its top edge sits at 1 -
     * ellipseYMax.
     */
    public float ellipseXMin;
    public float ellipseXMax;
    public float ellipseYMax;
    /**
     * Cleared by ArcAnimationEndListener; nothing in this class sets it to true.
     */
    public boolean animating;
    public final Paint progressPaint;
    public int lineSegmentAlpha = 255;
    /**
     * Degrees, as Path.addArc uses them; the second arc starts at startAngle + 180, so -125 puts
     * it at 55.
     */
    public int startAngle = -125;
    public int swipeAngle;
    public int backgroundColor;
    public int trackColor;
    public int progressColor;
    public final Paint trackPaint = new Paint();
    public RectF ovalRect;
    public Path clipPath;
    public Path arcPath;
    public RectF arcRect;

    @Keep
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        postInvalidate();
    }

    /**
     * Also recolours trackPaint, so the oval outline takes the progress colour until setTrackColor
     * is called again.
     */
    public void setProgressColor(int color) {
        progressColor = color;
        trackPaint.setColor(color);
        progressPaint.setColor(color);
        postInvalidate();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        trackPaint.setColor(color);
        postInvalidate();
    }

    /**
     * A null string resets all three bounds to -1, which makes onDraw skip the mask and outline.
     * Otherwise the bounds animate over 300 ms only when ellipseXMin moves by more than 0.03.
     * Smaller moves drop the new values, even those for the other two bounds. Unparsable JSON or a
     * missing key is ignored.
     */
    public final void animateFromJson(String ellipseJson) {
        if (ellipseJson == null) {
            ellipseYMax = -1;
            ellipseXMin = -1;
            ellipseXMax = -1;
        } else {
            try {
                JSONObject json = new JSONObject(ellipseJson);
                float newEllipseXMax = (float) json.getDouble("ellipseXMax");
                float newEllipseXMin = (float) json.getDouble("ellipseXMin");
                float newEllipseYMax = (float) json.getDouble("ellipseYMax");
                // From 0.275 to 0.29 (a shift of 0.015) nothing animates, while 0.275 to 0.32 (a
                // shift of 0.045) does.
                if (Math.abs(newEllipseXMin - ellipseXMin) > 0.03) {
                    ObjectAnimator animXMin = ObjectAnimator.ofFloat(this, "ellipseXMin", ellipseXMin, newEllipseXMin);
                    ObjectAnimator animXMax = ObjectAnimator.ofFloat(this, "ellipseXMax", ellipseXMax, newEllipseXMax);
                    ObjectAnimator animYMax = ObjectAnimator.ofFloat(this, "ellipseYMax", ellipseYMax, newEllipseYMax);
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(300L);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.playTogether(animXMin, animXMax, animYMax);
                    set.start();
                }
            } catch (JSONException e) {
            }
        }
    }

    @Keep
    public void setEllipseYMax(float ellipseYMax) {
        this.ellipseYMax = ellipseYMax;
    }

    @Keep
    public void setEllipseXMin(float ellipseXMin) {
        this.ellipseXMin = ellipseXMin;
    }

    /**
     * Only this bound setter invalidates. The three bounds animate together, so its calls drive
     * the redraws, while setEllipseXMin and setEllipseYMax just store values.
     */
    @Keep
    public void setEllipseXMax(float ellipseXMax) {
        this.ellipseXMax = ellipseXMax;
        postInvalidate();
    }

    /**
     * Like setLineSegmentAlpha, this does not invalidate; the value is used on the next draw.
     */
    @Keep
    public void setSwipeAngle(int swipeAngle) {
        this.swipeAngle = swipeAngle;
    }

    @Keep
    public void setLineSegmentAlpha(int lineSegmentAlpha) {
        this.lineSegmentAlpha = lineSegmentAlpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // The stroke scales with width: 1000 px gives 13 px.
        trackPaint.setStrokeWidth(viewWidth * 0.013f);
        // Values of 0 or less, such as the -1 reset, skip the mask and outline.
        if (ellipseXMax > 0f) {
            if (ovalRect == null) {
                ovalRect = new RectF();
            }
            // With the default bounds on a 1000 by 2000 view: left 275, right 725, top 400, bottom
            // 1600.
            ovalRect.left = ellipseXMin * viewWidth;
            ovalRect.right = ellipseXMax * viewWidth;
            ovalRect.top = (1 - ellipseYMax) * viewHeight;
            ovalRect.bottom = ellipseYMax * viewHeight;
            if (clipPath == null) {
                clipPath = new Path();
            }
            clipPath.reset();
            clipPath.addOval(ovalRect, Path.Direction.CCW);
            canvas.save();
            // DIFFERENCE removes the oval from the clip, so drawColor fills only outside it; save
            // and restore keep that clip off the outline and arcs.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(backgroundColor);
            canvas.restore();
            // Pulls the rect in by half the stroke so the outline lies inside the cleared oval; a
            // 13 px stroke turns it into 281.5, 406.5, 718.5, 1593.5.
            float offset = trackPaint.getStrokeWidth() / 2f;
            ovalRect.left += offset;
            ovalRect.right = viewWidth * ellipseXMax - offset;
            ovalRect.top = ConstantUtils.scaleAndOffset(1.0f, ellipseYMax, viewHeight, offset);
            ovalRect.bottom = viewHeight * ellipseYMax - offset;
            canvas.drawOval(ovalRect, trackPaint);
        }
        progressPaint.setStrokeWidth(trackPaint.getStrokeWidth());
        progressPaint.setAlpha(lineSegmentAlpha);
        if (arcPath == null) {
            arcPath = new Path();
            arcPath = new Path();
        }
        arcPath.reset();
        if (arcRect == null) {
            arcRect = new RectF();
        }
        // ovalRect exists only after a draw with a positive ellipseXMax, so arcs are skipped until
        // then; after a -1 reset the last rect is still used.
        if (ovalRect == null) {
            return;
        }
        // Arcs sit a further 3 percent of the width inside the outline, which is 30 px on a 1000
        // px view.
        float inset = getMeasuredWidth() * 0.03f;
        arcRect.left = ovalRect.left + inset;
        arcRect.right = ovalRect.right - inset;
        arcRect.top = ovalRect.top + inset;
        arcRect.bottom = ovalRect.bottom - inset;
        // Both arcs span swipeAngle degrees from opposite points, giving a symmetric pair.
        arcPath.addArc(arcRect, startAngle, swipeAngle);
        arcPath.addArc(arcRect, startAngle + 180, swipeAngle);
        canvas.drawPath(arcPath, progressPaint);
    }

    /**
     * The default bounds centre an oval covering 45 percent of the width and 60 percent of the
     * height.
     */
    public LivenessArcView(Context context) {
        super(context);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        backgroundColor = Color.WHITE;
        trackColor = Color.parseColor("#F5F5F5");
        progressColor = Color.parseColor("#5BC413");
        trackPaint.setColor(trackColor);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        ellipseXMin = 0.275f;
        ellipseXMax = 0.725f;
        ellipseYMax = 0.8f;
    }
}
