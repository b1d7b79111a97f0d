/*
 * Runs Accelerometer under Robolectric with a shadow accelerometer registered. It feeds five
 * readings through the shadow sensor manager and checks the static direction after each one.
 */
package com.selvito.androidapi.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class AccelerometerTest {
	@Test
	public void dominantAxisOverThreeSetsTheRotation() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(sensor);
		new Accelerometer(context).start();
		// A large positive y gives 1, a negative y gives 3, a positive x gives 0 and a negative x
		// gives 2. The last reading is dominated by z, and the test expects the previous
		// direction, 2, to stay.
		int[] expected = { 1, 3, 0, 2, 2 };
		float[][] values = { { 0, 9, 0 }, { 1, -9, 0 }, { 9, 2, 0 }, { -9, 2, 0 }, { 1, 2, 9 } };
		for (int i = 0; i < values.length; i++) {
			sensors.sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values[i]).build());
			// The direction is read right after each event is sent, so every reading is checked on
			// its own.
			assertEquals(expected[i], Accelerometer.getDirection());
		}
	}
}
