/*
 * Sets the shared service list's title and the screen it opens to place an order.
 */
package com.sylevo.cp365.ui.activity;

public class ChineseMedicineTherapyActivity extends MGCommonServiceListForRole {
    public ChineseMedicineTherapyActivity() {
        activityClassToMakeOrder = AppointmentChineseMedicineTherapy.class;
        title = "推拿按摩";
    }

}
