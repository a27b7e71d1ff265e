/*
 * Shows what follows a successful community payment: a two-column grid of further products fetched
 * from addedBuyProduct, with each tap routed by item type to a product detail screen. A button
 * opens the detail of the paid order. The order id arrives as the orderId extra set by
 * startAction, is read only when that button is pressed, and this screen then finishes.
 */
package com.sylevo.cp365.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.AddedBuyProductAdapter;
import com.sylevo.cp365.caibodata.AddedBuyProductData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

public class CommunityPaymentResultActivity extends BaseActivity {
    RecyclerView recycleview;

    private AddedBuyProductAdapter addedBuyProductAdapter;

    public static void startAction(Context context, String platformOrderId) {
        Intent intent = new Intent(context, CommunityPaymentResultActivity.class);
        intent.putExtra("orderId", platformOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_payment_result);
        ButterKnife.bind(this);
        // initView must run before initData, because the response handler writes into the adapter
        // that initView creates.
        initView();
        initData();
    }

    private void initView() {
        recycleview.setLayoutManager(new GridLayoutManager(currActivity, 2));
        addedBuyProductAdapter = new AddedBuyProductAdapter(currActivity);
        recycleview.setAdapter(addedBuyProductAdapter);
        addedBuyProductAdapter.setOnAddClickListener(new AddedBuyProductAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(AddedBuyProductData.DataBean dataBean) {
                // TYPE 1 opens the community detail and TYPE 2 the knowledge-payment detail, both
                // keyed by the item's ID as a string; any other type does nothing.
                if (1 == dataBean.getTYPE()) {
                    CommunityDetailActivity.startAction(currActivity, String.valueOf(dataBean.getID()));
                }
                if (2 == dataBean.getTYPE()) {
                    //知识付费
                    KnowledgePaymentDetailActivity.startAction(currActivity, String.valueOf(dataBean.getID()));
                }
            }
        });
    }

    private void initData() {
        bindObservable(mAppClient.addedBuyProduct(), object -> {
            if (TextUtils.equals("0000", object.getCode())) {
                // On a non-"0000" code the grid is left as it is, and the server message is shown
                // as a toast.
                addedBuyProductAdapter.setData(object.getData());
            } else {
                showToast(object.getMessage());
            }
        }, new ErrorAction(this));
    }

    public void onViewClicked() {
        String platformOrderId = getIntent().getStringExtra("orderId");
        CommunityOrderDetailActivity.startAction(currActivity, platformOrderId);
        finish();
    }
}
