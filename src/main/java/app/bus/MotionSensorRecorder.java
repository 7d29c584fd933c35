/*
 * Base for three-axis motion sensors. For the "acceleration" name with a callback set, an axis
 * reading beyond the thresholds from SdkUtils.getCropRegion shows MOVE_TOO_FAST. While recording
 * is on, it appends throttled samples of a time offset plus the three axis values.
 */
package app.bus;

import c.FaceState;
import app.liveness.LivenessDetectionView;
import app.liveness.SdkUtils;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.SystemClock;

public class MotionSensorRecorder extends SensorRecorder {

	public MotionCallback callback;
	public boolean recording;

	public interface MotionCallback {
	}

	public MotionSensorRecorder(int sensorType, long startTime, Context context, String s) {
		super(sensorType, startTime, context, s);
		this.recording = false;
		// 2048 values hold 512 four-value samples.
		this.maxSamples = 2048;
	}

	public void startRecording() {
		this.recording = true;
		this.buffer = new StringBuilder();
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.values.length < 3) {
			return;
		}

		// Without thresholds, both the speed check and the recording are skipped.
		float[] threshold = SdkUtils.getCropRegion();
		if (threshold == null) {
			return;
		}

		// any axis above its threshold means the device moves too fast
		if ("acceleration".equals(this.sensorType) && this.callback != null) {
			if (Math.abs(event.values[0]) > threshold[0] ||
					Math.abs(event.values[1]) > threshold[1] ||
					Math.abs(event.values[2]) > threshold[2]) {
				// The callback has to be a LivenessDetectionView for this cast to succeed.
				LivenessDetectionView view = (LivenessDetectionView) this.callback;
				// Waits more than 300 ms after the view's last UI change so the warning does not
				// repeat every event.
				if (System.currentTimeMillis() - view.lastUiChangeTime > 300L) {
					view.updateUiState(FaceState.MOVE_TOO_FAST);
				}
			}
		}

		if (recording) {
			long now = System.currentTimeMillis();
			long eventMs = event.timestamp;
			long uptimeMs = SystemClock.elapsedRealtimeNanos();
			// Converts the event's boot-based nanosecond timestamp to wall-clock milliseconds,
			// e.g. an event 20,000,000 ns old gives now - 20.
			long deltaMs = (eventMs - uptimeMs) / 1000000L;
			long timestamp = now + deltaMs;

			// take a sample only after about 70% of the 100 ms sensor period
			boolean shouldSample = false;
			if (this.lastSampleTime == null) {
				this.lastSampleTime = timestamp;
				shouldSample = true;
			} else if (timestamp - this.lastSampleTime > 100000 / 1000.0 * 0.7f) {
				this.lastSampleTime = timestamp;
				shouldSample = true;
			}
			if (!shouldSample) {
				return;
			}

			this.addSample(timestamp - this.baseTime);
			this.addSample(event.values[0]);
			this.addSample(event.values[1]);
			this.addSample(event.values[2]);
		}
	}
}
