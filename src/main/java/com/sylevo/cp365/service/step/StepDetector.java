package com.sylevo.cp365.service.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.caibodata.Account;

import java.text.SimpleDateFormat;
import java.util.Date;

import de.greenrobot.event.EventBus;

/**
 * 计步: counts today's steps from the step-detector sensor. CURRENT_SETP is today's count, AMOUNT
 * the money the server last granted for it and temtStep the count the server last synced; each
 * step is stored in PedometerDB and posted as a StepChangeEvent.
 */
public class StepDetector implements SensorEventListener {

    public static int CURRENT_SETP = 0;
    public static String AMOUNT = "0";
    public static int temtStep = 0;

    private static StepDetector instance;

    private final Context context;
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    private StepDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts counting once; without a step sensor on the device nothing is counted.
     */
    public static synchronized StepDetector start(Context context) {
        if (instance == null) {
            instance = new StepDetector(context);
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (sensor != null) {
                sensorManager.registerListener(instance, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        return instance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onStep(event.values.length > 0 ? (int) event.values[0] : 1);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Adds steps to today's count: with a signed-in user, to the one stored for today (none yet on a
     * new day counts as zero).
     */
    public void onStep(int steps) {
        CURRENT_SETP += steps;
        Account account = CaiboApp.getInstance().getCurrentAccount();
        if (account != null) {
            PedometerDB db = PedometerDB.getInstance(context);
            String today = sdf.format(new Date());
            Step step = db.loadSteps(account.userId, today);
            CURRENT_SETP = (step == null ? 0 : step.getNumber()) + steps;
            if (step == null) {
                step = new Step();
                step.setUserId(account.userId);
                step.setDate(today);
                step.setNumber(CURRENT_SETP);
                db.saveStep(step);
            } else {
                step.setNumber(CURRENT_SETP);
                db.updateStep(step);
            }
        }
        EventBus.getDefault().post(new StepChangeEvent(CURRENT_SETP, AMOUNT));
    }
}
