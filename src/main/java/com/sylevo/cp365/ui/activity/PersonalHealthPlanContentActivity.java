/*
 * Shows the service items of one health-plan order as a vertical list, under a header with the
 * service period and a title naming the plan. onCreate attaches an adapter over an empty shared
 * list. initData then reads the order id, user id and entry source, and requests the plan detail.
 * A success response fills the header and title, appends the items and refreshes the adapter.
 * Tapping a row with uses left opens a screen chosen by the item's flag and role code. The toolbar
 * arrow and the back key both go through jumpToHome.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthPlanContentData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PersonalHealthPlanContentActivity extends BaseActivity {

    /**
     * Stays null when the intent has no "orderid" extra. It is passed unchanged to the detail
     * request and to every screen opened from a row.
     */
    private String orderid;
    /**
     * Rows the adapter reads by position. It is filled only in the success callback, so the list
     * stays empty if the request fails or returns a non-success code.
     */
    private List<HealthPlanContentData.DataData.ServiceItemData> dataList = new ArrayList<>();
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    private String userid;
    private Context mContext;
    private PersonalHealthPlanContentAdapter personalHealthPlanContentAdapter;
    /**
     * Starts as "" so jumpToHome just finishes this screen. It opens the main screen only when the
     * "fromorderpayment" extra is "1".
     */
    private String mfrom="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_health_plan_content);
        mContext = PersonalHealthPlanContentActivity.this;
        // initView runs before initData so the adapter already exists when the request callback
        // calls notifyDataSetChanged.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter is attached while dataList is empty, so the list shows nothing until the
        // response arrives.
        includeRecyclerview.setLayoutManager(linearLayoutManager);
        personalHealthPlanContentAdapter = new PersonalHealthPlanContentAdapter();
        includeRecyclerview.setAdapter(personalHealthPlanContentAdapter);
    }

    private void initData() {
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            userid = "";
        }

        // The toolbar arrow takes the same route as the back key, returning to the main screen
        // when opened from order payment.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToHome();
            }
        });

        if (getIntent().hasExtra("fromorderpayment")){
            mfrom=getIntent().getStringExtra("fromorderpayment");
        }

        // Both the success and the error callback close this dialog, so it never stays open after
        // the request ends.
        showDialog("加载中...");
        bindObservable(mAppClient.getHealthPlanDetail(orderid, userid),

                new Action1<HealthPlanContentData>() {
                    @Override
                    public void call(HealthPlanContentData data) {
                        closeDialog();
                        // "0000" is the only code treated as success. Any other code shows the
                        // server's message and leaves the header, title and list unchanged.
                        if (TextUtils.equals("0000", data.getCode())) {
                            // With start S and end E the header reads " S 到 E", with a leading
                            // space.
                            tvServiceTime.setText(" " + data.getData().getServiceStartTime() + " 到 " + data.getData().getServiceEndTime());
                            getSupportActionBar().setTitle(data.getData().getServiceName());
                            // Items are appended, not replaced. This is safe because the request
                            // runs once per onCreate.
                            dataList.addAll(data.getData().getServiceItem());
                            personalHealthPlanContentAdapter.notifyDataSetChanged();
                        } else {
                            showToast(data.getMessage());
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The dialog is closed first, then ErrorAction's own handling of the
                        // failure runs.
                        closeDialog();
                        super.call(throwable);
                    }
                }
        );


    }


    /**
     * Adapter over the activity's dataList. It shares the activity's context, order id and
     * navigation helpers.
     */
    class PersonalHealthPlanContentAdapter extends RecyclerView.Adapter<PersonalHealthPlanContentAdapter.HealthPlanContentViewHolder> {

        @Override
        public HealthPlanContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row its layout params
            // without adding it. RecyclerView adds the row itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_health_plan_content, parent, false);
            return new HealthPlanContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HealthPlanContentViewHolder holder, final int position) {

            holder.tvServiceName.setText(dataList.get(position).getServiceName());
            // Flag "1" rows show no count. Other rows show the remaining uses: times 3 gives
            // "剩余3次".
            if (TextUtils.equals("1", dataList.get(position).getFlag())) {
                holder.tvServiceTimes.setText("");
            } else {
                holder.tvServiceTimes.setText("剩余" + dataList.get(position).getTimes() + "次");
            }

            // The listener keeps the position the row had when it was bound and reads that item
            // when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flag "1" is an offline service. It passes the whole item as a Serializable
                    // together with the order id. With no uses left, a used-up toast is shown
                    // instead.
                    if (TextUtils.equals("1", dataList.get(position).getFlag())) {
                        // Only the times > 0 test can fail here, since concatenating with "" never
                        // gives an empty string.
                        if (!TextUtils.isEmpty(dataList.get(position).getTimes() + "") && dataList.get(position).getTimes() > 0) {

                            Bundle bundle=new Bundle();
                            bundle.putSerializable("offlineService",dataList.get(position));
                            bundle.putString("healthPlanOrderId", orderid);
                            readyGo(PersonalHealthPlanOffLineServiceWebViewActivity.class,bundle);
                        } else {
                            showToast("本套餐此服务已用尽，您可以使用其他套餐或单独购买。");
                        }
                    }
                    // Flag "2" routes by role code: "011", "019", or any of "001", "006" and
                    // "002". Another role code with uses left does nothing.
                    if (TextUtils.equals("2", dataList.get(position).getFlag())) {
                        if (!TextUtils.isEmpty(dataList.get(position).getTimes() + "") && dataList.get(position).getTimes() > 0) {
                            if (TextUtils.equals("011", dataList.get(position).getRoleCode())) {
                                // For "011", a ServiceItem is built from the plan item: share text
                                // and picture, first and second service codes, intro page,
                                // remaining count as text, and single price. It is handed to the
                                // product screen under the title "套餐详情".
                                ServiceItemData.ServiceItem serviceItem = new ServiceItemData.ServiceItem();
                                serviceItem.setShortDiscrip(dataList.get(position).getShareDesc());
                                serviceItem.setName(dataList.get(position).getServiceName());
                                serviceItem.setPic(dataList.get(position).getSharePic());
                                serviceItem.setRoleCode(dataList.get(position).getRoleCode());
                                serviceItem.setServiceCode(dataList.get(position).getFirSvCode());
                                serviceItem.setH5_introduction(dataList.get(position).getH5url());
                                serviceItem.setSubServiceCode(dataList.get(position).getScdSvCode());
                                serviceItem.setServiceTime(dataList.get(position).getTimes() + "");
                                serviceItem.setSinglePrice(dataList.get(position).getSinglePrice());
                                Intent itn = new Intent(mContext, ServiceProductionActivity.class);
                                itn.putExtra("h5_url", dataList.get(position).getH5url());
                                itn.putExtra("ServiceItem", serviceItem);
                                itn.putExtra("title", "套餐详情");
                                itn.putExtra("healthPlanOrderId", orderid);
                                startActivity(itn);
                            }
                            if (TextUtils.equals("019", dataList.get(position).getRoleCode())){
                                // For "019", the next-step screen gets the service and share
                                // extras and a page item with code "016", whose sub-service code
                                // comes from typeCode. isneedshownextbtn is false, and
                                // TzPzServiceWriteInfoActivity is named as the class for its next
                                // step.
                                Intent intent = new Intent(mContext, ServiceProductionHasNextStepActivity.class);
                                intent.putExtra("roleCode", dataList.get(position).getRoleCode());
                                intent.putExtra("service_code", dataList.get(position).getFirSvCode());
                                intent.putExtra("serviceCode", dataList.get(position).getFirSvCode());
                                intent.putExtra("service_a_code", dataList.get(position).getScdSvCode());
                                intent.putExtra("servetitle", dataList.get(position).getServiceName());
                                intent.putExtra("shareName", dataList.get(position).getServiceName());
                                intent.putExtra("shareDesc", dataList.get(position).getShareDesc());
                                intent.putExtra("h5_url", dataList.get(position).getH5url());
                                intent.putExtra("sharePic", dataList.get(position).getSharePic());
                                intent.putExtra("isneedshownextbtn", false);
                                HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                                pageItem.setCode("016");
                                pageItem.setRole_code(dataList.get(position).getRoleCode());
                                pageItem.setService_code(dataList.get(position).getFirSvCode());
                                pageItem.setSubServiceCode(dataList.get(position).getTypeCode());
                                pageItem.setName(dataList.get(position).getServiceName());
                                intent.putExtra("item", pageItem);
                                intent.putExtra("healthPlanOrderId", orderid);
                                intent.putExtra("className", TzPzServiceWriteInfoActivity.class.getName());
                                startActivity(intent);
                            }
                            if (TextUtils.equals("001", dataList.get(position).getRoleCode())
                                    || TextUtils.equals("006", dataList.get(position).getRoleCode())
                                    || TextUtils.equals("002", dataList.get(position).getRoleCode())) {
                                    // Same target screen as "019", but it names
                                    // MGBaseSubscribeActivity as the next step. It puts the role
                                    // code under both "role_code" and "roleCode", adds "title",
                                    // and passes no page item.
                                    Intent intent = new Intent(mContext, ServiceProductionHasNextStepActivity.class);
                                    intent.putExtra("role_code", dataList.get(position).getRoleCode());
                                    intent.putExtra("service_code", dataList.get(position).getFirSvCode());
                                    intent.putExtra("serviceCode", dataList.get(position).getFirSvCode());
                                    intent.putExtra("service_a_code", dataList.get(position).getScdSvCode());
                                    intent.putExtra("title", dataList.get(position).getServiceName());
                                    intent.putExtra("servetitle", dataList.get(position).getServiceName());
                                    intent.putExtra("roleCode", dataList.get(position).getRoleCode());
                                    intent.putExtra("shareName", dataList.get(position).getServiceName());
                                    intent.putExtra("shareDesc", dataList.get(position).getShareDesc());
                                    intent.putExtra("h5_url", dataList.get(position).getH5url());
                                    intent.putExtra("sharePic", dataList.get(position).getSharePic());
                                    intent.putExtra("healthPlanOrderId", orderid);
                                    intent.putExtra("className", MGBaseSubscribeActivity.class.getName());
                                    startActivity(intent);
                                }
                        } else {
                            showToast("本套餐此服务已用尽，您可以使用其他套餐或单独购买。");
                        }
                    }

                    // Flag "3" opens a service list through MGServiceListActivityFactory. Role
                    // "002" gets page code "002". Role "011" gets page code "016", physical-exam
                    // type "018", and the item's flag and codes. Other role codes do nothing.
                    if (TextUtils.equals("3", dataList.get(position).getFlag())) {
                        if (!TextUtils.isEmpty(dataList.get(position).getTimes() + "") && dataList.get(position).getTimes() > 0) {
                            if (TextUtils.equals("002", dataList.get(position).getRoleCode())) {

                                HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                                pageItem.setCode("002");
                                pageItem.setRole_code(dataList.get(position).getRoleCode());
                                pageItem.setName(dataList.get(position).getServiceName());
                                pageItem.setHealthPlanOrderId(orderid);

                                // The cast holds because mContext is set to this activity in
                                // onCreate.
                                MGServiceListActivityFactory.startActivity((BaseActivity) mContext, pageItem);
                            }
                            //体检
                            if (TextUtils.equals("011", dataList.get(position).getRoleCode())) {
                                HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                                pageItem.setCode("016");
                                pageItem.setPhysicalExaminationType("018");
                                pageItem.setFlag(dataList.get(position).getFlag());
                                pageItem.setRole_code(dataList.get(position).getRoleCode());
                                pageItem.setService_code(dataList.get(position).getFirSvCode());
                                pageItem.setSubServiceCode(dataList.get(position).getTypeCode());
                                pageItem.setName(dataList.get(position).getServiceName());
                                pageItem.setHealthPlanOrderId(orderid);
                                MGServiceListActivityFactory.startActivity((BaseActivity) mContext, pageItem);
                            }

                        } else {
                            showToast("本套餐此服务已用尽，您可以使用其他套餐或单独购买。");
                        }
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Zero until a success response has filled dataList.
            return dataList.size();
        }

        /**
         * Holds one row's two text views. The generated holder binder fills them when the
         * constructor calls ButterKnife.bind.
         */
        class HealthPlanContentViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_service_name)
            TextView tvServiceName;
            @Bind(R.id.tv_service_times)
            TextView tvServiceTimes;

            public HealthPlanContentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // jumpToHome always calls finish, and the back key's default handling then runs on the
        // finishing activity. When opened from payment, the main screen is started first.
        jumpToHome();
        super.onBackPressed();
    }

    private void jumpToHome() {
        // Only an mfrom of exactly "1" opens MainActivity. FLAG_ACTIVITY_CLEAR_TOP removes any
        // activities above an existing MainActivity in the task before this screen finishes. Every
        // other value just finishes.
        if (!StringUtil.checkNull(mfrom)&&mfrom.equals("1")) {
            Intent intent=new Intent(PersonalHealthPlanContentActivity.this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }
}
