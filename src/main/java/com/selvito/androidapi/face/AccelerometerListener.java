/*
 * Maps each accelerometer reading to one of four quarter-turn orientations, chosen by which of the
 * x and y axes carries more gravity. The result is stored in Accelerometer's static rotation.
 */
package com.selvito.androidapi.face;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class AccelerometerListener
 implements SensorEventListener
{
 final Accelerometer accelerometer;
 
 AccelerometerListener(Accelerometer accelerometer)
 {
  this.accelerometer = accelerometer;
 }
 
 @Override
 public void onAccuracyChanged(Sensor sensor,
   int accuracy)
 {
  
 }
 
 @Override
 public void onSensorChanged(SensorEvent event)
 {
  if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
  {
   float accX, accY, accZ;
   accX = event.values[0];
   accY = event.values[1];
   accZ = event.values[2];
   // When both axes read 3 or below, as with a phone lying flat, the last rotation is left
   // unchanged.
   if (Math.abs(accX) > 3 || Math.abs(accY) > 3)
   {
    // Example: x = -8, y = 2 takes the x branch and gives Deg180.
    if (Math.abs(accX) > Math.abs(accY))
    {
     if (accX > 0)
     {
      Accelerometer.rotation = Accelerometer.CLOCKWISE_ANGLE.Deg0;
     } else
     {
      Accelerometer.rotation = Accelerometer.CLOCKWISE_ANGLE.Deg180;
     }
    } else
    {
     if (accY > 0)
     {
      Accelerometer.rotation = Accelerometer.CLOCKWISE_ANGLE.Deg90;
     } else
     {
      Accelerometer.rotation = Accelerometer.CLOCKWISE_ANGLE.Deg270;
     }
    }
   }
  }
  
 }
 
}
