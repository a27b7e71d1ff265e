// Stand-in for the phone's step-detector sensor (hardware this machine lacks): when the device has
// no step sensor, StepDetector takes from here the number of steps named by the system property
// "health.steps" (default 0), as if the sensor had reported them once.
package com.sylevo.cp365.service.step;

public class StepSensorFeed {

    static int steps() {
        return Integer.getInteger("health.steps", 0);
    }
}
