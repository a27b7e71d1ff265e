/*
 * Shows the signed-in user's health plan orders in a pull-to-refresh list, or an empty-state
 * layout when there are none. onCreate resolves the user id, then initView sets up the refresh
 * handler and the adapter before initData fetches the orders; a pull, and a restart while the list
 * is empty, call initData again. Each successful response replaces the shared dataList, switches
 * which of the list frame and the empty layout is visible, and redraws the adapter. Row taps open
 * an order's content screen unless the order has status "2", and the help icon and buy button open
 * a web page and the plan catalogue.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthPlanListData;
import com.sylevo.cp365.network.ErrorAction;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PersonalHealthPlanListActivity extends BaseActivity {

    /**
     * Set by the generated view binder rather than by this class; null until that binding has run.
     */
    RecyclerView includeRecyclerview;
    LinearLayout llNoPlan;

    private Context mContext;
    /**
     * Stays empty when nobody is signed in, and is sent as-is in the order request.
     */
    private String userid="";
    private HealthPlanListAdapter healthPlanListAdapter;
    private final String h5_url="http://m.health.example/Services/HealthPlan/health_syxz.shtml";
    /**
     * Backs the adapter directly; initData clears and refills this same instance, so the adapter
     * never needs to be handed a new list.
     */
    private List<HealthPlanListData.DataData> dataList=new ArrayList<>();

    public void goUseNotice(){

        Bundle bundle = new Bundle();
        bundle.putString("h5_url", h5_url);
        readyGo(WebviewCanGoBackActivity.class,bundle);
    }

    public void goBuy(){
        readyGo(HealthPlanListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_health_plan_list);

        // Kept so the inner adapter can inflate rows with this activity as context.
        mContext=this;
        // A missing account leaves userid as an empty string rather than null, so the request
        // still sends a string value.
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }else {
            userid="";
        }
        // initView must run before initData, because the response handler calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // With no orders the refresh frame is hidden, so the list is reloaded on return instead.
        if (dataList.size()==0){
            initData();
        }
    }

    private void initView(){

        // The refresh frame comes from the base class; when it is absent, no pull handler is
        // installed.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull only starts a refresh when the content is scrolled to its top, using
                    // the library's default check.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    initData();
                }
            });
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        includeRecyclerview.setLayoutManager(linearLayoutManager);
        healthPlanListAdapter = new HealthPlanListAdapter();
        includeRecyclerview.setAdapter(healthPlanListAdapter);
    }

    private void initData(){
        showDialog("加载中...");
        // Always requests page "1" with size "20"; a refresh repeats the same request rather than
        // loading further pages.
        bindObservable(mAppClient.getMyOrderList(userid, "1","20")
                , new Action1<HealthPlanListData>() {
                    @Override
                    public void call(HealthPlanListData healthPlanListData) {
                        // The dialog and refresh indicator are stopped before the code check, so
                        // they end on both success and a server-side failure.
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        // Only code "0000" counts as success; any other code shows the server
                        // message and leaves the current rows and visibility untouched.
                        if (TextUtils.equals("0000",healthPlanListData.getCode())){
                            dataList.clear();
                            dataList.addAll(healthPlanListData.getData());
                            // After each successful load exactly one of the empty layout and the
                            // refresh frame is visible.
                            if (dataList.size()==0){
                                llNoPlan.setVisibility(View.VISIBLE);
                                mPtrFrameLayout.setVisibility(View.GONE);
                            }else {
                                llNoPlan.setVisibility(View.GONE);
                                mPtrFrameLayout.setVisibility(View.VISIBLE);
                            }
                            healthPlanListAdapter.notifyDataSetChanged();
                        }else {
                            showToast(healthPlanListData.getMessage());
                        }
                    }
                }, new ErrorAction(this){
                    // On a request error the inherited handling runs first, then the dialog and
                    // refresh indicator stop; the list keeps its previous rows.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Reads the activity's dataList directly, so the item count always matches that list.
     */
    class HealthPlanListAdapter extends RecyclerView.Adapter<HealthPlanListAdapter.HealthPlanViewHolder> {

        @Override
        public HealthPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_health_plan, parent, false);

            return new HealthPlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HealthPlanViewHolder holder, final int position) {

            holder.tvHealthPlanName.setText(dataList.get(position).getServiceName());
            // The end time is shown with a fixed suffix appended and no separator between them.
            holder.tvHealthPlanTime.setText(dataList.get(position).getServiceEndTime()+"停止服务");
            // Status "2" marks a finished order: it gets the done icon here, and its tap does
            // nothing below; every other status shows the arrow and opens the content screen.
            if (TextUtils.equals("2",dataList.get(position).getOrderStatus())){
                holder.imgRightPic.setImageResource(R.drawable.icon_health_plan_done);
            }else {
                holder.imgRightPic.setImageResource(R.drawable.arrow_right_gray);
            }

            // A new listener is set on each bind, replacing the one a recycled row carried; it
            // uses the position captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.equals("2",dataList.get(position).getOrderStatus())){
                        //服务已经完成 不做处理
                    }else {
                        Bundle bundle=new Bundle();
                        // The order id is handed to the content screen under the "orderid" key.
                        bundle.putString("orderid",dataList.get(position).getOrderId());
                        readyGo(PersonalHealthPlanContentActivity.class,bundle);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }


        class HealthPlanViewHolder extends RecyclerView.ViewHolder{ 
            TextView tvHealthPlanName;
            TextView tvHealthPlanTime;
            ImageView imgRightPic;

            HealthPlanViewHolder(View itemView) {
                super(itemView);
                // Fills the three view fields through the generated holder binder.
                ButterKnife.bind(this,itemView);
            }
        }
    }
    
    
}
