// Stand-in for the phone's step-detector sensor (hardware this machine lacks): when the device has
// no step sensor, StepDetector gets the number of steps named by the system property
// "health.steps" (default 0) once, as if the sensor had reported them.
package com.sylevo.cp365.service.step;

public class StepSensorFeed {

    static void feed(StepDetector detector) {
        int steps = Integer.getInteger("health.steps", 0);
        if (steps > 0) {
            detector.onStep(steps);
        }
    }
}
