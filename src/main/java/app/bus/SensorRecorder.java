/*
 * Registers itself for the default sensor of the given Android type at a 100,000 µs period.
 * Samples are stored as comma-separated text, up to maxSamples values. Subclasses decide in
 * onSensorChanged what to record.
 */
package app.bus;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SensorRecorder implements SensorEventListener {

	/**
	 * Holds the descriptive name passed as s, not the numeric Android sensor type.
	 */
	public String sensorType = "sensor";
	public Sensor sensor = null;
	public SensorManager sensorManager;
	public StringBuilder buffer;
	public int sampleCount;
	public int maxSamples = 512;
	public Long lastSampleTime = null;
	/**
	 * Up to three decimals, with English symbols so the separator stays a dot in any locale.
	 */
	public final DecimalFormat formatter = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.ENGLISH));
	public long baseTime = 0L;

	public SensorRecorder(int sensorType, long baseTime, Context context, String s) {
		this.sensorType = s;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(sensorType);
		if (sensor != null) {
			try {
				sensorManager.registerListener(this, sensor, 100000);
			} catch (Exception e) {
				// A failed registration leaves sensor null, and no events arrive.
				sensor = null;
			}
		}
		this.baseTime = baseTime;
	}

	public final synchronized void addSample(final float sample) {
		// Values past the cap are dropped silently; the count is never reset here.
		if (sampleCount >= maxSamples) {
			return;
		}
		if (buffer == null) {
			buffer = new StringBuilder();
		}
		buffer.append(formatter.format(sample)).append(",");
		sampleCount++;
	}

	public void onSensorChanged(SensorEvent event) {
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
