/*
 * Confirms a paid insurance order and routes the user onward according to the "from" extra passed
 * by the payment screen. The button opens the order detail when the user came from "write", or
 * finishes back to the existing detail screen for "orderdetail". Back and the toolbar share one
 * path: "write" returns to MainActivity, and "orderdetail" finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylevo.cp365.R;

import butterknife.OnClick;

public class TzInsurancePayResultActivity extends BaseActivity {

    String orderId = "";
    /**
     * Replaced only when the "from" extra is present; otherwise it stays empty, so neither routing
     * branch matches.
     */
    String orderFrom = "";

    @OnClick(R.id.tzinsurance_payresult_btn)
    void jumpToOrderDetail() {
        if (orderFrom.equals("write")) {
            // CLEAR_TOP removes any activities above an existing detail screen in the task, and
            // the order is passed under the "orderId" key.
            Intent it = new Intent(TzInsurancePayResultActivity.this, TzInsuranceOrderDetailActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("orderId", orderId);
            startActivity(it);
            finish();
        } else if (orderFrom.equals("orderdetail")) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancepayresult);
        orderId = getIntent().getStringExtra("orderId");
        String from = getIntent().getStringExtra("from");
        if (from != null) {
            orderFrom = from;
        }
        getactionBarToolbar()
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegating keeps the toolbar and the back key on the same routing.
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {

        if (orderFrom.equals("write")) {
            Intent it = new Intent(TzInsurancePayResultActivity.this, MainActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            finish();
        } else if (orderFrom.equals("orderdetail")) {
            finish();
        }
        // Runs after either branch, and also on its own when orderFrom matches neither value.
        super.onBackPressed();
    }
}
