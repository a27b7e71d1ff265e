/*
 * Shows one step summary: distance, calories and a third text value, plus a ring view driven by
 * the step count. newInstance packs the values into the arguments, and onViewCreated reads them
 * back via initBundle. startAnimate lets the host start the ring's animation.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.SCLStepNumberView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class PedometerFragment extends BaseFragment{

    //圆环
    public SCLStepNumberView myView;

    //公里
    public TextView tv_pedometer_km;

    //卡路里
    public TextView tv_pedometer_calories;

    public TextView tv_pedometer_g;

    LinearLayout ll_container_myview;


    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * These keys are shared by newInstance and initBundle, so renaming one side breaks the other.
     */
    private static final String KEY_KM = "km";
    private static final String KEY_CALORIES = "calories";
    private static final String KEY_G = "g";

    private static final String KEY_STEP = "step_num";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pedometer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBundle();

    }

    /**
     * getArguments() is used without a null check, so the fragment has to be built with
     * newInstance. The three strings are shown exactly as passed.
     */
    private void initBundle() {
        Bundle bd = getArguments();
        tv_pedometer_km.setText(bd.getString(KEY_KM));
        tv_pedometer_calories.setText(bd.getString(KEY_CALORIES));
        tv_pedometer_g.setText(bd.getString(KEY_G));

        DecimalFormat df = new DecimalFormat("0.00");
        int stepNum = bd.getInt(KEY_STEP);

        // Passes 0f as the first argument and the stored step count as the second. A missing
        // KEY_STEP is read as 0 by Bundle.getInt.
        myView.setPercent(0f, stepNum);
    }

    /**
     * The three display strings are stored unformatted, so callers format distance, calories and
     * the third value themselves.
     */
    public static PedometerFragment newInstance(String km, String calories, String g, int stepNum) {

        PedometerFragment fragment = new PedometerFragment();

        Bundle bd = new Bundle();

        bd.putString(KEY_KM,km);
        bd.putString(KEY_CALORIES,calories);
        bd.putString(KEY_G,g);

        bd.putInt(KEY_STEP,stepNum);

        fragment.setArguments(bd);

        return fragment;
    }

    /**
     * Only delegates to the ring view, so it must not be called before myView has been set.
     */
    public void startAnimate(){
        myView.startAnimate();
    }
}
