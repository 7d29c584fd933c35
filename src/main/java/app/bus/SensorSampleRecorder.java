/*
 * Records one-value sensors: every event, without throttling, appends a wall-clock time offset
 * from baseTime and the first value.
 */
package app.bus;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.SystemClock;

public final class SensorSampleRecorder extends SensorRecorder {

	public SensorSampleRecorder(final int sensorType, final long baseTime, final Context context, final String name) {
		super(sensorType, baseTime, context, name);
	}

	public final void onSensorChanged(final SensorEvent event) {
		if (event.values.length < 1) {
			return;
		}

		long now = System.currentTimeMillis();
		long eventMs = event.timestamp;
		long uptimeMs = SystemClock.elapsedRealtimeNanos();
		// Difference between the event and boot clocks in milliseconds, added to the current
		// wall-clock time.
		long deltaMs = (eventMs - uptimeMs) / 1000000L;
		long timestamp = now + deltaMs;

		this.addSample(timestamp - this.baseTime);
		this.addSample(event.values[0]);
	}
}
