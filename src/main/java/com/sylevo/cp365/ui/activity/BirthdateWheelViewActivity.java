package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 健康档案的滚轮选择界面 (blood type, Rh, smoking, drinking...): the one-column picker of
 * DossierWheelViewActivity under its own name.
 */
public class BirthdateWheelViewActivity extends DossierWheelViewActivity {

    public static Intent getPickViewActivityOne(Context context, int type, String title, ArrayList<String> firstList) {
        return getPickViewActivityOne(context, BirthdateWheelViewActivity.class, type, title, firstList);
    }
}
