/*
 * Shows a scanned appointment's title, service, status, order id and its list of service entries,
 * all taken from the launching intent's extras. onCreate sets the layout and calls initData, which
 * fills the header and then builds one row per list entry. Tapping the jump button calls onClick,
 * which asks the server for the appointment's details. The reply's role type, and for some roles
 * its service code, decides which detail screen opens with the order id.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.ScanOrderData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzScanOrderActivity extends BaseActivity{


    /**
     * These five fields are filled by the view binder and must be set before initData runs,
     * because initData writes to them right away.
     */
    TextView scanorderTitleTv;
    TextView scanorderServiceTv;
    TextView scanorderStatusTv;
    LinearLayout scanorderSerlistLl;
    TextView scanorderOrderidTv;

    /**
     * The launching screen must put its values under these keys; a missing string extra makes the
     * matching text read "null" or stay empty.
     */
    public static final String KEY_SCANORDERDETAILS = "keyscanorderdetails";
    public static final String KEY_SCANORDERTITLE = "keyscanordertitle";
    public static final String KEY_SCANORDERDNAME = "keyscanordername";
    public static final String KEY_SCANORDERTIMES = "keyscanordertimes";
    public static final String KEY_SCANORDERSTATUS = "keyscanorderstatus";
    public static final String KEY_SCANORDERID = "keyscanorderid";
    String orderId = "";
    /**
     * Starts as an empty list but is replaced in initData by the list passed under
     * KEY_SCANORDERDETAILS.
     */
    public ArrayList<ScanOrderData.DataBean.ServieListBean> scanOrderData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tzscanorder);

        // Runs after setContentView, so the bound view fields are expected to be non-null by this
        // point.
        initData();
    }

    private void initData() {
        // Unchecked cast: the extra must be an ArrayList of ServieListBean, or the cast fails.
        scanOrderData = (ArrayList<ScanOrderData.DataBean.ServieListBean>) getIntent().getSerializableExtra(KEY_SCANORDERDETAILS);
        scanorderTitleTv.setText(getIntent().getStringExtra(KEY_SCANORDERTITLE));
        // Name and count are joined with three spaces and a count suffix, e.g. name "A" and times
        // "3" give "A   3次".
        scanorderServiceTv.setText(getIntent().getStringExtra(KEY_SCANORDERDNAME)+"   "+getIntent().getStringExtra(KEY_SCANORDERTIMES)+"次");
        scanorderStatusTv.setText(getIntent().getStringExtra(KEY_SCANORDERSTATUS));
        // Must run after scanOrderData is assigned above, since the rows are built from that list.
        initView();
        // orderId is kept in a field because onClick reads it later to fetch the details.
        orderId = getIntent().getStringExtra(KEY_SCANORDERID);
        scanorderOrderidTv.setText("预约号: "+orderId);
    }

    private void initView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from onCreate on the UI thread, so the runnable runs at once; an empty
                // list leaves the container untouched.
                if (scanOrderData.size()>0) {
                    // Clearing first means a repeated call replaces the rows instead of adding a
                    // second copy.
                    scanorderSerlistLl.removeAllViews();
                    int size = scanOrderData.size();
                    for (int i = 0; i < size; i++) {
                        View view = View.inflate(TzScanOrderActivity.this, R.layout.scanorder_list, null);
                        TextView scanorderListName = (TextView) view.findViewById(R.id.scanorder_listname_tv);
                        TextView scanorderListTime = (TextView) view.findViewById(R.id.scanorder_listtime_tv);
                        // The row's name view shows the entry's getTime value and its time view
                        // shows getOperateTime.
                        scanorderListName.setText(scanOrderData.get(i).getTime());
                        scanorderListTime.setText(scanOrderData.get(i).getOperateTime());
                        scanorderSerlistLl.addView(view);
                    }
                }
            }
        });
    }

    public void onClick() {
        // With no order id, such as a null or empty extra, the tap does nothing and no request is
        // sent.
        if (!TextUtils.isEmpty(orderId)) {
            getDetailInfo(orderId);
        }
    }

    private void getDetailInfo(final String orderid) {
        // The dialog is closed in both the success and the error callback, so it never stays on
        // screen after the request ends.
        showDialog("");
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"),
                new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData pAppointmentDetailData) {
                        closeDialog();
                        // Only code "0000" leads to a detail screen; any other code shows the
                        // server's message as a toast instead.
                        if (pAppointmentDetailData.getCode().equals("0000")) {

                            String roletype = pAppointmentDetailData.getData().getRoleType();
                            // For role 003, service code 005 opens the registration info screen
                            // with the extra "formappoint" set to "1"; every other service code
                            // opens MGRegistrationOrderActivity.
                            if (roletype.equals("003")) {
                                String s = pAppointmentDetailData.getData().getServiceCode();
                                if (s.equals("005")) {
                                    Intent intent = new Intent(getApplicationContext(), TzRegistrationOrderInfoActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    intent.putExtra("formappoint", "1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                }
                            } else if (roletype.equals("001")) {
                                Intent intent = new Intent(TzScanOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            } else if (roletype.equals("002")||roletype.equals("015")) {
                                Intent intent = null;
                                // A substring test on the comma list, so a service code such as
                                // "050" selects the genetic screen, but never for role 015, which
                                // always gets the nurse screen.
                                if("049,050,051,052,053,054".contains(pAppointmentDetailData.getData().getServiceCode())&&!"015".equals(roletype)){
                                    intent = new Intent(TzScanOrderActivity.this, TzGeneticOrderDetailsActivity.class);
                                }
                                else { //护理
                                    intent = new Intent(TzScanOrderActivity.this, NurseOrderDetailActivity.class);
                                }
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            } else {
                                if (roletype.equals("004")||roletype.equals("005")) {
                                    Intent intent = new Intent(TzScanOrderActivity.this, HyOrderNewActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                }   else if (roletype.equals("006")) {
                                    Intent intent = new Intent(TzScanOrderActivity.this, OrderDetailActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                } else if(roletype.equals("011")){
                                    Intent intent = new Intent(TzScanOrderActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                }else if(roletype.equals("019")){
                                    Intent intent = new Intent(TzScanOrderActivity.this, TzPzServiceOrderInfoActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                }else if(roletype.equalsIgnoreCase("012")||roletype.equalsIgnoreCase("099")){
                                    Intent intent = new Intent();
                                    intent.putExtra("orderid", orderid);
                                    intent.setClass(TzScanOrderActivity.this, TzGeneticOrderDetailsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            showToast(pAppointmentDetailData.getMessage());
                        }

                    }
                },
                new ErrorAction(TzScanOrderActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The base ErrorAction handles the failure first; then the loading dialog
                        // is closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }
}
