/*
 * Lists goods in a two-column grid. onCreate binds the views, starts the request in initData, and
 * then, in initView, sets the back click and creates the adapter. The response callback hands the
 * list to that adapter on success or shows the server message otherwise. When the screen is
 * destroyed, the static MediaManagerUtil player is stopped and released.
 */
package com.sylevo.cp365.ui.activity.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HealthTreeHoleAdapter;
import com.sylevo.cp365.caibodata.HealthTreeHoleGoodsData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.MediaManagerUtil;

import rx.functions.Action1;

public class HealthTreeHoleActivity extends BaseActivity {

    ImageView imgBack;
    RecyclerView recycleview;

    private HealthTreeHoleAdapter healthTreeHoleAdapter;

    public static void startAction(Context context){
        Intent intent = new Intent(context,HealthTreeHoleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_tree_hole);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        bindObservable(
                mAppClient.getPayToListenGoods(getUserId_2(), "002", "011"),
                new Action1<HealthTreeHoleGoodsData>() {
                    @Override
                    public void call(HealthTreeHoleGoodsData healthTreeHoleGoodsData) {
                        // Only response code "0000" passes the data to the adapter; failed
                        // requests go to ErrorAction instead.
                        if (TextUtils.equals("0000", healthTreeHoleGoodsData.getCode())) {
                            healthTreeHoleAdapter.setData(healthTreeHoleGoodsData.getData());
                        } else {
                            showToast(healthTreeHoleGoodsData.getMessage());
                        }
                    }
                }, new ErrorAction(this)
        );
    }

    private void initView() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two items per row; the adapter is attached right after the layout manager.
        recycleview.setLayoutManager(new GridLayoutManager(this,2));
        healthTreeHoleAdapter = new HealthTreeHoleAdapter(this);
        recycleview.setAdapter(healthTreeHoleAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaManagerUtil is static, so it is stopped and then released here to keep its playback
        // from outliving this screen.
        MediaManagerUtil.stop();
        MediaManagerUtil.release();
    }
}
