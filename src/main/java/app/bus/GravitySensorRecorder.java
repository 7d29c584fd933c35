/*
 * Records gravity sensor samples (type 9) through MotionSensorRecorder and tracks the largest
 * Y-axis value seen.
 */
package app.bus;

import android.content.Context;
import android.hardware.SensorEvent;

public final class GravitySensorRecorder extends MotionSensorRecorder {

	public float peakGravity;

	public GravitySensorRecorder(Context context, long startTime) {
		super(9, startTime, context, "gravity");
	}

	public final void startRecording() {
		// Resets the buffer but not sampleCount or peakGravity.
		this.recording = true;
		this.buffer = new StringBuilder();
		long now = System.currentTimeMillis();
	}

	public final void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);
		float gravityY = event.values[1];
		if (gravityY > peakGravity) {
			peakGravity = gravityY;
		}
	}
}
