/*
 * Tracks device orientation in quarter turns from the accelerometer. The constructor creates an
 * AccelerometerListener bound to this instance. start registers that listener at normal delay and
 * stop unregisters it, both guarded by the started flag so repeated calls do nothing. The listener
 * writes the static rotation, which getDirection reads.
 */
package com.selvito.androidapi.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
* Accelerometer用于检测手机朝向，通过它获取的参数，使检测器更加适应不同的人脸方向。
* <br/>
* Class Accelerometer
* <br/>
*
*/
public class Accelerometer {

	private SensorManager sensorManager = null;
	private boolean started = false;
	private SensorEventListener listener = null;
	/**
	 * Static, so every instance and the listener share it; each constructor call and each start
	 * reset it to Deg0.
	 */
	static CLOCKWISE_ANGLE rotation;
	

	// constructor
	public Accelerometer(Context context) {
		listener = new AccelerometerListener(this);
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		rotation = CLOCKWISE_ANGLE.Deg0;
	}

	/**
	* 获取当前手机朝向
	* <br/>
	* @return
	* <br/>
	* int 顺时针角度值，即Deg0 ~ Deg270代表的值
	 */
	public static int getDirection() {
		return rotation.getValue();
	}

	/**
	* 打开加速度传感器
	* <br/>
	* void
	 */
	public void start() {
		if (!started) {
			this.started = true;
			rotation = CLOCKWISE_ANGLE.Deg0;
			sensorManager.registerListener(listener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	* 关闭加速度传感器监听，必须调用一次，避免资源泄露。
	* <br/>
	* void
	 */
	public void stop() {
		if (started) {
			this.started = false;
			sensorManager.unregisterListener(listener);
		}
	}

	/**
	* 顺时针角度
	* <br/>
	* Enum CLOCKWISE_ANGLE
	* <br/>
	*
	*/
	public enum CLOCKWISE_ANGLE {
		
		Deg0(0),
		Deg90(1),
		Deg180(2),
		Deg270(3);
		
		private int value ;
		
		
		CLOCKWISE_ANGLE(int value){
			this.value = value;
		}
		/**
		 * Returns a code from 0 to 3, not degrees: Deg270 gives 3.
		 */
		public int getValue() {
			return value;
		}
	}

}
