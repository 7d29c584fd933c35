/*
 * Turns touches on a pie or radar chart into taps, long presses and finger rotation with
 * fling-style deceleration. onTouch first lets the gesture detector consume events. Otherwise,
 * when rotation is enabled, ACTION_DOWN resets state and records the grab angle, and ACTION_MOVE
 * enters rotation mode after 8 dp of travel and then sets the chart's rotation. ACTION_UP computes
 * a signed angular velocity from the recent angle samples. The samples list, start angle and
 * touchMode are shared across these calls, so each gesture relies on ACTION_DOWN to reset them.
 */
package chart.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import chart.PieRadarChart;
import chart.utils.ChartUtils;
import chart.utils.TouchPoint;

/**
 * Touchlistener for the PieRadarChart.
 */
public final class PieRadarTouchListener extends ListStateHandler<PieRadarChart<?>> {

    /**
     * Screen position of ACTION_DOWN. It is used to measure how far the finger has moved before
     * rotation starts.
     */
    public TouchPoint touchStartPoint = TouchPoint.getInstance(0, 0);
    
    /**
     * Touch angle minus the chart rotation at ACTION_DOWN, so setting rotation to current angle
     * minus startAngle keeps the grabbed point under the finger. Example: rotation 30 and touch at
     * 100 give 70, and a move to 130 sets rotation 60.
     */
    public float startAngle = 0;
    
    /**
     * Recent touch angles with timestamps, oldest first. The list is filled only while drag
     * deceleration is enabled.
     */
    public ArrayList<AngleSample> angleSamples = new ArrayList<>();
    /**
     * Both are set when a release leaves a nonzero velocity: the animation-clock time of the
     * release, and the angular speed in degrees per second, which is negative when the rotation is
     * judged not to go right.
     */
    public long decelerationStartTime = 0;
    public float decelerationVelocity = 0f;

    public PieRadarTouchListener(PieRadarChart<?> chart) {
        super(chart);
    }

    /**
     * Adds the touch angle at the given point to the touch-history.
     */
    public final void addAngleSample(float x, float y) {
        // Timestamps use the animation clock, the same clock as decelerationStartTime.
        long time = AnimationUtils.currentAnimationTimeMillis();
        angleSamples.add(new AngleSample(time, ((PieRadarChart) chart).getAngleForPoint(x, y)));

        // drop samples older than one second, but always keep at least two
        for (int i = angleSamples.size(); i - 2 > 0; i--) {
            AngleSample sample = angleSamples.get(0);

            // Only the front of the list is checked, because samples are appended in time order.
            // The first sample younger than one second stops the pruning.
            if ((time - sample.timeMillis) > 1000) angleSamples.remove(0);
            else break;
        }
    }

    @Override
    final public void onLongPress(MotionEvent me) {
        OnChartGestureListener l = ((PieRadarChart) chart).getOnChartGestureListener();
        if (null != l) l.onChartLongPressed();
    }

    @Override
    final public boolean onSingleTapUp(MotionEvent e) {
        OnChartGestureListener l = ((PieRadarChart) chart).getOnChartGestureListener();
        if (null != l) l.onChartSingleTapped();
        // The gesture listener is told about the tap before this check, so it still hears taps
        // when highlighting per tap is off; in that case the method returns false.
        if (!chart.highlightPerTapEnabled) return false;
        performHighlight(chart.getHighlightByTouchPoint(e.getX(), e.getY()));
        return true;
    }

    @Override
    final public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmed single taps are always consumed; highlighting is already done in
        // onSingleTapUp.
        return true;
    }
    
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public final boolean onTouch(View v, MotionEvent event) {
        // the gesture detector has consumed the event
        if (gestureDetector.onTouchEvent(event)) return true;

        // With rotation off, raw events are still consumed but otherwise ignored.
        if (!chart.rotationEnabled) return true;

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
            	OnChartGestureListener l = chart.getOnChartGestureListener();
            	if (null != l) l.onChartGestureStart();
                // A new gesture drops the previous velocity and samples, so an earlier fling
                // cannot leak into this one.
                decelerationVelocity = 0f;

                angleSamples.clear();

                if (chart.dragDecelerationEnabled) addAngleSample(x, y);

                startAngle = ((PieRadarChart) chart).getAngleForPoint(x, y) - ((PieRadarChart) chart).getRawRotationAngle();

                // remember where the touch started
                touchStartPoint.x = x;
                touchStartPoint.y = y;

                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (chart.dragDecelerationEnabled) addAngleSample(x, y);

                // touch mode 0: no gesture yet, 6: rotating
                if (touchMode == 0) {
                    TouchPoint tp = touchStartPoint;
                	float dx = x - tp.x;
                	float dy = y - tp.y;
                	// The 8 dp threshold is converted to pixels. Example: a move of 6 px right and
                	// 8 px down is 10 px, which starts rotating only if 8 dp is less than 10 px.
                	boolean greaterDistance = (float) Math.sqrt(dx * dx + dy * dy) > ChartUtils.convertDpToPixel(8f);
                    if (greaterDistance) {
                        touchMode = 6;
                        ViewParent parent = ((PieRadarChart) chart).getParent();
                        // Once rotating, the parent is told not to intercept touches, so a
                        // scrolling container cannot take over the drag. ACTION_UP undoes this.
                        if (null != parent) parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else if (touchMode == 6) {

                    // take the touch angle
                    float angle = ((PieRadarChart) chart).getAngleForPoint(x, y);

                    ((PieRadarChart) chart).setRotationAngle(angle - startAngle);

                    // invalidate to update the renderer
                    chart.invalidate();
                }

                endAction(event);
                break;
            }
            case MotionEvent.ACTION_UP: {

                if (chart.dragDecelerationEnabled) {
                    decelerationVelocity = 0;

                    // The release point is sampled too, so the last sample is where the finger
                    // lifted.
                    addAngleSample(x, y);

                    if (!angleSamples.isEmpty()) {
                        // the first and the last sample
                        AngleSample xMin = angleSamples.get(0);
                        AngleSample xMax = angleSamples.get(angleSamples.size() - 1);

                        AngleSample yMin = angleSamples.get(0);
                        AngleSample yMax = angleSamples.get(angleSamples.size() - 1);

                        // find the latest sample whose angle differs from the last one
                        for (int i = angleSamples.size() - 1; i >= 0; i--) {
                            AngleSample sample = angleSamples.get(i);

                            // If every angle equals the last one, xMin stays the first sample.
                            if (sample.angle != xMax.angle) {
                                xMin = sample;
                                break;
                            }
                        }

                        float startAngle = xMin.angle;
                        float endAngle = xMax.angle;

                        // Time span from the first to the last sample, in seconds. A zero span
                        // becomes 0.1 s so the division below never divides by zero.
                        float timeInterval = (float) (xMax.timeMillis - yMin.timeMillis) / 1000f;

                        if (timeInterval == 0f) timeInterval = 0.1f;

                        // Direction comes from the last change of angle. A jump of more than 270
                        // degrees is read as wrapping past 0/360, so the direction flips.
                        boolean isRotateRight = endAngle >= startAngle;
                        if (Math.abs(endAngle-startAngle) > 270.0) {
                            isRotateRight = !isRotateRight;
                        }

                        // if the distance between the first and the last angle is > 180°,
                        // adjust the smaller one so the velocity is measured the short way round
                        if (yMax.angle - yMin.angle > 180.0) yMin.angle = (float) (yMin.angle + 360.0);
                        else if (yMin.angle - yMax.angle > 180.0) yMax.angle = (float) (yMax.angle + 360.0);

                        // Speed uses the first and last samples as adjusted above. Example: first
                        // 350, last 10, over 0.5 s, so 10 becomes 370 and the speed is |370 - 350|
                        // / 0.5 = 40 degrees per second. The adjustment writes into the stored
                        // samples.
                        decelerationVelocity = Math.abs((yMax.angle - yMin.angle) / timeInterval);
                        if (!isRotateRight) {
                            decelerationVelocity = -decelerationVelocity;
                        }
                    } else {
                        decelerationVelocity = 0f;
                    }

                    // A nonzero velocity records the start time and requests a redraw on the next
                    // animation frame.
                    if (decelerationVelocity != 0f) {
                        decelerationStartTime = AnimationUtils.currentAnimationTimeMillis();

                        chart.postInvalidateOnAnimation();
                    }
                }

                // This runs whether or not deceleration is on: it hands touch interception back to
                // the parent and resets touchMode to 0 for the next gesture.
                ViewParent parent = ((PieRadarChart) chart).getParent();
                if (null != parent) parent.requestDisallowInterceptTouchEvent(false);
                touchMode = 0;
                endAction(event);
                break;
            }
        }

        return true;
    }

    /**
     * A touch sample: the angle of a touch point regarding the center of the PieRadarChart at a point in time.
     */
    public final class AngleSample {
        /**
         * Animation-clock time in milliseconds. It is used to age out old samples and to measure
         * the fling's time span.
         */
        public long timeMillis;
        // Represents the angle of a touch point regarding center of PieRadarChart
        public float angle;

        public AngleSample(long time, float angle) {
            this.timeMillis = time;
            this.angle = angle;
        }
    }
}
