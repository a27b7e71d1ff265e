// Stand-in for the phone's step-detector sensor (hardware this machine lacks): when the device has
// no step sensor, StepDetector takes the number of steps named by the system property
// "health.steps" (default 0) once, as if the sensor had reported them.
package com.sylevo.cp365.service.step;

public class StepSensorFeed {

    public static int steps() {
        return Integer.getInteger("health.steps", 0);
    }
}
