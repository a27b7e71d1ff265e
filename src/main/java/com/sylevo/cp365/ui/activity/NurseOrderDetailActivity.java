/*
 * Loads one order by the id in the "orderid" extra and fills five text views with its service,
 * start time, address, patient name and price. A loading dialog is shown before the request and
 * closed at the start of the success callback. Errors from the request go to ErrorAction, and the
 * toolbar's back arrow finishes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * The detail of the nurse-service order named by the "orderid" extra: service, time, address,
 * patient and price.
 */
public class NurseOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_order_detail);
        getSupportActionBar().setTitle("订单详情");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showDialog("加载中...");
        bindObservable(mAppClient.getMakeAppointmentDetailData(getIntent().getStringExtra("orderid"), "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData data) {
                closeDialog();
                // Views are filled only when the code is "0000" and the data is non-null. Any
                // other reply, including "0000" with no data, shows the reply's message as a toast
                // and leaves the views as they were.
                if ("0000".equals(data.getCode()) && data.getData() != null) {
                    MakeAppointmentDetailData.DataEntity order = data.getData();
                    ((TextView) findViewById(R.id.nurse_order_service_tv)).setText(order.getService());
                    ((TextView) findViewById(R.id.nurse_order_time_tv)).setText(order.getServiceTimeStart());
                    ((TextView) findViewById(R.id.nurse_order_address_tv)).setText(order.getAddress());
                    ((TextView) findViewById(R.id.nurse_order_patient_tv)).setText(order.getPatientName());
                    ((TextView) findViewById(R.id.nurse_order_price_tv)).setText(MGCommonOrderDetailActivity.priceText(order.getPrice()));
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
